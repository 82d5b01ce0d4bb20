/*
 * Binds five views of MatchHomeActivity's layout to its fields through ButterKnife's Finder, and
 * clears them again on unbind.
 */
package com.mellelin.stardream.xmb98.activity.vote;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MatchHomeActivity$$ViewBinder<T extends MatchHomeActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails if the id is missing from the source, so each of these ids must
		// exist in the layout. castView then casts the view to the field's declared type.
		view = finder.findRequiredView(source, R.id.fr_ptr, "field 'ptr'");
		target.ptr = finder.castView(view, R.id.fr_ptr, "field 'ptr'");
		view = finder.findRequiredView(source, R.id.fr_listview, "field 'listView'");
		target.listView = finder.castView(view, R.id.fr_listview, "field 'listView'");
		view = finder.findRequiredView(source, R.id.edit_search, "field 'edit_search'");
		target.edit_search = finder.castView(view, R.id.edit_search, "field 'edit_search'");
		view = finder.findRequiredView(source, R.id.ll_right, "field 'll_right'");
		target.ll_right = finder.castView(view, R.id.ll_right, "field 'll_right'");
		view = finder.findRequiredView(source, R.id.ll_close, "field 'll_close'");
		target.ll_close = finder.castView(view, R.id.ll_close, "field 'll_close'");
	}

	/**
	 * Nulls every field set in bind so the activity no longer holds its views. The list must stay
	 * in step with bind.
	 */
	@Override public void unbind(T target) {
		target.ptr = null;
		target.listView = null;
		target.edit_search = null;
		target.ll_right = null;
		target.ll_close = null;
	}
}
