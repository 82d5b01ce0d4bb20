/*
 * Binds four views of MechanismRegisterCodeActivity: the next button, the close area, the code
 * field and the send-code text. bind looks up each one by id in the source, casts it to its widget
 * type and assigns it to the target. unbind sets all four to null, so the target holds no view
 * references afterwards. A missing id fails in findRequiredView, which names the field.
 */
package com.mellelin.stardream.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class MechanismRegisterCodeActivity$$ViewBinder<T extends MechanismRegisterCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    target.tvNext = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_next, "field 'tvNext'"), R.id.tv_next, "field 'tvNext'");
    target.llClose = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_close, "field 'llClose'"), R.id.ll_close, "field 'llClose'");
    target.edit_code = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_code, "field 'edit_code'"), R.id.edit_code, "field 'edit_code'");
    target.tv_send_code = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code'"), R.id.tv_send_code, "field 'tv_send_code'");
  }

  @Override public void unbind(T target) {
    target.tvNext = null;
    target.llClose = null;
    target.edit_code = null;
    target.tv_send_code = null;
  }
}
