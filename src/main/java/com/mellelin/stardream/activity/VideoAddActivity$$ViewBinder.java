/*
 * Connects VideoAddActivity's annotated fields to its views. bind looks up each id in the source
 * and casts the view to the field's type, and unbind clears the same five fields.
 */
package com.mellelin.stardream.activity;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class VideoAddActivity$$ViewBinder<T extends VideoAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails for a missing id, and the quoted field name labels that error.
    target.ll_add_video = finder.castView(finder.findRequiredView(source, R.id.ll_add_video, "field 'll_add_video'"), R.id.ll_add_video, "field 'll_add_video'");
    target.img_logo = finder.castView(finder.findRequiredView(source, R.id.img_logo, "field 'img_logo'"), R.id.img_logo, "field 'img_logo'");
    target.img_add = finder.castView(finder.findRequiredView(source, R.id.img_add, "field 'img_add'"), R.id.img_add, "field 'img_add'");
    target.edit_content = finder.castView(finder.findRequiredView(source, R.id.edit_content, "field 'edit_content'"), R.id.edit_content, "field 'edit_content'");
    target.tv_submit = finder.castView(finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'"), R.id.tv_submit, "field 'tv_submit'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields stops the activity from holding its views after unbinding.
    target.ll_add_video = null;
    target.img_logo = null;
    target.img_add = null;
    target.edit_content = null;
    target.tv_submit = null;
  }
}
