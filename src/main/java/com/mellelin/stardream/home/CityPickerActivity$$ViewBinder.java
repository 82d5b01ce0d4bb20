/*
 * Binds and releases the two view fields of CityPickerActivity for ButterKnife. bind looks up each
 * view by id and casts it into the target, and unbind clears both fields.
 */
package com.mellelin.stardream.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class CityPickerActivity$$ViewBinder<T extends CityPickerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Both views are required. A missing id or a view of the wrong type makes bind fail, and
        // the quoted field name appears in the message.
        target.edit_search = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_search, "field 'edit_search'"), R.id.edit_search, "field 'edit_search'");
        target.ll_close = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_close, "field 'll_close'"), R.id.ll_close, "field 'll_close'");
    }

    @Override
    public void unbind(T target) {
        // After unbind these fields are null, so the target must not touch them until bind runs
        // again.
        target.edit_search = null;
        target.ll_close = null;
    }
}
