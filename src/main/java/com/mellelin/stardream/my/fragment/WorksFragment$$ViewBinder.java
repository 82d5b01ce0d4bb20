/*
 * Binds the fragment's listView field to the view with id list_view, which ButterKnife's finder
 * looks up in the source and casts, and sets that field back to null on unbind.
 */
package com.mellelin.stardream.my.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;
import com.pelvotia.anlib.recyclerview.recyclerview.LRecyclerView;

public class WorksFragment$$ViewBinder<T extends com.mellelin.stardream.my.fragment.WorksFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (LRecyclerView) finder.castView(view, R.id.list_view, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
