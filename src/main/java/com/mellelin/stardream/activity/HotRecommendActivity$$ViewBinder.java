/*
 * Binds llClose, recyclerView and ll_base of HotRecommendActivity by resource id and clears them
 * on unbind; a missing id or a wrong view type fails the bind.
 */
package com.mellelin.stardream.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class HotRecommendActivity$$ViewBinder<T extends HotRecommendActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * initView assigns recyclerView again through findViewById, so the id used there must match this
   * one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
    target.llClose = finder.castView(view, R.id.ll_close, "field 'llClose'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_base, "field 'll_base'");
    target.ll_base = finder.castView(view, R.id.ll_base, "field 'll_base'");
  }

  @Override public void unbind(T target) {
    target.llClose = null;
    target.recyclerView = null;
    target.ll_base = null;
  }
}
