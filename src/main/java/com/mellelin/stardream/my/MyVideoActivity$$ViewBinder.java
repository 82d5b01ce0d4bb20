/*
 * Binds seven views from the layout of a MyVideoActivity (the grid, the select-all row and icon,
 * the delete and right-hand labels, the bottom bar and the base panel) to the activity's fields by
 * resource id, and sets the same seven fields back to null on unbind.
 */
package com.mellelin.stardream.my;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class MyVideoActivity$$ViewBinder<T extends MyVideoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails with the quoted field description when the id
   * is absent; castView then checks the view type before the assignment. The local view is reused
   * for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_photo, "field 'gv_photo'");
    target.gv_photo = (GridView) finder.castView(view, R.id.gv_photo, "field 'gv_photo'");
    view = finder.findRequiredView(source, R.id.ll_select, "field 'll_select'");
    target.ll_select = (LinearLayout) finder.castView(view, R.id.ll_select, "field 'll_select'");
    view = finder.findRequiredView(source, R.id.img_all, "field 'img_all'");
    target.img_all = (ImageView) finder.castView(view, R.id.img_all, "field 'img_all'");
    view = finder.findRequiredView(source, R.id.tv_del, "field 'tv_del'");
    target.tv_del = (TextView) finder.castView(view, R.id.tv_del, "field 'tv_del'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = (TextView) finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = (LinearLayout) finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.ll_base, "field 'll_base'");
    target.ll_base = (LinearLayout) finder.castView(view, R.id.ll_base, "field 'll_base'");
  }

  /**
   * Nulls every field that bind set, so the activity stops holding references to the views after
   * unbinding.
   */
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
