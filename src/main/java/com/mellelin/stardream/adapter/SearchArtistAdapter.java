/*
 * Shows a list of Artist entries as rows from item_nearby_dream, each with a name, grade, price,
 * rounded distance, follow text and up to three label chips. getView reuses a Holder kept in the
 * row's tag, wires the row's go area to the OnClickListenerGo callback and then calls refresh.
 * refresh fills every view from the current artist and wires the follow text to
 * OnClickListenerChild. Both callbacks receive the artist and its list position. They are
 * registered through the two setters, which must run before the user taps a row.
 */
package com.mellelin.stardream.adapter;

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
import com.mellelin.stardream.utils.XMBGlobalData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.utils.BigDecimalUtils;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class SearchArtistAdapter extends AfinalAdapter<Artist> {
    /**
     * Receives taps on the follow text; it is called without a null check, so it must be set
     * before any row's follow text is tapped.
     */
    OnClickListenerChild onClickListenerChild;
    OnClickListenerGo onClickListenerGo;

    public void setOnClickListenerChild(OnClickListenerChild onClickListenerChild) {
        this.onClickListenerChild = onClickListenerChild;
    }

    public void setOnClickListenerGo(OnClickListenerGo onClickListenerGo) {
        this.onClickListenerGo = onClickListenerGo;
    }

    public SearchArtistAdapter(Context context, List<Artist> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_nearby_dream, null);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        final Artist attention = getItem(position);
        // A new listener is set on each bind so that a recycled row reports its current artist and
        // position, not the ones from when it was inflated.
        holder.ll_base_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListenerGo.setOnClickListener(attention,position);
            }
        });
        holder.attention = attention;
        holder.position = position;
        holder.refresh();
        return view;
    }

    class Holder {
        TextView tv_about;
        TextView tv_username;
        TextView tv_grade;
        TextView tv_price;
        TextView tv_distance;
        ImageView iv_head;
        LinearLayout ll_label_body;
        LinearLayout ll_base_go;
        Artist attention;
        int position = 0;

        public Holder(View view) {
            iv_head = (ImageView) ViewUtils.find(view, R.id.iv_head);
            tv_about = (TextView) ViewUtils.find(view, R.id.tv_about);
            tv_username = (TextView) ViewUtils.find(view, R.id.tv_username);
            tv_grade = (TextView) ViewUtils.find(view, R.id.tv_grade);
            tv_price = (TextView) ViewUtils.find(view, R.id.tv_price);
            tv_distance = (TextView) ViewUtils.find(view, R.id.tv_distance);
            ll_label_body = (LinearLayout) ViewUtils.find(view, R.id.ll_label_body);
            ll_base_go = (LinearLayout) ViewUtils.find(view, R.id.ll_base_go);
        }

        public void refresh() {
            try {
                tv_username.setText(attention.getNickname());
                try {
                    // Cleared first so that if formatting the grade throws, the row shows nothing
                    // rather than the grade of the artist previously bound to this recycled view.
                    tv_grade.setText("");
                    tv_grade.setText("评分" + BigDecimalUtils.getBigDesimalf(attention.getGrade()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A money value of exactly the string "0" shows a slash instead of a price; any
                // other value is shown after a yuan sign.
                if (attention.getMoney().equals("0")) {
                    tv_price.setText("/");
                } else {
                    tv_price.setText("￥" + attention.getMoney());
                }

                ImageLoader.getInstance().displayImage(attention.getImage(), iv_head);
                // Cleared first so that a missing, empty or unparseable distance leaves the field
                // blank instead of keeping a recycled row's value.
                tv_distance.setText("");
                if (attention.getDistance() != null && attention.getDistance().length() > 0) {
                    try {
                        // Distance is rounded to the nearest 100: e.g. 1234 becomes 12.34, rounds
                        // to 12, gives 1200 and then shows "2千米内"; 30 rounds to 0 and is raised to
                        // 100.
                        double dis = Double.parseDouble(attention.getDistance());
                        double mm = dis / 100;
                        long endMm = Math.round(mm) * 100;
                        //不足1公里显示多少米内
                        if(endMm<1000){
                            //单位m
                            if (endMm < 100) {
                                endMm = 100;
                            }
                            tv_distance.setText(endMm + "米内");
                        }else{//显示多少公里内
                            // Rounded up, so 1900 shows as 2 km and 2400 as 3 km.
                            long endKm=(endMm+999)/1000;
                            tv_distance.setText(endKm + "千米内");
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                if (attention.isAttention()) {
                    tv_about.setText("已关注");
                } else {
                    tv_about.setText("+关注");
                }

                // The follow text is hidden when the artist id equals the signed-in member id from
                // the shared XMBGlobalData token. Both the hidden and the visible case are set
                // because the view may be recycled.
                if (attention.getArtistid().equals(XMBGlobalData.tokenBean.getMemberId())) {
                    tv_about.setVisibility(View.GONE);
                } else {
                    tv_about.setVisibility(View.VISIBLE);
                }
                tv_about.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickListenerChild.setOnClickListener(attention,position);
                    }
                });

                // Old chips are removed first; without this, each rebind of a recycled row would
                // append more labels.
                ll_label_body.removeAllViews();
                if (attention.getArtistBList() != null && attention.getArtistBList().size() > 0) {
                    // Only the first three entries get a chip: a list of five shows items 0 to 2.
                    int length = attention.getArtistBList().size();
                    if (length > 3) {
                        length = 3;
                    }
                    for (int i = 0; i < length; i++) {
                        View labelView = LayoutInflater.from(context).inflate(
                                R.layout.item_ad_label, null);
                        TextView tv_lable_title = (TextView) labelView
                                .findViewById(R.id.tv_lable_title);
                        // A null label keeps the layout's default text, while the color and border
                        // are applied either way.
                        if (attention.getArtistBList().get(i).artLable != null) {
                            tv_lable_title.setText(attention.getArtistBList().get(i).artLable);
                        }
                        tv_lable_title.setTextColor(context.getResources().getColor(R.color.star_dream_blue));
                        tv_lable_title.setBackgroundResource(R.drawable.blue_border);
                        ll_label_body.addView(labelView);
                    }
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Callback for the follow text; having a separate interface lets callers tell a follow tap
     * from a go-area tap even though the signatures match.
     */
    public interface OnClickListenerChild {
        void setOnClickListener(Artist attention,int position);
    }
    public interface OnClickListenerGo {
        void setOnClickListener(Artist attention,int position);
    }
}
