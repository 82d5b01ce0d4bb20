/*
 * Butter Knife binder for the order list fragment: bind finds the pull-to-refresh frame, the list
 * view and the ll_base layout by resource id, casts each one and assigns it to the fragment's
 * field, and unbind nulls all three. findRequiredView fails when a view is missing and names the
 * field in its message.
 */
package com.mellelin.stardream.my.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyOrderFragment$$ViewBinder<T extends MyOrderFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.ptr = (PtrClassicFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fr_ptr, "field 'ptr'"), R.id.fr_ptr, "field 'ptr'");
        target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.fr_listview, "field 'listView'"), R.id.fr_listview, "field 'listView'");
        target.ll_base = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_base, "field 'll_base'"), R.id.ll_base, "field 'll_base'");
    }

    @Override
    public void unbind(T target) {
        target.ptr = null;
        target.listView = null;
        target.ll_base = null;
    }
}
