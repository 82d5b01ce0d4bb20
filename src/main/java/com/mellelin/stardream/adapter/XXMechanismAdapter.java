/*
 * Shows a list of ProvideService entries using the view-holder pattern. getView inflates a row
 * only when no recycled view is offered and stores its Holder in the view tag. Later calls reuse
 * that Holder, give it the current item and let refresh() write the title, image, shortened
 * content and price into the row.
 */
package com.mellelin.stardream.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.response.ProvideService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class XXMechanismAdapter extends AfinalAdapter<ProvideService> {

    public XXMechanismAdapter(Context context, List<ProvideService> dataList) {
        super(context, dataList);
    }

    /**
     * A recycled convertView already carries its Holder in the tag, so only the item and position
     * change before refresh().
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Holder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_my_mechanism, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.provideService = getItem(position);
        holder.position = position;
        holder.refresh();
        return convertView;
    }

    class Holder {
        TextView tv_title;
        TextView tv_price;
        TextView tv_content;
        ImageView iv_head;
        ProvideService provideService;
        int position = 0;

        TextView tv_del;

        public Holder(View view) {
            tv_title = ViewUtils.find(view, R.id.tv_title);
            tv_price = ViewUtils.find(view, R.id.tv_price);
            tv_content = ViewUtils.find(view, R.id.tv_content);
            iv_head = ViewUtils.find(view, R.id.iv_head);
            tv_del = ViewUtils.find(view, R.id.tv_del);
        }

        public void refresh() {
            tv_title.setText(provideService.getName());
            ImageLoader.getInstance().displayImage(provideService.getImage1(), iv_head);
            // Content shorter than 20 characters is shown whole, and longer content is cut to at
            // most 30. For example, 25 characters show all 25, while 50 show the first 30. Null or
            // empty content shows a single apostrophe.
            if (provideService.getContent() != null && provideService.getContent().length() > 0 && provideService.getContent().length() < 20) {
                tv_content.setText(provideService.getContent());
            } else if (provideService.getContent() != null && provideService.getContent().length() > 0) {
                tv_content.setText(provideService.getContent().substring(0, Math.min(30, provideService.getContent().length())));
            } else {
                tv_content.setText("'");
            }
            tv_price.setText("￥" + provideService.getPrice());
            // The delete control is hidden for every row this adapter binds.
            tv_del.setVisibility(View.GONE);

        }

    }
}
