/*
 * Loads up to 100 background-music records in a single page request and lets the user pick one. A
 * pick marks that row checked, writes its file and title to XMBGlobalData, and closes the screen
 * at once. The adapter starts empty and is filled only if the request succeeds; on failure a toast
 * shows the callback's message.
 */
package com.mellelin.stardream.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.adapter.AddBackMusicAdapter;
import com.mellelin.stardream.response.BackMusicBean;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择背景音乐 for a poster: the picked music goes to XMBGlobalData.music and music_title, which
 * the poster screen shows and sends.
 */
public class AddBackMusicActivity extends AfinalActivity {

    AddBackMusicAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_back_music;
    }

    @Override
    public void initView(View view) {
        setBack("背景音乐");
        ListView listView = findViewById(R.id.lv_back_music);
        adapter = new AddBackMusicAdapter(mContext, new ArrayList<BackMusicBean>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the list's own adapter, so it is the same object whose
                // isCheck is set below; clearing every row first leaves exactly one checked.
                BackMusicBean bean = (BackMusicBean) parent.getAdapter().getItem(position);
                for (int i = 0; i < adapter.getCount(); i++) {
                    adapter.getItem(i).isCheck = false;
                }
                bean.isCheck = true;
                adapter.notifyDataSetChanged();
                // The globals outlive this screen after finish; picking again later overwrites
                // both.
                XMBGlobalData.music = bean.file;
                XMBGlobalData.music_title = bean.music;
                finish();
            }
        });
        Map<String, String> params = new HashMap<>();
        // Page 1 with size 100 is the only request, so records beyond the first 100 are never
        // listed here.
        params.put("current", "1");
        params.put("size", "100");
        httpGet(params, "https://api.app.example/admin/backmusic/page", new HttpCallback<List<BackMusicBean>>("records") {
            @Override
            public void onSuccess(List<BackMusicBean> result) {
                // refresh replaces the rows, then notifyDataSetChanged redraws the list with them.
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
