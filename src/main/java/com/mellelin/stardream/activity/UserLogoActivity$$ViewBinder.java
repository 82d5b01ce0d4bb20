/*
 * Binds each of UserLogoActivity's twenty annotated view fields by finding its id in the source
 * through the ButterKnife Finder and casting the view to the field's declared type. unbind clears
 * the same fields again. bind needs the activity's layout to be in place already, because every
 * lookup is required.
 */
package com.mellelin.stardream.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class UserLogoActivity$$ViewBinder<T extends UserLogoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds one view and then assigns it. findRequiredView fails at once when the
   * id is absent from the source, and the quoted description names the field in that error.
   * castView converts the view to the target field's type, which is inferred from the assignment.
   * The pairs are independent of each other, so their order only decides which missing view is
   * reported first.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fi_banner, "field 'imageBanner'");
    // The cast target here is AdBanner. A layout whose fi_banner id belongs to a different view
    // class therefore fails during binding rather than at first use.
    target.imageBanner = finder.castView(view, R.id.fi_banner, "field 'imageBanner'");
    view = finder.findRequiredView(source, R.id.tv_page, "field 'tv_page'");
    target.tv_page = finder.castView(view, R.id.tv_page, "field 'tv_page'");
    view = finder.findRequiredView(source, R.id.tv_love_num, "field 'tv_love_num'");
    target.tv_love_num = finder.castView(view, R.id.tv_love_num, "field 'tv_love_num'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_invites, "field 'tv_invites'");
    target.tv_invites = finder.castView(view, R.id.tv_invites, "field 'tv_invites'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
    target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
    view = finder.findRequiredView(source, R.id.tv_message_num, "field 'tv_message_num'");
    target.tv_message_num = finder.castView(view, R.id.tv_message_num, "field 'tv_message_num'");
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.img_play, "field 'img_play'");
    target.img_play = finder.castView(view, R.id.img_play, "field 'img_play'");
    view = finder.findRequiredView(source, R.id.img_about, "field 'img_about'");
    target.img_about = finder.castView(view, R.id.img_about, "field 'img_about'");
    view = finder.findRequiredView(source, R.id.img_love, "field 'img_love'");
    target.img_love = finder.castView(view, R.id.img_love, "field 'img_love'");
    // castView follows the field's declared type, so tv_font receives an ImageView.
    view = finder.findRequiredView(source, R.id.tv_font, "field 'tv_font'");
    target.tv_font = finder.castView(view, R.id.tv_font, "field 'tv_font'");
    view = finder.findRequiredView(source, R.id.ll_likes, "field 'll_likes'");
    target.ll_likes = finder.castView(view, R.id.ll_likes, "field 'll_likes'");
    view = finder.findRequiredView(source, R.id.ll_appraises, "field 'll_appraises'");
    target.ll_appraises = finder.castView(view, R.id.ll_appraises, "field 'll_appraises'");
    view = finder.findRequiredView(source, R.id.ll_forwards, "field 'll_forwards'");
    target.ll_forwards = finder.castView(view, R.id.ll_forwards, "field 'll_forwards'");
    view = finder.findRequiredView(source, R.id.ll_label_body, "field 'll_label_body'");
    target.ll_label_body = finder.castView(view, R.id.ll_label_body, "field 'll_label_body'");
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'll_phone'");
    target.ll_phone = finder.castView(view, R.id.ll_phone, "field 'll_phone'");
  }

  /**
   * Nulls exactly the twenty fields that bind sets, so the activity stops holding references to
   * its views. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.imageBanner = null;
    target.tv_page = null;
    target.tv_love_num = null;
    target.tv_name = null;
    target.tv_price = null;
    target.tv_invites = null;
    target.tv_num = null;
    target.tv_address = null;
    target.tv_message = null;
    target.tv_message_num = null;
    target.logo = null;
    target.img_play = null;
    target.img_about = null;
    target.img_love = null;
    target.tv_font = null;
    target.ll_likes = null;
    target.ll_appraises = null;
    target.ll_forwards = null;
    target.ll_label_body = null;
    target.ll_phone = null;
  }
}
