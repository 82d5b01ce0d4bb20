/*
 * Lists followed enterprises with the same item_follow row layout as the artist list, keeping a
 * Holder in each row's tag. getView attaches the OnClickListenerGo callback to ll_base_go with the
 * row's Enterprise and then calls refresh. refresh fills in the name, a rounded distance, the
 * grade, the image and up to three labels taken from getLabelsList. tv_about gets a listener with
 * an empty body, so only the ll_base_go tap reaches the caller.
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
import com.mellelin.stardream.response.Enterprise;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.utils.BigDecimalUtils;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

/***
 * 关注企业/机构经纪公司适配器
 */
public class FollowMAdapter extends AfinalAdapter<Enterprise> {

    /**
     * Set through setOnClickListenerGo before rows are clicked, because each row's click handler
     * calls it directly.
     */
    OnClickListenerGo onClickListenerGo;

    public void setOnClickListenerGo(OnClickListenerGo onClickListenerGo) {
        this.onClickListenerGo = onClickListenerGo;
    }

    public FollowMAdapter(Context context, List<Enterprise> attentionList) {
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
        // Declared final so the listener below can capture it. Because the listener is replaced on
        // each getView call, a recycled row reports the Enterprise it shows now.
        final Enterprise attention = getItem(position);
        holder.ll_base_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListenerGo.setOnClickListener(attention);
            }
        });
        holder.attention = attention;
        holder.position = position;
        holder.refresh();

        return convertView;
    }

    class Holder implements View.OnClickListener {
        Enterprise attention;
        int position = 0;
        ImageView iv_head, img_distance;
        TextView tv_about, tv_username, tv_grade, tv_distance;
        LinearLayout ll_label_body,ll_base_go;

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
                tv_username.setText(attention.getName());
                // A null distance clears the text and hides the icon. A value that fails to parse
                // is printed, keeps the row's earlier text, and still shows the icon.
                if (attention.getDistance() != null) {
                    try {
                        // Rounds to the nearest 100 m with a 100 m floor, then switches to whole
                        // kilometres, rounded up, from 1000 on. For example "2600" becomes 2600,
                        // shown as "3千米内".
                        Double sf = Double.parseDouble(attention.getDistance()) / 100;
                        long s = Math.round(sf);
                        s = s * 100;
                        if (s < 1000) {
                            if (s < 100) {
                                s = 100;
                            }
                            tv_distance.setText(s + "米内");
                        } else {
                            // Math.ceil on s / 1000.0 gives whole kilometres rounded up: 1000
                            // gives 1, 1100 gives 2, and 2600 gives 3.
                            tv_distance.setText(((long) Math.ceil(s / 1000.0)) + "千米内");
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
                ImageLoader.getInstance().displayImage(attention.getImage(), iv_head);
                // Setting a listener makes tv_about clickable, but its empty body starts no
                // action.
                tv_about.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                // Old labels are removed first, so a recycled row does not keep the previous
                // enterprise's labels.
                ll_label_body.removeAllViews();
                if (attention.getLabelsList() != null && attention.getLabelsList().size() > 0) {
                    int size = attention.getLabelsList().size();
                    // At most three labels are shown. A list of four shows its first three.
                    if (size > 3) {
                        size = 3;
                    }
                    for (int i = 0; i < size; i++) {
                        View labels = LayoutInflater.from(context).inflate(R.layout.item_ad_label, null);
                        TextView tv_lable_title = labels.findViewById(R.id.tv_lable_title);
                        // A null label string leaves the text the inflated layout defines, but the
                        // colour and border are still applied.
                        if (attention.getLabelsList().get(i).getLableStr() != null) {
                            tv_lable_title.setText(attention.getLabelsList().get(i).getLableStr());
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
     * Callback for a tap on a row's ll_base_go. It is given that row's Enterprise.
     */
    public interface OnClickListenerGo {
        void setOnClickListener(Enterprise enterprise);
    }
}
