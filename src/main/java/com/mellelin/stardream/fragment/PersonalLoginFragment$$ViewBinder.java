/*
 * Connects the seven view fields that PersonalLoginFragment marks with @Bind to views in an
 * inflated layout. bind looks up each view by its resource id and casts it to the field's type.
 * unbind sets the same fields back to null.
 */
package com.mellelin.stardream.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

/**
 * Each field is handled in two steps: findRequiredView locates the view by id, and castView
 * assigns it to the field's declared type.
 */
public class PersonalLoginFragment$$ViewBinder<T extends PersonalLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id, so
    // every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_password, "field 'tvPassword'");
    target.tvPassword = finder.castView(view, R.id.tv_password, "field 'tvPassword'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view = finder.findRequiredView(source, R.id.tv_login_submit, "field 'tvLoginSubmit'");
    target.tvLoginSubmit = finder.castView(view, R.id.tv_login_submit, "field 'tvLoginSubmit'");
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.tv_protocol, "field 'tv_protocol'");
    target.tv_protocol = finder.castView(view, R.id.tv_protocol, "field 'tv_protocol'");
    view = finder.findRequiredView(source, R.id.tv_protocols, "field 'tv_protocols'");
    target.tv_protocols = finder.castView(view, R.id.tv_protocols, "field 'tv_protocols'");
  }

  @Override
  public void unbind(T target) {
    target.tvPassword = null;
    target.tvRegister = null;
    target.tvLoginSubmit = null;
    target.username = null;
    target.password = null;
    target.tv_protocol = null;
    target.tv_protocols = null;
  }
}
