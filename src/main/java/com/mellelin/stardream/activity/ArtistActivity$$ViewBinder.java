/*
 * Copies thirteen views from the activity's layout into the matching package-visible @Bind fields
 * of ArtistActivity, and clears them again on unbind. Each field is filled by a find-then-cast
 * pair keyed by one resource id, so the ids here must match the @Bind annotations in
 * ArtistActivity. The tab layout, pager, title texts and underline views are not handled here;
 * ArtistActivity looks those up itself in initView.
 */
package com.mellelin.stardream.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class ArtistActivity$$ViewBinder<T extends ArtistActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout missing any of these ids fails the
   * whole bind instead of leaving a null field. castView fails if the view found is not of the
   * field's declared type, for example if tv_art were not a TextView. The quoted string only names
   * the field in those error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
    target.llClose = finder.castView(view, R.id.ll_close, "field 'llClose'");
    view = finder.findRequiredView(source, R.id.ll_003, "field 'll_003'");
    target.ll_003 = finder.castView(view, R.id.ll_003, "field 'll_003'");
    view = finder.findRequiredView(source, R.id.ll_my_info, "field 'll_my_info'");
    target.ll_my_info = finder.castView(view, R.id.ll_my_info, "field 'll_my_info'");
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
    view = finder.findRequiredView(source, R.id.fl_menu, "field 'fl_menu'");
    target.fl_menu = finder.castView(view, R.id.fl_menu, "field 'fl_menu'");
    view = finder.findRequiredView(source, R.id.tv_art, "field 'tv_art'");
    target.tv_art = finder.castView(view, R.id.tv_art, "field 'tv_art'");
    view = finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
    target.imgLogo = finder.castView(view, R.id.img_logo, "field 'imgLogo'");
    view = finder.findRequiredView(source, R.id.img_auto, "field 'img_auto'");
    target.img_auto = finder.castView(view, R.id.img_auto, "field 'img_auto'");
  }

  /**
   * Nulls the same thirteen fields that bind filled, dropping the activity's references to its
   * views; any click handler or initView call that runs afterwards would see null.
   */
  @Override public void unbind(T target) {
    target.llClose = null;
    target.ll_003 = null;
    target.ll_my_info = null;
    target.ll_show_info = null;
    target.ll_hide_info = null;
    target.ll_up_works = null;
    target.ll_show_poster = null;
    target.ll_show_video = null;
    target.ll_show_ad = null;
    target.fl_menu = null;
    target.tv_art = null;
    target.imgLogo = null;
    target.img_auto = null;
  }
}
