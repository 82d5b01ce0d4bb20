/*
 * Binds the nine view fields of TypeActivity to views in its layout, and clears them again. bind
 * looks up each required view by resource id in the source and casts it to the field's declared
 * type. The quoted field name is used in error messages. unbind nulls the same fields so the
 * activity stops holding those views.
 */
package com.mellelin.stardream.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;
import com.mellelin.stardream.widget.AdBannerx;
import com.mellelin.stardream.widget.QGridView;

public class TypeActivity$$ViewBinder<T extends com.mellelin.stardream.activity.TypeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each find-and-cast pair is independent of the others. If an id is missing, or a view has a
   * different class, ButterKnife throws and binding stops at that field.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
    target.llClose = (LinearLayout) finder.castView(view, R.id.ll_close, "field 'llClose'");
    view = (View) finder.findRequiredView(source, R.id.lv_type, "field 'lv_type'");
    target.lv_type = (ListView) finder.castView(view, R.id.lv_type, "field 'lv_type'");
    view = (View) finder.findRequiredView(source, R.id.tv_type_name, "field 'tv_type_name'");
    target.tv_type_name = (TextView) finder.castView(view, R.id.tv_type_name, "field 'tv_type_name'");
    view = (View) finder.findRequiredView(source, R.id.gv_lan, "field 'gv_lan'");
    target.gv_lan = (QGridView) finder.castView(view, R.id.gv_lan, "field 'gv_lan'");
    // The field is named video but its id is videoView, so the description string carries the
    // field name rather than the id.
    view = (View) finder.findRequiredView(source, R.id.videoView, "field 'video'");
    target.video = (SurfaceView) finder.castView(view, R.id.videoView, "field 'video'");
    view = (View) finder.findRequiredView(source, R.id.ll_head_video, "field 'll_head_video'");
    target.ll_head_video = (FrameLayout) finder.castView(view, R.id.ll_head_video, "field 'll_head_video'");
    view = (View) finder.findRequiredView(source, R.id.fi_banner, "field 'imageBanner'");
    target.imageBanner = (AdBannerx) finder.castView(view, R.id.fi_banner, "field 'imageBanner'");
    view = (View) finder.findRequiredView(source, R.id.img_video, "field 'img_video'");
    target.img_video = (ImageView) finder.castView(view, R.id.img_video, "field 'img_video'");
    view = (View) finder.findRequiredView(source, R.id.img_video_play, "field 'img_video_play'");
    target.img_video_play = (ImageView) finder.castView(view, R.id.img_video_play, "field 'img_video_play'");
  }

  /**
   * Must null every field that bind sets, here all nine, so any field added to bind needs a
   * matching line here.
   */
  @Override
  public void unbind(T target) {
    target.llClose = null;
    target.lv_type = null;
    target.tv_type_name = null;
    target.gv_lan = null;
    target.video = null;
    target.ll_head_video = null;
    target.imageBanner = null;
    target.img_video = null;
    target.img_video_play = null;
  }
}
