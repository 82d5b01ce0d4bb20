/*
 * Shows TelRecord call records as rows of item_my_phone with the other party's name, avatar,
 * grade, end time, an action button and up to three label chips. The party is the record's artist
 * when present, otherwise its enterprise. getView creates or reuses the row's tagged Holder, sets
 * its record and calls refresh. Taps on the avatar go to OnClickListenerHome and taps on the
 * action button to OnClickListenerAd, each with the row's TelRecord; both callbacks are read only
 * at tap time, so they need to be set before the user taps.
 */
package com.mellelin.stardream.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.response.ArtistB;
import com.mellelin.stardream.response.TelRecord;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.utils.BigDecimalUtils;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class MyPhoneAdapter extends AfinalAdapter<TelRecord> {
    OnClickListenerAd onClickListenerAd;

    public void setOnClickListenerAd(OnClickListenerAd onClickListenerAd) {
        this.onClickListenerAd = onClickListenerAd;
    }

    OnClickListenerHome onClickListenerHome;

    public void setOnClickListenerHome(OnClickListenerHome onClickListenerHome) {
        this.onClickListenerHome = onClickListenerHome;
    }

    public MyPhoneAdapter(Context context, List<TelRecord> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_my_phone, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
            convertView.setOnClickListener(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.telRecord = getItem(position);
        holder.position = position;
        holder.refresh();
        return convertView;
    }

    class Holder implements View.OnClickListener {
        TextView tv_username,//用户名
                tv_time, // 时间戳
                tv_grade,//评分
                tv_submit;//下单
        ImageView iv_head; //头像
        TelRecord telRecord;
        int pos = 0;
        private int position;
        LinearLayout ll_body;


        public Holder(View view) {
            tv_username = (TextView) ViewUtils.find(view, R.id.tv_username);
            tv_time = (TextView) ViewUtils.find(view, R.id.tv_time);
            tv_grade = (TextView) ViewUtils.find(view, R.id.tv_grade);
            tv_submit = (TextView) ViewUtils.find(view, R.id.tv_submit);
            iv_head = (ImageView) ViewUtils.find(view, R.id.iv_head);
            ll_body = (LinearLayout) ViewUtils.find(view, R.id.ll_body);
        }

        public void refresh() {
            try {
                // The artist takes precedence and the enterprise is used only when it is null.
                // Each branch has its own try, so a failure there, such as a record with neither
                // party, skips just the header fields while the rest of refresh still runs.
                if (telRecord.getArtist() != null) {
                    try {

                        tv_username.setText(telRecord.getArtist().getNickname());
                        ImageLoader.getInstance().displayImage(telRecord.getArtist().getImage(), iv_head);
                        // The grade text is the 评分 prefix followed by whatever
                        // BigDecimalUtils.getBigDesimalf returns for the grade.
                        tv_grade.setText("评分" + BigDecimalUtils.getBigDesimalf(telRecord.getArtist().getGrade()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        tv_username.setText(telRecord.getEnterprise().getName());
                        ImageLoader.getInstance().displayImage(telRecord.getEnterprise().getImage(), iv_head);
                        tv_grade.setText("评分" + BigDecimalUtils.getBigDesimalf(telRecord.getEnterprise().getGrade()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // State 3 labels the button 详情 (details); every other state, including unknown
                // values, labels it 下单 (order).
                if (telRecord.getState() == 3) {
                    tv_submit.setText("详情");
                } else {
                    tv_submit.setText("下单");
                }
                tv_time.setText(telRecord.getTelendtime());

                // Recycled rows still hold the previous record's chips, so the container is
                // emptied on each bind before new chips are added.
                ll_body.removeAllViews();
                // The chips have their own try, so a missing label list aborts only this part and
                // the click listeners below are still attached.
                try {
                    if (telRecord.getArtist() != null && telRecord.getArtist().getArtistBList().size() > 0) {
                        int count = telRecord.getArtist().getArtistBList().size();
                        // At most three chips are shown: an artist with four entries shows entries
                        // 0 to 2.
                        if (count > 3) count = 3;
                        for (int i = 0; i < count; i++) {
                            View views = LayoutInflater.from(context).inflate(R.layout.item_ad_label, null);
                            TextView tvs = views.findViewById(R.id.tv_lable_title);
                            // List elements are cast to ArtistB before artLable is read; a null
                            // label leaves the chip with its default text.
                            if (((ArtistB) telRecord.getArtist().getArtistBList().get(i)).artLable != null)
                                tvs.setText(((ArtistB) telRecord.getArtist().getArtistBList().get(i)).artLable);
                            ll_body.addView(views);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // New listeners are attached on every bind so they report the record this Holder
                // holds now rather than one from an earlier use of the view.
                iv_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickListenerHome.setOnClickListener(telRecord);
                    }
                });
                tv_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickListenerAd.setOnClickListener(telRecord);
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
            }
        }
    }

    public interface OnClickListenerAd {
        public void setOnClickListener(TelRecord telRecord);
    }

    public interface OnClickListenerHome {
        public void setOnClickListener(TelRecord telRecord);
    }

}
