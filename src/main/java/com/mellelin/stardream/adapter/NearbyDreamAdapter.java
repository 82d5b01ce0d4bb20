/*
 * Binds a list of Artist items into list rows, reusing each row's child views through a Holder
 * kept in the row's tag. getView looks up the item and wires the row's go area to the
 * OnClickListenerGo callback. It then gives the item and position to the Holder, whose refresh
 * fills the name, avatar, rounded distance, follow label and label chips. Taps on the go area and
 * the follow label are forwarded to the two callbacks the host sets through the setters, and the
 * click handlers call those callbacks without a null check, so both must be set before rows can be
 * tapped.
 */
package com.mellelin.stardream.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.response.Artist;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class NearbyDreamAdapter extends AfinalAdapter<Artist> {
    /**
     * Called when a row's go area is tapped, with that row's Artist and position; set through
     * setOnClickListenerGo.
     */
    OnClickListenerGo onClickListenerGo;

    /**
     * Called when the follow label is tapped, after the label text has been flipped; set through
     * setOnClickListenerChild.
     */
    OnClickListenerChild onClickListenerChild;

    public void setOnClickListenerChild(
            OnClickListenerChild onClickListenerChild) {
        this.onClickListenerChild = onClickListenerChild;
    }

    public void setOnClickListenerGo(
            OnClickListenerGo onClickListenerGo) {
        this.onClickListenerGo = onClickListenerGo;
    }

    public NearbyDreamAdapter(Context context, List<Artist> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row carries its Holder in its tag, so the child views are looked up only
        // once, when the row is first inflated.
        Holder holder = null;
        if (convertView == null) {
            final View contentView = View.inflate(context, R.layout.item_nearby_dream, null);
            convertView = contentView;
            holder = new Holder(contentView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final Artist attention = getItem(position);

        // A new listener is set on every bind so that a recycled row reports the current item and
        // position, not the ones it was inflated for.
        holder.ll_base_go.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onClickListenerGo.setOnClickListener(attention, position);
            }
        });

        // Both fields must be set before refresh, which reads attention for every view and
        // position in the follow-label handler.
        holder.attention = attention;
        holder.position = position;
        holder.refresh();

        return convertView;
    }

    class Holder implements OnClickListener {
        ImageView iv_head;
        TextView tv_username;
        TextView tv_grade;
        TextView tv_distance;
        TextView tv_about;

        LinearLayout ll_base_go;
        LinearLayout ll_label_body;

        int position = 0;
        Artist attention;


        public Holder(View contentView) {

            iv_head = ViewUtils.find(contentView, R.id.iv_head);
            tv_about = ViewUtils.find(contentView, R.id.tv_about);
            tv_username = ViewUtils.find(contentView, R.id.tv_username);
            tv_grade = ViewUtils.find(contentView, R.id.tv_grade);
            tv_distance = ViewUtils.find(contentView, R.id.tv_distance);
            ll_label_body = ViewUtils.find(contentView, R.id.ll_label_body);
            ll_base_go = ViewUtils.find(contentView, R.id.ll_base_go);
        }

        /**
         * Every view is set again on each call, because a recycled row still shows the previous
         * item's values.
         */
        public void refresh() {
            try {
                tv_username.setText(attention.getNickname());
                tv_grade.setText("");
                // A non-null image URL goes through ImageLoader; a null one falls back to a
                // bundled drawable.
                if (attention.getImage() != null) {
                    ImageLoader.getInstance().displayImage(attention.getImage(), iv_head);
                } else {
                    iv_head.setImageDrawable(context.getResources().getDrawable(R.mipmap.xxxx_e));
                }
                // Distance is a numeric string; empty or null leaves tv_distance empty.
                tv_distance.setText("");
                if (null != attention.getDistance() && attention.getDistance().length()>0) {
                    try {
                        // The distance is rounded to the nearest 100: "456" gives 4.56, which
                        // rounds to 5 and becomes 500, shown as "500米内"; "1234.5" gives 12.345,
                        // which rounds to 12 and becomes 1200, taking the kilometre branch.
                        long number = Math.round((Double.valueOf(Double.parseDouble(attention.getDistance()) / 100))) * 100;

                        if (number < 1000) {
                            // Very short distances are raised to 100: "40" gives 0.4, which rounds
                            // to 0 and is shown as "100米内" instead of 0.
                            number = number < 100 ? 100 : number;
                            tv_distance.setText(number + "米内");
                        } else {
                            // Kilometres are rounded up: 1200 and 1900 both show "2千米内".
                            tv_distance.setText((number + 999) / 1000 + "千米内");
                        }
                    } catch (NumberFormatException e) {
                        // Text that is not a number leaves tv_distance empty, because it was
                        // cleared before parsing.
                        e.printStackTrace();
                    }
                }


                if (attention.isAttention()) {
                    tv_about.setText("已关注");
                } else {
                    tv_about.setText("+关注");
                }
                // The follow label is hidden on the signed-in member's own entry, found by
                // comparing App.getMemberId() with the item's memberId.
                if (!App.getMemberId().equals(attention.getMemberId())) {
                    tv_about.setVisibility(View.VISIBLE);
                    tv_about.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Artist item = getItem(position);
                            // The text flips at once, based on the item's state before the tap;
                            // the Artist flag is not changed here, so the next refresh shows
                            // whatever isAttention() returns at that time.
                            if (!attention.isAttention()) {
                                tv_about.setText("已关注");
                            } else {
                                tv_about.setText("+关注");
                            }
                            onClickListenerChild.setOnClickListener(item, position);
                        }
                    });
                } else {
                    tv_about.setVisibility(View.GONE);
                }
                // Chips from an earlier item are removed first so a recycled row doesn't collect
                // them; one item_ad_label view is then inflated and styled blue for each label.
                ll_label_body.removeAllViews();
                if (attention.getLable() != null
                        && attention.getLable().size() > 0) {
                    for (int i = 0; i < attention.getLable()
                            .size(); i++) {
                        View vi = LayoutInflater.from(context).inflate(R.layout.item_ad_label, null);
                        TextView tv_lable_title = (TextView) vi
                                .findViewById(R.id.tv_lable_title);
                        // A label whose artLable is null still adds a chip, with the layout's
                        // default text.
                        if (attention.getLable()
                                .get(i).artLable != null) {
                            tv_lable_title.setText(attention.getLable()
                                    .get(i).artLable);
                        }
                        tv_lable_title.setTextColor(context.getResources()
                                .getColor(R.color.star_dream_blue));
                        tv_lable_title.setBackgroundResource(R.drawable.blue_border);
                        ll_label_body.addView(vi);
                    }
                }
            } catch (Resources.NotFoundException e) {
                // A missing resource skips the remaining steps of this refresh, and the views set
                // before it keep their new values.
                e.printStackTrace();
            }


        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                default:
                    break;
            }

        }

    }

    /**
     * Implemented by the host to handle follow-label taps; position is the row's adapter position.
     */
    public interface OnClickListenerChild {
        public void setOnClickListener(Artist attention, int position);
    }

    /**
     * Implemented by the host to handle taps on the go area.
     */
    public interface OnClickListenerGo {
        public void setOnClickListener(Artist attention, int position);
    }

}
