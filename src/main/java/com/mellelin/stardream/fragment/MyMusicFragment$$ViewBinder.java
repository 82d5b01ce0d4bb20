/*
 * Binds the three header views of MyMusicFragment (count text, play icon and play row) from the
 * layout into the fragment's @Bind fields, and clears them on unbind.
 */
package com.mellelin.stardream.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class MyMusicFragment$$ViewBinder<T extends MyMusicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is missing from source, so
    // all three ids must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.img_play_icon, "field 'img_play_icon'");
    target.img_play_icon = finder.castView(view, R.id.img_play_icon, "field 'img_play_icon'");
    view = finder.findRequiredView(source, R.id.ll_play, "field 'll_play'");
    target.ll_play = finder.castView(view, R.id.ll_play, "field 'll_play'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the fragment must not touch these views.
    target.tv_num = null;
    target.img_play_icon = null;
    target.ll_play = null;
  }
}
