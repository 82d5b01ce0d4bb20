/*
 * ButterKnife binder for HomeAttentionFragmet. bind looks up the required ll_base view in the
 * source, casts it to LinearLayout and stores it in the target's field. unbind sets that field
 * back to null.
 */
package com.mellelin.stardream.video.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class HomeAttentionFragmet$$ViewBinder<T extends HomeAttentionFragmet> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_base, "field 'll_base'");
    target.ll_base = finder.<LinearLayout>castView(view, R.id.ll_base, "field 'll_base'");
  }

  @Override public void unbind(T target) {
    target.ll_base = null;
  }
}
