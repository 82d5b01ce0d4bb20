/*
 * Connects StallBookActivity's four layout views to its fields and releases them again.
 */
package com.mellelin.stardream.my.set;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class StallBookActivity$$ViewBinder<T extends StallBookActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each id in source and casts the view to the field's type; findRequiredView fails with
   * the quoted field name when an id is absent, so the layout must contain all four views.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_body, "field 'll_body'");
    target.ll_body = finder.castView(view, R.id.ll_body, "field 'll_body'");
    view = finder.findRequiredView(source, R.id.ll_date_body, "field 'll_date_body'");
    target.ll_date_body = finder.castView(view, R.id.ll_date_body, "field 'll_date_body'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'll_right'");
    target.ll_right = finder.castView(view, R.id.ll_right, "field 'll_right'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tv_month'");
    target.tv_month = finder.castView(view, R.id.tv_month, "field 'tv_month'");
  }

  /**
   * Nulls every bound field so the activity no longer references those views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ll_body = null;
    target.ll_date_body = null;
    target.ll_right = null;
    target.tv_month = null;
  }
}
