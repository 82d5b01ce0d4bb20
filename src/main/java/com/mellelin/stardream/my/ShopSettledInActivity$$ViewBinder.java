/*
 * Connects ShopSettledInActivity's three view fields to the views in its layout, and clears them
 * again. bind looks up each view by id through the Finder and casts it to the field's type. unbind
 * sets the same fields to null so that the activity stops holding the views.
 */
package com.mellelin.stardream.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ShopSettledInActivity$$ViewBinder<T extends com.mellelin.stardream.my.ShopSettledInActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
    target.llClose = (LinearLayout) finder.castView(view, R.id.ll_close, "field 'llClose'");
    view = finder.findRequiredView(source, R.id.fr_ptr, "field 'ptr'");
    target.ptr = (PtrClassicFrameLayout) finder.castView(view, R.id.fr_ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.fr_listview, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.fr_listview, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.llClose = null;
    target.ptr = null;
    target.listView = null;
  }
}
