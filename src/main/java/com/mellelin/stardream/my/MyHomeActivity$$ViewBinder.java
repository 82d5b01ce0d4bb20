/*
 * Copies 25 views from an inflated layout into the matching package-visible fields of a
 * MyHomeActivity, and clears them again later. bind looks up each view by resource id on the given
 * source through the ButterKnife Finder, casts it to the field's declared type and stores it.
 * unbind sets exactly the same fields back to null. MyHomeActivity.initView dereferences many of
 * these fields as soon as it runs, so bind has to come before initView, and nothing should read
 * the fields after unbind.
 */
package com.mellelin.stardream.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;
import com.mellelin.stardream.widget.AdBanner;

public class MyHomeActivity$$ViewBinder<T extends MyHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
    target.llClose = finder.castView(view, R.id.ll_close, "field 'llClose'");
    view = finder.findRequiredView(source, R.id.ll_my_info, "field 'll_my_info'");
    target.ll_my_info = finder.castView(view, R.id.ll_my_info, "field 'll_my_info'");
    view = finder.findRequiredView(source, R.id.ll_my_infos, "field 'll_my_infos'");
    target.ll_my_infos = finder.castView(view, R.id.ll_my_infos, "field 'll_my_infos'");
    view = finder.findRequiredView(source, R.id.ll_show_info, "field 'll_show_info'");
    target.ll_show_info = finder.castView(view, R.id.ll_show_info, "field 'll_show_info'");
    view = finder.findRequiredView(source, R.id.ll_hide_info, "field 'll_hide_info'");
    target.ll_hide_info = finder.castView(view, R.id.ll_hide_info, "field 'll_hide_info'");
    view = finder.findRequiredView(source, R.id.ll_up_works, "field 'll_up_works'");
    target.ll_up_works = finder.castView(view, R.id.ll_up_works, "field 'll_up_works'");
    view = finder.findRequiredView(source, R.id.ll_show_poster, "field 'll_show_poster'");
    target.ll_show_poster = finder.castView(view, R.id.ll_show_poster, "field 'll_show_poster'");
    view = finder.findRequiredView(source, R.id.ll_show_video, "field 'll_show_video'");
    target.ll_show_video = finder.castView(view, R.id.ll_show_video, "field 'll_show_video'");
    view = finder.findRequiredView(source, R.id.ll_show_ad, "field 'll_show_ad'");
    target.ll_show_ad = finder.castView(view, R.id.ll_show_ad, "field 'll_show_ad'");
    view = finder.findRequiredView(source, R.id.ll_type, "field 'll_type'");
    target.ll_type = finder.castView(view, R.id.ll_type, "field 'll_type'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.fl_menu, "field 'fl_menu'");
    target.fl_menu = finder.castView(view, R.id.fl_menu, "field 'fl_menu'");
    view = finder.findRequiredView(source, R.id.img_bg_logo, "field 'img_bg_logo'");
    target.img_bg_logo = finder.castView(view, R.id.img_bg_logo, "field 'img_bg_logo'");
    view = finder.findRequiredView(source, R.id.ll_show, "field 'll_show'");
    target.ll_show = finder.castView(view, R.id.ll_show, "field 'll_show'");
    view = finder.findRequiredView(source, R.id.ll_date_works, "field 'll_date_works'");
    target.ll_date_works = finder.castView(view, R.id.ll_date_works, "field 'll_date_works'");
    view = finder.findRequiredView(source, R.id.rel_my_info, "field 'rel_my_info'");
    target.rel_my_info = finder.castView(view, R.id.rel_my_info, "field 'rel_my_info'");
    // Field and id names differ here: the view with id img_logos goes into imgLogo, so a search by
    // one name will not find the other.
    view = finder.findRequiredView(source, R.id.img_logos, "field 'imgLogo'");
    target.imgLogo = finder.castView(view, R.id.img_logos, "field 'imgLogo'");
    view = finder.findRequiredView(source, R.id.img_auto, "field 'img_auto'");
    target.img_auto = finder.castView(view, R.id.img_auto, "field 'img_auto'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tv_grade'");
    target.tv_grade = finder.castView(view, R.id.tv_grade, "field 'tv_grade'");
    view = finder.findRequiredView(source, R.id.tv_vip, "field 'tv_vip'");
    target.tv_vip = finder.castView(view, R.id.tv_vip, "field 'tv_vip'");
    view = finder.findRequiredView(source, R.id.img_vip, "field 'img_vip'");
    target.img_vip = finder.castView(view, R.id.img_vip, "field 'img_vip'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    view = finder.findRequiredView(source, R.id.img_video, "field 'img_video'");
    target.img_video = finder.castView(view, R.id.img_video, "field 'img_video'");
    // Likewise the id videoView fills the field video, and the next pair puts fi_banner into
    // imageBanner, which is typed as the app's AdBanner widget.
    view = finder.findRequiredView(source, R.id.videoView, "field 'video'");
    target.video = finder.castView(view, R.id.videoView, "field 'video'");
    view = finder.findRequiredView(source, R.id.fi_banner, "field 'imageBanner'");
    target.imageBanner = finder.castView(view, R.id.fi_banner, "field 'imageBanner'");
  }

  /**
   * Releases the activity's references to the views by nulling every field that bind assigned. It
   * does not remove listeners or stop the VideoView, so handlers and playback set up in
   * MyHomeActivity are not undone by this method.
   */
  @Override public void unbind(T target) {
    target.llClose = null;
    target.ll_my_info = null;
    target.ll_my_infos = null;
    target.ll_show_info = null;
    target.ll_hide_info = null;
    target.ll_up_works = null;
    target.ll_show_poster = null;
    target.ll_show_video = null;
    target.ll_show_ad = null;
    target.ll_type = null;
    target.tv_price = null;
    target.fl_menu = null;
    target.img_bg_logo = null;
    target.ll_show = null;
    target.ll_date_works = null;
    target.rel_my_info = null;
    target.imgLogo = null;
    target.img_auto = null;
    target.tv_grade = null;
    target.tv_vip = null;
    target.img_vip = null;
    target.ll_root = null;
    target.img_video = null;
    target.video = null;
    target.imageBanner = null;
  }
}
