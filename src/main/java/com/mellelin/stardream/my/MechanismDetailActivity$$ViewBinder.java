/*
 * Attaches the eight views that MechanismDetailActivity marks with @Bind to its fields, and
 * detaches them again; it is used through ButterKnife's ViewBinder contract rather than called
 * directly.
 */
package com.mellelin.stardream.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

/**
 * Binds one type per activity, with T bounded so the target's package-visible view fields can be
 * assigned directly.
 */
public class MechanismDetailActivity$$ViewBinder<T extends MechanismDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each pair looks a view up by id, then casts it to the field's declared type. The quoted
    // string names the field in the error ButterKnife raises when the view is absent or of the
    // wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.img_bg_logo, "field 'img_bg_logo'");
    target.img_bg_logo = finder.castView(view, R.id.img_bg_logo, "field 'img_bg_logo'");
    view = finder.findRequiredView(source, R.id.img_head_pic, "field 'img_head_pic'");
    target.img_head_pic = finder.castView(view, R.id.img_head_pic, "field 'img_head_pic'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_area'");
    target.tv_area = finder.castView(view, R.id.tv_area, "field 'tv_area'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.edit_title, "field 'edit_title'");
    target.edit_title = finder.castView(view, R.id.edit_title, "field 'edit_title'");
    view = finder.findRequiredView(source, R.id.edit_remark, "field 'edit_remark'");
    target.edit_remark = finder.castView(view, R.id.edit_remark, "field 'edit_remark'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view = finder.findRequiredView(source, R.id.tv_auto, "field 'tv_auto'");
    target.tv_auto = finder.castView(view, R.id.tv_auto, "field 'tv_auto'");
  }

  /**
   * Nulls exactly the fields that bind set, so the activity no longer keeps references to its
   * views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.img_bg_logo = null;
    target.img_head_pic = null;
    target.tv_area = null;
    target.tv_address = null;
    target.edit_title = null;
    target.edit_remark = null;
    target.tv_submit = null;
    target.tv_auto = null;
  }
}
