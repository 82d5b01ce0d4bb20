/*
 * Shows the star-diamond balance passed in as the starDiamond extra and a grid of recharge options
 * loaded from the server. Tapping an option opens PaymentsActivity with that option's amount and
 * config id. The grid starts empty and is filled when the page request returns.
 */
package com.mellelin.stardream.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.mellelin.stardream.PaymentsActivity;
import com.mellelin.stardream.R;
import com.mellelin.stardream.my.adapter.RechargeAdapter;
import com.mellelin.stardream.response.RechargeBean;
import com.pelvotia.anlib.ActivityManager;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 充值星钻: the member's star diamonds and the recharge options; an option goes to payment.
 */
public class RechargeActivity extends AfinalActivity {

    RechargeAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initView(View view) {
        // PaymentsActivity closes this screen when the payment is done
        ActivityManager.addActivity(this);
        setBack("充值");
        ((TextView) findViewById(R.id.tv_star_diamond)).setText(getIntent().getStringExtra("starDiamond"));
        GridView gridView = findViewById(R.id.gv_recharge);
        // Starts with an empty list, so the grid shows nothing until onSuccess refreshes it.
        adapter = new RechargeAdapter(mContext, new ArrayList<RechargeBean>());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The option is read back from the adapter, so it matches the item the grid shows
                // at that position.
                RechargeBean bean = (RechargeBean) parent.getAdapter().getItem(position);
                Intent intent = new Intent();
                intent.putExtra("amount", bean.amount);
                intent.putExtra("sdiamondConfigId", bean.sdiamondConfigId);
                // "1" is handed to PaymentsActivity as is, next to the amount and the config id.
                intent.putExtra("type", "1");
                intent.setClass(mContext, PaymentsActivity.class);
                startActivity(intent);
            }
        });
        Map<String, String> params = new HashMap<>();
        // Asks for the first page with up to 100 options, so one request brings every option as
        // long as there are no more than 100.
        params.put("current", "1");
        params.put("size", "100");
        httpGet(params, "https://api.app.example/admin/sdiamondconfig/page", new HttpCallback<List<RechargeBean>>("records") {
            @Override
            public void onSuccess(List<RechargeBean> result) {
                adapter.refresh(result);
                // refresh replaces the data, and notifyDataSetChanged makes the grid redraw with
                // it.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure() {
                super.onFailure();
                ToastUtil.showToast(mContext, msg);
            }
        });
    }
}
