/*
 * Copies views from the share screen's layout into fields on a ShareDreamActivity, and clears them
 * again. bind looks up each view by its id in the given source, casts it to the field's type and
 * stores it. unbind sets the same ten fields back to null.
 */
package com.mellelin.stardream.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class ShareDreamActivity$$ViewBinder<T extends ShareDreamActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_my_name, "field 'tv_my_name'");
    target.tv_my_name = finder.castView(view, R.id.tv_my_name, "field 'tv_my_name'");
    view = finder.findRequiredView(source, R.id.tv_my_share_name, "field 'tv_my_share_name'");
    target.tv_my_share_name = finder.castView(view, R.id.tv_my_share_name, "field 'tv_my_share_name'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.img_my_head_pic, "field 'img_my_head_pic'");
    target.img_my_head_pic = finder.castView(view, R.id.img_my_head_pic, "field 'img_my_head_pic'");
    view = finder.findRequiredView(source, R.id.ll_label_bodys, "field 'll_label_bodys'");
    target.ll_label_bodys = finder.castView(view, R.id.ll_label_bodys, "field 'll_label_bodys'");
    view = finder.findRequiredView(source, R.id.img_barcode, "field 'img_barcode'");
    target.img_barcode = finder.castView(view, R.id.img_barcode, "field 'img_barcode'");
    view = finder.findRequiredView(source, R.id.img_logo, "field 'img_logo'");
    target.img_logo = finder.castView(view, R.id.img_logo, "field 'img_logo'");
    // The ll_base view goes into llBase, the container the activity renders to a bitmap for its
    // WeChat, QQ and Weibo shares.
    view = finder.findRequiredView(source, R.id.ll_base, "field 'llBase'");
    target.llBase = finder.castView(view, R.id.ll_base, "field 'llBase'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind set, so the activity holds none of its views once it is
    // unbound.
    target.tv_my_name = null;
    target.tv_my_share_name = null;
    target.tv_title = null;
    target.tv_content = null;
    target.tv_date = null;
    target.img_my_head_pic = null;
    target.ll_label_bodys = null;
    target.img_barcode = null;
    target.img_logo = null;
    target.llBase = null;
  }
}
