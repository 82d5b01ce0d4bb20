/*
 * Binds CashBillActivity's five view fields to their layout views by id, and clears them again on
 * unbind. bind finds each required view in source and casts it to the field's type.
 * findRequiredView fails with the quoted field description when an id is missing from the layout.
 * unbind nulls the same five fields, so the activity stops holding those views.
 */
package com.mellelin.stardream.my.set;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CashBillActivity$$ViewBinder<T extends CashBillActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
        target.llClose = finder.castView(view, R.id.ll_close, "field 'llClose'");
        view = finder.findRequiredView(source, R.id.ll_base, "field 'll_base'");
        target.ll_base = finder.castView(view, R.id.ll_base, "field 'll_base'");
        view = finder.findRequiredView(source, R.id.fr_ptr, "field 'ptr'");
        target.ptr = finder.castView(view, R.id.fr_ptr, "field 'ptr'");
        view = finder.findRequiredView(source, R.id.fr_listview, "field 'listView'");
        target.listView = finder.castView(view, R.id.fr_listview, "field 'listView'");
        view = finder.findRequiredView(source, R.id.tv_month, "field 'tv_month'");
        target.tv_month = finder.castView(view, R.id.tv_month, "field 'tv_month'");
    }

    /**
     * Must stay in step with bind: every field assigned there is reset to null here.
     */
    @Override public void unbind(T target) {
        target.llClose = null;
        target.ll_base = null;
        target.ptr = null;
        target.listView = null;
        target.tv_month = null;
    }
}
