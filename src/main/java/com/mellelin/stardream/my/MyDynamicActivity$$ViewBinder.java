/*
 * Binds MyDynamicActivity's llClose field to the ll_close view by id with a cast, failing with the
 * field name if the view is missing; unbind nulls the field.
 */
package com.mellelin.stardream.my;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class MyDynamicActivity$$ViewBinder<T extends com.mellelin.stardream.my.MyDynamicActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
        target.llClose = finder.castView(view, R.id.ll_close, "field 'llClose'");
    }

    @Override
    public void unbind(T target) {
        target.llClose = null;
    }
}
