/*
 * Binds an organisation introduction row from one ArtistIntroBean: the intro and content texts,
 * four images, and three fixed timeline entries. On every bind the timeline is rebuilt in ll_body
 * from three inflated views. Each view gets its own time icon and the matching numbered experience
 * and date fields, 1 to 3. A null item leaves every view in the row as it was.
 */
package com.mellelin.stardream.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.adapter.ListBaseAdapter;
import com.mellelin.stardream.adapter.SuperViewHolder;
import com.mellelin.stardream.response.ArtistIntroBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.utils.ViewUtils;

/***
 * 机构介绍
 */

public class IntroductionsAdapter extends ListBaseAdapter<ArtistIntroBean> {
    public IntroductionsAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView tv_content01 = ViewUtils.find(holder.itemView, R.id.tv_content01);//机构简介
        TextView tv_content03 = ViewUtils.find(holder.itemView, R.id.tv_content03);//公司荣誉
        ImageView img_my_logo = ViewUtils.find(holder.itemView, R.id.img_my_logo);//logo
        ImageView img_success01 = ViewUtils.find(holder.itemView, R.id.img_success01);//公司荣誉01
        ImageView img_success02 = ViewUtils.find(holder.itemView, R.id.img_success02);//公司荣誉02
        ImageView img_success03 = ViewUtils.find(holder.itemView, R.id.img_success03);//公司荣誉03
        ImageView img_show = ViewUtils.find(holder.itemView, R.id.img_show);
        LinearLayout ll_body = ViewUtils.find(holder.itemView, R.id.ll_body);
        LinearLayout ll_intro = ViewUtils.find(holder.itemView, R.id.ll_intro);
        ArtistIntroBean artistIntroBean = getDataList().get(position);
        if (artistIntroBean != null) {
            try {
                tv_content01.setText(artistIntroBean.intro);
                tv_content03.setText(artistIntroBean.content);
                // img_show is hidden for every item that is not null.
                img_show.setVisibility(View.GONE);
                // The logo and the first honour image both load image1.
                ImageLoader.getInstance().displayImage(artistIntroBean.image1, img_my_logo);
                ImageLoader.getInstance().displayImage(artistIntroBean.image1, img_success01);
                ImageLoader.getInstance().displayImage(artistIntroBean.image2, img_success02);
                ImageLoader.getInstance().displayImage(artistIntroBean.image3, img_success03);
                // Cleared before adding, so a recycled row never holds more than the three entries
                // built below.
                ll_body.removeAllViews();
                // Inflating with a null parent and attachToRoot false returns the item's own root
                // without attaching it. All three entries are attached only after they are filled.
                View item1 = LayoutInflater.from(mContext).inflate(R.layout.item_introduction01, null,false);
                TextView tv_date01 = item1.findViewById(R.id.tv_date01);
                TextView tv_address01 = item1.findViewById(R.id.tv_address01);
                ImageView img_01 = item1.findViewById(R.id.img_01);
                img_01.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_time_01));
                tv_address01.setText(artistIntroBean.experience1);
                tv_date01.setText(artistIntroBean.expDate1);

                // The second entry uses item_introduction02, while the first and third share
                // item_introduction01. All three are read through the same ids tv_date01,
                // tv_address01 and img_01.
                View item2 = LayoutInflater.from(mContext).inflate(R.layout.item_introduction02, null,false);
                TextView tv_date02 = item2.findViewById(R.id.tv_date01);
                TextView tv_address02 = item2.findViewById(R.id.tv_address01);
                ImageView img_02 = item2.findViewById(R.id.img_01);
                img_02.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_time_02));
                tv_address02.setText(artistIntroBean.experience2);
                tv_date02.setText(artistIntroBean.expDate2);

                View item3 = LayoutInflater.from(mContext).inflate(R.layout.item_introduction01, null,false);
                TextView tv_date03 = item3.findViewById(R.id.tv_date01);
                TextView tv_address03 = item3.findViewById(R.id.tv_address01);
                ImageView img_03 = item3.findViewById(R.id.img_01);
                img_03.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_time_03));
                tv_address03.setText(artistIntroBean.experience3);
                tv_date03.setText(artistIntroBean.expDate3);

                // The entries are added in the order 1, 2, 3.
                ll_body.addView(item1);
                ll_body.addView(item2);
                ll_body.addView(item3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_introductions;
    }

}
