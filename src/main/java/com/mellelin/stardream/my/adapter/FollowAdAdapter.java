/*
 * Binds each MyAdBean in the list to a row inflated from item_my_ad, and reuses recycled rows
 * through a Holder stored in the row's tag. getView gets the item for the position, hands it and
 * the position to the Holder, then calls refresh. refresh copies the bean's title, start time,
 * details and address into the row, along with the artist's nickname, grade and image.
 */
package com.mellelin.stardream.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.response.MyAdBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.utils.BigDecimalUtils;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class FollowAdAdapter extends AfinalAdapter<MyAdBean> {

    public FollowAdAdapter(Context contexts, List<MyAdBean> dataList) {
        super(contexts, dataList);
    }

    /**
     * A null convertView means there is no recycled row, so the layout is inflated and its views
     * are found once. A recycled row brings its Holder back through getTag, which works because
     * every row this adapter builds has its tag set here.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_my_ad, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The item must be stored on the Holder before refresh, because refresh reads only the
        // Holder's fields. Without this, a recycled Holder would show the previous item again.
        MyAdBean myAdBean = getItem(position);
        holder.myAdBean = myAdBean;
        holder.position = position;
        holder.refresh();
        return convertView;
    }

    class Holder implements View.OnClickListener {
        MyAdBean myAdBean;
        int position = 0;
        ImageView img_logo;
        TextView tv_username, tv_title, tv_score, tv_date, tv_address, tv_content;

        public Holder(View v) {
            img_logo = ViewUtils.find(v, R.id.img_logo);
            tv_username = ViewUtils.find(v, R.id.tv_username);
            tv_title = ViewUtils.find(v, R.id.tv_title);
            tv_score = ViewUtils.find(v, R.id.tv_score);
            tv_date = ViewUtils.find(v, R.id.tv_date);
            tv_address = ViewUtils.find(v, R.id.tv_address);
            tv_content = ViewUtils.find(v, R.id.tv_content);
        }

        /**
         * Any exception, such as a null artist on the bean, is printed and skips the remaining
         * setters. Views after the failing one keep whatever the recycled row showed before.
         */
        public void refresh() {
            try {
                tv_username.setText(myAdBean.artist.getNickname());
                tv_title.setText(myAdBean.title);
                tv_date.setText("开始时间：" + myAdBean.starttime);
                tv_content.setText("活动内容：" + myAdBean.details);
                tv_address.setText("举办地点：" + myAdBean.address);
                tv_score.setText("评分：" + BigDecimalUtils.getBigDesimalf(myAdBean.artist.getGrade()));
                // ImageLoader loads the artist image into img_logo asynchronously, so the picture
                // may appear after getView has returned.
                ImageLoader.getInstance().displayImage(myAdBean.artist.getImage(), img_logo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

            }
        }
    }
}
