/*
 * Loads the first page of daily top items (Api.PAGE_SIZE of them) into TodayHotAdapter. A tapped
 * row opens TodayHotDetailActivity with the TopDaily object itself as the "topDaily" extra. Only
 * page 1 is ever requested, and a failed request shows the callback's message in a toast.
 */
package com.mellelin.stardream.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mellelin.stardream.Api;
import com.mellelin.stardream.R;
import com.mellelin.stardream.adapter.TodayHotAdapter;
import com.mellelin.stardream.response.TopDaily;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 今日热点: the daily top list; a row opens its detail.
 */
public class TodayHotActivity extends AfinalActivity {

    TodayHotAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_today_hot;
    }

    @Override
    public void initView(View view) {
        setBack("今日热点");
        ListView listView = findViewById(R.id.lv_today_hot);
        adapter = new TodayHotAdapter(mContext, new ArrayList<TopDaily>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The TopDaily goes in as a Serializable extra, which TodayHotDetailActivity reads
                // back with getSerializableExtra.
                intent.putExtra("topDaily", (TopDaily) parent.getAdapter().getItem(position));
                intent.setClass(mContext, TodayHotDetailActivity.class);
                startActivity(intent);
            }
        });
        Map<String, String> params = new HashMap<>();
        params.put("current", "1");
        params.put("size", "" + Api.PAGE_SIZE);
        httpGet(params, Api.TopDailyPageURI, new HttpCallback<List<TopDaily>>("records") {
            @Override
            public void onSuccess(List<TopDaily> result) {
                // The list stays empty until this success callback fills the adapter and redraws.
                adapter.refresh(result);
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
