/*
 * Binds FindPasswordActivity's six view fields to the views with matching ids found in source, and
 * sets them back to null on unbind.
 */
package com.mellelin.stardream;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

public class FindPasswordActivity$$ViewBinder<T extends com.mellelin.stardream.FindPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair looks the view up by id with findRequiredView, which fails with the quoted
        // field description if the layout lacks that id. castView then converts the view to the
        // field's declared TextView or EditText type.
        view = finder.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code'");
        target.tv_send_code = finder.castView(view, R.id.tv_send_code, "field 'tv_send_code'");
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
        target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
        view = finder.findRequiredView(source, R.id.edit_mobile, "field 'edit_mobile'");
        target.edit_mobile = finder.castView(view, R.id.edit_mobile, "field 'edit_mobile'");
        view = finder.findRequiredView(source, R.id.edit_code, "field 'edit_code'");
        target.edit_code = finder.castView(view, R.id.edit_code, "field 'edit_code'");
        view = finder.findRequiredView(source, R.id.edit_pwd, "field 'edit_pwd'");
        target.edit_pwd = finder.castView(view, R.id.edit_pwd, "field 'edit_pwd'");
        view = finder.findRequiredView(source, R.id.edit_pwds, "field 'edit_pwds'");
        target.edit_pwds = finder.castView(view, R.id.edit_pwds, "field 'edit_pwds'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field releases the views, so FindPasswordActivity must not touch these
        // fields after unbind until bind runs again.
        target.tv_send_code = null;
        target.tv_submit = null;
        target.edit_mobile = null;
        target.edit_code = null;
        target.edit_pwd = null;
        target.edit_pwds = null;
    }
}
