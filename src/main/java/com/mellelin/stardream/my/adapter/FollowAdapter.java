/*
 * Lists followed artists. Each Artist is bound to a row inflated from item_follow, and a Holder is
 * cached in the row's tag. getView attaches the OnClickListenerGo callback to ll_base_go and then
 * calls refresh. refresh fills in the nickname, a rounded distance, the grade, the head image and
 * up to three labels, and wires tv_about to the OnClickListenerAd callback. Both callbacks receive
 * the row's Artist and are called directly from the click handlers, so they have to be set through
 * their setters before any row is clicked.
 */
package com.mellelin.stardream.my.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.response.Artist;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.utils.BigDecimalUtils;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

/***
 *
 * 关注艺人适配器
 */
public class FollowAdapter extends AfinalAdapter<Artist> {
    /**
     * Receives the row's Artist when tv_about is tapped. Set through setOnClickListenerAd.
     */
    OnClickListenerAd onClickListenerAd;
    /**
     * Receives the row's Artist when ll_base_go is tapped. Set through setOnClickListenerGo.
     */
    OnClickListenerGo onClickListenerGo;

    public void setOnClickListenerAd(OnClickListenerAd onClickListenerAd) {
        this.onClickListenerAd = onClickListenerAd;
    }

    public void setOnClickListenerGo(OnClickListenerGo onClickListenerGo) {
        this.onClickListenerGo = onClickListenerGo;
    }

    public FollowAdapter(Context context, List<Artist> attentionList) {
        super(context, attentionList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_follow, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Declared final so the anonymous listener below can capture it. Each getView call
        // replaces the listener on a recycled row, so a tap reports the Artist the row currently
        // shows.
        final Artist attention = getItem(position);

        holder.ll_base_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListenerGo.setOnClickListener(attention);
            }
        });

        // Both fields are set before refresh, which reads only the Holder's own state.
        holder.attention = attention;
        holder.position = position;
        holder.refresh();

        return convertView;
    }

    class Holder implements View.OnClickListener {
        Artist attention;
        int position = 0;
        ImageView iv_head, img_distance;
        TextView tv_about, tv_username, tv_grade, tv_distance;
        LinearLayout ll_label_body, ll_base_go;

        public Holder(View v) {
            iv_head = ViewUtils.find(v, R.id.iv_head);
            tv_about = ViewUtils.find(v, R.id.tv_about);
            tv_username = ViewUtils.find(v, R.id.tv_username);
            tv_grade = ViewUtils.find(v, R.id.tv_grade);
            tv_distance = ViewUtils.find(v, R.id.tv_distance);
            img_distance = ViewUtils.find(v, R.id.img_distance);
            ll_label_body = ViewUtils.find(v, R.id.ll_label_body);
            ll_base_go = ViewUtils.find(v, R.id.ll_base_go);
        }

        public void refresh() {
            try {
                tv_username.setText(attention.getNickname());
                // A null distance clears the text and hides the distance icon. A value that fails
                // to parse is printed, leaves the text from the row's earlier item, and still
                // shows the icon.
                if (attention.getDistance() != null) {
                    try {
                        // Distance is rounded to the nearest 100 and shown in metres below 1000.
                        // For example "1849" gives 18.49, which rounds to 18 and becomes 1800,
                        // shown as "2千米内" because kilometres are rounded up. A value of "30"
                        // rounds to 0 and is raised to the 100 m floor.
                        Double sf = Double.parseDouble(attention.getDistance()) / 100;
                        long s = Math.round(sf);
                        s = s * 100;
                        if (s < 1000) {
                            if (s < 100) {
                                s = 100;
                            }
                            tv_distance.setText(s + "米内");
                        } else {
                            // (s + 999) / 1000 is integer ceiling division: 1000 gives 1, 1100
                            // gives 2, and 2000 gives 2.
                            tv_distance.setText(((s + 999) / 1000) + "千米内");
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    img_distance.setVisibility(View.VISIBLE);
                } else {
                    tv_distance.setText("");
                    img_distance.setVisibility(View.GONE);
                }
                tv_grade.setText("评分" + BigDecimalUtils.getBigDesimalf(attention.getGrade()));
                // A new listener is set on every refresh so that it captures this row's Artist
                // rather than one shown earlier.
                tv_about.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickListenerAd.setOnClickListener(attention);
                    }
                });
                ImageLoader.getInstance().displayImage(attention.getImage(), iv_head);
                // Labels from a recycled row are removed first. Otherwise they would pile up with
                // every rebind.
                ll_label_body.removeAllViews();
                if (attention.getArtistBList() != null && attention.getArtistBList().size() > 0) {
                    int size = attention.getArtistBList().size();
                    // At most three labels are shown. A list of five shows its first three, in
                    // list order.
                    if (size > 3) {
                        size = 3;
                    }
                    for (int i = 0; i < size; i++) {
                        View labels = LayoutInflater.from(context).inflate(R.layout.item_ad_label, null);
                        TextView tv_lable_title = labels.findViewById(R.id.tv_lable_title);
                        // A null artLable leaves the inflated label with the text its layout
                        // defines, while still applying the blue colour and border.
                        if (attention.getArtistBList().get(i).artLable != null) {
                            tv_lable_title.setText(attention.getArtistBList().get(i).artLable);
                        }
                        tv_lable_title.setTextColor(context.getResources().getColor(R.color.star_dream_blue));
                        tv_lable_title.setBackgroundResource(R.drawable.blue_border);
                        ll_label_body.addView(labels);
                    }
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

            }
        }
    }

    /**
     * Callback for a tap on a row's ll_base_go. It is given that row's Artist.
     */
    public interface OnClickListenerGo {
        void setOnClickListener(Artist artist);
    }

    /**
     * Callback for a tap on a row's tv_about. It is given that row's Artist.
     */
    public interface OnClickListenerAd {
        void setOnClickListener(Artist artist);
    }
}
