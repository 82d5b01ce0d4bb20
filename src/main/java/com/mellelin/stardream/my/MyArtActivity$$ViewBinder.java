/*
 * Looks up the close button, pull-to-refresh frame and list view of a MyArtActivity by id, casts
 * each into its field, and sets all three fields back to null in unbind. A missing id makes bind
 * fail with an error naming the field instead of leaving it null.
 */
package com.mellelin.stardream.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyArtActivity$$ViewBinder<T extends com.mellelin.stardream.my.MyArtActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
    target.llClose = finder.castView(view, R.id.ll_close, "field 'llClose'");
    view = finder.findRequiredView(source, R.id.fr_ptr, "field 'ptr'");
    target.ptr = finder.castView(view, R.id.fr_ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.fr_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.fr_listview, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.llClose = null;
    target.ptr = null;
    target.listView = null;
  }
}
