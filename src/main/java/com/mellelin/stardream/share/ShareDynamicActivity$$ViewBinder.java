package com.mellelin.stardream.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellelin.stardream.R;

public class ShareDynamicActivity$$ViewBinder<T extends ShareDynamicActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.tv_username = finder.castView((View) finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'"), R.id.tv_username, "field 'tv_username'");
        target.tv_my_share_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_my_share_name, "field 'tv_my_share_name'"), R.id.tv_my_share_name, "field 'tv_my_share_name'");
        target.tv_content = finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'"), R.id.tv_content, "field 'tv_content'");
        target.tv_love = finder.castView((View) finder.findRequiredView(source, R.id.tv_love, "field 'tv_love'"), R.id.tv_love, "field 'tv_love'");
        target.tv_message = finder.castView((View) finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'"), R.id.tv_message, "field 'tv_message'");
        target.tv_date = finder.castView((View) finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'"), R.id.tv_date, "field 'tv_date'");
        target.tv_share = finder.castView((View) finder.findRequiredView(source, R.id.tv_share, "field 'tv_share'"), R.id.tv_share, "field 'tv_share'");
        target.tv_my_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_my_name, "field 'tv_my_name'"), R.id.tv_my_name, "field 'tv_my_name'");
        target.img_logo = finder.castView((View) finder.findRequiredView(source, R.id.img_logo, "field 'img_logo'"), R.id.img_logo, "field 'img_logo'");
        target.ll_label_body = finder.castView((View) finder.findRequiredView(source, R.id.ll_label_body, "field 'll_label_body'"), R.id.ll_label_body, "field 'll_label_body'");
        target.ll_label_bodys = finder.castView((View) finder.findRequiredView(source, R.id.ll_label_bodys, "field 'll_label_bodys'"), R.id.ll_label_bodys, "field 'll_label_bodys'");
        target.img_01 = finder.castView((View) finder.findRequiredView(source, R.id.img_01, "field 'img_01'"), R.id.img_01, "field 'img_01'");
        target.img_02 = finder.castView((View) finder.findRequiredView(source, R.id.img_02, "field 'img_02'"), R.id.img_02, "field 'img_02'");
        target.img_03 = finder.castView((View) finder.findRequiredView(source, R.id.img_03, "field 'img_03'"), R.id.img_03, "field 'img_03'");
        target.img_04 = finder.castView((View) finder.findRequiredView(source, R.id.img_04, "field 'img_04'"), R.id.img_04, "field 'img_04'");
        target.img_05 = finder.castView((View) finder.findRequiredView(source, R.id.img_05, "field 'img_05'"), R.id.img_05, "field 'img_05'");
        target.img_06 = finder.castView((View) finder.findRequiredView(source, R.id.img_06, "field 'img_06'"), R.id.img_06, "field 'img_06'");
        target.img_my_head_pic = finder.castView((View) finder.findRequiredView(source, R.id.img_my_head_pic, "field 'img_my_head_pic'"), R.id.img_my_head_pic, "field 'img_my_head_pic'");
        target.img_barcode = finder.castView((View) finder.findRequiredView(source, R.id.img_barcode, "field 'img_barcode'"), R.id.img_barcode, "field 'img_barcode'");
        target.img_play_01 = finder.castView((View) finder.findRequiredView(source, R.id.img_play_01, "field 'img_play_01'"), R.id.img_play_01, "field 'img_play_01'");
        // The field name llBase differs from the id ll_base. The message passed here uses the
        // field name.
        target.llBase = finder.castView((View) finder.findRequiredView(source, R.id.ll_base, "field 'llBase'"), R.id.ll_base, "field 'llBase'");
    }

    /**
     * Clears every bound field. Any delayed runnable that touches these views after unbind would
     * then hit null.
     */
    @Override
    public void unbind(T target) {
        target.tv_username = null;
        target.tv_my_share_name = null;
        target.tv_content = null;
        target.tv_love = null;
        target.tv_message = null;
        target.tv_date = null;
        target.tv_share = null;
        target.tv_my_name = null;
        target.img_logo = null;
        target.ll_label_body = null;
        target.ll_label_bodys = null;
        target.img_01 = null;
        target.img_02 = null;
        target.img_03 = null;
        target.img_04 = null;
        target.img_05 = null;
        target.img_06 = null;
        target.img_my_head_pic = null;
        target.img_barcode = null;
        target.img_play_01 = null;
        target.llBase = null;
    }

}
