/*
 * Connects the five views of the set-password registration screen to the activity's fields, and
 * clears them again. bind looks up each id in the source and casts it to the field's type. unbind
 * sets the same five fields back to null, so the activity no longer holds the views.
 */
package com.mellelin.stardream.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class PersonalRegisterFinishActivity$$ViewBinder<T extends PersonalRegisterFinishActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required. findRequiredView fails with the quoted field name in its message if the
   * id is missing, and castView fails the same way if the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
    target.llClose = finder.castView(view, R.id.ll_close, "field 'llClose'");
    view = finder.findRequiredView(source, R.id.edit_password, "field 'editPasspowd'");
    target.editPasspowd = finder.castView(view, R.id.edit_password, "field 'editPasspowd'");
    view = finder.findRequiredView(source, R.id.edit_passwords, "field 'editPasspowds'");
    target.editPasspowds = finder.castView(view, R.id.edit_passwords, "field 'editPasspowds'");
    view = finder.findRequiredView(source, R.id.tv_service, "field 'tv_service'");
    target.tv_service = finder.castView(view, R.id.tv_service, "field 'tv_service'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
  }

  @Override public void unbind(T target) {
    target.llClose = null;
    target.editPasspowd = null;
    target.editPasspowds = null;
    target.tv_service = null;
    target.tv_submit = null;
  }
}
