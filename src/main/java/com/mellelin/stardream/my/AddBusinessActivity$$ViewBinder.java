/*
 * Connects the AddBusinessActivity fields marked with Bind to the views of its layout: bind finds
 * each view by id in source and casts it into the matching field, and unbind sets those same five
 * fields back to null.
 */
package com.mellelin.stardream.my;

import android.view.View;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

// Generated code from Butter Knife. Do not modify!
public class AddBusinessActivity$$ViewBinder<T extends com.mellelin.stardream.my.AddBusinessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up as a required view, so a layout missing any of these five ids stops
   * binding, and the quoted text names the field in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
    target.llClose = finder.castView(view, R.id.ll_close, "field 'llClose'");
    view = finder.findRequiredView(source, R.id.img_business, "field 'img_business'");
    target.img_business = finder.castView(view, R.id.img_business, "field 'img_business'");
    view = finder.findRequiredView(source, R.id.img_business_add, "field 'img_business_add'");
    target.img_business_add = finder.castView(view, R.id.img_business_add, "field 'img_business_add'");
    view = finder.findRequiredView(source, R.id.edit_content, "field 'edit_content'");
    target.edit_content = finder.castView(view, R.id.edit_content, "field 'edit_content'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
  }

  @Override public void unbind(T target) {
    target.llClose = null;
    target.img_business = null;
    target.img_business_add = null;
    target.edit_content = null;
    target.tv_submit = null;
  }
}
