/*
 * Looks up the fragment's three views by id in the given source and stores them on its fields.
 * Each lookup is required, and castView converts the found view to the field's declared type.
 */
package com.mellelin.stardream.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class NearbyDream2Fragment$$ViewBinder<T extends com.mellelin.stardream.activity.NearbyDream2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fr_ptr, "field 'ptr'");
    target.ptr = finder.castView(view, R.id.fr_ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.fr_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.fr_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ll_base, "field 'll_base'");
    target.ll_base = finder.castView(view, R.id.ll_base, "field 'll_base'");
  }

  /**
   * Nulling the fields drops the fragment's hold on views from a layout that is being torn down.
   */
  @Override public void unbind(T target) {
    target.ptr = null;
    target.listView = null;
    target.ll_base = null;
  }
}
