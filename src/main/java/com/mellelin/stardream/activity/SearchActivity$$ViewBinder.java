/*
 * Binds SearchActivity's llClose field to the required ll_close view on bind and sets it back to
 * null on unbind; a missing or mismatched view fails with the quoted field name.
 */
package com.mellelin.stardream.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class SearchActivity$$ViewBinder<T extends com.mellelin.stardream.activity.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
    target.llClose = (LinearLayout) finder.castView(view, R.id.ll_close, "field 'llClose'");
  }

  @Override public void unbind(T target) {
    target.llClose = null;
  }
}
