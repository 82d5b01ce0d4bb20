/*
 * Binds Vcr items into item_vcr rows for display only: tv_del is hidden on every bind and no click
 * callback exists. Rows whose id is the literal "9999999999999999" show icon_023 with the logo
 * hidden; others show icon_pay and a snapshot loaded from the resource URL, with width w and a
 * height from the home_vcr_image dimension. The logo is also capped at w wide and five times w
 * tall.
 */
package com.mellelin.stardream.my.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.adapter.ListBaseAdapter;
import com.mellelin.stardream.adapter.SuperViewHolder;
import com.mellelin.stardream.response.Vcr;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.utils.ViewUtils;

public class VcrAdapters extends ListBaseAdapter<Vcr> {

    int w;
    public VcrAdapters(Context mContext,int w) {
        super(mContext);
        this.w=w;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        try {
            ImageView img_logo = ViewUtils.find(holder.itemView,R.id.img_logo);
            ImageView img_add = ViewUtils.find(holder.itemView,R.id.img_add);
            TextView tv_del = ViewUtils.find(holder.itemView,R.id.tv_del);
            // The shared layout carries tv_del, so it is hidden on each bind.
            tv_del.setVisibility(View.GONE);
            final Vcr vedioBean = getDataList().get(position);
            if(vedioBean.getVcrId().equals("9999999999999999")) {
                img_logo.setVisibility(View.GONE);
                img_add.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_023));
            }else {
                img_logo.setVisibility(View.VISIBLE);
                img_add.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_pay));
                // With w 300 the logo can be at most 300 by 1500 pixels.
                img_logo.setMaxWidth(w);
                img_logo.setMaxHeight(w*5);
                // Pixel height, rounded, so 180.4 becomes 180.
                int h= Math.round(mContext.getResources().getDimension(R.dimen.home_vcr_image));
                // With w 300 and h 180 the URL ends in ",w_300,h_180,m_fast" after the fixed
                // snapshot query.
                String videoUrl=vedioBean.getResourceUrl()+"?x-oss-process=video/snapshot,t_7000,f_jpg,w_"+w+",h_"+h+",m_fast";
                ImageLoader.getInstance().displayImage(videoUrl, img_logo);
            }
        } catch (Resources.NotFoundException e) {
            // A missing resource is logged, and the row may keep part of its previous content.
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_vcr;
    }

}
