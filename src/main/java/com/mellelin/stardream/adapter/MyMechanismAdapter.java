/*
 * Lists ProvideService entries as rows of item_my_mechanism, each with a title, cover image, short
 * description, price and a delete control. getView reuses a recycled view's tagged Holder or
 * creates one, stores the item and position in it, and calls refresh to bind the views. Taps on
 * the delete control are passed, with that row's ProvideService, to the OnClickListenerAd given
 * through setOnClickListenerAd.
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

public class MyMechanismAdapter extends AfinalAdapter<ProvideService> {

    /**
     * Receives delete taps; it is read only when a tap happens, so it needs to be set before any
     * delete control is pressed.
     */
    OnClickListenerAd onClickListenerAd;

    public void setOnClickListenerAd(OnClickListenerAd  onClickListenerAd) {
        this.onClickListenerAd = onClickListenerAd;
    }

    public MyMechanismAdapter(Context context, List<ProvideService> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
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
        TextView tv_title,
                tv_price,
                tv_del,
                tv_content;
        ImageView iv_head;
        ProvideService provideService;
        int position = 0;

        public Holder(View view) {
            tv_title = (TextView) ViewUtils.find(view, R.id.tv_title);
            tv_price = (TextView) ViewUtils.find(view, R.id.tv_price);
            tv_content = (TextView) ViewUtils.find(view, R.id.tv_content);
            iv_head = (ImageView) ViewUtils.find(view, R.id.iv_head);
            tv_del = (TextView) ViewUtils.find(view, R.id.tv_del);
        }

        /**
         * Caps a name at 37 characters plus an ellipsis: a 50-character name becomes its first 37
         * characters followed by "...", 40 in all, while a name of 37 or fewer comes back
         * unchanged. Its caller passes only non-null names.
         */
        private String cutStr(String name) {
            if (name.length() > 37) {
                String nameMy = name.substring(0, 37);
                name = nameMy + "...";
                return name;
            }
            return name;
        }

        public void refresh() {
            try {
                // A null or empty name leaves the title untouched, so a recycled row keeps the
                // previous item's title.
                if (provideService.getName() != null && provideService.getName().length() > 0) {
                    tv_title.setText(cutStr(provideService.getName()));
                }

                ImageLoader.getInstance().displayImage(provideService.getImage1(), iv_head);
                // Content under 20 characters is shown whole; longer content is cut to its first
                // 20, so 35 characters show characters 0 to 19, and exactly 20 also goes through
                // substring, which yields the whole string.
                if (provideService.getContent() != null && provideService.getContent().length() > 0 && provideService.getContent().length() < 20) {
                    tv_content.setText(provideService.getContent());
                } else if (provideService.getContent() != null && provideService.getContent().length() > 0) {
                    tv_content.setText(provideService.getContent().substring(0, 20));

                } else {
                    tv_content.setText("'");
                }

                // The price is shown after a full-width yen sign.
                tv_price.setText("\uffe5" + provideService.getPrice());


                // A fresh listener is attached on each bind so the callback gets the
                // ProvideService this Holder holds now, not one from an earlier use of the view.
                tv_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       onClickListenerAd.setOnClickListener(provideService);
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface OnClickListenerAd {
        public void setOnClickListener(ProvideService provideService);
    }
}
