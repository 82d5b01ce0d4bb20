/*
 * Binds the activity's annotated view fields to the views in its layout, and clears them again.
 * bind looks up each required view by resource id through the finder. Where a field is typed more
 * narrowly than View, it casts the view to the field's type. unbind sets the same twelve fields
 * back to null.
 */
package com.mellelin.stardream.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class DarenActivity$$ViewBinder<T extends DarenActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, with the quoted field description, when an id is absent from source,
   * so binding stops at the first missing view. vwDreamLine and vwMatchLine take the plain View
   * with no cast because their fields are declared as View.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dream, "field 'tvDream'");
    target.tvDream = finder.castView(view, R.id.tv_dream, "field 'tvDream'");
    view = finder.findRequiredView(source, R.id.tv_match, "field 'tvMatch'");
    target.tvMatch = finder.castView(view, R.id.tv_match, "field 'tvMatch'");
    view = finder.findRequiredView(source, R.id.vw_dream_line, "field 'vwDreamLine'");
    target.vwDreamLine = view;
    view = finder.findRequiredView(source, R.id.vw_match_line, "field 'vwMatchLine'");
    target.vwMatchLine = view;
    view = finder.findRequiredView(source, R.id.ll_base, "field 'll_base'");
    target.ll_base = finder.castView(view, R.id.ll_base, "field 'll_base'");
    view = finder.findRequiredView(source, R.id.ll_head_video, "field 'll_head_video'");
    target.ll_head_video = finder.castView(view, R.id.ll_head_video, "field 'll_head_video'");
    view = finder.findRequiredView(source, R.id.videoView, "field 'video'");
    target.video = finder.castView(view, R.id.videoView, "field 'video'");
    view = finder.findRequiredView(source, R.id.fr_ptr, "field 'ptr'");
    target.ptr = finder.castView(view, R.id.fr_ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.fr_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.fr_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.fi_banner, "field 'imageBanner'");
    target.imageBanner = finder.castView(view, R.id.fi_banner, "field 'imageBanner'");
    view = finder.findRequiredView(source, R.id.img_video, "field 'img_video'");
    target.img_video = finder.castView(view, R.id.img_video, "field 'img_video'");
    view = finder.findRequiredView(source, R.id.img_video_play, "field 'img_video_play'");
    target.img_video_play = finder.castView(view, R.id.img_video_play, "field 'img_video_play'");
  }

  /**
   * Drops every reference that bind set, so the target no longer holds the layout's views. Any use
   * of these fields after this call finds null.
   */
  @Override public void unbind(T target) {
    target.tvDream = null;
    target.tvMatch = null;
    target.vwDreamLine = null;
    target.vwMatchLine = null;
    target.ll_base = null;
    target.ll_head_video = null;
    target.video = null;
    target.ptr = null;
    target.listView = null;
    target.imageBanner = null;
    target.img_video = null;
    target.img_video_play = null;
  }
}
