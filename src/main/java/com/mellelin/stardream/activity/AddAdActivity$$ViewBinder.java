/*
 * Looks up each of the twelve views behind AddAdActivity's @Bind fields by resource id, checks its
 * type and stores it in the matching field. unbind sets the same twelve fields back to null.
 */
package com.mellelin.stardream.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

/**
 * T is generic, so the binder also serves subclasses of AddAdActivity. Because it writes the
 * target's fields directly, those fields must stay non-private.
 */
public class AddAdActivity$$ViewBinder<T extends AddAdActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from source, and the quoted text names the
        // field in that error. castView then checks the view's type, so a layout missing any id,
        // or holding the wrong widget type, stops binding at that pair.
        view = finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
        target.llClose = (LinearLayout) finder.castView(view, R.id.ll_close, "field 'llClose'");
        view = finder.findRequiredView(source, R.id.ll_body, "field 'll_body'");
        target.ll_body = (LinearLayout) finder.castView(view, R.id.ll_body, "field 'll_body'");
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
        target.tvSubmit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
        view = finder.findRequiredView(source, R.id.ll_pic, "field 'll_pic'");
        target.ll_pic = (FrameLayout) finder.castView(view, R.id.ll_pic, "field 'll_pic'");
        view = finder.findRequiredView(source, R.id.img_pic, "field 'img_pic'");
        target.img_pic = (ImageView) finder.castView(view, R.id.img_pic, "field 'img_pic'");
        view = finder.findRequiredView(source, R.id.img_add, "field 'img_add'");
        target.img_add = (ImageView) finder.castView(view, R.id.img_add, "field 'img_add'");
        view = finder.findRequiredView(source, R.id.tv_bdate, "field 'tv_bdate'");
        target.tv_bdate = (TextView) finder.castView(view, R.id.tv_bdate, "field 'tv_bdate'");
        view = finder.findRequiredView(source, R.id.tv_edate, "field 'tv_edate'");
        target.tv_edate = (TextView) finder.castView(view, R.id.tv_edate, "field 'tv_edate'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = (TextView) finder.castView(view, R.id.tv_address, "field 'tv_address'");
        view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add'");
        target.tv_add = (TextView) finder.castView(view, R.id.tv_add, "field 'tv_add'");
        view = finder.findRequiredView(source, R.id.edit_title, "field 'edit_title'");
        target.edit_title = (EditText) finder.castView(view, R.id.edit_title, "field 'edit_title'");
        view = finder.findRequiredView(source, R.id.details, "field 'details'");
        target.details = (EditText) finder.castView(view, R.id.details, "field 'details'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind filled, so the views can be collected once the
        // activity is gone. Any field added to bind needs a matching line here.
        target.llClose = null;
        target.ll_body = null;
        target.tvSubmit = null;
        target.ll_pic = null;
        target.img_pic = null;
        target.img_add = null;
        target.tv_bdate = null;
        target.tv_edate = null;
        target.tv_address = null;
        target.tv_add = null;
        target.edit_title = null;
        target.details = null;
    }
}
