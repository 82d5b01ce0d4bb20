/*
 * Looks up seven views of a NewDynamicFragment by resource id and assigns each to the matching
 * field of the target, then sets those same fields back to null in unbind. bind has to run before
 * the fragment touches any of these fields.
 */
package com.mellelin.stardream.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;
import com.mellelin.stardream.widget.IVideoView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * The generic bound lets one binder serve NewDynamicFragment and any subclass of it. The subclass
 * keeps the same seven fields.
 */
public class NewDynamicFragment$$ViewBinder<T extends NewDynamicFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is missing from the
        // source view. castView then checks that the view found has the declared type, for example
        // PtrClassicFrameLayout here.
        target.ptr = (PtrClassicFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fr_ptr, "field 'ptr'"), R.id.fr_ptr, "field 'ptr'");
        target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.fr_listview, "field 'listView'"), R.id.fr_listview, "field 'listView'");
        target.ll_head_body = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_head_body, "field 'll_head_body'"), R.id.ll_head_body, "field 'll_head_body'");
        target.ll_base = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_base, "field 'll_base'"), R.id.ll_base, "field 'll_base'");
        target.img_show = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_show, "field 'img_show'"), R.id.img_show, "field 'img_show'");
        target.video = (IVideoView) finder.castView((View) finder.findRequiredView(source, R.id.videoView, "field 'video'"), R.id.videoView, "field 'video'");
        target.ll_video = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_video, "field 'll_video'"), R.id.ll_video, "field 'll_video'");
    }

    /**
     * Clears exactly the fields that bind set, so the fragment holds no views once its view is
     * torn down. Keep this list in step with bind.
     */
    @Override
    public void unbind(T target) {
        target.ptr = null;
        target.listView = null;
        target.ll_head_body = null;
        target.ll_base = null;
        target.img_show = null;
        target.video = null;
        target.ll_video = null;
    }
}
