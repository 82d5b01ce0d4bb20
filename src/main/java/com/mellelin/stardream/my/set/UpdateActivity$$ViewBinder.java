/*
 * Binds UpdateActivity's llClose field to the required ll_close view, cast to LinearLayout. unbind
 * clears the field again, so the activity holds no view reference after unbinding.
 */
package com.mellelin.stardream.my.set;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class UpdateActivity$$ViewBinder<T extends UpdateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
    target.llClose = (LinearLayout) finder.castView(view, R.id.ll_close, "field 'llClose'");
  }

  @Override
  public void unbind(T target) {
    target.llClose = null;
  }
}
