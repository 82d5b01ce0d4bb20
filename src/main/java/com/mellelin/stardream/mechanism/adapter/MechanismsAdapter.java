/*
 * Binds each Enterprise to a row of the item_mechanisms layout, showing the name, the comment and
 * follower counts, the avatar, a follow caption and up to three label chips. getView reuses a
 * Holder kept in the row's tag, reassigns the current item and position to it, and calls refresh
 * to rewrite the row's views. Follow-text taps go to the listener set through
 * setOnClickListenerAdd, together with the bound enterprise and its position.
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
import com.mellelin.stardream.response.Enterprise;
import com.mellelin.stardream.response.Labels;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class MechanismsAdapter extends AfinalAdapter<Enterprise> {
    /**
     * Every follow-text tap calls this listener without a null check, so it must be set before
     * rows can be tapped.
     */
    OnClickListenerAdd onClickListenerAdd;

    public void setOnClickListenerAdd(OnClickListenerAdd onClickListenerAdd) {
        this.onClickListenerAdd = onClickListenerAdd;
    }

    public MechanismsAdapter(Context context, List<Enterprise> list) {
        super(context, list);
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_mechanisms, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Reassigned on every call, because a recycled row's holder still points at the item it
        // last showed.
        holder.attention = getItem(position);
        holder.position = position;
        holder.refresh();
        return convertView;
    }

    public interface OnClickListenerAdd {
        /**
         * Receives the tapped row's enterprise and the list position it was bound at.
         */
        void setOnClickListener(Enterprise enterprise, int position);
    }

    class Holder {
        ImageView iv_head;
        TextView tv_about;
        TextView tv_username;
        TextView tv_topicCount, tv_goodCount, tv_attentCount;
        LinearLayout ll_label_body;
        Enterprise attention;
        int position = 0;

        public Holder(View rootView) {
            iv_head = (ImageView) ViewUtils.find(rootView, R.id.iv_head);
            tv_about = (TextView) ViewUtils.find(rootView, R.id.tv_about);
            tv_username = (TextView) ViewUtils.find(rootView, R.id.tv_username);
            tv_topicCount = (TextView) ViewUtils.find(rootView, R.id.tv_topicCount);
            tv_goodCount = (TextView) ViewUtils.find(rootView, R.id.tv_goodCount);
            tv_attentCount = (TextView) ViewUtils.find(rootView, R.id.tv_attentCount);
            ll_label_body = (LinearLayout) ViewUtils.find(rootView, R.id.ll_label_body);
        }

        public void refresh() {
            tv_username.setText(attention.getName());
            // Each count is appended to a fixed Chinese prefix, for comments or for followers; for
            // example, a topic count of 12 shows as 评论12.
            tv_topicCount.setText("评论" + attention.getTopicCount());
            tv_attentCount.setText("关注" + attention.getAttentCount());
            // isAttention is read as a field here, and it chooses between the followed caption and
            // the follow caption.
            if (attention.isAttention) {
                tv_about.setText("已关注");
            } else {
                tv_about.setText("+关注");
            }

            // The follow text is hidden after its caption is set, and its listener is still
            // attached.
            tv_about.setVisibility(View.GONE);
            tv_about.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(context,
                            R.anim.alpha_action));
                    // The holder's fields are read when the tap happens, so the callback reports
                    // the item the row shows at that moment.
                    onClickListenerAdd.setOnClickListener(attention, position);
                }
            });
            ImageLoader.getInstance().displayImage(attention.getImage(), iv_head);

            //绑定多个标签数据
            ll_label_body.removeAllViews();
            // With a null or empty list the strip stays empty, and the clear just above keeps a
            // recycled row from showing its previous item's chips.
            if (attention.getLabelsList() != null && attention.getLabelsList().size() > 0) {
                int lableSize = attention.getLabelsList().size();
                // Caps the chips at three: four labels give three chips, and one label gives one.
                lableSize = lableSize > 3 ? 3 : lableSize;
                for (int a = 0; a < lableSize; a++) {
                    View item = LayoutInflater.from(context).inflate(R.layout.item_ad_label, null);
                    TextView tv_lable_title = item.findViewById(R.id.tv_lable_title);
                    // A null label string leaves the chip with the default text of item_ad_label.
                    if (((Labels) attention.getLabelsList().get(a)).getLableStr() != null) {
                        tv_lable_title.setText(((Labels) attention.getLabelsList().get(a)).getLableStr());
                    }
                    tv_lable_title.setTextColor(context.getResources().getColor(R.color.star_dream_blue));
                    tv_lable_title.setBackgroundResource(R.drawable.blue_border);
                    ll_label_body.addView(item);
                }
            }
        }
    }
}
