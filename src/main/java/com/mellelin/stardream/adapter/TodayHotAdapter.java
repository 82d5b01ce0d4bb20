/*
 * Binds TopDaily items to rows from item_today_hot, each showing a title, creation time and an
 * image loaded through ImageLoader. getView reuses the Holder cached in the row tag and gives it
 * the current item and position. refresh then copies the three fields into the views.
 */
package com.mellelin.stardream.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.response.TopDaily;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class TodayHotAdapter extends AfinalAdapter<TopDaily> {

    public TodayHotAdapter(Context context, List<TopDaily> list) {
        super(context, list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // Rows are inflated only when no recycled view is given; the Holder created with the row
        // does its view lookups once.
        if (view == null) {
            view = View.inflate(context, R.layout.item_today_hot, null);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        holder.topDaily = getItem(i);
        holder.position = i;
        holder.refresh();
        return view;
    }


    class Holder implements View.OnClickListener {
        private TextView title;
        private TextView creationtime;

        private ImageView imgLogo;
        TopDaily topDaily;
        private int position;


        public Holder(View view) {
            title = (TextView) ViewUtils.find(view, R.id.tv_title);
            creationtime = (TextView) ViewUtils.find(view, R.id.tv_creationtime);
            imgLogo = (ImageView) ViewUtils.find(view, R.id.img_logo);
        }

        /**
         * Unlike the other adapters here, refresh has no try/catch, so a null topDaily or an
         * exception from a getter propagates out of getView.
         */
        public void refresh() {
            title.setText(topDaily.getTitle());
            creationtime.setText(topDaily.getCreationtime());
            ImageLoader.getInstance().displayImage(topDaily.getImage(), imgLogo);
        }


        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                default:
                    break;
            }
        }
    }
}
