/*
 * ButterKnife binder for IntroductionFragment: bind finds the required R.id.list view in source,
 * casts it to LRecyclerView and stores it in listView, and unbind clears it.
 */
package com.mellelin.stardream.my.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;
import com.pelvotia.anlib.recyclerview.recyclerview.LRecyclerView;

public class IntroductionFragment$$ViewBinder<T extends IntroductionFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.listView = (LRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list, "field 'listView'"), R.id.list, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        // Setting the field to null drops the fragment's reference to the view.
        target.listView = null;
    }
}
