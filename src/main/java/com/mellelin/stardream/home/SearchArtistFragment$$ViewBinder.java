/*
 * Binds the five views SearchArtistFragment uses (the pull-to-refresh frame, the list and three
 * sort labels) by looking up each id in the source and casting it to the field's type. unbind
 * clears the same fields to null, so the fragment keeps no view references afterwards.
 */
package com.mellelin.stardream.home;

import android.view.View;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class SearchArtistFragment$$ViewBinder<T extends com.mellelin.stardream.home.SearchArtistFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Each lookup passes the field description, so a required id that cannot be found is
		// reported under that field's name.
		target.ptr = finder.castView((View) finder.findRequiredView(source, R.id.fr_ptr, "field 'ptr'"), R.id.fr_ptr, "field 'ptr'");
		target.listView = finder.castView((View) finder.findRequiredView(source, R.id.fr_listview, "field 'listView'"), R.id.fr_listview, "field 'listView'");
		target.tv_sort01 = finder.castView((View) finder.findRequiredView(source, R.id.tv_sort01, "field 'tv_sort01'"), R.id.tv_sort01, "field 'tv_sort01'");
		target.tv_sort02 = finder.castView((View) finder.findRequiredView(source, R.id.tv_sort02, "field 'tv_sort02'"), R.id.tv_sort02, "field 'tv_sort02'");
		target.tv_sort03 = finder.castView((View) finder.findRequiredView(source, R.id.tv_sort03, "field 'tv_sort03'"), R.id.tv_sort03, "field 'tv_sort03'");
	}

	@Override
	public void unbind(T target) {
		target.ptr = null;
		target.listView = null;
		target.tv_sort01 = null;
		target.tv_sort02 = null;
		target.tv_sort03 = null;
	}
}
