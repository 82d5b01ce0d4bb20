/*
 * Fills the view fields of a MyAboutFragment from a source view tree and clears them again. bind
 * looks up each layout id through the finder, casts the found view to the field's declared type
 * and stores it on the target. unbind sets the same seven fields back to null so the target stops
 * holding the views.
 */
package com.mellelin.stardream.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class MyAboutFragment$$ViewBinder<T extends MyAboutFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found, naming the field in its message, so each
    // of these ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.fr_ptr, "field 'ptr'");
    target.ptr = finder.castView(view, R.id.fr_ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.fr_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.fr_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ll_head_body, "field 'll_head_body'");
    target.ll_head_body = finder.castView(view, R.id.ll_head_body, "field 'll_head_body'");
    view = finder.findRequiredView(source, R.id.ll_video, "field 'll_video'");
    target.ll_video = finder.castView(view, R.id.ll_video, "field 'll_video'");
    view = finder.findRequiredView(source, R.id.img_show, "field 'img_show'");
    target.img_show = finder.castView(view, R.id.img_show, "field 'img_show'");
    view = finder.findRequiredView(source, R.id.videoView, "field 'video'");
    target.video = finder.castView(view, R.id.videoView, "field 'video'");
    view = finder.findRequiredView(source, R.id.ll_base, "field 'll_base'");
    target.ll_base = finder.castView(view, R.id.ll_base, "field 'll_base'");
  }
  @Override
  public void unbind(T target) {
    target.ptr = null;
    target.listView = null;
    target.ll_head_body = null;
    target.ll_video = null;
    target.img_show = null;
    target.video = null;
    target.ll_base = null;
  }
}
