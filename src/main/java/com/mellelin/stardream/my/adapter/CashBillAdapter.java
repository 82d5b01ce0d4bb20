/*
 * Lists wallet transactions with a tagged view holder. Each row shows the processing time, an
 * income or expense label, and a signed amount chosen by fromtype.
 */
package com.mellelin.stardream.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.response.CashBillBean;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class CashBillAdapter extends AfinalAdapter<CashBillBean> {
    public CashBillAdapter(Context context, List<CashBillBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        Holder holder = null;
        // Rows are inflated only when none is recycled. The holder rides on the view's tag so
        // later calls reuse its looked-up views.
        if (view == null) {
            view = View.inflate(context, R.layout.item_bill_cash, null);
            holder = new Holder(view);
            view.setTag(holder);
            view.setOnClickListener(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // The holder is rebound to the current item on every call before refresh.
        holder.walletWater = getItem(position);
        holder.position = position;
        holder.refresh();
        return view;
    }

    class Holder implements View.OnClickListener {
        private int position;
        CashBillBean walletWater;
        private TextView tv_title,tv_pay,tv_amount,tv_date;


        public Holder(View v) {
            tv_date = ViewUtils.find(v, R.id.tv_date);
            tv_title = ViewUtils.find(v, R.id.tv_title);
            tv_amount = ViewUtils.find(v, R.id.tv_amount);
            tv_pay = ViewUtils.find(v, R.id.tv_pay);

        }

        public void refresh() {
            try {
                tv_date.setText(walletWater.processtime);
                // Only fromtype "1" counts as income: amount 20.00 shows as +20.00. Any other
                // value shows -20.00 with the expense label. A null fromtype throws, and the
                // exception is printed.
                if(walletWater.fromtype.equals("1")){
                    tv_pay.setText("收入");
                    tv_amount.setText("+"+walletWater.amount);
                }else{
                    tv_amount.setText("-"+walletWater.amount);
                    tv_pay.setText("支出");
                }
                // The title text is the same fixed string for every row, whatever the type.
                tv_title.setText("消费");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onClick(View v) {
            int id = v.getId();

        }
    }
}
