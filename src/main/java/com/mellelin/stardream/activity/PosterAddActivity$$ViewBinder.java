/*
 * Attaches the poster screen's music button, music title label and photo grid to the activity's
 * fields. It fails with the field name in the message if an id is absent or the view has the wrong
 * type. unbind sets the same three fields back to null.
 */
package com.mellelin.stardream.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class PosterAddActivity$$ViewBinder<T extends PosterAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_music, "field 'tv_music'");
    target.tv_music = finder.castView(view, R.id.tv_music, "field 'tv_music'");
    view = finder.findRequiredView(source, R.id.tv_music_title, "field 'tv_music_title'");
    target.tv_music_title = finder.castView(view, R.id.tv_music_title, "field 'tv_music_title'");
    view = finder.findRequiredView(source, R.id.gv_photo, "field 'gv_photo'");
    target.gv_photo = finder.castView(view, R.id.gv_photo, "field 'gv_photo'");
  }

  @Override public void unbind(T target) {
    target.tv_music = null;
    target.tv_music_title = null;
    target.gv_photo = null;
  }
}
