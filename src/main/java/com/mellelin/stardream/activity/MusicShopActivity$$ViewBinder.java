/*
 * Connects MusicShopActivity's seven view fields to their layout ids. bind fetches each view from
 * source with findRequiredView, whose description string names the field, then casts it to the
 * field's declared type with castView. unbind sets the same seven fields to null so the activity
 * stops holding those views.
 */
package com.mellelin.stardream.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MusicShopActivity$$ViewBinder<T extends MusicShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: an id absent from the layout makes binding fail instead of leaving
    // the field null.
    view = finder.findRequiredView(source, R.id.fr_ptr, "field 'ptr'");
    target.ptr = finder.castView(view, R.id.fr_ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
    target.llClose = finder.castView(view, R.id.ll_close, "field 'llClose'");
    view = finder.findRequiredView(source, R.id.ll_upfile, "field 'll_upfile'");
    target.ll_upfile = finder.castView(view, R.id.ll_upfile, "field 'll_upfile'");
    view = finder.findRequiredView(source, R.id.ll_add, "field 'll_add'");
    target.ll_add = finder.castView(view, R.id.ll_add, "field 'll_add'");
    view = finder.findRequiredView(source, R.id.fr_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.fr_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'edit_search'");
    target.edit_search = finder.castView(view, R.id.edit_search, "field 'edit_search'");
    view = finder.findRequiredView(source, R.id.img_logo, "field 'img_logo'");
    target.img_logo = finder.castView(view, R.id.img_logo, "field 'img_logo'");
  }

  /**
   * Must mirror bind: any field added there needs clearing here too.
   */
  @Override public void unbind(T target) {
    target.ptr = null;
    target.llClose = null;
    target.ll_upfile = null;
    target.ll_add = null;
    target.listView = null;
    target.edit_search = null;
    target.img_logo = null;
  }
}
