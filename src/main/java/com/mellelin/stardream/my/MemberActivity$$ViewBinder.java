/*
 * Fills the seven view fields of a MemberActivity by looking each one up by resource id in the
 * given source and casting it to the field's type. unbind clears the same seven fields. bind must
 * run before the activity touches those fields, and after unbind they are null again.
 */
package com.mellelin.stardream.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class MemberActivity$$ViewBinder<T extends com.mellelin.stardream.my.MemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the layout has no view with
    // this id, so a missing id stops binding instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.img_user_logo, "field 'img_user_logo'");
    target.img_user_logo = finder.castView(view, R.id.img_user_logo, "field 'img_user_logo'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_level02, "field 'tv_level02'");
    target.tv_level02 = finder.castView(view, R.id.tv_level02, "field 'tv_level02'");
    view = finder.findRequiredView(source, R.id.tv_level03, "field 'tv_level03'");
    target.tv_level03 = finder.castView(view, R.id.tv_level03, "field 'tv_level03'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
  }

  @Override public void unbind(T target) {
    target.img_user_logo = null;
    target.tv_username = null;
    target.tv_date = null;
    target.tv_title = null;
    target.tv_level02 = null;
    target.tv_level03 = null;
    target.tv_submit = null;
  }
}
