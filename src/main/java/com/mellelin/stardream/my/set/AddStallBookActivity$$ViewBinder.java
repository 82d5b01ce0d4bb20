/*
 * Binds the five view fields of the schedule-entry screen to its layout and sets them back to null
 * on unbind.
 */
package com.mellelin.stardream.my.set;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class AddStallBookActivity$$ViewBinder<T extends AddStallBookActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is fetched as a required view and cast to the field's type in declaration order; a
   * missing id throws and leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_title, "field 'edit_title'");
    target.edit_title = finder.castView(view, R.id.edit_title, "field 'edit_title'");
    view = finder.findRequiredView(source, R.id.edit_content, "field 'edit_content'");
    target.edit_content = finder.castView(view, R.id.edit_content, "field 'edit_content'");
    view = finder.findRequiredView(source, R.id.tv_bdate, "field 'tv_bdate'");
    target.tv_bdate = finder.castView(view, R.id.tv_bdate, "field 'tv_bdate'");
    view = finder.findRequiredView(source, R.id.edit_address, "field 'edit_address'");
    target.edit_address = finder.castView(view, R.id.edit_address, "field 'edit_address'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
  }

  /**
   * Nulls all five fields, so the activity no longer keeps references to these views.
   */
  @Override public void unbind(T target) {
    target.edit_title = null;
    target.edit_content = null;
    target.tv_bdate = null;
    target.edit_address = null;
    target.tv_submit = null;
  }
}
