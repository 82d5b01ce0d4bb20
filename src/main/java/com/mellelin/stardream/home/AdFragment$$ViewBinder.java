/*
 * Looks up each view field of an AdFragment by resource id in the given source, casts it to the
 * field's type and stores it in the target; unbind later clears the same fields. bind must run
 * after the fragment's layout exists and before any field is read. After unbind every field is
 * null, so code that runs after it must not touch them.
 */
package com.mellelin.stardream.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class AdFragment$$ViewBinder<T extends com.mellelin.stardream.home.AdFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required: findRequiredView fails if the id is missing from the source, and
     * castView fails if the view has another type. The quoted text names the field in that
     * failure. The local view is reused for all eight lookups.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.fr_ptr, "field 'ptr'");
        target.ptr = (PtrClassicFrameLayout) finder.castView(view, R.id.fr_ptr, "field 'ptr'");
        view = (View) finder.findRequiredView(source, R.id.fr_listview, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.fr_listview, "field 'listView'");
        view = (View) finder.findRequiredView(source, R.id.ll_add, "field 'llAdd'");
        target.llAdd = (LinearLayout) finder.castView(view, R.id.ll_add, "field 'llAdd'");
        view = (View) finder.findRequiredView(source, R.id.edit_search, "field 'edit_search'");
        target.edit_search = (EditText) finder.castView(view, R.id.edit_search, "field 'edit_search'");
        view = (View) finder.findRequiredView(source, R.id.ll_type, "field 'll_type'");
        target.ll_type = (LinearLayout) finder.castView(view, R.id.ll_type, "field 'll_type'");
        view = (View) finder.findRequiredView(source, R.id.ll_area, "field 'llArea'");
        target.llArea = (LinearLayout) finder.castView(view, R.id.ll_area, "field 'llArea'");
        view = (View) finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'");
        target.tv_location = (TextView) finder.castView(view, R.id.tv_location, "field 'tv_location'");
        view = (View) finder.findRequiredView(source, R.id.ll_base, "field 'll_base'");
        target.ll_base = (LinearLayout) finder.castView(view, R.id.ll_base, "field 'll_base'");
    }

    /**
     * Nulls exactly the eight fields bind set, so the fragment holds no references into a view
     * tree that is gone.
     */
    @Override public void unbind(T target) {
        target.ptr = null;
        target.listView = null;
        target.llAdd = null;
        target.edit_search = null;
        target.ll_type = null;
        target.llArea = null;
        target.tv_location = null;
        target.ll_base = null;
    }
}
