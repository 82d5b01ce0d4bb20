/*
 * Binds the eleven views of MySetActivity to its fields through ButterKnife's Finder and releases
 * them on unbind. Each id is looked up with findRequiredView, whose description string names the
 * field in the error raised when the view is missing. The view is then cast to the field's type,
 * giving ten LinearLayout rows and the TextView tv_status.
 */
package com.mellelin.stardream.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class MySetActivity$$ViewBinder<T extends MySetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in the order listed, so a missing id stops binding at that field and leaves the
   * later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
    target.llClose = finder.castView(view, R.id.ll_close, "field 'llClose'");
    view = finder.findRequiredView(source, R.id.ll_security, "field 'll_security'");
    target.ll_security = finder.castView(view, R.id.ll_security, "field 'll_security'");
    // The only TextView among the fields; castView takes its target type from the field being
    // assigned.
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.ll_privacy, "field 'll_privacy'");
    target.ll_privacy = finder.castView(view, R.id.ll_privacy, "field 'll_privacy'");
    view = finder.findRequiredView(source, R.id.ll_new_message, "field 'll_new_message'");
    target.ll_new_message = finder.castView(view, R.id.ll_new_message, "field 'll_new_message'");
    view = finder.findRequiredView(source, R.id.ll_disturb, "field 'll_disturb'");
    target.ll_disturb = finder.castView(view, R.id.ll_disturb, "field 'll_disturb'");
    view = finder.findRequiredView(source, R.id.ll_swithch_acc, "field 'll_swithch_acc'");
    target.ll_swithch_acc = finder.castView(view, R.id.ll_swithch_acc, "field 'll_swithch_acc'");
    view = finder.findRequiredView(source, R.id.ll_back_acc, "field 'll_back_acc'");
    target.ll_back_acc = finder.castView(view, R.id.ll_back_acc, "field 'll_back_acc'");
    view = finder.findRequiredView(source, R.id.ll_about, "field 'll_about'");
    target.ll_about = finder.castView(view, R.id.ll_about, "field 'll_about'");
    view = finder.findRequiredView(source, R.id.ll_wx, "field 'll_wx'");
    target.ll_wx = finder.castView(view, R.id.ll_wx, "field 'll_wx'");
    view = finder.findRequiredView(source, R.id.ll_accs, "field 'll_accs'");
    target.ll_accs = finder.castView(view, R.id.ll_accs, "field 'll_accs'");
  }

  /**
   * Sets every field from bind back to null so the activity holds no views after unbinding. Any
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.llClose = null;
    target.ll_security = null;
    target.tv_status = null;
    target.ll_privacy = null;
    target.ll_new_message = null;
    target.ll_disturb = null;
    target.ll_swithch_acc = null;
    target.ll_back_acc = null;
    target.ll_about = null;
    target.ll_wx = null;
    target.ll_accs = null;
  }
}
