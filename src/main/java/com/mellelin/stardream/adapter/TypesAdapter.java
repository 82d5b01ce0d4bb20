/*
 * Lists XBeanX items as rows from item_type, showing each item's name in tv_title. getView stores
 * only the position in the reused Holder, and refresh fetches the item by that position.
 */
package com.mellelin.stardream.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.response.XBeanX;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class TypesAdapter extends AfinalAdapter<XBeanX> {

    public TypesAdapter(Context context, List<XBeanX> list) {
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
        holder.position = position;
        holder.refresh();
        return view;
    }

    class Holder implements View.OnClickListener{
        TextView tv_title;
        int position;

        public Holder(View view) {
            tv_title = view.findViewById(R.id.tv_title);
        }

        public void refresh(){
            // The item is looked up by position on each refresh rather than kept in the Holder, so
            // the row reflects the list as it is at bind time.
            XBeanX bean=getItem(position);
            tv_title.setText(bean.getName());

        }

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                default:break;
            }
        }
    }
}
