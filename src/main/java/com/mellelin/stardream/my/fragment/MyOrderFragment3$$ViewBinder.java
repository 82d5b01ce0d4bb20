/*
 * Binds and releases the three views that MyOrderFragment3 uses. bind finds each required view by
 * id in the source and casts it into the matching field. unbind sets the same fields back to null
 * so the fragment no longer holds the views.
 */
package com.mellelin.stardream.my.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyOrderFragment3$$ViewBinder<T extends com.mellelin.stardream.my.fragment.MyOrderFragment3> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView reports the quoted field description when the id is missing from the
    // source, so a layout without any of these ids stops binding.
    target.ptr = (PtrClassicFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fr_ptr, "field 'ptr'"), R.id.fr_ptr, "field 'ptr'");
    target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.fr_listview, "field 'listView'"), R.id.fr_listview, "field 'listView'");
    target.ll_base = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_base, "field 'll_base'"), R.id.ll_base, "field 'll_base'");
  }

  @Override public void unbind(T target) {
    target.ptr = null;
    target.listView = null;
    target.ll_base = null;
  }
}
