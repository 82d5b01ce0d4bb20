/*
 * Binds the screen's two tab labels, their two underline views and the ll_body container by id to
 * the activity's fields, then clears those fields on unbind. Every lookup is required, so a layout
 * without one of these ids fails at bind time.
 */
package com.mellelin.stardream.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class NearbyDreamActivity$$ViewBinder<T extends com.mellelin.stardream.activity.NearbyDreamActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vw_about_line, "field 'vwAboutLine'");
    // The underlines and ll_body go in as plain View with no castView because their fields are
    // typed View; only the TextView fields are cast.
    target.vwAboutLine = view;
    view = finder.findRequiredView(source, R.id.vw_new_dynamic_line, "field 'vwNewDynamicLine'");
    target.vwNewDynamicLine = view;
    view = finder.findRequiredView(source, R.id.ll_body, "field 'll_body'");
    target.ll_body = view;
    view = finder.findRequiredView(source, R.id.tv_my_about, "field 'tvMyAbout'");
    target.tvMyAbout = finder.castView(view, R.id.tv_my_about, "field 'tvMyAbout'");
    view = finder.findRequiredView(source, R.id.tv_new_dynamic, "field 'tvNewDynamic'");
    target.tvNewDynamic = finder.castView(view, R.id.tv_new_dynamic, "field 'tvNewDynamic'");
  }

  @Override public void unbind(T target) {
    target.vwAboutLine = null;
    target.vwNewDynamicLine = null;
    target.ll_body = null;
    target.tvMyAbout = null;
    target.tvNewDynamic = null;
  }
}
