/*
 * Looks up the five views BillActivity needs, including the month label tv_month, and assigns them
 * to its package-visible fields. Each lookup is required, so a missing id fails with the quoted
 * field description. castView converts each found view to the field's declared type, and unbind
 * sets all five fields back to null.
 */
package com.mellelin.stardream.my.set;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class BillActivity$$ViewBinder<T extends BillActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused; each found view goes into its field before the next lookup.
    View view;
    view = finder.findRequiredView(source, R.id.fr_ptr, "field 'ptr'");
    target.ptr = finder.castView(view, R.id.fr_ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
    target.llClose = finder.castView(view, R.id.ll_close, "field 'llClose'");
    view = finder.findRequiredView(source, R.id.fr_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.fr_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tv_month'");
    target.tv_month = finder.castView(view, R.id.tv_month, "field 'tv_month'");
    view = finder.findRequiredView(source, R.id.ll_base, "field 'll_base'");
    target.ll_base = finder.castView(view, R.id.ll_base, "field 'll_base'");
  }

  /**
   * Clears only the references; click listeners set by the activity are left alone.
   */
  @Override public void unbind(T target) {
    target.ptr = null;
    target.llClose = null;
    target.listView = null;
    target.tv_month = null;
    target.ll_base = null;
  }
}
