/*
 * Binds each Appraise from ListBaseAdapter's data list to an item_evaluates row. The row shows the
 * sender name prefixed with "@", the grade, the content, the creation time, and an image loaded
 * through ImageLoader. Views are looked up on every bind rather than cached.
 */
package com.mellelin.stardream.my.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.adapter.ListBaseAdapter;
import com.mellelin.stardream.adapter.SuperViewHolder;
import com.mellelin.stardream.response.Appraise;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.utils.BigDecimalUtils;
import com.pelvotia.anlib.utils.ViewUtils;

public class HomeEvaluateAdapter extends ListBaseAdapter<Appraise> {

    public HomeEvaluateAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView tv_title = ViewUtils.find(holder.itemView, R.id.tv_title);
        TextView tv_num = ViewUtils.find(holder.itemView, R.id.tv_num);
        TextView tv_date = ViewUtils.find(holder.itemView, R.id.tv_date);
        TextView tv_content = ViewUtils.find(holder.itemView, R.id.tv_content);
        ImageView img_logo = ViewUtils.find(holder.itemView, R.id.img_logo);
        // Any failure is printed. Views not set
        // before the failure keep the content of the previous item.
        try {
            Appraise appraise = getDataList().get(position);
            tv_title.setText("@" + appraise.getFromName());
            // A null grade leaves the label with nothing after it. Otherwise the grade is reduced
            // to its int value before formatting, which drops any fractional part, so 4.6 becomes
            // 4.
            tv_num.setText("评分" + (appraise.getGrade() == null ? "" : BigDecimalUtils.getBigDesimalf(appraise.getGrade().intValue())));
            tv_content.setText(appraise.getContent());
            tv_date.setText(appraise.getCreationtime());
            // The image is loaded asynchronously, so it can arrive after the bind has returned.
            ImageLoader.getInstance().displayImage(appraise.getImage(), img_logo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_evaluates;
    }

}
