/*
 * Binds the ll_close view of an IntroduceActivity layout to its llClose field through ButterKnife,
 * and nulls that field on unbind. A missing or mistyped view fails the bind.
 */
package com.mellelin.stardream.my.set;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class IntroduceActivity$$ViewBinder<T extends IntroduceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
    target.llClose = (LinearLayout) finder.castView(view, R.id.ll_close, "field 'llClose'");
  }

  @Override
  public void unbind(T target) {
    target.llClose = null;
  }
}
