/*
 * Connects a UserFragment instance to the views of its inflated layout and later releases them.
 * bind looks up each of the 27 views by resource id through the Finder, casts it to the declared
 * field type and stores it on the target; unbind sets the same 27 fields back to null. The fields
 * are null until bind runs and again after unbind, so code that reads them, such as the fragment's
 * initViewData, depends on bind having run first.
 */
package com.mellelin.stardream.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

/**
 * The bound T lets one binder serve UserFragment or any subclass, because it only touches fields
 * declared on UserFragment itself.
 */
public class UserFragment$$ViewBinder<T extends com.mellelin.stardream.home.UserFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent from source, using the description string to name
   * the field, so a layout missing any of these ids fails here instead of leaving a null field.
   * castView checks the found view against the declared widget type under the same description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as a scratch holder for every lookup; only the cast result is kept on the target.
    View view;
    view = finder.findRequiredView(source, R.id.ll_01, "field 'mll01'");
    target.mll01 = (LinearLayout) finder.castView(view, R.id.ll_01, "field 'mll01'");
    view = finder.findRequiredView(source, R.id.ll_02, "field 'mll02'");
    target.mll02 = (LinearLayout) finder.castView(view, R.id.ll_02, "field 'mll02'");
    view = finder.findRequiredView(source, R.id.ll_03, "field 'mll03'");
    target.mll03 = (LinearLayout) finder.castView(view, R.id.ll_03, "field 'mll03'");
    view = finder.findRequiredView(source, R.id.ll_04, "field 'mll04'");
    target.mll04 = (LinearLayout) finder.castView(view, R.id.ll_04, "field 'mll04'");
    view = finder.findRequiredView(source, R.id.ll_05, "field 'mll05'");
    target.mll05 = (LinearLayout) finder.castView(view, R.id.ll_05, "field 'mll05'");
    view = finder.findRequiredView(source, R.id.ll_06, "field 'mll06'");
    target.mll06 = (LinearLayout) finder.castView(view, R.id.ll_06, "field 'mll06'");
    view = finder.findRequiredView(source, R.id.ll_07, "field 'mll07'");
    target.mll07 = (LinearLayout) finder.castView(view, R.id.ll_07, "field 'mll07'");
    view = finder.findRequiredView(source, R.id.ll_08, "field 'mll08'");
    target.mll08 = (LinearLayout) finder.castView(view, R.id.ll_08, "field 'mll08'");
    view = finder.findRequiredView(source, R.id.ll_09, "field 'mll09'");
    target.mll09 = (LinearLayout) finder.castView(view, R.id.ll_09, "field 'mll09'");
    view = finder.findRequiredView(source, R.id.ll_10, "field 'mll10'");
    target.mll10 = (LinearLayout) finder.castView(view, R.id.ll_10, "field 'mll10'");
    view = finder.findRequiredView(source, R.id.ll_11, "field 'mll11'");
    target.mll11 = (LinearLayout) finder.castView(view, R.id.ll_11, "field 'mll11'");
    view = finder.findRequiredView(source, R.id.ll_12, "field 'mll12'");
    target.mll12 = (LinearLayout) finder.castView(view, R.id.ll_12, "field 'mll12'");
    // The field names switch styles from here on (llFollow, ll_home). Each description string
    // repeats the field name exactly as declared, so a failure points at the right field.
    view = finder.findRequiredView(source, R.id.ll_follow, "field 'llFollow'");
    target.llFollow = (LinearLayout) finder.castView(view, R.id.ll_follow, "field 'llFollow'");
    view = finder.findRequiredView(source, R.id.ll_invitation, "field 'llInvitation'");
    target.llInvitation = (LinearLayout) finder.castView(view, R.id.ll_invitation, "field 'llInvitation'");
    view = finder.findRequiredView(source, R.id.ll_home, "field 'll_home'");
    target.ll_home = (LinearLayout) finder.castView(view, R.id.ll_home, "field 'll_home'");
    view = finder.findRequiredView(source, R.id.ll_authentication, "field 'll_authentication'");
    target.ll_authentication = (LinearLayout) finder.castView(view, R.id.ll_authentication, "field 'll_authentication'");
    view = finder.findRequiredView(source, R.id.ll_stall_book, "field 'll_stall_book'");
    target.ll_stall_book = (LinearLayout) finder.castView(view, R.id.ll_stall_book, "field 'll_stall_book'");
    view = finder.findRequiredView(source, R.id.ll_gade, "field 'll_gade'");
    target.ll_gade = (LinearLayout) finder.castView(view, R.id.ll_gade, "field 'll_gade'");
    view = finder.findRequiredView(source, R.id.ll_vip, "field 'll_vip'");
    target.ll_vip = (LinearLayout) finder.castView(view, R.id.ll_vip, "field 'll_vip'");
    // Ids with the tv_ prefix are cast to TextView and the iv_ and img_ ids to ImageView. A layout
    // that put another widget type under one of these ids would fail in castView.
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = (TextView) finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.tv_about_num, "field 'tv_about_num'");
    target.tv_about_num = (TextView) finder.castView(view, R.id.tv_about_num, "field 'tv_about_num'");
    view = finder.findRequiredView(source, R.id.tv_love_num, "field 'tv_love_num'");
    target.tv_love_num = (TextView) finder.castView(view, R.id.tv_love_num, "field 'tv_love_num'");
    view = finder.findRequiredView(source, R.id.tv_find_num, "field 'tv_find_num'");
    target.tv_find_num = (TextView) finder.castView(view, R.id.tv_find_num, "field 'tv_find_num'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = (ImageView) finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.ll_fans, "field 'llFans'");
    target.llFans = (LinearLayout) finder.castView(view, R.id.ll_fans, "field 'llFans'");
    // ll_music is the container the fragment clears and refills with label items after each
    // profile load.
    view = finder.findRequiredView(source, R.id.ll_music, "field 'll_music'");
    target.ll_music = (LinearLayout) finder.castView(view, R.id.ll_music, "field 'll_music'");
    view = finder.findRequiredView(source, R.id.img_status, "field 'imgStatus'");
    target.imgStatus = (ImageView) finder.castView(view, R.id.img_status, "field 'imgStatus'");
  }

  /**
   * Nulls the fragment's references to all 27 views bound above, in the same order. Listeners
   * already attached to the views are left in place.
   */
  @Override public void unbind(T target) {
    target.mll01 = null;
    target.mll02 = null;
    target.mll03 = null;
    target.mll04 = null;
    target.mll05 = null;
    target.mll06 = null;
    target.mll07 = null;
    target.mll08 = null;
    target.mll09 = null;
    target.mll10 = null;
    target.mll11 = null;
    target.mll12 = null;
    target.llFollow = null;
    target.llInvitation = null;
    target.ll_home = null;
    target.ll_authentication = null;
    target.ll_stall_book = null;
    target.ll_gade = null;
    target.ll_vip = null;
    target.tv_username = null;
    target.tv_about_num = null;
    target.tv_love_num = null;
    target.tv_find_num = null;
    target.iv_head = null;
    target.llFans = null;
    target.ll_music = null;
    target.imgStatus = null;
  }
}
