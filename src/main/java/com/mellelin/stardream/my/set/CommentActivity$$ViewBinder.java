/*
 * Binds CommentActivity's single llClose field to the ll_close view, failing with the field
 * description if the layout lacks it, and sets the field back to null in unbind.
 */
package com.mellelin.stardream.my.set;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class CommentActivity$$ViewBinder<T extends CommentActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
        target.llClose = finder.castView(view, R.id.ll_close, "field 'llClose'");
    }

    @Override public void unbind(T target) {
        target.llClose = null;
    }
}
