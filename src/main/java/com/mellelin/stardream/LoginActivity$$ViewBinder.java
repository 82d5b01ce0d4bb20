/*
 * Binds LoginActivity's three tab FrameLayouts and their three ImageView icons from source by id,
 * and clears them again on unbind.
 */
package com.mellelin.stardream;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class LoginActivity$$ViewBinder<T extends com.mellelin.stardream.LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is absent. castView
        // converts the found view to the field's FrameLayout or ImageView type.
        view = finder.findRequiredView(source, R.id.fl_wx, "field 'fl_wx'");
        target.fl_wx = finder.castView(view, R.id.fl_wx, "field 'fl_wx'");
        view = finder.findRequiredView(source, R.id.img_wx, "field 'img_wx'");
        target.img_wx = finder.castView(view, R.id.img_wx, "field 'img_wx'");
        view = finder.findRequiredView(source, R.id.fl_acc, "field 'fl_acc'");
        target.fl_acc = finder.castView(view, R.id.fl_acc, "field 'fl_acc'");
        view = finder.findRequiredView(source, R.id.img_acc, "field 'img_acc'");
        target.img_acc = finder.castView(view, R.id.img_acc, "field 'img_acc'");
        view = finder.findRequiredView(source, R.id.fl_mechanism, "field 'fl_mechanism'");
        target.fl_mechanism = finder.castView(view, R.id.fl_mechanism, "field 'fl_mechanism'");
        view = finder.findRequiredView(source, R.id.img_mechanism, "field 'img_mechanism'");
        target.img_mechanism = finder.castView(view, R.id.img_mechanism, "field 'img_mechanism'");
    }

    @Override
    public void unbind(T target) {
        // Setting every field to null releases the views. LoginActivity's onClick and clear read
        // these fields, so they must not run between unbind and a later bind.
        target.fl_wx = null;
        target.img_wx = null;
        target.fl_acc = null;
        target.img_acc = null;
        target.fl_mechanism = null;
        target.img_mechanism = null;
    }
}
