/*
 * Lists XBean items as single-line rows that show each item's name in the tv_title view of
 * item_type. The holder stores only the row position, and refresh fetches the item itself with
 * getItem.
 */
package com.mellelin.stardream.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.response.XBean;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class ContentAdapter extends AfinalAdapter<XBean> {
    public ContentAdapter(Context context, List<XBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_type, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
            convertView.setOnClickListener(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Only the position is stored. It must be updated before refresh, which looks the item up
        // by it.
        holder.position = position;
        holder.refresh();
        return convertView;
    }

    class Holder implements View.OnClickListener {
        int position;
        TextView tv_title;

        public Holder(View v) {
            // findViewById is called directly; its generic return type is inferred as TextView, so
            // no cast is needed.
            tv_title = v.findViewById(R.id.tv_title);
        }

        public void refresh() {
            try {
                XBean xbean = getItem(position);
                tv_title.setText(xbean.getName());
            } catch (Exception e) {
                // A failed lookup or a null item is printed and leaves the recycled row's old
                // title.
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
}
