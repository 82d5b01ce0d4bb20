/*
 * Binds the two views of MechanismActivity. bind looks up the pull-to-refresh frame and the list
 * view by id in the given source, casts them and stores them in the target's fields. unbind sets
 * both fields back to null. If either id is missing, findRequiredView fails and names the field.
 */
package com.mellelin.stardream.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MechanismActivity$$ViewBinder<T extends MechanismActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    target.ptr = (PtrClassicFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fr_ptr, "field 'ptr'"), R.id.fr_ptr, "field 'ptr'");
    target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.fr_listview, "field 'listView'"), R.id.fr_listview, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.ptr = null;
    target.listView = null;
  }
}
