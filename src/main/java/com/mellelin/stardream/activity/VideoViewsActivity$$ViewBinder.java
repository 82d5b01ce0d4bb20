/*
 * Connects VideoViewsActivity's fields to its views. Note that the field named video is bound to
 * the R.id.videoView view.
 */
package com.mellelin.stardream.activity;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class VideoViewsActivity$$ViewBinder<T extends VideoViewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails with this field description if the layout has no such view.
    target.video = finder.castView(finder.findRequiredView(source, R.id.videoView, "field 'video'"), R.id.videoView, "field 'video'");
    target.img_video = finder.castView(finder.findRequiredView(source, R.id.img_video, "field 'img_video'"), R.id.img_video, "field 'img_video'");
    target.ll_video_xx = finder.castView(finder.findRequiredView(source, R.id.ll_video_xx, "field 'll_video_xx'"), R.id.ll_video_xx, "field 'll_video_xx'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the views held by the activity.
    target.video = null;
    target.img_video = null;
    target.ll_video_xx = null;
  }
}
