/*
 * Copies the search box and close button from an inflated view hierarchy into the activity's
 * fields, and clears them again. bind looks up each view by id as required, so a missing view
 * fails with an error naming the field. unbind sets both fields back to null.
 */
package com.mellelin.stardream.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

@SuppressWarnings("unchecked")
public class CityPickersssActivity$$ViewBinder<T extends CityPickersssActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edit_search, "field 'edit_search'");
        target.edit_search = finder.castView(view, R.id.edit_search, "field 'edit_search'");

        view = finder.findRequiredView(source, R.id.ll_close, "field 'll_close'");
        target.ll_close = finder.castView(view, R.id.ll_close, "field 'll_close'");

    }

    @Override

    public void unbind(T target) {
        target.edit_search = null;
        target.ll_close = null;
    }
}
