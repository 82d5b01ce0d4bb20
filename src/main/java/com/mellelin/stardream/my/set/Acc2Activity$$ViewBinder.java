/*
 * Binds the single close button of the Acc2Activity screen to its llClose field and clears that
 * field again on unbind.
 */
package com.mellelin.stardream.my.set;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class Acc2Activity$$ViewBinder<T extends Acc2Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
        target.llClose = (LinearLayout) finder.castView(view, R.id.ll_close, "field 'llClose'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the reference lets the view tree be released once the activity is unbound.
        target.llClose = null;
    }
}
