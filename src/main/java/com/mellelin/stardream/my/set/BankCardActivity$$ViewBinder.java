/*
 * Looks up the five views that BankCardActivity needs from its layout and stores them in the
 * activity's package-visible fields, then clears those fields on unbind. Each lookup uses
 * findRequiredView, so a layout missing one of these ids fails with the quoted field description.
 * castView then converts the found view to the field's declared type.
 */
package com.mellelin.stardream.my.set;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class BankCardActivity$$ViewBinder<T extends BankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is assigned to its field straight
    // after being found.
    View view;
    view = finder.findRequiredView(source, R.id.fr_ptr, "field 'ptr'");
    target.ptr = finder.castView(view, R.id.fr_ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
    target.llClose = finder.castView(view, R.id.ll_close, "field 'llClose'");
    view = finder.findRequiredView(source, R.id.ll_base, "field 'll_base'");
    target.ll_base = finder.castView(view, R.id.ll_base, "field 'll_base'");
    view = finder.findRequiredView(source, R.id.fr_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.fr_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ll_add_bankcard, "field 'll_add_bankcard'");
    target.ll_add_bankcard = finder.castView(view, R.id.ll_add_bankcard, "field 'll_add_bankcard'");
  }

  /**
   * Only drops the references. No listeners or view state are touched.
   */
  @Override public void unbind(T target) {
    target.ptr = null;
    target.llClose = null;
    target.ll_base = null;
    target.listView = null;
    target.ll_add_bankcard = null;
  }
}
