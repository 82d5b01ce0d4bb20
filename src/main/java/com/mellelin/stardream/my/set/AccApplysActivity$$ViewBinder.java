/*
 * Binds the account appeal form's close button, submit text and six input fields to
 * AccApplysActivity. bind resolves each id through the finder and casts the view to a
 * LinearLayout, TextView or EditText to match the field. The inputs are bound in reverse order,
 * from edit_title06 down to edit_title01. unbind sets all eight fields back to null.
 */
package com.mellelin.stardream.my.set;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class AccApplysActivity$$ViewBinder<T extends AccApplysActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If a required id is absent, ButterKnife fails at that call, so the fields bound before
        // it stay assigned and the ones after it are never assigned.
        view = (View) finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
        target.llClose = (LinearLayout) finder.castView(view, R.id.ll_close, "field 'llClose'");
        view = (View) finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
        target.tv_submit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
        // The binding order here does not matter to the activity, which reads the inputs only
        // later, when submit runs.
        view = (View) finder.findRequiredView(source, R.id.edit_title06, "field 'edit_title06'");
        target.edit_title06 = (EditText) finder.castView(view, R.id.edit_title06, "field 'edit_title06'");
        view = (View) finder.findRequiredView(source, R.id.edit_title05, "field 'edit_title05'");
        target.edit_title05 = (EditText) finder.castView(view, R.id.edit_title05, "field 'edit_title05'");
        view = (View) finder.findRequiredView(source, R.id.edit_title04, "field 'edit_title04'");
        target.edit_title04 = (EditText) finder.castView(view, R.id.edit_title04, "field 'edit_title04'");
        view = (View) finder.findRequiredView(source, R.id.edit_title03, "field 'edit_title03'");
        target.edit_title03 = (EditText) finder.castView(view, R.id.edit_title03, "field 'edit_title03'");
        view = (View) finder.findRequiredView(source, R.id.edit_title02, "field 'edit_title02'");
        target.edit_title02 = (EditText) finder.castView(view, R.id.edit_title02, "field 'edit_title02'");
        view = (View) finder.findRequiredView(source, R.id.edit_title01, "field 'edit_title01'");
        target.edit_title01 = (EditText) finder.castView(view, R.id.edit_title01, "field 'edit_title01'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind assigned. A click that arrives after unbinding would hit
        // these null fields in submit.
        target.llClose = null;
        target.tv_submit = null;
        target.edit_title06 = null;
        target.edit_title05 = null;
        target.edit_title04 = null;
        target.edit_title03 = null;
        target.edit_title02 = null;
        target.edit_title01 = null;
    }
}
