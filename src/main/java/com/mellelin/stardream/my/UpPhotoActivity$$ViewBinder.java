/*
 * Binds UpPhotoActivity's grid field to the gv_photo view in bind, failing with the quoted field
 * name if that view is missing, and sets the field back to null in unbind.
 */
package com.mellelin.stardream.my;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class UpPhotoActivity$$ViewBinder<T extends com.mellelin.stardream.my.UpPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_photo, "field 'gv_photo'");
    target.gv_photo = (GridView) finder.castView(view, R.id.gv_photo, "field 'gv_photo'");
  }

  @Override
  public void unbind(T target) {
    target.gv_photo = null;
  }
}
