/*
 * Puts the pull-to-refresh frame and the list view from JoinMatchFragment's layout into its ptr
 * and listView fields, and sets both back to null on unbind.
 */
package com.mellelin.stardream.xmb98.fragment.vote;

import android.view.View;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class JoinMatchFragment$$ViewBinder<T extends JoinMatchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails when the id is absent, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.fr_ptr, "field 'ptr'");
    target.ptr = finder.castView(view, R.id.fr_ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.fr_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.fr_listview, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.ptr = null;
    target.listView = null;
  }
}
