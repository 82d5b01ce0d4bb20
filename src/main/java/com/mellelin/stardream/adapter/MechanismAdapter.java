/*
 * Fills a list of Artist rows for an AfinalAdapter, reusing each row's Holder through the view's
 * tag. getView inflates item_nearby_dream only when no recycled view is given, points the Holder
 * at the current artist and calls refresh. refresh writes the nickname, a formatted grade, the
 * avatar and one label view for each ArtistB entry.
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
import com.mellelin.stardream.response.Artist;
import com.mellelin.stardream.response.ArtistB;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.utils.BigDecimalUtils;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class MechanismAdapter extends AfinalAdapter<Artist> {
    public MechanismAdapter(Context context, List<Artist> list) {
        super(context, list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder = null;
        // A recycled view already carries its Holder in its tag, so only new views are inflated
        // and searched for their children.
        if (view == null) {
            view = View.inflate(context, R.layout.item_nearby_dream, null);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        holder.attention = getItem(i);
        holder.position = i;
        holder.refresh();
        return view;
    }

    class Holder {
        LinearLayout ll_label_body;
        ImageView iv_head;
        TextView tv_about;
        TextView tv_username;
        TextView tv_distance;
        TextView tv_grade;
        int position = 0;
        Artist attention;

        public Holder(View view) {
            iv_head = (ImageView) ViewUtils.find(view, R.id.iv_head);
            tv_about = (TextView) ViewUtils.find(view, R.id.tv_about);
            tv_username = (TextView) ViewUtils.find(view, R.id.tv_username);
            tv_grade = (TextView) ViewUtils.find(view, R.id.tv_grade);
            tv_distance = (TextView) ViewUtils.find(view, R.id.tv_distance);
            ll_label_body = (LinearLayout) ViewUtils.find(view, R.id.ll_label_body);
        }

        public void refresh() {

            try {
                tv_username.setText(attention.getNickname());
                // The grade is formatted by BigDecimalUtils.getBigDesimalf and prefixed with a
                // fixed label.
                tv_grade.setText("评分" + BigDecimalUtils.getBigDesimalf(attention.getGrade()));

                ImageLoader.getInstance().displayImage(attention.getImage(), iv_head);
                // Labels are removed before they are added again, because a reused row still holds
                // the previous artist's labels.
                ll_label_body.removeAllViews();
                if (attention.getArtistBList() != null && attention.getArtistBList().size() > 0) {
                    for (int i = 0; i < attention.getArtistBList().size(); i++) {
                        View v = LayoutInflater.from(context).inflate(R.layout.item_ad_label, null);

                        TextView tvTitle = v.findViewById(R.id.tv_lable_title);
                        // A null artLable leaves the label with the text it has in item_ad_label.
                        if (((ArtistB) attention.getArtistBList().get(i)).artLable != null) {
                            tvTitle.setText(((ArtistB) attention.getArtistBList().get(i)).artLable);
                        }

                        ll_label_body.addView(v);
                    }


                }


            } catch (Exception e) {
                // Any exception stops the rest of refresh and is only logged, so the row may show
                // a mix of old and new content.
                e.printStackTrace();
            }
        }

    }
}
