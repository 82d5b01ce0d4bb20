/*
 * Binds the close button of MusicPlayActivity: bind looks up R.id.ll_close in source and stores it
 * in llClose, and unbind sets that field back to null.
 */
package com.mellelin.stardream.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class MusicPlayActivity$$ViewBinder<T extends MusicPlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
    target.llClose = finder.castView(view, R.id.ll_close, "field 'llClose'");
  }

  @Override public void unbind(T target) {
    target.llClose = null;
  }
}
