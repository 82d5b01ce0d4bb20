/*
 * Shows Style1Bean items as text labels whose look follows each bean's isCheck flag. A checked
 * label gets white text on blue_border_bg, and an unchecked one gets bg_c8 text on b8b_border_bg.
 * getView rebinds and refreshes the Holder on every call, so changing isCheck and redrawing the
 * list repaints the selection.
 */
package com.mellelin.stardream.my.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.response.Style1Bean;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class StyleAdapter extends AfinalAdapter<Style1Bean> {

    public StyleAdapter(Context context, List<Style1Bean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view != null) {
            holder = (Holder) view.getTag();
        } else {
            view = View.inflate(context, R.layout.item_style, null);
            holder = new Holder(view);
            view.setTag(holder);
        }
        holder.style1Bean = getItem(position);
        holder.refresh();
        return view;
    }

    class Holder   {
        TextView tv_title;

        Style1Bean style1Bean;

        public Holder(View view) {
            tv_title= (TextView) ViewUtils.find(view,R.id.tv_title);
        }

        /**
         * Both branches set the text color and the background, so a recycled view never keeps the
         * previous item's checked style. Only Resources.NotFoundException is caught, so a null
         * style1Bean throws out of getView.
         */
        public void refresh() {
            try {
                 tv_title.setText(style1Bean.name);
                if (style1Bean.isCheck){
                    tv_title.setTextColor(context.getResources().getColor(R.color.white));
                    tv_title.setBackgroundResource(R.drawable.blue_border_bg);
                }else {
                    tv_title.setTextColor(context.getResources().getColor(R.color.bg_c8));
                    tv_title.setBackgroundResource(R.drawable.b8b_border_bg);
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
