/*
 * Binds the views that HomeFragment declares with @Bind by looking each resource id up in the
 * given source and storing the cast view in the field of the same name, and clears those fields
 * again in unbind.
 */
package com.mellelin.stardream.home;

import android.view.View;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class HomeFragment$$ViewBinder<T extends com.mellelin.stardream.home.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reusable local holds each found view before it is cast. findRequiredView fails if the id
    // is missing from source, and the quoted field name is used in that failure's message.
    View view;
    view = finder.findRequiredView(source, R.id.ll_area, "field 'llArea'");
    // castView casts to the declared type of the target field, for example LinearLayout for llArea
    // and EditText for edit_search.
    target.llArea = finder.castView(view, R.id.ll_area, "field 'llArea'");
    view = finder.findRequiredView(source, R.id.ll_type, "field 'll_type'");
    target.ll_type = finder.castView(view, R.id.ll_type, "field 'll_type'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'");
    target.tv_location = finder.castView(view, R.id.tv_location, "field 'tv_location'");
    view = finder.findRequiredView(source, R.id.ll_photo, "field 'll_photo'");
    target.ll_photo = finder.castView(view, R.id.ll_photo, "field 'll_photo'");
    view = finder.findRequiredView(source, R.id.fl_menu, "field 'fl_menu'");
    target.fl_menu = finder.castView(view, R.id.fl_menu, "field 'fl_menu'");
    view = finder.findRequiredView(source, R.id.ll_show_poster, "field 'll_show_poster'");
    target.ll_show_poster = finder.castView(view, R.id.ll_show_poster, "field 'll_show_poster'");
    view = finder.findRequiredView(source, R.id.ll_show_video, "field 'll_show_video'");
    target.ll_show_video = finder.castView(view, R.id.ll_show_video, "field 'll_show_video'");
    view = finder.findRequiredView(source, R.id.ll_show_ad, "field 'll_show_ad'");
    target.ll_show_ad = finder.castView(view, R.id.ll_show_ad, "field 'll_show_ad'");
    view = finder.findRequiredView(source, R.id.ll_show_dynamic, "field 'll_show_dynamic'");
    target.ll_show_dynamic = finder.castView(view, R.id.ll_show_dynamic, "field 'll_show_dynamic'");
    view = finder.findRequiredView(source, R.id.ll_show, "field 'll_show'");
    target.ll_show = finder.castView(view, R.id.ll_show, "field 'll_show'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'edit_search'");
    target.edit_search = finder.castView(view, R.id.edit_search, "field 'edit_search'");
  }

  @Override
  public void unbind(T target) {
    target.llArea = null;
    target.ll_type = null;
    target.tv_location = null;
    target.ll_photo = null;
    target.fl_menu = null;
    target.ll_show_poster = null;
    target.ll_show_video = null;
    target.ll_show_ad = null;
    target.ll_show_dynamic = null;
    target.ll_show = null;
    target.edit_search = null;
  }
}
