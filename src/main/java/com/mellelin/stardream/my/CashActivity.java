/*
 * Withdrawal screen: shows the balance passed in the starting intent, loads the member's bank
 * cards into a selectable list, and posts a withdrawal once the amount passes its checks. initView
 * shows the balance and starts initBank. initBank fills ll_body and sets bankCardBean, either from
 * a tap or automatically when there is exactly one card. submit checks the amount against balance
 * and a fixed range and stops while bankCardBean is still null. clear resets every card row before
 * a tapped row is highlighted, so one row is highlighted at a time.
 */
package com.mellelin.stardream.my;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.my.set.CashBillActivity;
import com.mellelin.stardream.response.BankCardBean;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: CashActivity
 * @Description: 提现
 */

public class CashActivity extends AfinalActivity implements View.OnClickListener {

    @Bind(R.id.ll_close)
    LinearLayout llClose;
    @Bind(R.id.ll_body)
    LinearLayout ll_body;
    @Bind(R.id.tv_balance)
    TextView tv_balance;
    @Bind(R.id.tv_balances)
    TextView tv_balances;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.edit_amount)
    EditText edit_amount;

    /**
     * Stays "0" when the intent has no extras, and submit then rejects every positive amount as
     * above the balance.
     */
    private String balance="0";

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_cash;
    }

    /**
     * The card chosen for withdrawal: null until initBank's response or a tap sets it, and submit
     * refuses to post while it is null.
     */
    BankCardBean bankCardBean;

    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(mContext,
                R.anim.alpha_action));
        switch (v.getId()) {
            case R.id.ll_close:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    @Override
    public void initView(View view) {
        try {
            setBack(this, "提现");
            tv_submit.setOnClickListener(this);

            // The right-hand title action opens CashBillActivity.
            setRight(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, CashBillActivity.class);
                    startActivity(intent);
                }
            },"提现记录");
            // Card loading starts before the balance is read from the extras, and its result
            // arrives later through the callback.
            initBank();

            Bundle bundle = getIntent().getExtras();
            if (bundle!=null){
                balance = bundle.getString("balance");
                tv_balance.setText("￥"+balance);
                tv_balances.setText("￥"+balance);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交
     */
    private void submit() {
        Map<String, String> map = new HashMap<>();
        try {
            // Checks run in this order: empty, a lone ".", not positive, above balance, outside
            // 100 to 10000, then no card. With balance "500", "50" passes the balance check but
            // fails the range check, while "600" fails the balance check first.
            if (edit_amount.getText().toString().trim().length() == 0) {
                ToastUtil.showToast(mContext, "请输入金额");
                return;
            }
            // A lone "." would make parseDouble throw, so it gets a toast instead; other
            // unparsable text such as "1..2" throws NumberFormatException, which is caught below
            // with no message shown.
            if (edit_amount.getText().toString().trim().length()==1&& edit_amount.getText().toString().indexOf(".")!=-1){
                ToastUtil.showToast(mContext, "请输入正确的金额");
                return;
            }
            Double value=  Double.parseDouble(edit_amount.getText().toString());
            if (value<=0){
                ToastUtil.showToast(mContext, "请输入正确的金额");
                return;
            }

            Double b = Double.parseDouble(balance);
            if(value>b){
                ToastUtil.showToast(mContext, "输入金额不能大小可提现余额!!!");
                return;
            }

            // Both bounds are accepted: 100 and 10000 pass.
            if (value<100||value>10000){
                ToastUtil.showToast(mContext, "单笔提现额度最低100元，最高10000元!!!");
                return;
            }


            map.put("fromid", App.getMemberId());
            map.put("fromtype", App.getMemberType());
            // Sends the amount as it was typed, not the parsed value, so "150.50" is posted as
            // that text.
            map.put("amount", edit_amount.getText().toString());
            // This is checked after the amount rules, so a missing card is reported only once the
            // amount is valid.
            if (bankCardBean==null){
                ToastUtil.showToast(mContext, "亲您还绑定银行卡哦哦!");
                return;
            }
            map.put("bankcardid",bankCardBean.bankCardId);

            httpPosts(map, "https://api.appserver.example/admin/withdrawinfo/", new HttpCallback() {
                @Override
                public void onSuccess(Object o) {
                    ToastUtil.showToast(mContext, "提现已提交！");
                    finish();
                }

                @Override
                public void onFailure() {
                    // Runs the base failure handling first, then shows msg as a toast.
                    super.onFailure();
                    ToastUtil.showToast(mContext, msg);
                }
            });
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取提现银行卡
     */
    private void initBank() {
        Map<String, String> map = new HashMap<>();
        map.put("mid", App.getMemberId());
        map.put("mtype", App.getMemberType());
        httpGet(map, "https://api.appserver.example/admin/xprofile/bankcard/list", new HttpCallback<List<BankCardBean>>("list") {
            @Override
            public void onSuccess(List<BankCardBean> list) {
                try {
                    // Earlier rows are cleared first, so reloading does not duplicate cards.
                    ll_body.removeAllViews();
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            final BankCardBean bankCardBeans = list.get(i);
                            View view = LayoutInflater.from(context).inflate(R.layout.item_cash, null);
                            final TextView tv_title = view.findViewById(R.id.tv_title);
                            // A card with an empty account still gets a row, and a toast is shown
                            // for each such card.
                            if (list.get(i).account.length()==0){
                                ToastUtil.showToast(mContext, "您还没有绑定银行卡，无法提现");
                            }
                            tv_title.setText("银行卡" + list.get(i).account);
                            // A tap clears the highlight from all rows, highlights this row and
                            // makes its card the selected one.
                            tv_title.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    v.startAnimation(AnimationUtils.loadAnimation(mContext,
                                            R.anim.alpha_action));
                                    clear();
                                    tv_title.setTextColor(mContext.getResources().getColor(R.color.white));
                                    tv_title.setBackgroundResource(R.drawable.blue_border_bg);
                                    bankCardBean = bankCardBeans;
                                }
                            });
                            // With exactly one card it is selected and highlighted without a tap;
                            // with several, none is selected until the user taps one.
                            if (list.size() == 1) {
                                bankCardBean = list.get(i);
                                tv_title.setTextColor(mContext.getResources().getColor(R.color.white));
                                tv_title.setBackgroundResource(R.drawable.blue_border_bg);
                            }
                            ll_body.addView(view);
                        }
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 清空银行卡背景
     */
    private void clear() {
        // Gives every row in ll_body the unselected colours; rows with no tv_title view are
        // skipped.
        int childCount = ll_body.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                TextView textView = (TextView) ll_body.getChildAt(i).findViewById(R.id.tv_title);
                if (textView!=null){
                    textView.setTextColor(mContext.getResources().getColor(R.color.font_3));
                    textView.setBackgroundResource(R.drawable.grey_border);
                }
            }
        }
    }
}
