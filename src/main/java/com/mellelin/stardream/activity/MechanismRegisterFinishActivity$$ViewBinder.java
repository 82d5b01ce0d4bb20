/*
 * Binds the six views of MechanismRegisterFinishActivity. bind finds the close area, the password
 * and confirm-password fields, the phone field, the service-terms text and the submit text by id
 * in the source, casts each one and assigns it to the matching target field. unbind sets the same
 * six fields to null. The field names appear unchanged in the error text that findRequiredView
 * reports when an id is missing from the layout.
 */
package com.mellelin.stardream.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class MechanismRegisterFinishActivity$$ViewBinder<T extends MechanismRegisterFinishActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    target.llClose = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_close, "field 'llClose'"), R.id.ll_close, "field 'llClose'");
    target.editPasspowd = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_password, "field 'editPasspowd'"), R.id.edit_password, "field 'editPasspowd'");
    target.editPasspowds = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_passwords, "field 'editPasspowds'"), R.id.edit_passwords, "field 'editPasspowds'");
    target.edit_phone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_phone, "field 'edit_phone'"), R.id.edit_phone, "field 'edit_phone'");
    target.tv_service = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_service, "field 'tv_service'"), R.id.tv_service, "field 'tv_service'");
    target.tv_submit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'"), R.id.tv_submit, "field 'tv_submit'");
  }

  @Override public void unbind(T target) {
    target.llClose = null;
    target.editPasspowd = null;
    target.editPasspowds = null;
    target.edit_phone = null;
    target.tv_service = null;
    target.tv_submit = null;
  }
}
