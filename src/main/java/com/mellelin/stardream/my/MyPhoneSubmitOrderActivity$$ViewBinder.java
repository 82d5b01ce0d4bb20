/*
 * Connects MyPhoneSubmitOrderActivity's thirteen view fields to the views of its layout. bind
 * finds each id in source, casts the view to the field's declared type and assigns it. It stops
 * with the quoted field name when an id is not found or the view has another type. unbind sets the
 * same fields back to null.
 */
package com.mellelin.stardream.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class MyPhoneSubmitOrderActivity$$ViewBinder<T extends MyPhoneSubmitOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.img_no_all, "field 'img_no_all'");
    target.img_no_all = finder.castView(view, R.id.img_no_all, "field 'img_no_all'");
    view = finder.findRequiredView(source, R.id.img_all_amount, "field 'img_all_amount'");
    target.img_all_amount = finder.castView(view, R.id.img_all_amount, "field 'img_all_amount'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'");
    target.tv_nickname = finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view = finder.findRequiredView(source, R.id.tv_total_amount, "field 'tv_total_amount'");
    target.tv_total_amount = finder.castView(view, R.id.tv_total_amount, "field 'tv_total_amount'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tv_score'");
    target.tv_score = finder.castView(view, R.id.tv_score, "field 'tv_score'");
    // ll_all_amount and ll_all_amounts are distinct ids bound to fields of the same names;
    // exchanging them would exchange the click targets of the two amount modes.
    view = finder.findRequiredView(source, R.id.ll_all_amount, "field 'll_all_amount'");
    target.ll_all_amount = finder.castView(view, R.id.ll_all_amount, "field 'll_all_amount'");
    view = finder.findRequiredView(source, R.id.ll_all_amounts, "field 'll_all_amounts'");
    target.ll_all_amounts = finder.castView(view, R.id.ll_all_amounts, "field 'll_all_amounts'");
    view = finder.findRequiredView(source, R.id.edit_amount, "field 'edit_amount'");
    target.edit_amount = finder.castView(view, R.id.edit_amount, "field 'edit_amount'");
    view = finder.findRequiredView(source, R.id.edit_last_amount, "field 'edit_last_amount'");
    target.edit_last_amount = finder.castView(view, R.id.edit_last_amount, "field 'edit_last_amount'");
    // edit_amounts is a different view from edit_amount, and each is bound only to the field named
    // in its description.
    view = finder.findRequiredView(source, R.id.edit_amounts, "field 'edit_amounts'");
    target.edit_amounts = finder.castView(view, R.id.edit_amounts, "field 'edit_amounts'");
    view = finder.findRequiredView(source, R.id.edit_remark, "field 'edit_remark'");
    target.edit_remark = finder.castView(view, R.id.edit_remark, "field 'edit_remark'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, any listener or text watcher that still reads these fields would find null.
    target.iv_head = null;
    target.img_no_all = null;
    target.img_all_amount = null;
    target.tv_nickname = null;
    target.tv_submit = null;
    target.tv_total_amount = null;
    target.tv_score = null;
    target.ll_all_amount = null;
    target.ll_all_amounts = null;
    target.edit_amount = null;
    target.edit_last_amount = null;
    target.edit_amounts = null;
    target.edit_remark = null;
  }
}
