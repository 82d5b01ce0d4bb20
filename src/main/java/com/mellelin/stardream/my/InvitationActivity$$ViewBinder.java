/*
 * Wires the activity's view fields to the views in its layout, then clears them again. bind looks
 * up each id in the source through the finder, with every lookup marked required, casts the view
 * to the field's type and stores it on the target. unbind sets the same nine fields back to null
 * so the target keeps no view references.
 */
package com.mellelin.stardream.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class InvitationActivity$$ViewBinder<T extends com.mellelin.stardream.my.InvitationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string names the field so that the finder's error can say which binding
   * failed when an id is absent or a cast does not fit.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
    target.llClose = finder.castView(view, R.id.ll_close, "field 'llClose'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.image_logo, "field 'image_logo'");
    target.image_logo = finder.castView(view, R.id.image_logo, "field 'image_logo'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'");
    target.tv_nickname = finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.tv_dream, "field 'tv_dream'");
    target.tv_dream = finder.castView(view, R.id.tv_dream, "field 'tv_dream'");
    view = finder.findRequiredView(source, R.id.tv_names, "field 'tv_names'");
    target.tv_names = finder.castView(view, R.id.tv_names, "field 'tv_names'");
    view = finder.findRequiredView(source, R.id.ll_total, "field 'll_total'");
    target.ll_total = finder.castView(view, R.id.ll_total, "field 'll_total'");
    // vw_ing is declared as a plain View, so the found view is stored directly without a cast.
    view = finder.findRequiredView(source, R.id.vw_ing, "field 'vw_ing'");
    target.vw_ing = view;
  }

  /**
   * Must clear exactly the fields that bind sets; a field added to bind but not here keeps its
   * view after unbind.
   */
  @Override public void unbind(T target) {
    target.llClose = null;
    target.iv_head = null;
    target.image_logo = null;
    target.tv_nickname = null;
    target.tv_num = null;
    target.tv_dream = null;
    target.tv_names = null;
    target.ll_total = null;
    target.vw_ing = null;
  }
}
