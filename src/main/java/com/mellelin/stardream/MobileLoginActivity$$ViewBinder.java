/*
 * Wires MobileLoginActivity's close row, phone and code inputs, send-code label and submit label
 * to their fields by layout id, and clears them on unbind. Each lookup is required, so a layout
 * missing one of these ids fails binding with a message naming the field.
 */
package com.mellelin.stardream;

import butterknife.ButterKnife;

public class MobileLoginActivity$$ViewBinder<T extends MobileLoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.llClose = finder.castView(finder.findRequiredView(source, R.id.ll_close, "field 'llClose'"), R.id.ll_close, "field 'llClose'");
        target.edit_mobile = finder.castView(finder.findRequiredView(source, R.id.edit_mobile, "field 'edit_mobile'"), R.id.edit_mobile, "field 'edit_mobile'");
        target.edit_code = finder.castView(finder.findRequiredView(source, R.id.edit_code, "field 'edit_code'"), R.id.edit_code, "field 'edit_code'");
        target.tv_code = finder.castView(finder.findRequiredView(source, R.id.tv_code, "field 'tv_code'"), R.id.tv_code, "field 'tv_code'");
        target.tv_submit = finder.castView(finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'"), R.id.tv_submit, "field 'tv_submit'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views after unbind.
        target.llClose = null;
        target.edit_mobile = null;
        target.edit_code = null;
        target.tv_code = null;
        target.tv_submit = null;
    }
}
