/*
 * Binds PosterFragment's two required views, R.id.list into listView and R.id.tv_poster into
 * tv_poster, casting each to its field type. unbind clears both fields to null.
 */
package com.mellelin.stardream.my.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;
import com.pelvotia.anlib.recyclerview.recyclerview.LRecyclerView;

public class PosterFragment$$ViewBinder<T extends com.mellelin.stardream.my.fragment.PosterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A missing view stops binding with an error that names the field.
    target.listView = (LRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list, "field 'listView'"), R.id.list, "field 'listView'");
    target.tv_poster = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_poster, "field 'tv_poster'"), R.id.tv_poster, "field 'tv_poster'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.tv_poster = null;
  }
}
