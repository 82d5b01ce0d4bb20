/*
 * Binds each Artist in the list to a row of the item_lable layout, showing the nickname, the
 * avatar, a follow caption and a strip of up to three label chips. getView reuses a Holder stored
 * in the row's tag, points it at the current item and position, and then calls refresh to redraw
 * every view. Taps on the follow text go to the listener set through setOnClickListenerAdd,
 * together with the bound artist and its position.
 */
package com.mellelin.stardream.mechanism.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.response.Artist;
import com.mellelin.stardream.response.ArtistB;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class LableAdapter extends AfinalAdapter<Artist> {
    /**
     * Every follow-text tap calls this listener without a null check, so it must be set before any
     * row can be tapped.
     */
    OnClickListenerAdd onClickListenerAdd;

    public void setOnClickListenerAdd(OnClickListenerAdd onClickListenerAdd) {
        this.onClickListenerAdd = onClickListenerAdd;
    }

    public LableAdapter(Context context, List<Artist> list) {
        super(context, list);
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_lable, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // A recycled row's holder still points at its old item, so the item and position are
        // reassigned on every call before refresh redraws the row.
        holder.attention = getItem(position);
        holder.position = position;
        holder.refresh();
        return convertView;
    }

    public interface OnClickListenerAdd {
        void setOnClickListener(Artist artist, int position);
    }

    /**
     * Looks up the row's child views once per inflated row, so recycled rows skip the lookups.
     */
    class Holder {
        ImageView iv_head;
        TextView tv_about;
        TextView tv_username;
        LinearLayout ll_label_body;
        Artist attention;
        int position = 0;

        public Holder(View rootView) {
            iv_head = (ImageView) ViewUtils.find(rootView, R.id.iv_head);
            tv_about = (TextView) ViewUtils.find(rootView, R.id.tv_about);
            tv_username = (TextView) ViewUtils.find(rootView, R.id.tv_username);
            ll_label_body = (LinearLayout) ViewUtils.find(rootView, R.id.ll_label_body);
        }

        public void refresh() {
            tv_username.setText(attention.getNickname());
            ImageLoader.getInstance().displayImage(attention.getImage(), iv_head);

            // The follow text is hidden here, but its caption and click listener are still bound
            // below.
            tv_about.setVisibility(View.GONE);
            if (attention.isAttention()) {
                tv_about.setText("已关注");
            } else {
                tv_about.setText("+关注");
            }
            tv_about.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(context,
                            R.anim.alpha_action));
                    // attention and position are read from the holder when the tap happens, so the
                    // callback reports the item the row shows at that moment.
                    onClickListenerAdd.setOnClickListener(attention, position);
                }
            });

            //绑定多个标签数据
            ll_label_body.removeAllViews();
            // A null or empty label list leaves the strip empty, which is why the previous item's
            // chips were removed just above.
            if (attention.getArtistBList() != null && attention.getArtistBList().size() > 0) {
                int lableSize = attention.getArtistBList().size();
                // At most three chips are shown: a list of 5 labels gives 3 chips, and a list of 2
                // gives 2.
                lableSize = lableSize > 3 ? 3 : lableSize;
                for (int a = 0; a < lableSize; a++) {
                    View item = LayoutInflater.from(context).inflate(R.layout.item_ad_label, null);
                    TextView tv_lable_title = item.findViewById(R.id.tv_lable_title);
                    // Each entry is cast to ArtistB. A null artLable leaves the newly inflated
                    // chip with its layout's default text.
                    if (((ArtistB) attention.getArtistBList().get(a)).artLable != null) {
                        tv_lable_title.setText(((ArtistB) attention.getArtistBList().get(a)).artLable);
                    }
                    tv_lable_title.setTextColor(context.getResources().getColor(R.color.star_dream_blue));
                    tv_lable_title.setBackgroundResource(R.drawable.blue_border);
                    ll_label_body.addView(item);
                }
            }
        }
    }
}
