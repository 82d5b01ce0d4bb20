/*
 * Binds the protocol_pager WebView to ProtocolActivity.mPagerView, throwing if the layout lacks
 * that id. unbind nulls the field so the activity drops its reference.
 */
package com.mellelin.stardream;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

public class ProtocolActivity$$ViewBinder<T extends ProtocolActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mPagerView = finder.castView((View) finder.findRequiredView(source, R.id.protocol_pager, "field 'mPagerView'"), R.id.protocol_pager, "field 'mPagerView'");
  }

  @Override public void unbind(T target) {
    target.mPagerView = null;
  }
}
