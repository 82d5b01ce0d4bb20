/*
 * Binds each MyAdBean in the list to a row inflated from item_search, reusing rows through a
 * Holder kept in the view's tag. getView gives the Holder the current item and position and then
 * calls refresh. refresh takes the name and logo from the artist when one is present, or else from
 * the enterprise. It then fills the start time, title, details and address, each with a fixed
 * label prefix.
 */
package com.mellelin.stardream.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.response.MyAdBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class SearchAdapter extends AfinalAdapter<MyAdBean> {

    private int type;

    public SearchAdapter(Context context, List<MyAdBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        Holder holder;
        // A null view means there is no row to recycle, so a new one is inflated and its Holder is
        // cached in the tag; otherwise the cached Holder is reused and only its data is replaced.
        if (view == null) {
            view = View.inflate(context, R.layout.item_search, null);
            holder = new Holder();
            holder.init(view, pos);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // Item and position are set on every call, overwriting the pos given to init, because a
        // recycled Holder still holds the previous row's values.
        holder.myBean = getItem(pos);
        holder.pos = pos;
        holder.refresh();
        return view;
    }

    class Holder {
        ImageView img_logo;
        TextView tv_username;
        TextView tv_score;
        TextView tv_date;
        TextView tv_content;
        TextView tv_address;
        TextView tv_distance;
        TextView tv_min_title;
        MyAdBean myBean;
        int pos = 0;

        void init(View view, int pos) {
            img_logo = (ImageView) ViewUtils.find(view, R.id.img_logo);
            tv_username = (TextView) ViewUtils.find(view, R.id.tv_username);
            tv_score = (TextView) ViewUtils.find(view, R.id.tv_score);
            tv_date = (TextView) ViewUtils.find(view, R.id.tv_date);
            tv_content = (TextView) ViewUtils.find(view, R.id.tv_content);
            tv_address = (TextView) ViewUtils.find(view, R.id.tv_address);
            tv_distance = (TextView) ViewUtils.find(view, R.id.tv_distance);
            tv_min_title = (TextView) ViewUtils.find(view, R.id.tv_min_title);
            this.pos = pos;
        }

        public void refresh() {
            // Any exception, such as both artist and enterprise being null, is caught and printed;
            // the setters after the failing call are then skipped, so those views keep whatever
            // text they had.
            try {
                if (myBean.artist != null) {
                    tv_username.setText(myBean.artist.getNickname());
                    ImageLoader.getInstance().displayImage(myBean.artist.getImage(), img_logo);
                } else {
                    tv_username.setText(myBean.enterprise.getName());
                    ImageLoader.getInstance().displayImage(myBean.enterprise.getImage(), img_logo);
                }
                tv_date.setText("开始时间：" + myBean.starttime);
                tv_min_title.setText(myBean.title);
                tv_content.setText("活动内容：" + myBean.details);
                tv_address.setText("举办地点：" + myBean.address);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
