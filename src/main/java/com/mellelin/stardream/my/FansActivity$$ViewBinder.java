/*
 * Wires the fans screen's pull-to-refresh frame, list view and empty-state layout into a
 * FansActivity by layout id, and clears those three fields again on unbind.
 */
package com.mellelin.stardream.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FansActivity$$ViewBinder<T extends FansActivity> implements ButterKnife.ViewBinder<T> {

    @Override  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView fails with the quoted field name when the id is missing from the
        // inflated layout, so fr_ptr, fr_listview and ll_base must all exist in the activity's
        // layout.
        target.ptr = finder.castView((View) finder.findRequiredView(source, R.id.fr_ptr, "field 'ptr'"), R.id.fr_ptr, "field 'ptr'");
        target.listView = finder.castView((View) finder.findRequiredView(source, R.id.fr_listview, "field 'listView'"), R.id.fr_listview, "field 'listView'");
        target.ll_base = finder.castView((View) finder.findRequiredView(source, R.id.ll_base, "field 'll_base'"), R.id.ll_base, "field 'll_base'");
    }

    @Override  public void unbind(T target) {
        target.ptr = null;
        target.listView = null;
        target.ll_base = null;
    }
}
