/*
 * Binds LabelsBean items to rows from item_type_content, showing the full name as a title and its
 * first character in a separate unit view.
 */
package com.mellelin.stardream.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.response.LabelsBean;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class TypeContentAdapter extends AfinalAdapter<LabelsBean> {

    public TypeContentAdapter(Context context, List<LabelsBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_type_content, null);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        holder.labels = getItem(i);
        holder.refresh();
        return view;
    }


    class Holder {
        TextView tv_title;
        TextView tv_unit;
        LabelsBean labels;

        public Holder(View view) {
            tv_title = (TextView) ViewUtils.find(view, R.id.tv_title);
            tv_unit = (TextView) ViewUtils.find(view, R.id.tv_unit);
        }

        public void refresh() {
            try {
                tv_title.setText(labels.name);
                // For names longer than one char the unit shows only the first char, e.g. "Guitar"
                // gives "G"; a one-char or empty name is shown as it is.
                if(labels.name.length()>1){
                    String first=labels.name.substring(0,1);
                    tv_unit.setText(first);
                }else{
                    tv_unit.setText(labels.name);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
