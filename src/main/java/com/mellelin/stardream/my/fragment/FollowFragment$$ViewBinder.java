/*
 * Connects the three view fields of FollowFragment to views in the given source by id, and clears
 * them again on unbind. bind must run before the fragment uses ptr, listView or ll_base. Each id
 * is looked up with findRequiredView, which fails when the view is absent rather than leaving the
 * field null.
 */
package com.mellelin.stardream.my.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FollowFragment$$ViewBinder<T extends com.mellelin.stardream.my.fragment.FollowFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found and then cast in two steps. The quoted description names the field in
   * ButterKnife's error message if the lookup or the cast fails.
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
   * Nulling the fields stops the fragment from keeping references to the views of a destroyed
   * layout.
   */
  @Override public void unbind(T target) {
    target.ptr = null;
    target.listView = null;
    target.ll_base = null;
  }
}
