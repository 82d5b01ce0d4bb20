/*
 * Binds the profile fragment's annotated view fields to the real views. bind looks up each view ID
 * in the given source, casts the view to the field's widget type and stores it in the matching
 * field on the fragment. unbind sets the same fields back to null. The fragment's field names and
 * IDs must match the pairs written here, and those fields must not be private, because this class
 * assigns them directly from the same package.
 */
package com.mellelin.stardream.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

/**
 * Bounding T to the fragment type lets bind and unbind read and write its package-visible fields
 * directly. The Butter Knife runtime finds and calls this class, so it is not called by name in
 * the code shown.
 */
public class MyHomeActivitysss$$ViewBinder<T extends MyHomeActivitysss> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch reference is reused for every lookup and holds each view only until it is
        // cast and stored.
        View view;
        view = (View) finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
        target.llClose = (LinearLayout) finder.castView(view, R.id.ll_close, "field 'llClose'");
        view = (View) finder.findRequiredView(source, R.id.ll_003, "field 'll_003'");
        target.ll_003 = (LinearLayout) finder.castView(view, R.id.ll_003, "field 'll_003'");
        view = (View) finder.findRequiredView(source, R.id.ll_my_info, "field 'll_my_info'");
        target.ll_my_info = (LinearLayout) finder.castView(view, R.id.ll_my_info, "field 'll_my_info'");
        view = (View) finder.findRequiredView(source, R.id.ll_show_info, "field 'll_show_info'");
        target.ll_show_info = (LinearLayout) finder.castView(view, R.id.ll_show_info, "field 'll_show_info'");
        view = (View) finder.findRequiredView(source, R.id.ll_show, "field 'll_show'");
        target.ll_show = (LinearLayout) finder.castView(view, R.id.ll_show, "field 'll_show'");
        view = (View) finder.findRequiredView(source, R.id.ll_hide_info, "field 'll_hide_info'");
        target.ll_hide_info = (LinearLayout) finder.castView(view, R.id.ll_hide_info, "field 'll_hide_info'");
        view = (View) finder.findRequiredView(source, R.id.ll_up_works, "field 'll_up_works'");
        target.ll_up_works = (LinearLayout) finder.castView(view, R.id.ll_up_works, "field 'll_up_works'");
        view = (View) finder.findRequiredView(source, R.id.ll_show_poster, "field 'll_show_poster'");
        target.ll_show_poster = (LinearLayout) finder.castView(view, R.id.ll_show_poster, "field 'll_show_poster'");
        view = (View) finder.findRequiredView(source, R.id.ll_show_video, "field 'll_show_video'");
        target.ll_show_video = (LinearLayout) finder.castView(view, R.id.ll_show_video, "field 'll_show_video'");
        view = (View) finder.findRequiredView(source, R.id.ll_mobile, "field 'll_mobile'");
        target.ll_mobile = (LinearLayout) finder.castView(view, R.id.ll_mobile, "field 'll_mobile'");
        view = (View) finder.findRequiredView(source, R.id.ll_show_ad, "field 'll_show_ad'");
        target.ll_show_ad = (LinearLayout) finder.castView(view, R.id.ll_show_ad, "field 'll_show_ad'");
        view = (View) finder.findRequiredView(source, R.id.ll_stall_book, "field 'll_stall_book'");
        target.ll_stall_book = (LinearLayout) finder.castView(view, R.id.ll_stall_book, "field 'll_stall_book'");
        view = (View) finder.findRequiredView(source, R.id.ll_type, "field 'll_type'");
        target.ll_type = (LinearLayout) finder.castView(view, R.id.ll_type, "field 'll_type'");
        view = (View) finder.findRequiredView(source, R.id.fl_menu, "field 'fl_menu'");
        target.fl_menu = (FrameLayout) finder.castView(view, R.id.fl_menu, "field 'fl_menu'");
        view = (View) finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
        target.imgLogo = (ImageView) finder.castView(view, R.id.img_logo, "field 'imgLogo'");
        view = (View) finder.findRequiredView(source, R.id.img_auto, "field 'img_auto'");
        target.img_auto = (ImageView) finder.castView(view, R.id.img_auto, "field 'img_auto'");
        view = (View) finder.findRequiredView(source, R.id.tv_about, "field 'tv_about'");
        target.tv_about = (TextView) finder.castView(view, R.id.tv_about, "field 'tv_about'");
        view = (View) finder.findRequiredView(source, R.id.tv_grade, "field 'tv_grade'");
        target.tv_grade = (TextView) finder.castView(view, R.id.tv_grade, "field 'tv_grade'");
        view = (View) finder.findRequiredView(source, R.id.tv_vip, "field 'tv_vip'");
        target.tv_vip = (TextView) finder.castView(view, R.id.tv_vip, "field 'tv_vip'");
        view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
        target.tv_price = (TextView) finder.castView(view, R.id.tv_price, "field 'tv_price'");
        view = (View) finder.findRequiredView(source, R.id.img_bg_logo, "field 'img_bg_logo'");
        target.img_bg_logo = (ImageView) finder.castView(view, R.id.img_bg_logo, "field 'img_bg_logo'");
    }

    /**
     * Sets to null exactly the 21 fields that bind assigned, so the fragment stops holding views
     * after its layout goes away. A field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.llClose = null;
        target.ll_003 = null;
        target.ll_my_info = null;
        target.ll_show_info = null;
        target.ll_show = null;
        target.ll_hide_info = null;
        target.ll_up_works = null;
        target.ll_show_poster = null;
        target.ll_show_video = null;
        target.ll_mobile = null;
        target.ll_show_ad = null;
        target.ll_stall_book = null;
        target.ll_type = null;
        target.fl_menu = null;
        target.imgLogo = null;
        target.img_auto = null;
        target.tv_about = null;
        target.tv_grade = null;
        target.tv_vip = null;
        target.tv_price = null;
        target.img_bg_logo = null;
    }
}
