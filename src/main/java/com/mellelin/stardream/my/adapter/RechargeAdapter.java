/*
 * Lists RechargeBean items, each row showing busiAmount in tv_num and amount after a yuan sign in
 * tv_title. getView reuses the tagged Holder or inflates item_recharge, then rebinds the Holder to
 * the current item and refreshes it.
 */
package com.mellelin.stardream.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.response.RechargeBean;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class RechargeAdapter extends AfinalAdapter<RechargeBean> {
    public RechargeAdapter(Context context, List<RechargeBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view != null) {
            holder = (Holder) view.getTag();
        } else {
            view = View.inflate(context, R.layout.item_recharge, null);
            holder = new Holder(view);
            view.setTag(holder);
        }
        holder.rechargeBean = getItem(position);
        holder.position=position;
        holder.refresh();
        return view;
    }

    class Holder {
        private TextView tv_title;
        private TextView tv_num;

        RechargeBean rechargeBean;
        private int position;
        public Holder(View view) {
            tv_title=(TextView) ViewUtils.find(view,R.id.tv_title);
            tv_num=(TextView) ViewUtils.find(view,R.id.tv_num);
        }

        /**
         * Concatenating with a string turns a null busiAmount or amount into the text null rather
         * than throwing. Any exception, such as a null rechargeBean, is printed and leaves the row
         * with the texts the recycled view already had.
         */
        public void refresh() {
            try {


                tv_num.setText(""+rechargeBean.busiAmount);
                tv_title.setText("¥" + rechargeBean.amount);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
