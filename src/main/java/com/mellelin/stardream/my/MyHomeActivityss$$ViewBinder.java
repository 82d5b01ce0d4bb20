/*
 * Finds each widget of the profile page by its resource id, casts it and stores it in the matching
 * field of a MyHomeActivityss, then clears those fields again. bind has to run once the page's
 * view exists and before any code reads these fields. unbind sets all 21 fields it fills back to
 * null, so the page holds no view references afterwards.
 */
package com.mellelin.stardream.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

/**
 * The type bound on T lets bind and unbind write straight into the page's fields, which is why
 * those fields are package-visible rather than private.
 */
public class MyHomeActivityss$$ViewBinder<T extends MyHomeActivityss> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup. Each pair of lines first finds the view and
    // then casts it to the type of the field it goes into.
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // field in that error. castView fails when the widget found is not of the field's type, so a
    // layout change to one of these ids shows up here at bind time.
    view = finder.findRequiredView(source, R.id.ll_close, "field 'llClose'");
    target.llClose = finder.castView(view, R.id.ll_close, "field 'llClose'");
    view = finder.findRequiredView(source, R.id.ll_003, "field 'll_003'");
    target.ll_003 = finder.castView(view, R.id.ll_003, "field 'll_003'");
    view = finder.findRequiredView(source, R.id.ll_my_info, "field 'll_my_info'");
    target.ll_my_info = finder.castView(view, R.id.ll_my_info, "field 'll_my_info'");
    view = finder.findRequiredView(source, R.id.ll_show_info, "field 'll_show_info'");
    target.ll_show_info = finder.castView(view, R.id.ll_show_info, "field 'll_show_info'");
    view = finder.findRequiredView(source, R.id.ll_show, "field 'll_show'");
    target.ll_show = finder.castView(view, R.id.ll_show, "field 'll_show'");
    view = finder.findRequiredView(source, R.id.ll_hide_info, "field 'll_hide_info'");
    target.ll_hide_info = finder.castView(view, R.id.ll_hide_info, "field 'll_hide_info'");
    view = finder.findRequiredView(source, R.id.ll_up_works, "field 'll_up_works'");
    target.ll_up_works = finder.castView(view, R.id.ll_up_works, "field 'll_up_works'");
    view = finder.findRequiredView(source, R.id.ll_show_poster, "field 'll_show_poster'");
    target.ll_show_poster = finder.castView(view, R.id.ll_show_poster, "field 'll_show_poster'");
    view = finder.findRequiredView(source, R.id.ll_show_video, "field 'll_show_video'");
    target.ll_show_video = finder.castView(view, R.id.ll_show_video, "field 'll_show_video'");
    view = finder.findRequiredView(source, R.id.ll_mobile, "field 'll_mobile'");
    target.ll_mobile = finder.castView(view, R.id.ll_mobile, "field 'll_mobile'");
    view = finder.findRequiredView(source, R.id.ll_show_ad, "field 'll_show_ad'");
    target.ll_show_ad = finder.castView(view, R.id.ll_show_ad, "field 'll_show_ad'");
    view = finder.findRequiredView(source, R.id.ll_stall_book, "field 'll_stall_book'");
    target.ll_stall_book = finder.castView(view, R.id.ll_stall_book, "field 'll_stall_book'");
    view = finder.findRequiredView(source, R.id.ll_type, "field 'll_type'");
    target.ll_type = finder.castView(view, R.id.ll_type, "field 'll_type'");
    view = finder.findRequiredView(source, R.id.fl_menu, "field 'fl_menu'");
    target.fl_menu = finder.castView(view, R.id.fl_menu, "field 'fl_menu'");
    // The field names imgLogo and llClose differ from their ids img_logo and ll_close. The quoted
    // description uses the field name, not the id.
    view = finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
    target.imgLogo = finder.castView(view, R.id.img_logo, "field 'imgLogo'");
    view = finder.findRequiredView(source, R.id.img_auto, "field 'img_auto'");
    target.img_auto = finder.castView(view, R.id.img_auto, "field 'img_auto'");
    view = finder.findRequiredView(source, R.id.tv_about, "field 'tv_about'");
    target.tv_about = finder.castView(view, R.id.tv_about, "field 'tv_about'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tv_grade'");
    target.tv_grade = finder.castView(view, R.id.tv_grade, "field 'tv_grade'");
    view = finder.findRequiredView(source, R.id.tv_vip, "field 'tv_vip'");
    target.tv_vip = finder.castView(view, R.id.tv_vip, "field 'tv_vip'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.img_bg_logo, "field 'img_bg_logo'");
    target.img_bg_logo = finder.castView(view, R.id.img_bg_logo, "field 'img_bg_logo'");
  }

  /**
   * After this, any use of these fields throws NullPointerException until bind runs again for a
   * new view.
   */
  @Override
  public void unbind(T target) {
    target.llClose = null;
    target.ll_003 = null;
    target.ll_my_info = null;
    target.ll_show_info = null;
    target.ll_show = null;
    target.ll_hide_info = null;
    target.ll_up_works = null;
    target.ll_show_poster = null;
    target.ll_show_video = null;
    target.ll_mobile = null;
    target.ll_show_ad = null;
    target.ll_stall_book = null;
    target.ll_type = null;
    target.fl_menu = null;
    target.imgLogo = null;
    target.img_auto = null;
    target.tv_about = null;
    target.tv_grade = null;
    target.tv_vip = null;
    target.tv_price = null;
    target.img_bg_logo = null;
  }
}
