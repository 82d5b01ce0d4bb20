/*
 * Shows a list of appraisals, each row with the author name, a score, the text, a date and an
 * avatar. getView inflates item_evaluates only when no recycled view is given, keeps a Holder in
 * the view's tag and refreshes that holder with the item for the position.
 */
package com.mellelin.stardream.my.adapter;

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

public class EvaluatesAdapter extends AfinalAdapter<Appraise> {

    public EvaluatesAdapter(Context context, List<Appraise> lists) {
        super(context, lists);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A new row stores its Holder as the tag, so later calls reuse the views already looked up
        // instead of searching again.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_evaluates, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
            convertView.setOnClickListener(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The item and position are reassigned on every call because a recycled holder may still
        // hold an earlier row's data.
        holder.appraise = getItem(position);
        holder.position = position;
        holder.refresh();
        return convertView;
    }

    class Holder implements View.OnClickListener {

        private TextView title;
        private TextView tv_num;
        private TextView tv_content;
        private TextView tv_date;
        private ImageView img_logo;
        Appraise appraise;
        private int position;

        public Holder(View convertView) {
            title = ViewUtils.find(convertView, R.id.tv_title);//标题
            tv_date = ViewUtils.find(convertView, R.id.tv_date);//日期
            tv_num = ViewUtils.find(convertView, R.id.tv_num);//评分数量
            tv_content = ViewUtils.find(convertView, R.id.tv_content);//内容
            img_logo = ViewUtils.find(convertView, R.id.img_logo);//日志头像

        }

        /**
         * refresh reads the holder's appraise field, so appraise must be assigned first; the grade
         * is cut to its integer part by intValue before it is formatted.
         */
        public void refresh() {
            // Any exception while filling, such as from a null appraise, is printed, and the
            // fields after the failing call keep what they showed before.
            try {
                title.setText(appraise.getFromName());//标题
                // A missing grade leaves the score empty; any other failure is caught below.
                tv_num.setText(appraise.getGrade() == null ? ""
                        : "评分"+ BigDecimalUtils.getBigDesimalf(appraise.getGrade().intValue()));//评分数量
                tv_content.setText(appraise.getContent());//内容
                tv_date.setText(appraise.getCreationtime());//日期
                //日志头像
                ImageLoader.getInstance().displayImage(
                        appraise.getImage(), img_logo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The row is registered with this listener, but no id is handled, so every tap falls to
         * default.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                default:
                    break;
            }
        }
    }


}
