/*
 * Connects ShareArtistActivity's card views to its fields for ButterKnife. bind looks up each
 * layout id in source through the Finder, which requires the view to exist, casts it to the
 * field's declared type and stores it. unbind sets the same sixteen fields back to null, so bind
 * must run before the activity touches these fields.
 */
package com.mellelin.stardream.share;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class ShareArtistActivity$$ViewBinder<T extends ShareArtistActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each string such as "field 'tv_username'" only names the field in the error raised when the
     * id is missing from source or the view has an incompatible type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Lookups run in field declaration order. A missing id throws at its own line, so every
        // field after it stays unassigned.
        target.tv_username = finder.castView((View) finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'"), R.id.tv_username, "field 'tv_username'");
        target.tv_message_num = finder.castView((View) finder.findRequiredView(source, R.id.tv_message_num, "field 'tv_message_num'"), R.id.tv_message_num, "field 'tv_message_num'");
        target.tv_love_num = finder.castView((View) finder.findRequiredView(source, R.id.tv_love_num, "field 'tv_love_num'"), R.id.tv_love_num, "field 'tv_love_num'");
        target.tv_invites = finder.castView((View) finder.findRequiredView(source, R.id.tv_invites, "field 'tv_invites'"), R.id.tv_invites, "field 'tv_invites'");
        target.tv_address = finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'"), R.id.tv_address, "field 'tv_address'");
        target.tv_price = finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'"), R.id.tv_price, "field 'tv_price'");
        target.tv_my_share_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_my_share_name, "field 'tv_my_share_name'"), R.id.tv_my_share_name, "field 'tv_my_share_name'");
        target.tv_my_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_my_name, "field 'tv_my_name'"), R.id.tv_my_name, "field 'tv_my_name'");
        target.ll_label_body = finder.castView((View) finder.findRequiredView(source, R.id.ll_label_body, "field 'll_label_body'"), R.id.ll_label_body, "field 'll_label_body'");
        target.ll_label_bodys = finder.castView((View) finder.findRequiredView(source, R.id.ll_label_bodys, "field 'll_label_bodys'"), R.id.ll_label_bodys, "field 'll_label_bodys'");
        target.img_my_head_pic = finder.castView((View) finder.findRequiredView(source, R.id.img_my_head_pic, "field 'img_my_head_pic'"), R.id.img_my_head_pic, "field 'img_my_head_pic'");
        target.img_barcode = finder.castView((View) finder.findRequiredView(source, R.id.img_barcode, "field 'img_barcode'"), R.id.img_barcode, "field 'img_barcode'");
        target.fi_banner = finder.castView((View) finder.findRequiredView(source, R.id.fi_banner, "field 'fi_banner'"), R.id.fi_banner, "field 'fi_banner'");
        target.logo = finder.castView((View) finder.findRequiredView(source, R.id.logo, "field 'logo'"), R.id.logo, "field 'logo'");
        // The id ll_base is stored in the field llBase, the only binding whose id and field name
        // differ. The share buttons later render this view to a bitmap.
        target.llBase = finder.castView((View) finder.findRequiredView(source, R.id.ll_base, "field 'llBase'"), R.id.ll_base, "field 'llBase'");
        target.fl_artist = finder.castView((View) finder.findRequiredView(source, R.id.fl_artist, "field 'fl_artist'"), R.id.fl_artist, "field 'fl_artist'");
    }

    /**
     * Clears every field that bind set, so the activity keeps no view references. The fields must
     * not be used again until bind runs.
     */
    @Override
    public void unbind(T target) {
        target.tv_username = null;
        target.tv_message_num = null;
        target.tv_love_num = null;
        target.tv_invites = null;
        target.tv_address = null;
        target.tv_price = null;
        target.tv_my_share_name = null;
        target.tv_my_name = null;
        target.ll_label_body = null;
        target.ll_label_bodys = null;
        target.img_my_head_pic = null;
        target.img_barcode = null;
        target.fi_banner = null;
        target.logo = null;
        target.llBase = null;
        target.fl_artist = null;
    }
}
