/*
 * Binds the view with ID list in the inflated layout to the fragment's listView field as an
 * LRecyclerView, with the quoted field name used in errors for a missing or mistyped view. Unbind
 * sets the field back to null.
 */
package com.mellelin.stardream.my.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;
import com.pelvotia.anlib.recyclerview.recyclerview.LRecyclerView;

public class IntroductionFragmentsx$$ViewBinder<T extends IntroductionFragmentsx> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'listView'");
        target.listView = (LRecyclerView) finder.castView(view, R.id.list, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
    }
}
