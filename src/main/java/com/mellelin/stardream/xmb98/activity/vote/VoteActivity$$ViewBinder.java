/*
 * Connects the vote screen's view fields to views found in a source and later detaches them. bind
 * looks up each required id through the finder, casts the view to the field's type and assigns it
 * to the target. unbind sets the same eleven fields back to null. bind has to run before the
 * activity reads any of these fields, and the fields must not be used after unbind.
 */
package com.mellelin.stardream.xmb98.activity.vote;

import android.view.View;

import com.mellelin.stardream.R;

public class VoteActivity$$ViewBinder<T extends com.mellelin.stardream.xmb98.activity.vote.VoteActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each required lookup fails with the quoted field description when the id is absent from the
     * source. The single view local is reused for every lookup, so each cast reads only the view
     * found just before it.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
        target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
        view = finder.findRequiredView(source, R.id.ll_close, "field 'll_close'");
        target.ll_close = finder.castView(view, R.id.ll_close, "field 'll_close'");
        view = finder.findRequiredView(source, R.id.ll_right, "field 'll_right'");
        target.ll_right = finder.castView(view, R.id.ll_right, "field 'll_right'");
        view = finder.findRequiredView(source, R.id.fl_content, "field 'fl_content'");
        target.fl_content = finder.castView(view, R.id.fl_content, "field 'fl_content'");
        view = finder.findRequiredView(source, R.id.img_join, "field 'img_join'");
        target.img_join = finder.castView(view, R.id.img_join, "field 'img_join'");
        view = finder.findRequiredView(source, R.id.img_close, "field 'img_close'");
        target.img_close = finder.castView(view, R.id.img_close, "field 'img_close'");
        view = finder.findRequiredView(source, R.id.tv_head_title, "field 'tv_head_title'");
        target.tv_head_title = finder.castView(view, R.id.tv_head_title, "field 'tv_head_title'");
        view = finder.findRequiredView(source, R.id.roundProgressBar, "field 'roundProgressBar'");
        target.roundProgressBar = finder.castView(view, R.id.roundProgressBar, "field 'roundProgressBar'");
        view = finder.findRequiredView(source, R.id.fl_upload_video, "field 'fl_upload_video'");
        target.fl_upload_video = finder.castView(view, R.id.fl_upload_video, "field 'fl_upload_video'");
        view = finder.findRequiredView(source, R.id.fl_join, "field 'fl_join'");
        target.fl_join = finder.castView(view, R.id.fl_join, "field 'fl_join'");
        view = finder.findRequiredView(source, R.id.img_upload_video, "field 'img_upload_video'");
        target.img_upload_video = finder.castView(view, R.id.img_upload_video, "field 'img_upload_video'");
    }

    /**
     * Nulling every bound field stops the target from holding views after its layout is gone; it
     * clears exactly the fields that bind assigned.
     */
    @Override public void unbind(T target) {
        target.tv_content = null;
        target.ll_close = null;
        target.ll_right = null;
        target.fl_content = null;
        target.img_join = null;
        target.img_close = null;
        target.tv_head_title = null;
        target.roundProgressBar = null;
        target.fl_upload_video = null;
        target.fl_join = null;
        target.img_upload_video = null;
    }
}
