/*
 * Binds three views in the inflated layout by ID to MyAdFragment's fields: the pull-to-refresh
 * frame, the list and the empty-state layout. Each lookup is required and cast to the field's
 * type, with the quoted field name used in the error if a view is missing or has the wrong type.
 * Unbind sets all three fields back to null so the fragment drops its view references.
 */
package com.mellelin.stardream.my.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyAdFragment$$ViewBinder<T extends MyAdFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fr_ptr, "field 'ptr'");
        target.ptr = (PtrClassicFrameLayout) finder.castView(view, R.id.fr_ptr, "field 'ptr'");
        view = finder.findRequiredView(source, R.id.fr_listview, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.fr_listview, "field 'listView'");
        view = finder.findRequiredView(source, R.id.ll_base, "field 'll_base'");
        target.ll_base = (LinearLayout) finder.castView(view, R.id.ll_base, "field 'll_base'");
    }

    @Override
    public void unbind(T target) {
        target.ptr = null;
        target.listView = null;
        target.ll_base = null;
    }
}
