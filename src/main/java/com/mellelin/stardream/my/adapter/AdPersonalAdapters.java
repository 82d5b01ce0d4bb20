/*
 * Binds each MyAdBean into the same row layout as the delete variant, but hides the change and
 * delete controls and shows every label chip. The status area is chosen from isInJoin, then a
 * positive exceed countdown, else a closed state. Taps on the row go to a registered callback with
 * the bound bean.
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
import com.mellelin.stardream.response.MyAdBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.utils.ViewUtils;

public class AdPersonalAdapters extends ListBaseAdapter<MyAdBean> {
    public AdPersonalAdapters(Context context) {
        super(context);
    }

    /**
     * Looks up the row views, hides the two action texts, then binds the bean inside a try. Any
     * failure is printed and the row stays partly bound.
     */
    @Override
    public void onBindItemHolder(final SuperViewHolder holder, int position) {
        ImageView logoImage = ViewUtils.find(holder.itemView, R.id.img_logo);
        TextView titleView = ViewUtils.find(holder.itemView, R.id.tv_title);
        TextView numView = ViewUtils.find(holder.itemView, R.id.tv_num);
        TextView dateView = ViewUtils.find(holder.itemView, R.id.tv_date);
        TextView washView = ViewUtils.find(holder.itemView, R.id.tv_change);
        TextView delView = ViewUtils.find(holder.itemView, R.id.tv_del);
        TextView minTitleView = ViewUtils.find(holder.itemView, R.id.tv_min_title);
        LinearLayout adLayout = ViewUtils.find(holder.itemView, R.id.ll_ads);
        ImageView adImageView = ViewUtils.find(holder.itemView, R.id.image_ad);
        // Both controls are hidden on every bind, so no row built here offers change or delete.
        washView.setVisibility(View.GONE);
        delView.setVisibility(View.GONE);

        try {
            final MyAdBean myAdBean = getDataList().get(position);
            titleView.setText(myAdBean.title);
            LinearLayout lableLayout = ViewUtils.find(holder.itemView, R.id.ll_label_body);
            LinearLayout aritLayout = ViewUtils.find(holder.itemView, R.id.ll_arit_body);
            titleView.setText(myAdBean.title);
            // The containers are cleared because rows are recycled. Otherwise labels and avatars
            // of an earlier item would remain alongside the new ones.
            lableLayout.removeAllViews();
            aritLayout.removeAllViews();
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListenerItem.setOnClickListener(myAdBean);
                }
            });
            if (myAdBean.annunciateArtistList != null) {
                if (myAdBean.annunciateArtistList.size() > 0) {
                    // Unlike the delete variant, no three-chip cap applies: every entry in
                    // annunciateArtistList becomes a chip.
                    for (int i = 0; i < myAdBean.annunciateArtistList.size(); i++) {
                        View v = LayoutInflater.from(mContext).inflate(R.layout.item_ad_label, null);
                        TextView textView = v.findViewById(R.id.tv_lable_title);
                        textView.setText(myAdBean.annunciateArtistList.get(i).labelStr);
                        lableLayout.addView(v);
                    }
                }
            }
            // The count comes from artistList, and stays 0 when that list is null.
            int artist = 0;
            if (myAdBean.artistList != null) {
                artist = myAdBean.artistList.size();
            }

            if (myAdBean.artistList != null && myAdBean.artistList.size() > 0) {
                // The try sits inside the size check. A null artist or entry stops the remaining
                // avatars, but binding then continues with the status area below.
                try {
                    for (int i = 0; i < myAdBean.artistList.size(); i++) {
                        View v = LayoutInflater.from(mContext).inflate(R.layout.item_arit_love, null);
                        ImageView imageView = v.findViewById(R.id.img_artist);
                        String headImage = myAdBean.artistList.get(i).artist.getImage();
                        // Requests a fixed 80x80 resize of each avatar from the image server.
                        headImage = headImage + "?x-oss-process=image/resize,m_fixed,h_80,w_80";
                        ImageLoader.getInstance().displayImage(headImage, imageView);
                        aritLayout.addView(v);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Hidden by default and shown only when signup has closed, so recycled rows do not
            // keep it.
            adImageView.setVisibility(View.GONE);
            if (myAdBean.annunciateArtistList != null) {
                numView.setText("已接单(" + artist + "人)");
            }
            // Joined takes priority over a running countdown. A positive exceed shows the
            // countdown with a signup prompt. Anything else shows the closed state and hides the
            // date and ad layout.
            if (myAdBean.isInJoin) {
                minTitleView.setText("已报名");
                dateView.setVisibility(View.GONE);
                adLayout.setVisibility(View.VISIBLE);
            } else if (myAdBean.exceed > 0) {
                adLayout.setVisibility(View.VISIBLE);
                minTitleView.setText("一键报名");
                dateView.setVisibility(View.VISIBLE);
                // remaining seconds split into hours and minutes
                long time = (long) myAdBean.exceed;
                // With exceed 3599, h is 0, m is 3599 and min is 59, so under one minute is never
                // shown as a full minute.
                int h = Math.round(time / 3600);
                long m = time - (h * 3600);
                int min = 0;
                if (m > 0) {
                    min = Math.round(m / 60);
                }
                dateView.setText("倒计时" + h + "小时" + min + "分");
            } else {
                minTitleView.setText("报名截止");
                adImageView.setVisibility(View.VISIBLE);
                dateView.setVisibility(View.GONE);
                adLayout.setVisibility(View.GONE);
            }
            ImageLoader.getInstance().displayImage(myAdBean.thumbnail, logoImage);
            // Calls onClickListenerAd with this binding's bean, so that callback must be
            // registered before rows are tapped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListenerAd.setOnClickListener(myAdBean);
                }
            });

        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    public interface OnClickListenerItem {
        void setOnClickListener(MyAdBean bean);
    }

    /**
     * Stays null until setOnClickListenerItem is called.
     */
    OnClickListenerItem onClickListenerItem;

    public void setOnClickListenerItem(OnClickListenerItem onClickListenerItem) {
        this.onClickListenerItem = onClickListenerItem;
    }

    public interface OnClickListenerAd {
        void setOnClickListener(MyAdBean bean);
    }

    /**
     * Stays null until setOnClickListenerAd runs. Row taps invoke it unchecked.
     */
    OnClickListenerAd onClickListenerAd;

    public void setOnClickListenerAd(OnClickListenerAd onClickListenerAd) {
        this.onClickListenerAd = onClickListenerAd;
    }

    /**
     * Row layout id shared with the delete variant.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_ad_persional;
    }
}
