/*
 * Binds a MechanismsActivity to its layout. bind finds the pull-to-refresh frame, the list and
 * ll_base by id, requires each to exist, casts it and stores it in the activity's field, and
 * unbind sets those three fields back to null.
 */
package com.mellelin.stardream.mechanism;

import android.view.View;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class MechanismsActivity$$ViewBinder<T extends MechanismsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fr_ptr, "field 'ptr'");
    target.ptr = finder.castView(view, R.id.fr_ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.fr_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.fr_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ll_base, "field 'll_base'");
    target.ll_base = finder.castView(view, R.id.ll_base, "field 'll_base'");
  }

  @Override public void unbind(T target) {
    target.ptr = null;
    target.listView = null;
    target.ll_base = null;
  }
}
