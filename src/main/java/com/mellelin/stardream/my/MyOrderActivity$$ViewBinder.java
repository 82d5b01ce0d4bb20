/*
 * Binds MyOrderActivity's four TextView fields to their layout views by resource id, and clears
 * them again on unbind.
 */
package com.mellelin.stardream.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is found with findRequiredView, which fails at bind time if the view is absent, and is
   * then cast to the field's type; the quoted field name only feeds the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_in_order, "field 'tvInOrder'");
    target.tvInOrder = finder.castView(view, R.id.tv_in_order, "field 'tvInOrder'");
    view = finder.findRequiredView(source, R.id.tv_out_order, "field 'tvOutOrder'");
    target.tvOutOrder = finder.castView(view, R.id.tv_out_order, "field 'tvOutOrder'");
    view = finder.findRequiredView(source, R.id.o1_txt, "field 'o1_txt'");
    target.o1_txt = finder.castView(view, R.id.o1_txt, "field 'o1_txt'");
    view = finder.findRequiredView(source, R.id.o2_txt, "field 'o2_txt'");
    target.o2_txt = finder.castView(view, R.id.o2_txt, "field 'o2_txt'");
  }

  /**
   * Nulls every bound field so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvInOrder = null;
    target.tvOutOrder = null;
    target.o1_txt = null;
    target.o2_txt = null;
  }
}
