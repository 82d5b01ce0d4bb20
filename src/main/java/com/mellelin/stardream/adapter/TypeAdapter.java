/*
 * Shows Labels as selectable rows from item_type. A label whose isCheck is true is drawn with
 * white text on the star_dream_blue background, and the others with font_3 text on bg_f2. getView
 * reuses the Holder from the row tag and calls refresh for the current label.
 */
package com.mellelin.stardream.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.response.Labels;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class TypeAdapter extends AfinalAdapter<Labels> {

    public TypeAdapter(Context context, List<Labels> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_type, null);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        holder.labels = getItem(position);
        holder.position = position;
        holder.refresh();
        return view;
    }

    class Holder {
        TextView tv_type_name;
        ImageView img_logo;
        LinearLayout ll_type;
        Labels labels;
        int position = 0;

        /**
         * Only the name text and the ll_type container are looked up; those are the two views
         * refresh changes.
         */
        public Holder(View view) {
            tv_type_name = (TextView) ViewUtils.find(view, R.id.tv_type_name);
            ll_type = (LinearLayout) ViewUtils.find(view, R.id.ll_type);
        }

        public void refresh() {
            try {
                tv_type_name.setText(labels.getName());
                // Both branches set the color and the background because recycled rows would
                // otherwise keep the selected look of an earlier label.
                if(labels.isCheck()){
                    tv_type_name.setTextColor(context.getResources().getColor(R.color.white));
                    ll_type.setBackgroundResource(R.color.star_dream_blue);
                }else{
                    tv_type_name.setTextColor(context.getResources().getColor(R.color.font_3));
                    ll_type.setBackgroundResource(R.color.bg_f2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }
}
