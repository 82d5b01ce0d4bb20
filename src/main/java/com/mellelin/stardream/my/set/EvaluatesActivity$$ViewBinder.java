/*
 * Connects the seven widgets of an EvaluatesActivity layout to the activity's fields through
 * ButterKnife, and releases them again. bind has to run once the layout's views exist, because
 * every lookup needs its view to be present. unbind clears the same seven fields, so the activity
 * keeps no view references afterwards. The fields handled here have to match the activity's @Bind
 * fields one for one.
 */
package com.mellelin.stardream.my.set;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class EvaluatesActivity$$ViewBinder<T extends EvaluatesActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each widget is looked up as required, so a missing id fails the whole bind with the quoted
   * field name in the message. castView then checks the widget's class against the field's
   * declared type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view = finder.findRequiredView(source, R.id.edit_content, "field 'edit_content'");
    target.edit_content = (EditText) finder.castView(view, R.id.edit_content, "field 'edit_content'");
    view = finder.findRequiredView(source, R.id.fr_ptr, "field 'ptr'");
    target.ptr = (PtrClassicFrameLayout) finder.castView(view, R.id.fr_ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
    target.llClose = (LinearLayout) finder.castView(view, R.id.ll_close, "field 'llClose'");
    view = finder.findRequiredView(source, R.id.fr_listview, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.fr_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = (TextView) finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = (ImageView) finder.castView(view, R.id.iv_head, "field 'iv_head'");
  }

  /**
   * Sets every field filled in bind back to null, in the same order.
   */
  @Override
  public void unbind(T target) {
    target.tv_submit = null;
    target.edit_content = null;
    target.ptr = null;
    target.llClose = null;
    target.listView = null;
    target.tv_username = null;
    target.iv_head = null;
  }
}
