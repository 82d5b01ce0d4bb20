/*
 * Looks up the required ll_close view in the source view and casts it into the activity's ll_close
 * field, failing if it is absent. unbind clears that field so the activity no longer holds the
 * view.
 */
package com.mellelin.stardream.video.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class VideoVoteListActivity$$ViewBinder<T extends VideoVoteListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_close, "field 'll_close'");
    target.ll_close = (LinearLayout) finder.castView(view, R.id.ll_close, "field 'll_close'");
  }

  @Override public void unbind(T target) {
    target.ll_close = null;
  }
}
