/*
 * Builds list rows for TalentShow items showing a title, start time, details, an optional label
 * and a poster image, plus two tappable views whose taps go to caller-supplied listeners. Callers
 * register an OnClickListenerAd for the submit text and an OnClickListenerSend for the send icon.
 * refresh binds both listeners on every call, so each tap reports the item the row currently
 * shows. The submit text is hidden for items in state 2 and when the global token's member type is
 * "2".
 */
package com.mellelin.stardream.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.response.TalentShow;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class DarenAdapter extends AfinalAdapter<TalentShow> {
    /**
     * Receives the item when tv_submit is tapped. It must be set before any tap, because the click
     * handler calls it without a null check.
     */
    OnClickListenerAd onClickListenerAd;

    public void setOnClickListenerAd(OnClickListenerAd onClickListenerAd) {
        this.onClickListenerAd = onClickListenerAd;
    }

    public static int state=1;
    /**
     * Receives the item when img_send is tapped, and is also called without a null check.
     */
    OnClickListenerSend onClickListenerSend;

    public void setOnClickListenerSend(OnClickListenerSend onClickListenerSend) {
        this.onClickListenerSend = onClickListenerSend;
    }


    public DarenAdapter(Context context, List<TalentShow> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_daren, null);
            holder = new Holder(convertView);
            // No row-level click listener is set here; only tv_submit and img_send react to taps.
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.talentShow = getItem(position);
        holder.position = position;
        holder.refresh();
        return convertView;
    }

    class Holder implements View.OnClickListener {
        int position=0;
        TalentShow talentShow;
        ImageView img_logo;
        TextView tv_title;
        TextView tv_date;
        TextView tv_content;
        TextView tv_submit;
        TextView tv_label;
        LinearLayout ll_body_label;
        ImageView img_send;


        public Holder(View v) {
            img_logo = (ImageView) ViewUtils.find(v, R.id.img_logo);
            tv_title = (TextView) ViewUtils.find(v, R.id.tv_title);
            tv_date = (TextView) ViewUtils.find(v, R.id.tv_date);
            tv_content = (TextView) ViewUtils.find(v, R.id.tv_content);
            tv_submit = (TextView) ViewUtils.find(v, R.id.tv_submit);
            tv_label = (TextView) ViewUtils.find(v, R.id.tv_label);
            ll_body_label = (LinearLayout) ViewUtils.find(v, R.id.ll_body_label);
            img_send = (ImageView) ViewUtils.find(v, R.id.img_send);
        }

        public void refresh() {
            try {
                // The label area is hidden at the start of every refresh so a recycled row does
                // not keep a previous item's label. It is shown only for a non-empty label.
                ll_body_label.setVisibility(View.GONE);
                if (talentShow.getLabel() != null && talentShow.getLabel().length() > 0) {
                    ll_body_label.setVisibility(View.VISIBLE);
                    tv_label.setText(talentShow.getLabel());
                }
                tv_title.setText(talentShow.getName());
                tv_date.setText(talentShow.getStarttime());
                tv_content.setText(talentShow.getDetails());
                // A new listener replaces the old one on each refresh. The anonymous class reads
                // the holder's talentShow field at tap time, so it reports the item currently
                // bound.
                tv_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickListenerAd.setOnClickListener(talentShow);
                    }
                });
                // State 2 hides submit. Any other state shows it, which also undoes a hide left on
                // a recycled row.
                if(talentShow.getState()==2){
                    tv_submit.setVisibility(View.GONE);
                }else{
                    tv_submit.setVisibility(View.VISIBLE);

                }
                // This check runs after the state test, so member type "2" hides submit regardless
                // of state. A null tokenBean or member type throws here, and the catch then skips
                // the send listener and the image load.
                if (XMBGlobalData.tokenBean.getMemberType().equals("2")){
                    tv_submit.setVisibility(View.GONE);
                }

                img_send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickListenerSend.setOnClickListener(talentShow);
                    }
                });
                // The poster is loaded asynchronously into img_logo.
                ImageLoader.getInstance().displayImage(talentShow.getImage(), img_logo);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                default:

                    break;
            }

        }

    }

    /**
     * Callback for the send icon, given the tapped row's item.
     */
    public interface OnClickListenerSend {
        void setOnClickListener(TalentShow talentShow);
    }

    /**
     * Callback for the submit text, given the tapped row's item.
     */
    public interface OnClickListenerAd {
        void setOnClickListener(TalentShow talentShow);
    }
}
