/*
 * Renders each WalletWater record as one bill row showing whether it is income or expense, with
 * its time, a signed amount, a serial number and a business-type label. getView inflates item_bill
 * only when no row is offered for reuse and keeps a Holder in the view's tag. On every call it
 * gives that holder the current item and position, then refresh copies the item's fields into the
 * row's text views. A recycled row still shows the previous item's text until refresh overwrites
 * it.
 */
package com.mellelin.stardream.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.response.WalletWater;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class BillAdapter extends AfinalAdapter<WalletWater> {
    public BillAdapter(Context context, List<WalletWater> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A null convertView means there is no spare row to reuse, so the layout is inflated and
        // its child views are looked up once. A reused row gets its holder back from the tag
        // instead.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_bill, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
            convertView.setOnClickListener(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The item must be set before refresh, which reads walletWater.
        holder.walletWater = getItem(position);
        holder.position = position;
        holder.refresh();
        return convertView;
    }

    /**
     * Caches the row's views so the lookups run only when a row is first inflated.
     */
    class Holder implements View.OnClickListener {
        int pos = 0;
        private int position;

        WalletWater walletWater;
        private TextView title;
        private TextView amount;
        private TextView watertype;
        private TextView tv_num_title;
        private TextView creationtime;
        private ImageView imgLogo;

        public Holder(View v) {
            title = (TextView) ViewUtils.find(v,R.id.tv_title);
            amount = (TextView) ViewUtils.find(v,R.id.amount);
            watertype = (TextView) ViewUtils.find(v,R.id.watertype);
            tv_num_title = (TextView) ViewUtils.find(v,R.id.tv_num_title);
            creationtime = (TextView) ViewUtils.find(v,R.id.creationtime);
            imgLogo = (ImageView) ViewUtils.find(v,R.id.img_logo);

        }

        public void refresh() {
            try {
                // Watertype 2 is an expense: the title reads 支出 (expense) plus the creation time,
                // and the amount gets a minus prefix. Watertype 1 is income (收入) with a plus
                // prefix.
                if (walletWater.getWatertype().intValue() == 2) {
                    title.setText("支出"+ "    "+walletWater.getCreationtime());
                    amount.setText("-" + walletWater.getAmount());
                } else if (walletWater.getWatertype().intValue() == 1) {
                    amount.setText( "+" + walletWater.getAmount());
                    title.setText("收入"+ "    "+walletWater.getCreationtime());
                }
                // The 流水号 (serial number) label is followed by the record id.
                tv_num_title.setText("流水号:" + walletWater.getWalletWaterId());
                // The creationtime view receives the business type label: 1 is order (订单), 2
                // withdrawal (提现), 3 call (通话) and 4 profit share (分润).
                if (walletWater.getBusinesstype().intValue() == 1) {
                    creationtime.setText("订单");
                } else if (walletWater.getBusinesstype().intValue() == 3) {
                    creationtime.setText("通话");
                } else if (walletWater.getBusinesstype().intValue() == 4) {
                    creationtime.setText("分润");
                } else if (walletWater.getBusinesstype().intValue() == 2) {
                    creationtime.setText("提现");
                }


            } catch (Exception e) {
                // An exception, for example from calling intValue on a null type, is only printed.
                // Views set before it keep their new text and the rest keep what they showed
                // before.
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
