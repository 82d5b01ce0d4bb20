/*
 * Looks up the send and list tab views of a MyAdActivity by id, casts them into tvSendAd and
 * tvListAd, and sets both fields back to null in unbind. A missing id makes bind fail with an
 * error naming the field.
 */
package com.mellelin.stardream.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class MyAdActivity$$ViewBinder<T extends com.mellelin.stardream.my.MyAdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_send_ad, "field 'tvSendAd'");
    target.tvSendAd = finder.castView(view, R.id.tv_send_ad, "field 'tvSendAd'");
    view = finder.findRequiredView(source, R.id.tv_list_ad, "field 'tvListAd'");
    target.tvListAd = finder.castView(view, R.id.tv_list_ad, "field 'tvListAd'");
  }

  @Override public void unbind(T target) {
    target.tvSendAd = null;
    target.tvListAd = null;
  }
}
