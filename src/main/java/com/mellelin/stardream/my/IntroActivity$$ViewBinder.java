/*
 * Binds six views of the introduction screen into the matching fields of an IntroActivity (the
 * submit button, the two add buttons, the experience and award containers and the main text box).
 * Each view is looked up by its resource id with findRequiredView and then cast to the field's
 * type, so a missing id or a wrong view type fails inside bind rather than later in the activity.
 */
package com.mellelin.stardream.my;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class IntroActivity$$ViewBinder<T extends IntroActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add'");
    target.tv_add = (TextView) finder.castView(view, R.id.tv_add, "field 'tv_add'");
    view = finder.findRequiredView(source, R.id.tv_add1, "field 'tv_add1'");
    target.tv_add1 = (TextView) finder.castView(view, R.id.tv_add1, "field 'tv_add1'");
    view = finder.findRequiredView(source, R.id.body, "field 'body'");
    target.body = (LinearLayout) finder.castView(view, R.id.body, "field 'body'");
    view = finder.findRequiredView(source, R.id.body1, "field 'body1'");
    target.body1 = (LinearLayout) finder.castView(view, R.id.body1, "field 'body1'");
    view = finder.findRequiredView(source, R.id.edit_intro01, "field 'edit_intro01'");
    target.edit_intro01 = (EditText) finder.castView(view, R.id.edit_intro01, "field 'edit_intro01'");
  }

  /**
   * Clears every field that bind set, so the target no longer holds references to the views once
   * it is unbound.
   */
  @Override public void unbind(T target) {
    target.tv_submit = null;
    target.tv_add = null;
    target.tv_add1 = null;
    target.body = null;
    target.body1 = null;
    target.edit_intro01 = null;
  }
}
