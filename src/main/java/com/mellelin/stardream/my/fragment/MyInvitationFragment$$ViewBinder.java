/*
 * Fills the three view fields of a MyInvitationFragment by resource id in bind and sets them back
 * to null in unbind, so those fields hold views only between the two calls.
 */
package com.mellelin.stardream.my.fragment;

import com.mellelin.stardream.R;

public class MyInvitationFragment$$ViewBinder<T extends com.mellelin.stardream.my.fragment.MyInvitationFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with an error naming the field when the id is not in the layout, so
     * the layout must contain all three ids.
     */
    @Override public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        target.ptr = finder.castView(finder.findRequiredView(source, R.id.fr_ptr, "field 'ptr'"), R.id.fr_ptr, "field 'ptr'");
        target.listView = finder.castView(finder.findRequiredView(source, R.id.fr_listview, "field 'listView'"), R.id.fr_listview, "field 'listView'");
        target.ll_base = finder.castView(finder.findRequiredView(source, R.id.ll_base, "field 'll_base'"), R.id.ll_base, "field 'll_base'");
    }

    @Override public void unbind(T target) {
        target.ptr = null;
        target.listView = null;
        target.ll_base = null;
    }
}
