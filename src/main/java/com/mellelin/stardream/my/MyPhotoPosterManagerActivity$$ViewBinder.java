/*
 * Connects MyPhotoPosterManagerActivity's seven view fields to the matching views in the source
 * layout, and releases them again. The fields are usable only between bind and unbind; unbind sets
 * each of them to null.
 */
package com.mellelin.stardream.my;

import android.view.View;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class MyPhotoPosterManagerActivity$$ViewBinder<T extends MyPhotoPosterManagerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is looked up as a required view, which fails with an exception naming the field when
   * the layout lacks that id. castView then converts it to the field's declared type before it is
   * assigned to target.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_photo, "field 'gv_photo'");
    target.gv_photo = finder.castView(view, R.id.gv_photo, "field 'gv_photo'");
    view = finder.findRequiredView(source, R.id.ll_select, "field 'll_select'");
    target.ll_select = finder.castView(view, R.id.ll_select, "field 'll_select'");
    view = finder.findRequiredView(source, R.id.img_all, "field 'img_all'");
    target.img_all = finder.castView(view, R.id.img_all, "field 'img_all'");
    view = finder.findRequiredView(source, R.id.tv_del, "field 'tv_del'");
    target.tv_del = finder.castView(view, R.id.tv_del, "field 'tv_del'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.ll_base, "field 'll_base'");
    target.ll_base = finder.castView(view, R.id.ll_base, "field 'll_base'");
  }

  @Override public void unbind(T target) {
    target.gv_photo = null;
    target.ll_select = null;
    target.img_all = null;
    target.tv_del = null;
    target.tv_right = null;
    target.ll_bottom = null;
    target.ll_base = null;
  }
}
