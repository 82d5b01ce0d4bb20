/*
 * Lists VedioBean items, each showing a cover image loaded through GlideUtils and a status icon.
 * The icon follows the public type field: with type 1 it is shown and its drawable follows the
 * item's isSelect flag, with any other value it is hidden. type is read during getView, so a
 * change appears only after the list redraws its rows.
 */
package com.mellelin.stardream.my.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.response.VedioBean;
import com.mellelin.stardream.utils.GlideUtils;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class MyVideoManagerAdapter extends AfinalAdapter<VedioBean> {
    int w=0;
    public int type=0;
    public MyVideoManagerAdapter(Context context, List<VedioBean> list,int w) {
        super(context, list);
        this.w=w;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Holder holder;
        try {
            if (view != null) {
                holder = (Holder) view.getTag();
            } else {
                view = View.inflate(context, R.layout.item_my_video_manager, null);
                holder = new Holder();
                holder.init(view, position);
                view.setTag(holder);
            }
            VedioBean sb = getItem(position);
            context.getResources().getDimension(R.dimen.home_videos);
           int  w2=(w)/3;
            ImageView photo_iv = holder.img_photo;


            GlideUtils.load(sb.getCoverImage(),photo_iv);
            if (type==1){
                holder.img_status.setVisibility(View.VISIBLE);
                // Both branches set a drawable, so a recycled view never keeps the previous item's
                // icon. icon_selected_at marks isSelect true and btn_blue_selcted marks false.
                if (sb.isSelect()){
                    holder.img_status.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_selected_at));
                }else {
                    holder.img_status.setImageDrawable(context.getResources().getDrawable(R.mipmap.btn_blue_selcted));

                }

            }else {
                holder.img_status.setVisibility(View.GONE);
            }

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return view;
    }

    class Holder {
        TextView tv_title;
        ImageView img_photo,img_status;
        int pos = 0;

        void init(View view, int position) {
            tv_title = (TextView) ViewUtils.find(view, R.id.tv_title);
            img_photo = (ImageView) ViewUtils.find(view, R.id.img_photo);
            img_status = (ImageView) ViewUtils.find(view, R.id.img_status);
            pos = position;
        }
    }
}
