/*
 * Binds four views from MechanismMainActivity's layout into the activity's package-visible fields
 * by resource id, and unbind clears them again.
 */
package com.mellelin.stardream.mechanism;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MechanismMainActivity$$ViewBinder<T extends MechanismMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id makes findRequiredView throw with the field
    // description in its message, instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
    target.llClose = finder.castView(view, R.id.ll_close, "field 'llClose'");
    view = finder.findRequiredView(source, R.id.fr_ptr, "field 'ptr'");
    target.ptr = finder.castView(view, R.id.fr_ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.fr_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.fr_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ll_right1, "field 'll_right1'");
    target.ll_right1 = finder.castView(view, R.id.ll_right1, "field 'll_right1'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the layout's views once it is unbound.
    target.llClose = null;
    target.ptr = null;
    target.listView = null;
    target.ll_right1 = null;
  }
}
