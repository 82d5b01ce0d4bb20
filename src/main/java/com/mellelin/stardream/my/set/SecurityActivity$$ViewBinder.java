/*
 * Fills four LinearLayout fields of SecurityActivity, namely the close row and the password, email
 * and WeChat rows. bind finds each required view by id and casts it into its field, and unbind
 * clears all four to null.
 */
package com.mellelin.stardream.my.set;

import android.view.View;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class SecurityActivity$$ViewBinder<T extends SecurityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
    target.llClose = finder.castView(view, R.id.ll_close, "field 'llClose'");
    // Each lookup carries its field name, so a missing id reports which field could not be bound.
    view = finder.findRequiredView(source, R.id.ll_password_set, "field 'll_password_set'");
    target.ll_password_set = finder.castView(view, R.id.ll_password_set, "field 'll_password_set'");
    view = finder.findRequiredView(source, R.id.ll_email, "field 'll_email'");
    target.ll_email = finder.castView(view, R.id.ll_email, "field 'll_email'");
    view = finder.findRequiredView(source, R.id.ll_wx, "field 'll_wx'");
    target.ll_wx = finder.castView(view, R.id.ll_wx, "field 'll_wx'");
  }

  @Override
  public void unbind(T target) {
    target.llClose = null;
    target.ll_password_set = null;
    target.ll_email = null;
    target.ll_wx = null;
  }
}
