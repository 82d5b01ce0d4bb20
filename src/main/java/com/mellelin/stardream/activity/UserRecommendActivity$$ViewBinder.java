/*
 * Binds the activity's list_view and barrageView views to its listView and mBarrageView fields
 * when bind runs, and sets both fields back to null when unbind runs.
 */
package com.mellelin.stardream.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;
import com.mellelin.stardream.widget.BarrageView;
import com.pelvotia.anlib.recyclerview.recyclerview.LRecyclerView;

public class UserRecommendActivity$$ViewBinder<T extends com.mellelin.stardream.activity.UserRecommendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from source, so
    // both views must exist in the layout.
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.barrageView, "field 'mBarrageView'");
    target.mBarrageView = finder.castView(view, R.id.barrageView, "field 'mBarrageView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.mBarrageView = null;
  }
}
