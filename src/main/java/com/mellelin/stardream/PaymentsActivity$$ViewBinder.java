/*
 * Connects the five views of the payment screen to PaymentsActivity's fields. bind looks each view
 * up by id in the given source and casts it to the field's type. unbind clears the same fields so
 * the activity no longer holds the views.
 */
package com.mellelin.stardream;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PaymentsActivity$$ViewBinder<T extends PaymentsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is missing from the source, so every id bound here must
    // exist in the layout the activity inflates.
    target.tv_submit = finder.castView((View) finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'"), R.id.tv_submit, "field 'tv_submit'");
    target.ll_alipay = finder.castView((View) finder.findRequiredView(source, R.id.ll_alipay, "field 'll_alipay'"), R.id.ll_alipay, "field 'll_alipay'");
    target.ll_wx = finder.castView((View) finder.findRequiredView(source, R.id.ll_wx, "field 'll_wx'"), R.id.ll_wx, "field 'll_wx'");
    target.img_alipay = finder.castView((View) finder.findRequiredView(source, R.id.img_alipay, "field 'img_alipay'"), R.id.img_alipay, "field 'img_alipay'");
    target.img_wx = finder.castView((View) finder.findRequiredView(source, R.id.img_wx, "field 'img_wx'"), R.id.img_wx, "field 'img_wx'");
  }

  @Override public void unbind(T target) {
    target.tv_submit = null;
    target.ll_alipay = null;
    target.ll_wx = null;
    target.img_alipay = null;
    target.img_wx = null;
  }
}
