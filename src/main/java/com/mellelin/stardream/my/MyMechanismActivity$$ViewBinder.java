/*
 * Binds the three views of MyMechanismActivity from their layout ids into its fields and clears
 * them again on unbind; bind must run before the activity touches these fields.
 */
package com.mellelin.stardream.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyMechanismActivity$$ViewBinder<T extends MyMechanismActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field name if the id is missing, so a layout
        // without any of these ids stops binding here.
        target.llClose = (LinearLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.ll_close, "field 'llClose'"), R.id.ll_close, "field 'llClose'");
        target.ptr = (PtrClassicFrameLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.fr_ptr, "field 'ptr'"), R.id.fr_ptr, "field 'ptr'");
        target.listView = (ListView) finder.castView((View) finder.findRequiredView(
                source, R.id.fr_listview, "field 'listView'"), R.id.fr_listview, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.llClose = null;
        target.ptr = null;
        target.listView = null;
    }
}
