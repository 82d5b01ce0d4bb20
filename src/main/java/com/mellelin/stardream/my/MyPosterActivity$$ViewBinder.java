/*
 * Connects the three LinearLayout fields of MyPosterActivity to views in its layout through
 * ButterKnife's Finder, and clears them on unbind. Each id is looked up with findRequiredView,
 * which fails when the view is missing, then cast into the field.
 */
package com.mellelin.stardream.my;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class MyPosterActivity$$ViewBinder<T extends MyPosterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
    target.llClose = finder.castView(view, R.id.ll_close, "field 'llClose'");
    view = finder.findRequiredView(source, R.id.ll_add, "field 'll_add'");
    target.ll_add = finder.castView(view, R.id.ll_add, "field 'll_add'");
    view = finder.findRequiredView(source, R.id.ll_base, "field 'll_base'");
    target.ll_base = finder.castView(view, R.id.ll_base, "field 'll_base'");
  }

  /**
   * Nulls every field set in bind so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.llClose = null;
    target.ll_add = null;
    target.ll_base = null;
  }
}
