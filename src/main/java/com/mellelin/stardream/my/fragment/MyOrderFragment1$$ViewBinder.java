/*
 * Binds MyOrderFragment1's ptr, listView and ll_base fields to the fr_ptr, fr_listview and ll_base
 * views found in source, and unbind sets all three back to null. Each view is looked up with
 * findRequiredView, so a layout lacking any of these ids fails at bind time.
 */
package com.mellelin.stardream.my.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyOrderFragment1$$ViewBinder<T extends MyOrderFragment1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fr_ptr, "field 'ptr'");
    target.ptr = finder.castView(view, R.id.fr_ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.fr_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.fr_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ll_base, "field 'll_base'");
    target.ll_base = finder.castView(view, R.id.ll_base, "field 'll_base'");
  }

  @Override public void unbind(T target) {
    target.ptr = null;
    target.listView = null;
    target.ll_base = null;
  }
}
