/*
 * Connects the seven view fields of PosterAddsActivity to views found by id in the given source,
 * and casts each to its field type. bind fills every field, and unbind sets the same seven fields
 * back to null so the views are not held once the screen is torn down.
 */
package com.mellelin.stardream.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class PosterAddsActivity$$ViewBinder<T extends com.mellelin.stardream.activity.PosterAddsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used in the error raised when a required view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.ll_pic, "field 'll_pic'");
    target.ll_pic = (FrameLayout) finder.castView(view, R.id.ll_pic, "field 'll_pic'");
    view = finder.findRequiredView(source, R.id.img_logo, "field 'img_logo'");
    target.img_logo = (ImageView) finder.castView(view, R.id.img_logo, "field 'img_logo'");
    view = finder.findRequiredView(source, R.id.img_add, "field 'img_add'");
    target.img_add = (ImageView) finder.castView(view, R.id.img_add, "field 'img_add'");
    view = finder.findRequiredView(source, R.id.edit_content, "field 'edit_content'");
    target.edit_content = (EditText) finder.castView(view, R.id.edit_content, "field 'edit_content'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view = finder.findRequiredView(source, R.id.tv_music, "field 'tv_music'");
    target.tv_music = (TextView) finder.castView(view, R.id.tv_music, "field 'tv_music'");
    view = finder.findRequiredView(source, R.id.ll_body, "field 'll_body'");
    target.ll_body = (LinearLayout) finder.castView(view, R.id.ll_body, "field 'll_body'");
  }

  /**
   * Clears every field that bind assigned, so after this call any code that still reads these
   * fields sees null.
   */
  @Override public void unbind(T target) {
    target.ll_pic = null;
    target.img_logo = null;
    target.img_add = null;
    target.edit_content = null;
    target.tv_submit = null;
    target.tv_music = null;
    target.ll_body = null;
  }
}
