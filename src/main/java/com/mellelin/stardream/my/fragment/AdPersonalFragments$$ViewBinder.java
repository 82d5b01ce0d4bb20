/*
 * Connects the AdPersonalFragments layout to its code: on bind the required list_view view is cast
 * into listView, and on unbind that field is set to null so the fragment drops the view.
 */
package com.mellelin.stardream.my.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;
import com.pelvotia.anlib.recyclerview.recyclerview.LRecyclerView;

public class AdPersonalFragments$$ViewBinder<T extends com.mellelin.stardream.my.fragment.AdPersonalFragments> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, T target, Object source) {
		View view;
		// findRequiredView fails with the "field 'listView'" description if list_view is missing
		// from the layout.
		view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
		target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
	}

	@Override
	public void unbind(T target) {
		target.listView = null;
	}
}
