/*
 * Binds the three sort tabs of a NearbyDreamFragment: bind looks up each required view by id in
 * the source and casts it into the matching field, and unbind sets the same three fields back to
 * null.
 */
package com.mellelin.stardream.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class NearbyDreamFragment$$ViewBinder<T extends NearbyDreamFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is what the library reports if the id is not found in the
    // source.
    view = finder.findRequiredView(source, R.id.tv_sort01, "field 'tv_sort01'");
    target.tv_sort01 = finder.castView(view, R.id.tv_sort01, "field 'tv_sort01'");
    view = finder.findRequiredView(source, R.id.tv_sort02, "field 'tv_sort02'");
    target.tv_sort02 = finder.castView(view, R.id.tv_sort02, "field 'tv_sort02'");
    view = finder.findRequiredView(source, R.id.tv_sort03, "field 'tv_sort03'");
    target.tv_sort03 = finder.castView(view, R.id.tv_sort03, "field 'tv_sort03'");
  }

  @Override public void unbind(T target) {
    target.tv_sort01 = null;
    target.tv_sort02 = null;
    target.tv_sort03 = null;
  }
}
