/*
 * Connects each view field of a ShareAdActivity to the view with the matching resource ID, and
 * clears those fields again. bind looks up each view through the supplied finder and casts it to
 * the field's type. A lookup marked required fails when the view is missing. unbind sets the same
 * twelve fields to null, so the activity stops holding its views. bind must run before any of
 * these fields are read, and unbind reverses it.
 */
package com.mellelin.stardream.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class ShareAdActivity$$ViewBinder<T extends ShareAdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each lookup names the field in the error raised when the view is absent
   * or has the wrong type. source is the root that is searched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_my_name, "field 'tv_my_name'");
    target.tv_my_name = finder.castView(view, R.id.tv_my_name, "field 'tv_my_name'");
    view = finder.findRequiredView(source, R.id.tv_my_share_name, "field 'tv_my_share_name'");
    target.tv_my_share_name = finder.castView(view, R.id.tv_my_share_name, "field 'tv_my_share_name'");
    view = finder.findRequiredView(source, R.id.tv_max_title, "field 'tv_max_title'");
    target.tv_max_title = finder.castView(view, R.id.tv_max_title, "field 'tv_max_title'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_edate, "field 'tv_edate'");
    target.tv_edate = finder.castView(view, R.id.tv_edate, "field 'tv_edate'");
    view = finder.findRequiredView(source, R.id.details, "field 'details'");
    target.details = finder.castView(view, R.id.details, "field 'details'");
    view = finder.findRequiredView(source, R.id.img_my_head_pic, "field 'img_my_head_pic'");
    target.img_my_head_pic = finder.castView(view, R.id.img_my_head_pic, "field 'img_my_head_pic'");
    view = finder.findRequiredView(source, R.id.ll_label_bodys, "field 'll_label_bodys'");
    target.ll_label_bodys = finder.castView(view, R.id.ll_label_bodys, "field 'll_label_bodys'");
    view = finder.findRequiredView(source, R.id.img_barcode, "field 'img_barcode'");
    target.img_barcode = finder.castView(view, R.id.img_barcode, "field 'img_barcode'");
    // The field is named llBase while the resource is ll_base, so the description string follows
    // the field name rather than the ID.
    view = finder.findRequiredView(source, R.id.ll_base, "field 'llBase'");
    target.llBase = finder.castView(view, R.id.ll_base, "field 'llBase'");
    view = finder.findRequiredView(source, R.id.ll_body, "field 'll_body'");
    target.ll_body = finder.castView(view, R.id.ll_body, "field 'll_body'");
  }

  /**
   * Clears exactly the fields that bind assigned, in the same order. After this, reading any of
   * them gives null.
   */
  @Override public void unbind(T target) {
    target.tv_my_name = null;
    target.tv_my_share_name = null;
    target.tv_max_title = null;
    target.tv_address = null;
    target.tv_date = null;
    target.tv_edate = null;
    target.details = null;
    target.img_my_head_pic = null;
    target.ll_label_bodys = null;
    target.img_barcode = null;
    target.llBase = null;
    target.ll_body = null;
  }
}
