/*
 * Fills the close row and the blacklist row of PrivacyActivity: bind looks up each id as a
 * required view and casts it into its field, and unbind sets both fields back to null.
 */
package com.mellelin.stardream.my.set;

import android.view.View;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class PrivacyActivity$$ViewBinder<T extends PrivacyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
    target.llClose = finder.castView(view, R.id.ll_close, "field 'llClose'");
    view = finder.findRequiredView(source, R.id.ll_black_list, "field 'll_black_list'");
    target.ll_black_list = finder.castView(view, R.id.ll_black_list, "field 'll_black_list'");
  }

  @Override
  public void unbind(T target) {
    target.llClose = null;
    target.ll_black_list = null;
  }
}
