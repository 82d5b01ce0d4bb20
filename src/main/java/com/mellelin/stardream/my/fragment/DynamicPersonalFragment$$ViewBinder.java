/*
 * Binds the fragment's list for ButterKnife: bind finds the required view with id list_view, casts
 * it to LRecyclerView and stores it in target.listView, and unbind sets that field back to null.
 */
package com.mellelin.stardream.my.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;
import com.pelvotia.anlib.recyclerview.recyclerview.LRecyclerView;

public class DynamicPersonalFragment$$ViewBinder<T extends DynamicPersonalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.listView = (LRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
