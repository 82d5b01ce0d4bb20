/*
 * Shows each Appraise as a list row with the author's name, the comment text and an image loaded
 * through Universal Image Loader. getView inflates item_comment for new rows and keeps a Holder in
 * the view tag, then sets the holder's item and position and calls refresh to fill the views.
 */
package com.mellelin.stardream.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.response.Appraise;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.utils.BigDecimalUtils;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class CommentAdapter extends AfinalAdapter<Appraise> {
    public CommentAdapter(Context context, List<Appraise> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_comment, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
            convertView.setOnClickListener(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // The item must be assigned before refresh, which reads appraise.
        holder.appraise = getItem(position);
        holder.position = position;
        holder.refresh();
        return convertView;
    }

    /**
     * Keeps the row's looked-up views together with the Appraise that refresh displays.
     */
    class Holder implements View.OnClickListener {
        private int position;
        Appraise appraise;
        private TextView tv_title;
        private TextView tv_num;
        private TextView tv_content;
        private ImageView img_logo;


        public Holder(View v) {
            tv_title = (TextView) ViewUtils.find(v, R.id.tv_title);
            tv_num = (TextView) ViewUtils.find(v, R.id.tv_num);
            tv_content = (TextView) ViewUtils.find(v, R.id.tv_content);
            img_logo = (ImageView) ViewUtils.find(v, R.id.img_logo);
        }

        public void refresh() {
            try {
                tv_title.setText(appraise.getFromName());
                // A null grade gives just the 评分 (rating) label. Otherwise the grade is cut to an
                // int before BigDecimalUtils formats it. The next line hides tv_num, so this text
                // is not visible in the row.
                tv_num.setText("评分" + (appraise.getGrade() == null ? "" : BigDecimalUtils.getBigDesimalf(appraise.getGrade().intValue())));
                tv_num.setVisibility(View.GONE);
                tv_content.setText(appraise.getContent());
                // The shared ImageLoader instance loads the image into img_logo without blocking
                // getView.
                ImageLoader.getInstance().displayImage(appraise.getImage(), img_logo);
            } catch (Exception e) {
                // Any exception is printed, and the row keeps whatever values were set up to that
                // point.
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
