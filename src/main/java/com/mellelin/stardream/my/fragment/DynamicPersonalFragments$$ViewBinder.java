/*
 * Butter Knife binder for the fragment: bind looks up the required list_view view in the source,
 * casts it and stores it in listView, and unbind sets that field back to null.
 */
package com.mellelin.stardream.my.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class DynamicPersonalFragments$$ViewBinder<T extends com.mellelin.stardream.my.fragment.DynamicPersonalFragments> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
