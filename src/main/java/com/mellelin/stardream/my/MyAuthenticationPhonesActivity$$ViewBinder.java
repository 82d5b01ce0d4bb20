/*
 * Binds seven views of MyAuthenticationPhonesActivity's layout by resource id onto the activity's
 * package-visible fields, and clears them again. bind runs after the layout is inflated, and
 * unbind releases the references afterwards; both cover the same seven fields.
 */
package com.mellelin.stardream.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class MyAuthenticationPhonesActivity$$ViewBinder<T extends MyAuthenticationPhonesActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first looks up a required view inside source, then casts it to the field's
   * declared type. The quoted description only names the field in the error ButterKnife raises
   * when that id is absent or the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
    target.llClose = finder.castView(view, R.id.ll_close, "field 'llClose'");
    view = finder.findRequiredView(source, R.id.img_logo, "field 'img_logo'");
    target.img_logo = finder.castView(view, R.id.img_logo, "field 'img_logo'");
    view = finder.findRequiredView(source, R.id.img_logo_add, "field 'img_logo_add'");
    target.img_logo_add = finder.castView(view, R.id.img_logo_add, "field 'img_logo_add'");
    view = finder.findRequiredView(source, R.id.tv_label, "field 'tv_label'");
    target.tv_label = finder.castView(view, R.id.tv_label, "field 'tv_label'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view = finder.findRequiredView(source, R.id.tv_reamrks, "field 'tv_reamrks'");
    target.tv_reamrks = finder.castView(view, R.id.tv_reamrks, "field 'tv_reamrks'");
    view = finder.findRequiredView(source, R.id.tv_label_until, "field 'tv_label_until'");
    target.tv_label_until = finder.castView(view, R.id.tv_label_until, "field 'tv_label_until'");
  }

  /**
   * Nulls every field set in bind, so the activity stops holding its views once unbound.
   */
  @Override public void unbind(T target) {
    target.llClose = null;
    target.img_logo = null;
    target.img_logo_add = null;
    target.tv_label = null;
    target.tv_submit = null;
    target.tv_reamrks = null;
    target.tv_label_until = null;
  }
}
