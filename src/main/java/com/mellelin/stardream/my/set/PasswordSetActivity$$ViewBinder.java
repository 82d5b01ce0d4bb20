/*
 * Fills the four view fields of PasswordSetActivity: bind looks up the close row and the three
 * password inputs by id as required views, casting each into its field. unbind nulls all four, so
 * the activity holds no view references afterward.
 */
package com.mellelin.stardream.my.set;

import android.view.View;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class PasswordSetActivity$$ViewBinder<T extends PasswordSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
    target.llClose = finder.castView(view, R.id.ll_close, "field 'llClose'");
    // These three lookups fill the EditText fields that changePwd reads; if one id is absent,
    // binding stops with that field's quoted name.
    view = finder.findRequiredView(source, R.id.edit_old_password, "field 'edit_old_password'");
    target.edit_old_password = finder.castView(view, R.id.edit_old_password, "field 'edit_old_password'");
    view = finder.findRequiredView(source, R.id.edit_password, "field 'edit_password'");
    target.edit_password = finder.castView(view, R.id.edit_password, "field 'edit_password'");
    view = finder.findRequiredView(source, R.id.edit_passwords, "field 'edit_passwords'");
    target.edit_passwords = finder.castView(view, R.id.edit_passwords, "field 'edit_passwords'");
  }

  @Override
  public void unbind(T target) {
    target.llClose = null;
    target.edit_old_password = null;
    target.edit_password = null;
    target.edit_passwords = null;
  }
}
