/*
 * Implements ButterKnife's binder for AdDetailActivity: bind finds the close bar, the
 * pull-to-refresh frame and the list view by id in the source and casts each one into the target's
 * field, failing if any view is absent, and unbind clears the same three fields.
 */
package com.mellelin.stardream.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class AdDetailActivity$$ViewBinder<T extends com.mellelin.stardream.activity.AdDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
    target.llClose = (LinearLayout) finder.castView(view, R.id.ll_close, "field 'llClose'");
    view = finder.findRequiredView(source, R.id.fr_ptr, "field 'ptr'");
    target.ptr = (PtrClassicFrameLayout) finder.castView(view, R.id.fr_ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.fr_listview, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.fr_listview, "field 'listView'");
  }

  /**
   * Nulling the fields drops the activity's references to its views once it is unbound.
   */
  @Override
  public void unbind(T target) {
    target.llClose = null;
    target.ptr = null;
    target.listView = null;
  }
}
