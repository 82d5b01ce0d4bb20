/*
 * Binds two required views from the FollowAdFragment layout: fr_ptr into ptr as a
 * PtrClassicFrameLayout, and fr_listview into listView as a ListView. Unbind sets both fields to
 * null.
 */
package com.mellelin.stardream.my.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FollowAdFragment$$ViewBinder<T extends com.mellelin.stardream.my.fragment.FollowAdFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, T target, Object source) {
		View view;
		// Each lookup fails with the quoted field description if that id is missing from the
		// layout.
		view = finder.findRequiredView(source, R.id.fr_ptr, "field 'ptr'");
		target.ptr = finder.castView(view, R.id.fr_ptr, "field 'ptr'");
		view = finder.findRequiredView(source, R.id.fr_listview, "field 'listView'");
		target.listView = finder.castView(view, R.id.fr_listview, "field 'listView'");
	}

	@Override
	public void unbind(T target) {
		target.ptr = null;
		target.listView = null;
	}
}
