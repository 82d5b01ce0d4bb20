/*
 * Connects the pull-to-refresh frame, the result list and the three sort tabs of SearchFragment to
 * views in an inflated layout. bind finds and casts each view by id, and unbind sets the fields
 * back to null.
 */
package com.mellelin.stardream.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Each field is resolved in two steps: findRequiredView locates the view by id, and castView
 * converts it to the field's type. A missing id or a wrong type stops binding with the quoted
 * description.
 */
public class SearchFragment$$ViewBinder<T extends SearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The ids fr_ptr and fr_listview map to fields named ptr and listView, so the field names here
    // differ from the ids.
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

  @Override
  public void unbind(T target) {
    target.ptr = null;
    target.listView = null;
    target.tv_sort01 = null;
    target.tv_sort02 = null;
    target.tv_sort03 = null;
  }
}
