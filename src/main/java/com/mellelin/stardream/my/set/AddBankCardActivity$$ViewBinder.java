/*
 * Binds the eight view fields of the bank-card screen to views found in its layout, and clears
 * them again. bind looks up each id as a required view through the Finder and casts it to the
 * field's type. unbind sets the same eight fields back to null.
 */
package com.mellelin.stardream.my.set;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class AddBankCardActivity$$ViewBinder<T extends AddBankCardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup runs in field order. A required id that the Finder cannot find throws at that
   * point, so the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code'");
    target.tv_send_code = finder.castView(view, R.id.tv_send_code, "field 'tv_send_code'");
    view = finder.findRequiredView(source, R.id.tv_card_type, "field 'tv_card_type'");
    target.tv_card_type = finder.castView(view, R.id.tv_card_type, "field 'tv_card_type'");
    view = finder.findRequiredView(source, R.id.tv_bank_card, "field 'tv_bank_card'");
    target.tv_bank_card = finder.castView(view, R.id.tv_bank_card, "field 'tv_bank_card'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'edit_phone'");
    target.edit_phone = finder.castView(view, R.id.edit_phone, "field 'edit_phone'");
    view = finder.findRequiredView(source, R.id.edit_username, "field 'edit_username'");
    target.edit_username = finder.castView(view, R.id.edit_username, "field 'edit_username'");
    view = finder.findRequiredView(source, R.id.edit_card_num, "field 'edit_card_num'");
    target.edit_card_num = finder.castView(view, R.id.edit_card_num, "field 'edit_card_num'");
    view = finder.findRequiredView(source, R.id.edit_code, "field 'edit_code'");
    target.edit_code = finder.castView(view, R.id.edit_code, "field 'edit_code'");
  }

  /**
   * Once these fields are null, the countdown runnable in AddBankCardActivity sees tv_send_code as
   * null and stops rescheduling itself.
   */
  @Override public void unbind(T target) {
    target.tvSubmit = null;
    target.tv_send_code = null;
    target.tv_card_type = null;
    target.tv_bank_card = null;
    target.edit_phone = null;
    target.edit_username = null;
    target.edit_card_num = null;
    target.edit_code = null;
  }
}
