/*
 * Connects UsersFragment's view fields to the views of its inflated layout and releases them
 * again. bind looks up each id in source, casts the found view to the field's type and stores it
 * on the target; unbind later sets the same 23 fields back to null. The two methods must list the
 * same fields as the @Bind annotations in UsersFragment. bind has to run before the fragment
 * touches any field, since initViewData dereferences them directly.
 */
package com.mellelin.stardream.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

/**
 * Typed on T so the same binder also serves subclasses of UsersFragment. It reads and writes their
 * package-private fields directly, which is why it sits in the same package.
 */
public class UsersFragment$$ViewBinder<T extends UsersFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup uses findRequiredView, so a layout missing any of these ids makes binding throw
     * at once instead of leaving a null field. The quoted field description is what the failure
     * message names.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each line finds the view, then castView checks it against the field type using the same
        // id and description, so a view of the wrong class is also reported with the field's name.
        target.mll01 = (LinearLayout) finder.castView(view = finder.findRequiredView(source, R.id.ll_01, "field 'mll01'"), R.id.ll_01, "field 'mll01'");
        target.mll02 = (LinearLayout) finder.castView(view = finder.findRequiredView(source, R.id.ll_02, "field 'mll02'"), R.id.ll_02, "field 'mll02'");
        target.mll03 = (LinearLayout) finder.castView(view = finder.findRequiredView(source, R.id.ll_03, "field 'mll03'"), R.id.ll_03, "field 'mll03'");
        target.mll04 = (LinearLayout) finder.castView(view = finder.findRequiredView(source, R.id.ll_04, "field 'mll04'"), R.id.ll_04, "field 'mll04'");
        target.mll07 = (LinearLayout) finder.castView(view = finder.findRequiredView(source, R.id.ll_07, "field 'mll07'"), R.id.ll_07, "field 'mll07'");
        target.mll08 = (LinearLayout) finder.castView(view = finder.findRequiredView(source, R.id.ll_08, "field 'mll08'"), R.id.ll_08, "field 'mll08'");
        target.mll09 = (LinearLayout) finder.castView(view = finder.findRequiredView(source, R.id.ll_09, "field 'mll09'"), R.id.ll_09, "field 'mll09'");
        target.mll10 = (LinearLayout) finder.castView(view = finder.findRequiredView(source, R.id.ll_10, "field 'mll10'"), R.id.ll_10, "field 'mll10'");
        target.mll11 = (LinearLayout) finder.castView(view = finder.findRequiredView(source, R.id.ll_11, "field 'mll11'"), R.id.ll_11, "field 'mll11'");
        target.llFollow = (LinearLayout) finder.castView(view = finder.findRequiredView(source, R.id.ll_follow, "field 'llFollow'"), R.id.ll_follow, "field 'llFollow'");
        target.llInvitation = (LinearLayout) finder.castView(view = finder.findRequiredView(source, R.id.ll_invitation, "field 'llInvitation'"), R.id.ll_invitation, "field 'llInvitation'");
        target.ll_home = (LinearLayout) finder.castView(view = finder.findRequiredView(source, R.id.ll_home, "field 'll_home'"), R.id.ll_home, "field 'll_home'");
        target.ll_authentication = (LinearLayout) finder.castView(view = finder.findRequiredView(source, R.id.ll_authentication, "field 'll_authentication'"), R.id.ll_authentication, "field 'll_authentication'");
        target.ll_stall_book = (LinearLayout) finder.castView(view = finder.findRequiredView(source, R.id.ll_stall_book, "field 'll_stall_book'"), R.id.ll_stall_book, "field 'll_stall_book'");
        target.ll_gade = (LinearLayout) finder.castView(view = finder.findRequiredView(source, R.id.ll_gade, "field 'll_gade'"), R.id.ll_gade, "field 'll_gade'");
        target.ll_vip = (LinearLayout) finder.castView(view = finder.findRequiredView(source, R.id.ll_vip, "field 'll_vip'"), R.id.ll_vip, "field 'll_vip'");
        target.tv_username = (TextView) finder.castView(view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'"), R.id.tv_username, "field 'tv_username'");
        // Field and id names differ here: tv_about_num, tv_love_num and tv_find_num are bound to
        // ids ending in nums. Renaming either side needs both this line and the matching
        // annotation updated.
        target.tv_about_num = (TextView) finder.castView(view = finder.findRequiredView(source, R.id.tv_about_nums, "field 'tv_about_num'"), R.id.tv_about_nums, "field 'tv_about_num'");
        target.tv_love_num = (TextView) finder.castView(view = finder.findRequiredView(source, R.id.tv_love_nums, "field 'tv_love_num'"), R.id.tv_love_nums, "field 'tv_love_num'");
        target.tv_find_num = (TextView) finder.castView(view = finder.findRequiredView(source, R.id.tv_find_nums, "field 'tv_find_num'"), R.id.tv_find_nums, "field 'tv_find_num'");
        target.iv_head = (ImageView) finder.castView(view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'"), R.id.iv_head, "field 'iv_head'");
        target.llFans = (LinearLayout) finder.castView(view = finder.findRequiredView(source, R.id.ll_fans, "field 'llFans'"), R.id.ll_fans, "field 'llFans'");
        target.ll_music = (LinearLayout) finder.castView(view = finder.findRequiredView(source, R.id.ll_music, "field 'll_music'"), R.id.ll_music, "field 'll_music'");
    }

    /**
     * Clears every field that bind set, in the same order, so the fragment holds no references to
     * views of a destroyed layout. Fields read after this point are null.
     */
    @Override
    public void unbind(T target) {
        target.mll01 = null;
        target.mll02 = null;
        target.mll03 = null;
        target.mll04 = null;
        target.mll07 = null;
        target.mll08 = null;
        target.mll09 = null;
        target.mll10 = null;
        target.mll11 = null;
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
      }
}
