/*
 * Binds the fragment's listView field to the view with id R.id.list_view when bound, failing if
 * that view is absent, and clears the field again on unbind.
 */
package com.mellelin.stardream.my.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;
import com.pelvotia.anlib.recyclerview.recyclerview.LRecyclerView;

public class WorksFragments$$ViewBinder<T extends com.mellelin.stardream.my.fragment.WorksFragments> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the reference lets the list view be released once the fragment's views are gone.
    target.listView = null;
  }
}
