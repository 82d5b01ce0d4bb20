/*
 * Fills CommentActivity's view fields from its layout and empties them again. bind looks up each
 * of 23 ids in source through the Finder and casts the found view to the field's declared type,
 * and unbind sets the same 23 fields back to null. CommentActivity reads these fields in its setup
 * code and callbacks, so they hold views only between the two calls.
 */
package com.mellelin.stardream.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class CommentActivity$$ViewBinder<T extends com.mellelin.stardream.activity.CommentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: an id missing from source makes findRequiredView throw instead of
   * leaving the field null, and the quoted text names the field in that error. Fields are filled
   * in the order listed, so a failure part way leaves the earlier fields set and the later ones
   * untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_screen, "field 'll_screen'");
    // castView converts the found view to the type of ll_screen, a LinearLayout. A layout that
    // puts another widget type under this id fails here, and the error carries the same field
    // description.
    target.ll_screen = finder.castView(view, R.id.ll_screen, "field 'll_screen'");
    view = finder.findRequiredView(source, R.id.seekbar, "field 'seekbar'");
    target.seekbar = finder.castView(view, R.id.seekbar, "field 'seekbar'");
    view = finder.findRequiredView(source, R.id.ll_message, "field 'll_message'");
    target.ll_message = finder.castView(view, R.id.ll_message, "field 'll_message'");
    view = finder.findRequiredView(source, R.id.ll_body_label, "field 'll_body_label'");
    target.ll_body_label = finder.castView(view, R.id.ll_body_label, "field 'll_body_label'");
    view = finder.findRequiredView(source, R.id.ll_love, "field 'll_love'");
    target.ll_love = finder.castView(view, R.id.ll_love, "field 'll_love'");
    view = finder.findRequiredView(source, R.id.ll_forwards, "field 'll_forwards'");
    target.ll_forwards = finder.castView(view, R.id.ll_forwards, "field 'll_forwards'");
    view = finder.findRequiredView(source, R.id.ll_p_xx, "field 'll_p_xx'");
    target.ll_p_xx = finder.castView(view, R.id.ll_p_xx, "field 'll_p_xx'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tv_grade'");
    target.tv_grade = finder.castView(view, R.id.tv_grade, "field 'tv_grade'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.img_love, "field 'img_love'");
    target.img_love = finder.castView(view, R.id.img_love, "field 'img_love'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    // Three entries bind an id to a field of another name: fr_listview goes to listView, fr_ptr to
    // ptr and videoView to video.
    view = finder.findRequiredView(source, R.id.fr_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.fr_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.fr_ptr, "field 'ptr'");
    target.ptr = finder.castView(view, R.id.fr_ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.edit_content, "field 'edit_content'");
    target.edit_content = finder.castView(view, R.id.edit_content, "field 'edit_content'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    // video is the SurfaceView whose holder CommentActivity hands to the player.
    view = finder.findRequiredView(source, R.id.videoView, "field 'video'");
    target.video = finder.castView(view, R.id.videoView, "field 'video'");
    view = finder.findRequiredView(source, R.id.ll_head_video, "field 'll_head_video'");
    target.ll_head_video = finder.castView(view, R.id.ll_head_video, "field 'll_head_video'");
    view = finder.findRequiredView(source, R.id.ll_play_xx, "field 'll_play_xx'");
    target.ll_play_xx = finder.castView(view, R.id.ll_play_xx, "field 'll_play_xx'");
    view = finder.findRequiredView(source, R.id.img_play, "field 'img_play'");
    target.img_play = finder.castView(view, R.id.img_play, "field 'img_play'");
    view = finder.findRequiredView(source, R.id.tv_b_date, "field 'tv_b_date'");
    target.tv_b_date = finder.castView(view, R.id.tv_b_date, "field 'tv_b_date'");
    view = finder.findRequiredView(source, R.id.tv_e_date, "field 'tv_e_date'");
    target.tv_e_date = finder.castView(view, R.id.tv_e_date, "field 'tv_e_date'");
    view = finder.findRequiredView(source, R.id.img_play_status, "field 'img_play_status'");
    target.img_play_status = finder.castView(view, R.id.img_play_status, "field 'img_play_status'");
  }

  /**
   * Only the references are cleared; listeners that CommentActivity set on these views are not
   * removed here. The null checks on ll_p_xx in CommentActivity's delayed runnables cover those
   * runnables firing after this has run.
   */
  @Override public void unbind(T target) {
    target.ll_screen = null;
    target.seekbar = null;
    target.ll_message = null;
    target.ll_body_label = null;
    target.ll_love = null;
    target.ll_forwards = null;
    target.ll_p_xx = null;
    target.tv_username = null;
    target.tv_grade = null;
    target.tv_time = null;
    target.img_love = null;
    target.iv_head = null;
    target.listView = null;
    target.ptr = null;
    target.edit_content = null;
    target.tv_submit = null;
    target.video = null;
    target.ll_head_video = null;
    target.ll_play_xx = null;
    target.img_play = null;
    target.tv_b_date = null;
    target.tv_e_date = null;
    target.img_play_status = null;
  }
}
