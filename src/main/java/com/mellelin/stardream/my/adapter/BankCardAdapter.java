/*
 * Shows a list of BankCard entries with the classic convertView holder pattern. Each row shows the
 * cardholder, a card-type text chosen from the type code, and the account's last eight digits
 * split into two groups of four.
 */
package com.mellelin.stardream.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.response.BankCard;
import com.pelvotia.anlib.utils.ViewUtils;
import com.pelvotia.anlib.widget.AfinalAdapter;

import java.util.List;

public class BankCardAdapter extends AfinalAdapter<BankCard> {
    public BankCardAdapter(Context context, List<BankCard> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // A new row is inflated only when no recycled view is offered. The holder is stored as the
        // view's tag and fetched back on reuse, so view lookups happen once per row view.
        Holder holder = null;
        if (view == null) {
            view = View.inflate(context, R.layout.item_bank, null);
            holder = new Holder(view);
            view.setTag(holder);
            view.setOnClickListener(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // Every call rebinds the holder to the current item, since a reused view may have shown a
        // different card.
        holder.bankCard = getItem(position);
        holder.position = position;
        holder.refresh();
        return view;
    }

    class Holder implements View.OnClickListener {
        private int position;
        BankCard bankCard;
        private TextView tv_bank_name,tv_bank_type,tv_bank_number,creationtime,tv_bank_number1;
        private ImageView imgLogo;
        int pos = 0;

        public Holder(View v) {
            tv_bank_name = ViewUtils.find(v, R.id.tv_bank_name);
            tv_bank_type = ViewUtils.find(v, R.id.tv_bank_type);
            tv_bank_number = ViewUtils.find(v, R.id.tv_bank_number);
            creationtime = ViewUtils.find(v, R.id.creationtime);
            tv_bank_number1 = ViewUtils.find(v, R.id.tv_bank_number1);
            imgLogo = ViewUtils.find(v, R.id.img_logo);
        }

        /**
         * Fills the row from bankCard. Exceptions, such as a null account, are printed rather than
         * thrown.
         */
        public void refresh() {
            try {
                tv_bank_name.setText("" + bankCard.getCardholder());
                // Comparing from the constant side means a null type takes the else branch instead
                // of throwing. Only type 1 gets the first label.
                if (Integer.valueOf(1).equals(bankCard.getType())) {
                    tv_bank_type.setText("储蓄卡");
                } else {
                    tv_bank_type.setText("借记卡");
                }
                tv_bank_name.setText("" + bankCard.getCardholder());
                // For account 6222021234567890, indices 8 to 12 give 3456 here and indices 12 to
                // 16 give 7890 below. Accounts of eight or fewer digits skip this group.
                if(bankCard.getAccount().length()>8) {
                    tv_bank_number.setText(bankCard.getAccount().substring(bankCard.getAccount().length() - 8, bankCard.getAccount().length() - 4));
                }
                if(bankCard.getAccount().length()>4){
                    tv_bank_number1.setText(bankCard.getAccount().substring(bankCard.getAccount().length() - 4, bankCard.getAccount().length()));
                }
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
