/*
 * Connects StarBillActivity's four view fields to their layout views. bind looks up each id in the
 * given source, casts the view to the field's type and stores it on the target. unbind sets the
 * same four fields back to null. The quoted field names only label lookup and cast errors.
 */
package com.mellelin.stardream.my.set;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class StarBillActivity$$ViewBinder<T extends StarBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; findRequiredView throws instead of returning null when
    // an id is missing from the layout.
    View view;
    view = finder.findRequiredView(source, R.id.fr_ptr, "field 'ptr'");
    target.ptr = (PtrClassicFrameLayout) finder.castView(view, R.id.fr_ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.fr_listview, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.fr_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ll_base, "field 'll_base'");
    target.ll_base = (LinearLayout) finder.castView(view, R.id.ll_base, "field 'll_base'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tv_month'");
    target.tv_month = (TextView) finder.castView(view, R.id.tv_month, "field 'tv_month'");
  }

  @Override
  public void unbind(T target) {
    target.ptr = null;
    target.listView = null;
    target.ll_base = null;
    target.tv_month = null;
  }
}
