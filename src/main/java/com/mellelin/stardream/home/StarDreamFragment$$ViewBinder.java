/*
 * Fills the fragment's ten view fields from its inflated layout and clears them again. bind looks
 * up each view by resource id and casts it to the field's declared type, passing a field
 * description for error messages. unbind sets the same ten fields to null, so the fragment must
 * not touch them after unbind until bind runs again.
 */
package com.mellelin.stardream.home;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;
import com.mellelin.stardream.widget.AdBanner;

public class StarDreamFragment$$ViewBinder<T extends StarDreamFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks one of these ids fails during
   * binding instead of leaving a field null. Each cast only works if the view in the layout
   * matches the field's type: for example, ll_head_video must be a FrameLayout, videoView a
   * SurfaceView and fi_banner an AdBanner.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_music, "field 'llMusic'");
    target.llMusic = finder.castView(view, R.id.ll_music, "field 'llMusic'");
    view = finder.findRequiredView(source, R.id.ll_daren, "field 'llDaren'");
    target.llDaren = finder.castView(view, R.id.ll_daren, "field 'llDaren'");
    view = finder.findRequiredView(source, R.id.ll_nearby, "field 'llNearby'");
    target.llNearby = finder.castView(view, R.id.ll_nearby, "field 'llNearby'");
    view = finder.findRequiredView(source, R.id.ll_match, "field 'll_match'");
    target.ll_match = finder.castView(view, R.id.ll_match, "field 'll_match'");
    view = finder.findRequiredView(source, R.id.ll_head_video, "field 'll_head_video'");
    target.ll_head_video = finder.castView(view, R.id.ll_head_video, "field 'll_head_video'");
    view = finder.findRequiredView(source, R.id.img_ad, "field 'img_ad'");
    target.img_ad = finder.castView(view, R.id.img_ad, "field 'img_ad'");
    view = finder.findRequiredView(source, R.id.img_videos, "field 'img_videos'");
    target.img_videos = finder.castView(view, R.id.img_videos, "field 'img_videos'");
    view = finder.findRequiredView(source, R.id.img_video_plays, "field 'img_video_plays'");
    target.img_video_plays = finder.castView(view, R.id.img_video_plays, "field 'img_video_plays'");
    view = finder.findRequiredView(source, R.id.videoView, "field 'video'");
    target.video = finder.castView(view, R.id.videoView, "field 'video'");
    view = finder.findRequiredView(source, R.id.fi_banner, "field 'imageBanner'");
    target.imageBanner = finder.castView(view, R.id.fi_banner, "field 'imageBanner'");
  }

  /**
   * Clears the same fields that bind set. Fragment code that can run after this, such as the cover
   * image-load callback and pause(), checks img_videos and img_video_plays for null before using
   * them.
   */
  @Override public void unbind(T target) {
    target.llMusic = null;
    target.llDaren = null;
    target.llNearby = null;
    target.ll_match = null;
    target.ll_head_video = null;
    target.img_ad = null;
    target.img_videos = null;
    target.img_video_plays = null;
    target.video = null;
    target.imageBanner = null;
  }
}
