/*
 * Butter Knife binder that looks up the close layout in the source view and stores it in the
 * activity's llClose field, then clears that field again on unbind.
 */
package com.mellelin.stardream.my;

import android.view.View;

import com.mellelin.stardream.R;

public class MyGradeActivity$$ViewBinder<T extends MyGradeActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
        target.llClose = finder.castView(view, R.id.ll_close, "field 'llClose'");
    }

    @Override
    public void unbind(T target) {
        target.llClose = null;
    }
}
