/*
 * Wires the three view fields of UserRecommendFragment to their layout views and clears them
 * again. bind looks up each id in the source through the finder, which requires the view to be
 * present, and then casts it to the field's type.
 */
package com.mellelin.stardream.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;
import com.mellelin.stardream.widget.BarrageView;
import com.pelvotia.anlib.recyclerview.recyclerview.LRecyclerView;

public class UserRecommendFragment$$ViewBinder<T extends UserRecommendFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source,R.id.list_view,"field 'listView'");
    target.listView=finder.castView(view,R.id.list_view,"field 'listView'");
    view = finder.findRequiredView(source,R.id.barrageView,"field 'mBarrageView'");
    target.mBarrageView=finder.castView(view,R.id.barrageView,"field 'mBarrageView'");
    view = finder.findRequiredView(source,R.id.ll_close,"field 'll_close'");
    target.ll_close=finder.castView(view,R.id.ll_close,"field 'll_close'");
  }

  /**
   * Nulls the same three fields that bind filled, so the target holds no view references after
   * teardown.
   */
  @Override public void unbind(T target) {
    target.listView=null;
    target.mBarrageView=null;
    target.ll_close=null;
  }
}
