/*
 * Binds the close row and the submit text of the add-player screen into AddPlayerActivity's fields
 * by resource id, and nulls both fields on unbind.
 */
package com.mellelin.stardream.xmb98.activity.vote;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class AddPlayerActivity$$ViewBinder<T extends AddPlayerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Both lookups are required, so a layout missing either id fails at bind time rather than
        // leaving a null field.
        target.ll_close = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_close, "field 'll_close'"), R.id.ll_close, "field 'll_close'");

        target.tv_submit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'"), R.id.tv_submit, "field 'tv_submit'");
    }

    @Override
    public void unbind(T target) {
        target.ll_close = null;

        target.tv_submit = null;
    }
}
