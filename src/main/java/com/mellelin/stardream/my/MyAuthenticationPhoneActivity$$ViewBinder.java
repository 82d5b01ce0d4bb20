/*
 * Binds the views of MyAuthenticationPhoneActivity to its fields in the way ButterKnife expects.
 * bind() looks up each of the seven views by id inside the given source and casts it to the
 * field's type. unbind() clears the same fields. The activity can only use these fields between
 * the two calls.
 */
package com.mellelin.stardream.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class MyAuthenticationPhoneActivity$$ViewBinder<T extends com.mellelin.stardream.my.MyAuthenticationPhoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids makes ButterKnife fail the bind
   * with an error naming the field. The view is cast only after it has been found.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
    target.llClose = (LinearLayout) finder.castView(view, R.id.ll_close, "field 'llClose'");
    view = finder.findRequiredView(source, R.id.img_logo, "field 'img_logo'");
    target.img_logo = (ImageView) finder.castView(view, R.id.img_logo, "field 'img_logo'");
    view = finder.findRequiredView(source, R.id.img_logo_add, "field 'img_logo_add'");
    target.img_logo_add = (ImageView) finder.castView(view, R.id.img_logo_add, "field 'img_logo_add'");
    view = finder.findRequiredView(source, R.id.tv_label, "field 'tv_label'");
    target.tv_label = (TextView) finder.castView(view, R.id.tv_label, "field 'tv_label'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view = finder.findRequiredView(source, R.id.tv_reamrks, "field 'tv_reamrks'");
    target.tv_reamrks = (TextView) finder.castView(view, R.id.tv_reamrks, "field 'tv_reamrks'");
    view = finder.findRequiredView(source, R.id.tv_label_until, "field 'tv_label_until'");
    target.tv_label_until = (TextView) finder.castView(view, R.id.tv_label_until, "field 'tv_label_until'");
  }

  /**
   * Nulls every field set in bind, so the activity does not keep references to views from the old
   * layout.
   */
  @Override
  public void unbind(T target) {
    target.llClose = null;
    target.img_logo = null;
    target.img_logo_add = null;
    target.tv_label = null;
    target.tv_submit = null;
    target.tv_reamrks = null;
    target.tv_label_until = null;
  }
}
