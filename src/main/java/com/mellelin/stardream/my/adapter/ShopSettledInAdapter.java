/*
 * Lists XXLabelsBean items, showing each label's lableStr as the title and its state code as a
 * status text. Views are recycled through a tagged Holder that getView rebinds to the current item
 * and refreshes on every call.
 */
package com.mellelin.stardream.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.response.XXLabelsBean;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class ShopSettledInAdapter extends AfinalAdapter<XXLabelsBean> {


    public ShopSettledInAdapter(Context context, List<XXLabelsBean> list) {
        super(context, list);

    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view != null) {
            holder = (Holder) view.getTag();
        } else {
            view = View.inflate(context, R.layout.item_shop_settied_in, null);
            holder = new Holder(view);
            view.setTag(holder);
        }
        holder.artistB = getItem(position);
        holder.position=position;
        holder.refresh();
        return view;
    }

    class Holder implements View.OnClickListener {
        private TextView tv_status;
        private TextView title;
        private ImageView imgLogo;
        XXLabelsBean artistB;
        private int position;
        public Holder(View view) {
            title=(TextView) ViewUtils.find(view,R.id.tv_title);
            tv_status=(TextView) ViewUtils.find(view,R.id.tv_status);
            imgLogo=(ImageView) ViewUtils.find(view,R.id.img_logo);
        }

        /**
         * State "1" shows 申请中 (under application), "0" shows 不通过 (not approved) and "2" shows 通过
         * (approved). Any other code leaves tv_status with the text of the item the recycled row
         * showed before. A null state throws inside the try after the title is set, so only the
         * status is left stale.
         */
        public void refresh() {
            try {
                title.setText(artistB.lableStr);
                if (artistB.state.equals("1")){
                    tv_status.setText("申请中");
                }else if (artistB.state.equals("0")){
                    tv_status.setText("不通过");
                }else  if (artistB.state.equals("2")){
                    tv_status.setText("通过");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            switch (id) {

            }
        }
    }
}
