/*
 * Connects the seven widgets of an EvaluatessActivity layout to its matching fields through
 * ButterKnife, and clears them on unbind. Each lookup needs the layout's views to exist, so bind
 * belongs after the content view is set. The field set has to match the activity's @Bind fields
 * exactly. A missing view or a view of the wrong type stops the bind.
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

public class EvaluatessActivity$$ViewBinder<T extends EvaluatessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each widget is fetched as required, with the quoted field name used in any failure message.
   * castView then checks that the found view has the field's type.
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
   * Releases each reference that bind set, leaving all seven fields null.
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
