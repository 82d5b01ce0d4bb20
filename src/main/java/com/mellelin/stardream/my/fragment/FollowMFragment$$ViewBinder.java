/*
 * Binds FollowMFragment's pull-to-refresh frame, list view and ll_base container to views in the
 * given source by id. Each one is resolved with findRequiredView and then castView before it is
 * stored. unbind sets all three to null.
 */
package com.mellelin.stardream.my.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FollowMFragment$$ViewBinder<T extends com.mellelin.stardream.my.fragment.FollowMFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * bind has to finish before the fragment's initViewData, which hands listView to the adapter and
   * to RefreshLoad.
   */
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
   * After this call the fragment's view fields are null, so code that runs later must not touch
   * them.
   */
  @Override public void unbind(T target) {
    target.ptr = null;
    target.listView = null;
    target.ll_base = null;
  }
}
