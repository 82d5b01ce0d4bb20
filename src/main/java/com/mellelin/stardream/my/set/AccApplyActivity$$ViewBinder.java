/*
 * Binds the single close button of the AccApplyActivity screen to its llClose field and nulls that
 * field on unbind.
 */
package com.mellelin.stardream.my.set;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class AccApplyActivity$$ViewBinder<T extends AccApplyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
        target.llClose = (LinearLayout) finder.castView(view, R.id.ll_close, "field 'llClose'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the field on unbind means llClose must not be used after that point.
        target.llClose = null;
    }
}
