/*
 * Copies three views from the inflated layout into UpVideoActivity's bound fields and clears them
 * on unbind. findRequiredView fails with a message naming the field if the layout lacks one of the
 * three ids.
 */
package com.mellelin.stardream.my;

import android.view.View;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class UpVideoActivity$$ViewBinder<T extends UpVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fr_ptr, "field 'ptr'");
    target.ptr = finder.castView(view, R.id.fr_ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
    target.llClose = finder.castView(view, R.id.ll_close, "field 'llClose'");
    view = finder.findRequiredView(source, R.id.fr_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.fr_listview, "field 'listView'");
  }

  /**
   * Clearing the fields drops the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.ptr = null;
    target.llClose = null;
    target.listView = null;
  }
}
