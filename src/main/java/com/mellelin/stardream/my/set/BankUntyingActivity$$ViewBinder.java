/*
 * Binds the one required ll_close view to BankUntyingActivity.llClose, failing with the quoted
 * field description if it is absent, and nulls that field on unbind.
 */
package com.mellelin.stardream.my.set;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class BankUntyingActivity$$ViewBinder<T extends BankUntyingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
    target.llClose = finder.castView(view, R.id.ll_close, "field 'llClose'");
  }

  @Override public void unbind(T target) {
    target.llClose = null;
  }
}
