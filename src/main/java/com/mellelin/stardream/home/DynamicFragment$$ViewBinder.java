/*
 * Looks up each view that DynamicFragment binds by resource id in the given source, casts it to
 * the field's type and stores it in that field. unbind clears the same six fields. A missing view
 * makes findRequiredView fail, and the quoted field name appears in its message.
 */
package com.mellelin.stardream.home;

import android.view.View;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class DynamicFragment$$ViewBinder<T extends DynamicFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_my_about, "field 'tvMyAbout'");
    target.tvMyAbout = finder.castView(view, R.id.tv_my_about, "field 'tvMyAbout'");
    view = finder.findRequiredView(source, R.id.tv_new_dynamic, "field 'tvNewDynamic'");
    target.tvNewDynamic = finder.castView(view, R.id.tv_new_dynamic, "field 'tvNewDynamic'");
    // vwAboutLine and vwNewDynamicLine are plain View fields, so the found view is stored without
    // a cast.
    view = finder.findRequiredView(source, R.id.vw_about_line, "field 'vwAboutLine'");
    target.vwAboutLine = view;
    view = finder.findRequiredView(source, R.id.vw_new_dynamic_line, "field 'vwNewDynamicLine'");
    target.vwNewDynamicLine = view;
    view = finder.findRequiredView(source, R.id.ll_dynamic, "field 'll_dynamic'");
    target.ll_dynamic = finder.castView(view, R.id.ll_dynamic, "field 'll_dynamic'");
    view = finder.findRequiredView(source, R.id.ll_body, "field 'mBody'");
    target.mBody = finder.castView(view, R.id.ll_body, "field 'mBody'");
  }

  /**
   * After this the fields are null, and bind must run again before any of them is used.
   */
  @Override public void unbind(T target) {
    target.tvMyAbout = null;
    target.tvNewDynamic = null;
    target.vwAboutLine = null;
    target.vwNewDynamicLine = null;
    target.ll_dynamic = null;
    target.mBody = null;
  }
}
