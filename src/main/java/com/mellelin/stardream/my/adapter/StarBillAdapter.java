/*
 * Lists BuyWaterBean records as bill rows showing a direction label, a signed amount, a serial
 * number and the creation time. getView reuses the tagged Holder or inflates item_star_bill, then
 * rebinds the Holder to the current item and refreshes it. The Holder is also the row's click
 * listener.
 */
package com.mellelin.stardream.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.response.BuyWaterBean;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class StarBillAdapter extends AfinalAdapter<BuyWaterBean> {


    public StarBillAdapter(Context context, List<BuyWaterBean> list) {
        super(context, list);

    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view != null) {
            holder = (Holder) view.getTag();
        } else {
            view = View.inflate(context, R.layout.item_star_bill, null);
            holder = new Holder(view);
            view.setTag(holder);
            // The listener is registered once, on inflation. A recycled view keeps the same holder
            // as its listener, and that holder is rebound to the new item below.
            view.setOnClickListener(holder);
        }
        holder.walletWater = getItem(position);
        holder.position=position;
        holder.refresh();
        return view;
    }

    class Holder implements View.OnClickListener {
        private TextView title;
        private TextView amount;
        private TextView tv_pay;
        private TextView tv_num_title;
        private TextView creationtime;
        private ImageView imgLogo;
        BuyWaterBean walletWater;
        private int position;
        public Holder(View view) {
           title=(TextView) ViewUtils.find(view,R.id.tv_title);
            amount=(TextView) ViewUtils.find(view,R.id.amount);
            tv_pay=(TextView) ViewUtils.find(view,R.id.tv_pay);
            tv_num_title=(TextView) ViewUtils.find(view,R.id.tv_num_title);
            creationtime=(TextView) ViewUtils.find(view,R.id.creationtime);
            imgLogo=(ImageView) ViewUtils.find(view,R.id.img_logo);
        }

        /**
         * For "2" it writes 收入 (income), 充值星钻 and a plus sign; for "1" it writes 支出 (expense), the
         * consumption title and a minus sign. For example, a number of 10 shows as +10 or -10. Any
         * other type skips both branches, leaving those three views with the recycled row's text
         * while the serial number and time are still updated. A null businesstype throws at the
         * first equals, and the catch then skips every setText.
         */
        public void refresh() {
            try {
                /**
                 *       1 消费
                 *       2 充值
                 */
                if (walletWater.businesstype.equals("2")){
                    tv_pay.setText("收入");
                    title.setText("充值星钻");
                    amount.setText("+"+walletWater.number);
                }else if (walletWater.businesstype.equals("1")){
                    title.setText("消费星钻拔打电话");
                    tv_pay.setText("支出");
                    amount.setText("-"+walletWater.number);
                }
                // The prefix means serial number and is followed by stardiamondWaterId.
                tv_num_title.setText("流水号:"+walletWater.stardiamondWaterId);
                creationtime.setText(walletWater.creationtime);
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
