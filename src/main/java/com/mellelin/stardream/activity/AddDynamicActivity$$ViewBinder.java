/*
 * Looks up the four views the activity binds by resource ID through the ButterKnife finder, casts
 * each one to its widget type and stores it in the matching target field. unbind sets the same
 * four fields back to null. Every lookup uses findRequiredView, so bind expects all four IDs to be
 * in the layout.
 */
package com.mellelin.stardream.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class AddDynamicActivity$$ViewBinder<T extends AddDynamicActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup. The cast step gets the same ID and field description, so a wrong
    // widget type is reported against the named field.
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
    target.llClose = (LinearLayout) finder.castView(view, R.id.ll_close, "field 'llClose'");
    view = (View) finder.findRequiredView(source, R.id.gv_photo, "field 'gv_photo'");
    target.gv_photo = (GridView) finder.castView(view, R.id.gv_photo, "field 'gv_photo'");
    view = (View) finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (EditText) finder.castView(view, R.id.content, "field 'content'");
    view = (View) finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = (TextView) finder.castView(view, R.id.submit, "field 'submit'");
  }

  /**
   * Clears exactly the fields bind assigned, so the activity keeps no view references after
   * unbinding.
   */
  @Override 
  public void unbind(T target) {
    target.llClose = null;
    target.gv_photo = null;
    target.content = null;
    target.submit = null;
  }
}
