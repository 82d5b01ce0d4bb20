/*
 * Binds six views of MyMoneyActivity: the recharge, cash, close and bank rows and the balance and
 * diamond texts, and nulls them all on unbind.
 */
package com.mellelin.stardream.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class MyMoneyActivity$$ViewBinder<T extends MyMoneyActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each required view is looked up by id and cast to its field type; a missing id or wrong
        // type fails with the quoted field name.
        target.llRecharge = (LinearLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.ll_recharge, "field 'llRecharge'"), R.id.ll_recharge, "field 'llRecharge'");
        target.llCash = (LinearLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.ll_cash, "field 'llCash'"), R.id.ll_cash, "field 'llCash'");
        target.llClose = (LinearLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.ll_close, "field 'llClose'"), R.id.ll_close, "field 'llClose'");
        target.ll_bank = (LinearLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.ll_bank, "field 'll_bank'"), R.id.ll_bank, "field 'll_bank'");
        target.tv_money = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_money, "field 'tv_money'"), R.id.tv_money, "field 'tv_money'");
        target.tv_starDiamond = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_starDiamond, "field 'tv_starDiamond'"), R.id.tv_starDiamond, "field 'tv_starDiamond'");
    }

    @Override
    public void unbind(T target) {
        // Unbind clears all six fields set in bind, so the activity keeps no view references
        // afterwards.
        target.llRecharge = null;
        target.llCash = null;
        target.llClose = null;
        target.ll_bank = null;
        target.tv_money = null;
        target.tv_starDiamond = null;
    }
}
