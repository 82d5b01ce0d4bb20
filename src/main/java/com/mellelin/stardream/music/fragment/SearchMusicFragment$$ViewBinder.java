/*
 * Binds the fragment's pull-to-refresh container and list view to views in the inflated layout by
 * id, and clears both references on unbind so the fragment stops holding those views.
 */
package com.mellelin.stardream.music.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SearchMusicFragment$$ViewBinder<T extends SearchMusicFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent; the quoted field name is passed so the error
    // names the field.
    view = finder.findRequiredView(source, R.id.fr_ptr, "field 'ptr'");
    target.ptr = (PtrClassicFrameLayout) finder.castView(view, R.id.fr_ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.fr_listview, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.fr_listview, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.ptr = null;
    target.listView = null;
  }
}
