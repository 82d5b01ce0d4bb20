/*
 * Fills the fragment's img_play_icon field with the ImageView from the source, failing with the
 * quoted field name if the view is absent, and unbind sets the field back to null.
 */
package com.mellelin.stardream.music.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class MyShopMusicFragment$$ViewBinder<T extends MyShopMusicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_play_icon, "field 'img_play_icon'");
    target.img_play_icon = (ImageView) finder.castView(view, R.id.img_play_icon, "field 'img_play_icon'");
  }

  @Override
  public void unbind(T target) {
    target.img_play_icon = null;
  }
}
