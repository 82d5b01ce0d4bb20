/*
 * Assigns the city label, no-data notice, city row and search box of the map address screen to
 * SelectMapAddressActivity's fields, throwing from findRequiredView if any id is missing. unbind
 * clears the four fields. The map view is not bound here; the activity looks it up itself.
 */
package com.mellelin.stardream;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SelectMapAddressActivity$$ViewBinder<T extends SelectMapAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tv_city = finder.castView((View) finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'"), R.id.tv_city, "field 'tv_city'");
    target.tv_no_data = finder.castView((View) finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'"), R.id.tv_no_data, "field 'tv_no_data'");
    target.ll_city = finder.castView((View) finder.findRequiredView(source, R.id.ll_city, "field 'll_city'"), R.id.ll_city, "field 'll_city'");
    target.edit_search = finder.castView((View) finder.findRequiredView(source, R.id.edit_search, "field 'edit_search'"), R.id.edit_search, "field 'edit_search'");
  }

  @Override public void unbind(T target) {
    target.tv_city = null;
    target.tv_no_data = null;
    target.ll_city = null;
    target.edit_search = null;
  }
}
