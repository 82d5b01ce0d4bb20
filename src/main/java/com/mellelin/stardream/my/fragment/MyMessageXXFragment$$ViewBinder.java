/*
 * Butter Knife binder for the message fragment: bind looks up the pull-to-refresh frame and the
 * list view by resource id, casts them into the fragment's ptr and listView fields, and unbind
 * sets both back to null.
 */
package com.mellelin.stardream.my.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyMessageXXFragment$$ViewBinder<T extends MyMessageXXFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the layout lacks the id, and the field text goes into its
        // error message.
        target.ptr = (PtrClassicFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fr_ptr, "field 'ptr'"), R.id.fr_ptr, "field 'ptr'");
        target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.fr_listview, "field 'listView'"), R.id.fr_listview, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.ptr = null;
        target.listView = null;
    }
}
