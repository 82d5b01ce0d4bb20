/*
 * Finds SearchAdFragment's refresh layout, list and three sort labels by resource id in the
 * source, casts each to its field type and assigns it. A missing view fails in findRequiredView,
 * named by the quoted field. unbind nulls the five fields.
 */
package com.mellelin.stardream.home;

import android.view.View;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class SearchAdFragment$$ViewBinder<T extends SearchAdFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fr_ptr, "field 'ptr'");
    target.ptr = finder.castView(view, R.id.fr_ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.fr_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.fr_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_sort01, "field 'tv_sort01'");
    target.tv_sort01 = finder.castView(view, R.id.tv_sort01, "field 'tv_sort01'");
    view = finder.findRequiredView(source, R.id.tv_sort02, "field 'tv_sort02'");
    target.tv_sort02 = finder.castView(view, R.id.tv_sort02, "field 'tv_sort02'");
    view = finder.findRequiredView(source, R.id.tv_sort03, "field 'tv_sort03'");
    target.tv_sort03 = finder.castView(view, R.id.tv_sort03, "field 'tv_sort03'");
  }

  /**
   * After this the fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.ptr = null;
    target.listView = null;
    target.tv_sort01 = null;
    target.tv_sort02 = null;
    target.tv_sort03 = null;
  }
}
