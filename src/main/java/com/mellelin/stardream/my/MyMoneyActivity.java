/*
 * Shows the member's wallet: the balance and star diamond count, with rows that open the recharge,
 * bank card and cash screens and a title button for the bill history. initData fetches the wallet
 * for the current member id and type and fills the two texts. It runs in initView and again on
 * every onResume, so the numbers update after returning from those screens. The fetched values are
 * kept in two fields and passed along to the recharge and cash screens.
 */
package com.mellelin.stardream.my;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.my.set.BankCardActivity;
import com.mellelin.stardream.my.set.BillActivity;
import com.mellelin.stardream.response.MoneyBean;
import com.pelvotia.anlib.ActivityManager;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;

import java.util.HashMap;
import java.util.Map;

public class MyMoneyActivity extends AfinalActivity implements View.OnClickListener {

@Bind(R.id.ll_recharge)
LinearLayout llRecharge;
@Bind(R.id.ll_cash)
LinearLayout llCash;
@Bind(R.id.ll_close)
LinearLayout llClose;
@Bind(R.id.ll_bank)
LinearLayout ll_bank;
@Bind(R.id.tv_money)
TextView tv_money;

@Bind(R.id.tv_starDiamond)
TextView tv_starDiamond;

/**
 * Both start at "0" and are replaced only by a successful fetch, so opening cash or recharge
 * before the answer arrives passes "0".
 */
private String balance = "0";
private String starDiamond = "0";

/**
 * 页面调用onClick方法时的相应
 **/
@Override
public void onClick(View v) {
    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.alpha_action);
    v.startAnimation(animation);

    switch (v.getId()) {
        case R.id.ll_close:
            this.finish();
            break;
        // Recharge gets the diamond count and cash gets the balance as string extras; the bank row
        // passes nothing.
        case R.id.ll_recharge:
            v.startAnimation(animation);
            Intent intent = new Intent();
            intent.putExtra("starDiamond", "" + starDiamond);
            intent.setClass(mContext, RechargeActivity.class);
            startActivity(intent);
            break;
        case R.id.ll_bank:
            intent = new Intent();
            intent.setClass(mContext, BankCardActivity.class);
            startActivity(intent);
            break;
        case R.id.ll_cash:
            v.startAnimation(animation);
            intent = new Intent();
            intent.putExtra("balance", balance);
            intent.setClass(mContext, CashActivity.class);
            startActivity(intent);
            break;
    }
}

@Override
@SuppressWarnings("unchecked")
/**
 * 页面控件初始化方法, 默认初始化财务信息
 **/
public void initView(View contentView) {
    // Adds this activity to the library's ActivityManager list, and wires the four rows to
    // onClick, which tells them apart by id.
    ActivityManager.addActivity(this);
    llClose.setOnClickListener(this);//调用setOnClickListener监听事件
    llRecharge.setOnClickListener(this);
    llCash.setOnClickListener(this);
    ll_bank.setOnClickListener(this);
    setBack(this, "钱包");
    setRight(new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            Intent intent = new Intent();
            intent.setClass(mContext, BillActivity.class);
            startActivity(intent);
        }
    }, "流水明细");
    initData();
}

@Override
protected void onResume() {
    super.onResume();
    initData();
}

private void initData() {
    Map<String, String> params = new HashMap<String, String>(); //定义params参数

    // Member id and type are put in the URL path, not in params, which stays empty; no failure
    // handler is set, so on error the old values stay shown.
    httpGet(params, "https://api.app.example/admin/xprofile//wallet/" + App.getMemberId() + "/" + App.getMemberType(),
            new HttpCallback<MoneyBean>() {

                @Override
                public void onSuccess(MoneyBean moneyBean) {
                    tv_money.setText("¥" + moneyBean.balance);
                    balance = moneyBean.balance;
                    starDiamond = moneyBean.starDiamond;
                    tv_starDiamond.setText("" + moneyBean.starDiamond);
                }

            });
}

@Override
/**
 * 设置布局
 **/
public int getContentViewId() {
    return R.layout.activity_my_money;
}

}
