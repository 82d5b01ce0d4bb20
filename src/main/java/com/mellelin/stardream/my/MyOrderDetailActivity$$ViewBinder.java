/*
 * Binds MyOrderDetailActivity's thirteen TextView fields and two ImageView fields to their layout
 * views by resource id, and releases them all on unbind.
 */
package com.mellelin.stardream.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class MyOrderDetailActivity$$ViewBinder<T extends MyOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, so a view missing from the layout fails here at
   * bind time rather than later as a null field. castView then casts it to the field's declared
   * type. The quoted strings only name the field in the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The cancel and pay views come first; the detail activity shows or hides them according to
    // the order's state and the incoming or outgoing mode.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay'");
    target.tv_pay = finder.castView(view, R.id.tv_pay, "field 'tv_pay'");
    // These text fields are filled by the detail activity from the order returned by its request:
    // member name, type, remark, status, price, times and codes.
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.tv_order_type, "field 'tv_order_type'");
    target.tv_order_type = finder.castView(view, R.id.tv_order_type, "field 'tv_order_type'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
    target.tv_remark = finder.castView(view, R.id.tv_remark, "field 'tv_remark'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_creationtime, "field 'tv_creationtime'");
    target.tv_creationtime = finder.castView(view, R.id.tv_creationtime, "field 'tv_creationtime'");
    view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tv_pay_time'");
    target.tv_pay_time = finder.castView(view, R.id.tv_pay_time, "field 'tv_pay_time'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tv_order_num'");
    target.tv_order_num = finder.castView(view, R.id.tv_order_num, "field 'tv_order_num'");
    // tv_message is the third action view, shown by the detail activity only for paid orders and
    // used to open the evaluation screen.
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
    target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
    view = finder.findRequiredView(source, R.id.tv_pay_code, "field 'tv_pay_code'");
    target.tv_pay_code = finder.castView(view, R.id.tv_pay_code, "field 'tv_pay_code'");
    // The member's avatar and the order picture come last; the order picture falls back to a fixed
    // drawable when the order has no annunciate object.
    view = finder.findRequiredView(source, R.id.img_user_logo, "field 'img_user_logo'");
    target.img_user_logo = finder.castView(view, R.id.img_user_logo, "field 'img_user_logo'");
    view = finder.findRequiredView(source, R.id.img_order_pic, "field 'img_order_pic'");
    target.img_order_pic = finder.castView(view, R.id.img_order_pic, "field 'img_order_pic'");
  }

  /**
   * Nulls all fifteen fields, in the same order as bind, so the activity keeps no view references
   * once unbound.
   */
  @Override public void unbind(T target) {
    target.tv_cancel = null;
    target.tv_pay = null;
    target.tv_username = null;
    target.tv_order_type = null;
    target.tv_remark = null;
    target.tv_status = null;
    target.tv_content = null;
    target.tv_price = null;
    target.tv_creationtime = null;
    target.tv_pay_time = null;
    target.tv_order_num = null;
    target.tv_message = null;
    target.tv_pay_code = null;
    target.img_user_logo = null;
    target.img_order_pic = null;
  }
}
