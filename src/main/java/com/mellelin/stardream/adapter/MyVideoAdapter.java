/*
 * Produces video_item rows for a list of strings, though getView binds none of the strings to the
 * row. It inflates a row only when none is recycled and keeps its Holder in the tag. The one
 * change made per position is the img_type badge, which is hidden on even positions and shown on
 * odd ones.
 */
package com.mellelin.stardream.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class MyVideoAdapter extends AfinalAdapter<String> {
    Context context;

    public MyVideoAdapter(Context context, List<String> messages) {
        super(context, messages);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holders = null;
        View v = convertView;
        try {
            if (v == null) {
                v = View.inflate(context, R.layout.video_item, null);
                holders = new Holder();
                holders.init(v, position);
                v.setTag(holders);
            } else {
                holders = (Holder) v.getTag();
            }
            // Positions 0, 2, 4 hide the badge and 1, 3, 5 show it; it is set on every call
            // because a reused view may come from a row of the other parity.
            if (position % 2 == 0) {
                holders.img_type.setVisibility(View.GONE);
            } else {
                holders.img_type.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;

    }

    /**
     * Converts dp to pixels using the display density and rounds to the nearest pixel by adding
     * 0.5 before truncating: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    class Holder implements View.OnClickListener {
        ImageView img_type, img_logo;
        TextView tv_title;
        int pos = 0;
        TextView tv_num;

        void init(View v, int pos) {
            tv_title = (TextView) ViewUtils.find(v, R.id.tv_title);
            img_logo = (ImageView) ViewUtils.find(v, R.id.img_logo);
            img_type = (ImageView) ViewUtils.find(v, R.id.img_type);
            tv_num = (TextView) ViewUtils.find(v, R.id.tv_num);
            this.pos = pos;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                default:
                    break;
            }
        }
    }
}
