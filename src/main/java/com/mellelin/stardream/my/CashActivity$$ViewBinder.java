/*
 * Connects CashActivity's six Bind fields to its layout: bind finds each required view by id in
 * source and casts it into the field, and unbind sets the same six fields to null.
 */
package com.mellelin.stardream.my;

import android.view.View;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

// Generated code from Butter Knife. Do not modify!
public class CashActivity$$ViewBinder<T extends com.mellelin.stardream.my.CashActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Binding stops at the first id missing from the layout, and the quoted text says which field it
   * was looking for.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
    target.llClose = finder.castView(view, R.id.ll_close, "field 'llClose'");
    view = finder.findRequiredView(source, R.id.ll_body, "field 'll_body'");
    target.ll_body = finder.castView(view, R.id.ll_body, "field 'll_body'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tv_balance'");
    target.tv_balance = finder.castView(view, R.id.tv_balance, "field 'tv_balance'");
    view = finder.findRequiredView(source, R.id.tv_balances, "field 'tv_balances'");
    target.tv_balances = finder.castView(view, R.id.tv_balances, "field 'tv_balances'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view = finder.findRequiredView(source, R.id.edit_amount, "field 'edit_amount'");
    target.edit_amount = finder.castView(view, R.id.edit_amount, "field 'edit_amount'");
  }

  /**
   * After this the activity's view fields hold null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.llClose = null;
    target.ll_body = null;
    target.tv_balance = null;
    target.tv_balances = null;
    target.tv_submit = null;
    target.edit_amount = null;
  }
}
