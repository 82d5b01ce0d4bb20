/*
 * Shows an indexed city list fetched over HTTP, with a header of hot cities and the current city,
 * and returns the chosen city to the screen that started it. initView runs initview first for the
 * layout and the launching Intent, then sets up the list and header adapters, requests the data
 * and registers listeners. On success the response is split between hotCitys and list, and
 * initDatas loads list into the adapter and registers the listeners again. Search shows a filtered
 * copy of list. Each selection fills the launching Intent, posts a CityActivitysEvent, returns
 * RESULT_OK and finishes.
 */
package com.mellelin.stardream.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.R;
import com.mellelin.stardream.adapter.CYBChangeCityGridViewAdapter;
import com.mellelin.stardream.adapter.ContactAdapter;
import com.mellelin.stardream.event.CityActivitysEvent;
import com.mellelin.stardream.response.CityBean;
import com.mellelin.stardream.response.UserEntity;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.mellelin.stardream.widget.QGridView;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import org.greenrobot.eventbus.EventBus;

public class CityPickersActivity extends AfinalActivity implements View.OnClickListener{
    /**
     * Like ll_close, this field is filled by the generated binder and must be set before onlisten
     * runs.
     */
    @Bind(R.id.edit_search) EditText edit_search;
    @Bind(R.id.ll_close) LinearLayout ll_close;
    /**
     * Holds every non-hot city from the response. Search reads from it but never changes it, so
     * clearing the query can show it again.
     */
    List<UserEntity> list = new ArrayList<UserEntity>();
    private ContactAdapter mAdapter;
    private IndexableLayout indexableLayout;//城市列表
    private BannerHeaderAdapter mBannerHeaderAdapter;
    private ArrayList<String> hotCitys; //热门城市
    private CYBChangeCityGridViewAdapter cybChangeCityGridViewAdapter;//热门城市适配器
    /**
     * The launching Intent, also used as the result Intent so the chosen city reaches the caller
     * with RESULT_OK.
     */
    private Intent intent;

    /**
     * 初始化控件
     * @param view
     */
    @Override
    public void initView(View view) {
        // Each failure is printed and swallowed, so the screen stays open with whatever was set up
        // before it.
        try {
            // 初始化UI
            initview();
            // Runs after initview because it needs indexableLayout. mAdapter has to exist before
            // onlisten, which adds the item click listener to it.
            try {
                mAdapter = new ContactAdapter(this);
                indexableLayout.setAdapter(mAdapter);
                // 居中Overlay样式
                indexableLayout.setOverlayStyle_Center();
                // 热门城市HeaderAdapter
                List<Object> hots = new ArrayList<>();
                // A single placeholder makes the header render exactly one row. Its value is not
                // read when binding.
                hots.add("");
                mBannerHeaderAdapter = new BannerHeaderAdapter("↑",null, hots);
                indexableLayout.addHeaderAdapter(mBannerHeaderAdapter);
            }catch (Exception e){
                e.printStackTrace();
            }
            //获取城市列表数据
            initCityData();
            // 注册关闭、搜索及城市点击监听
            onlisten();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 初始化热门城市列表、Intent及城市列表布局
     */
    public void initview(){
        try {
            hotCitys = new ArrayList<>();
            // 获取跳转该界面的Intent对象
            intent = getIntent();
            indexableLayout = findViewById(R.id.indexableLayout);
            indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    //收起键盘
    public void hideKeyboard(View v){
        // Hides the soft keyboard for v's window, using no extra flags.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(),0);
    }
    /**
     * 搜索功能及返回功能的实现，以及点击城市后返回所选城市
     */
    public void onlisten() {
        //点击销毁当前界面
        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //搜索添加监听事件
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. Every branch returns false, so the event
                // is never reported as consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(edit_search);//隐藏键盘
                    // A query that trims to empty, such as "   ", shows the full list again.
                    if (edit_search.getText().toString().trim().length() == 0){
                        //为空时显示之前信息
                        initDatas(list);
                        return false;
                    }
                    // Keeps entities whose getNick contains the trimmed query, with case counting.
                    // With Beijing, Nanjing and Shanghai loaded, "jing" keeps two and "JING" keeps
                    // none. If nothing has loaded yet, the display is left unchanged.
                    if (list!=null&&list.size()>0) {
                        int count = list.size();
                        List<UserEntity> list1 = new ArrayList<>();
                        String searchString = edit_search.getText().toString().trim();
                        for (int i = 0; i < count; i++) {
                            if (list.get(i).getNick().indexOf(searchString) >= 0) {
                                //根据edittext文本变换数据
                                list1.add(list.get(i));
                            }
                        }
                        initDatas(list1);
                    }
                    return false;
                } else {
                    return false;
                }
            }
        });

        //城市列表选择城市跳转界面并传值
        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<UserEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, UserEntity entity) {
                // Only items with a non-negative originalPosition produce a result.
                if (originalPosition >= 0) {
                    try {
                        //将城市数据传递到上一个界面并刷新数据
                        intent.putExtra("info", entity.getNick());
                        EventBus.getDefault().post(new CityActivitysEvent(entity.getNick()));
                        setResult(RESULT_OK, intent);
                        finish();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // 请求城市列表，type为"0"的是热门城市，其余放入城市列表
    private void initCityData() {
        Map<String, String> parm=new HashMap<>();
        // Sends an empty parameter map. Only the success path is overridden, so the lists change
        // only when a response arrives.
        httpGet(parm, "https://api.citylist.example/admin/xhome/citylist", new HttpCallback<List<CityBean>>() {
            @Override
            public void onSuccess(List<CityBean> bean) {
                // A null response leaves the lists and the adapter as they were.
                if (bean==null){
                    return;
                }
                // Type "0" marks a hot city and any other type goes to the indexed list. For
                // example, [A with type "0", B with type "2"] gives hotCitys = [A] and list = [B].
                // New entries are appended to what is already there.
                for (int i=0;i<bean.size();i++){
                    if (!bean.get(i).type.equals("0")){
                        UserEntity userEntity=new UserEntity(bean.get(i).city,bean.get(i).city);
                        list.add(userEntity);
                    }else {
                        hotCitys.add(bean.get(i).city);//热门城市
                    }
                }
                initDatas(list);//初始化城市列表
            }
        });
    }
    /**
     * 城市列表搜索功能及城市列表刷新
     *
     * @param datas
     */
    private void initDatas(List<UserEntity> datas) {
        // This also re-registers all listeners.
        mAdapter.setDatas(datas);
        // Set on every refresh, so the full and filtered lists share one compare mode.
        indexableLayout.setCompareMode(0);
        onlisten();
    }
    @Override
    public int getContentViewId() {
        // This layout has to contain edit_search and ll_close for the binder, and indexableLayout
        // for initview.
        return R.layout.activity_pick_contact;
    }

    @Override
    public void onClick(View v) {

    }
    /**
     * Header with one row that holds the hot-city grid and the current-city label. Picks in it end
     * the screen the same way list picks do.
     */
    class BannerHeaderAdapter extends IndexableHeaderAdapter<Object> {
        private static final int TYPE = 1;
        public BannerHeaderAdapter(String index, String indexTitle, List<Object> datas) {
            super(index, indexTitle, datas);
        }
        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(CityPickersActivity.this).inflate(R.layout.item_city_header, parent, false);
            return new VH(view);
        }
        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
            // The cast is valid because onCreateContentViewHolder always returns a VH. Each bind
            // builds a fresh grid adapter over the shared hotCitys list and sets both listeners
            // again.
            VH vh = (VH) holder;
            //热门城市适配器
            cybChangeCityGridViewAdapter = new CYBChangeCityGridViewAdapter(CityPickersActivity.this, hotCitys);
            vh.head_home_change_city_gridview.setAdapter(cybChangeCityGridViewAdapter);
            //热门城市点击事件
            vh.head_home_change_city_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //热门城市更新
                    intent.putExtra("info", hotCitys.get(position));
                    EventBus.getDefault().post(new CityActivitysEvent(hotCitys.get(position)));
                    //返回结果并关闭界面
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            //当前城市点击事件
            vh.item_header_city_dw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //数据更新
                    intent.putExtra("bendi", XMBGlobalData.city);
                    EventBus.getDefault().post(new CityActivitysEvent(XMBGlobalData.city));
                    //返回结果并关闭界面
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
        @Override
        public int getItemViewType() {
            // Every row from this header reports view type 1.
            return TYPE;
        }
        private class VH extends RecyclerView.ViewHolder {
            GridView head_home_change_city_gridview;//热门城市
            TextView item_header_city_dw;//定位城市
            public VH(View itemView) {
                super(itemView);
                head_home_change_city_gridview = itemView.findViewById(R.id.item_header_city_gridview);//热门城市
                item_header_city_dw = itemView.findViewById(R.id.item_header_city_dw);//定位城市
                // The text is set only when the holder is created, so a later change to
                // XMBGlobalData.city does not reach an existing holder.
                item_header_city_dw.setText(XMBGlobalData.city);//放置数据
            }
        }
    }
}
