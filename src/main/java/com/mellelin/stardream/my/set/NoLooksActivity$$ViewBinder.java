/*
 * Connects NoLooksActivity to its layout: bind looks up the required ll_close view, casts it into
 * the activity's field, and unbind clears that field to null.
 */
package com.mellelin.stardream.my.set;

import android.view.View;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class NoLooksActivity$$ViewBinder<T extends NoLooksActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing ll_close id stops binding with the quoted field name in the error.
    view = finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
    target.llClose = finder.castView(view, R.id.ll_close, "field 'llClose'");
  }

  @Override
  public void unbind(T target) {
    target.llClose = null;
  }
}
