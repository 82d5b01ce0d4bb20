/*
 * Binds the fragment's body and viewpager fields: bind looks up each view by id in source and
 * casts it to the field's type, and unbind sets both fields back to null.
 */
package com.mellelin.stardream.video.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class HomeMyHomeFragment$$ViewBinder<T extends HomeMyHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent and puts the description string in the
    // message, so both views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.body, "field 'body'");
    target.body = finder.castView(view, R.id.body, "field 'body'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    target.body = null;
    target.viewpager = null;
  }
}
