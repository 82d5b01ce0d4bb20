/*
 * ButterKnife binder for HomeMusicFragment: bind looks up the view with id img_play_icon in source
 * and casts it into the target's field, and unbind clears that field.
 */
package com.mellelin.stardream.music.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class HomeMusicFragment$$ViewBinder<T extends com.mellelin.stardream.music.fragment.HomeMusicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent.
    view = finder.findRequiredView(source, R.id.img_play_icon, "field 'img_play_icon'");
    target.img_play_icon = (ImageView) finder.castView(view, R.id.img_play_icon, "field 'img_play_icon'");
  }

  @Override
  public void unbind(T target) {
    target.img_play_icon = null;
  }
}
