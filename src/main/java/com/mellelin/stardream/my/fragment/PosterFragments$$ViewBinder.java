/*
 * Binds the single required view R.id.list into PosterFragments.listView, reporting the field name
 * if the view is absent, and sets that field back to null on unbind.
 */
package com.mellelin.stardream.my.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;
import com.pelvotia.anlib.recyclerview.recyclerview.LRecyclerView;

public class PosterFragments$$ViewBinder<T extends com.mellelin.stardream.my.fragment.PosterFragments> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.listView = (LRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list, "field 'listView'"), R.id.list, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
