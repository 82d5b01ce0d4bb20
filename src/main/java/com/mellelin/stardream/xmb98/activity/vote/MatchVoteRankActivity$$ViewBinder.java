/*
 * Binds the pull-to-refresh frame, the list and the close button of MatchVoteRankActivity's layout
 * through ButterKnife's Finder. Each id is required, so each one must be present in the layout.
 */
package com.mellelin.stardream.xmb98.activity.vote;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MatchVoteRankActivity$$ViewBinder<T extends MatchVoteRankActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.fr_ptr, "field 'ptr'");
		target.ptr = finder.castView(view, R.id.fr_ptr, "field 'ptr'");
		view = finder.findRequiredView(source, R.id.fr_listview, "field 'listView'");
		target.listView = finder.castView(view, R.id.fr_listview, "field 'listView'");
		view = finder.findRequiredView(source, R.id.ll_close, "field 'll_close'");
		target.ll_close = finder.castView(view, R.id.ll_close, "field 'll_close'");
	}

	/**
	 * Nulls the same three fields that bind sets, so the activity drops its view references.
	 */
	@Override public void unbind(T target) {
		target.ptr = null;
		target.listView = null;
		target.ll_close = null;
	}
}
