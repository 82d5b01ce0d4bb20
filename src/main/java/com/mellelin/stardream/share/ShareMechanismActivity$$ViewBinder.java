/*
 * Binds thirteen views from a layout source onto the fields of a ShareMechanismActivity, and
 * clears them again on unbind. Each view is looked up by its resource id and then cast to the
 * field's declared type. Both steps get a description string that names the field, and Butter
 * Knife uses it in the exception it throws when the view is missing or has the wrong type. The
 * fields are package-private so this binder, in the same package, can assign them directly.
 */
package com.mellelin.stardream.share;

import android.view.View;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

/**
 * Target is bounded to ShareMechanismActivity so the binder can reach its fields; subclasses of
 * the activity reuse it.
 */
public class ShareMechanismActivity$$ViewBinder<T extends ShareMechanismActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The required lookup throws rather than returning null, so a layout without this id fails at
    // bind time and not at first use.
    view = finder.findRequiredView(source, R.id.tv_my_share_name, "field 'tv_my_share_name'");
    target.tv_my_share_name = finder.castView(view, R.id.tv_my_share_name, "field 'tv_my_share_name'");
    view = finder.findRequiredView(source, R.id.tv_my_name, "field 'tv_my_name'");
    target.tv_my_name = finder.castView(view, R.id.tv_my_name, "field 'tv_my_name'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_mechanism_name, "field 'tv_mechanism_name'");
    target.tv_mechanism_name = finder.castView(view, R.id.tv_mechanism_name, "field 'tv_mechanism_name'");
    view = finder.findRequiredView(source, R.id.tv_bussine, "field 'tv_bussine'");
    target.tv_bussine = finder.castView(view, R.id.tv_bussine, "field 'tv_bussine'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tv_info'");
    target.tv_info = finder.castView(view, R.id.tv_info, "field 'tv_info'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tv_grade'");
    target.tv_grade = finder.castView(view, R.id.tv_grade, "field 'tv_grade'");
    view = finder.findRequiredView(source, R.id.ll_label_bodys, "field 'll_label_bodys'");
    target.ll_label_bodys = finder.castView(view, R.id.ll_label_bodys, "field 'll_label_bodys'");
    view = finder.findRequiredView(source, R.id.ll_body, "field 'll_body'");
    target.ll_body = finder.castView(view, R.id.ll_body, "field 'll_body'");
    view = finder.findRequiredView(source, R.id.img_my_head_pic, "field 'img_my_head_pic'");
    target.img_my_head_pic = finder.castView(view, R.id.img_my_head_pic, "field 'img_my_head_pic'");
    view = finder.findRequiredView(source, R.id.img_barcode, "field 'img_barcode'");
    target.img_barcode = finder.castView(view, R.id.img_barcode, "field 'img_barcode'");
    view = finder.findRequiredView(source, R.id.img_head_pic, "field 'img_head_pic'");
    target.img_head_pic = finder.castView(view, R.id.img_head_pic, "field 'img_head_pic'");
    // The id is ll_base but the field is llBase. The description string follows the field name, so
    // errors report 'llBase'.
    view = finder.findRequiredView(source, R.id.ll_base, "field 'llBase'");
    target.llBase = finder.castView(view, R.id.ll_base, "field 'llBase'");
  }

  /**
   * Clears every field set in bind, so the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tv_my_share_name = null;
    target.tv_my_name = null;
    target.tv_title = null;
    target.tv_mechanism_name = null;
    target.tv_bussine = null;
    target.tv_info = null;
    target.tv_grade = null;
    target.ll_label_bodys = null;
    target.ll_body = null;
    target.img_my_head_pic = null;
    target.img_barcode = null;
    target.img_head_pic = null;
    target.llBase = null;
  }
}
