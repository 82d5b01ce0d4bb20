/*
 * Shows a searchable, letter-indexed city list, with a header of hot cities and the current city,
 * and returns the one the user picks. initView runs initview, installs the ContactAdapter and a
 * one-row header, attaches listeners, then requests the city list. The response splits cities
 * between the hot grid and the indexed list, and initDatas pushes a list to the adapter. list
 * stays unfiltered so that each search starts from it. Each pick writes an extra into the
 * launching Intent, posts a CityActivitysssEvent, sets RESULT_OK and finishes.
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
import com.mellelin.stardream.event.CityActivitysssEvent;
import com.mellelin.stardream.response.CityBean;
import com.mellelin.stardream.response.UserEntity;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.mellelin.stardream.widget.QGridView;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import org.greenrobot.eventbus.EventBus;

public  class CityPickersssActivity extends AfinalActivity implements View.OnClickListener {

    /**
     * Filled by the generated ViewBinder; onlisten dereferences this field and ll_close, so
     * binding must precede it.
     */
    @Bind(R.id.edit_search)
    EditText edit_search;
    @Bind(R.id.ll_close)
    LinearLayout ll_close;
    private IndexableLayout indexableLayout;
    private ContactAdapter mAdapter;
    private BannerHeaderAdapter mBannerHeaderAdapter;
    /**
     * Every non-hot city from the response, in server order; a search builds a new list from it
     * rather than filtering it in place.
     */
    List<UserEntity> list =new ArrayList<>();
    private CYBChangeCityGridViewAdapter cybChangeCityGridViewAdapter;
    /**
     * Cities whose type is "0", created empty in initview and filled by the response; the header
     * grid shows them and a pick is looked up by grid position.
     */
    private ArrayList<String> hotCitys;
    /**
     * The launching Intent, reused as the result Intent so the caller receives the choice in it.
     */
    private Intent intent;

    @Override
    public int getContentViewId() {
        return R.layout.activity_pick_contact;
    }

    @Override
    public void initView(View view) {
        // The outer try covers initview and the city request. The inner one keeps the request
        // going out even if adapter, header or listener setup throws.
        try{
            // Must run first, because it creates hotCitys, captures the Intent and finds
            // indexableLayout, all used below.
            initview();
            try {
                mAdapter = new ContactAdapter(this);
                indexableLayout.setAdapter(mAdapter);
                indexableLayout.setOverlayStyle_Center();
                // One empty entry gives the header adapter exactly one item, hence one header row
                // indexed under the arrow symbol.
                List<String> data0 = new ArrayList<>();
                data0.add("");
                mBannerHeaderAdapter = new BannerHeaderAdapter("↑", null, data0);
                indexableLayout.addHeaderAdapter(mBannerHeaderAdapter);
                // Placed after mAdapter is created, because onlisten registers the item click
                // listener on it; if an earlier line here throws, this call is skipped.
                onlisten();
            } catch (Exception e){
                e.printStackTrace();
            }
            initCityData();
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {

    }
    public  void  initview(){
        try{
            hotCitys  = new ArrayList<>();
            intent   = getIntent();
            indexableLayout = findViewById(R.id.indexableLayout);
            indexableLayout.setLayoutManager(new LinearLayoutManager(this));

        } catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * v supplies only the context and the window token, so any view in the window works.
     */
    public void  hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
   public void  onlisten(){
       ll_close.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               finish();
           }
       });
       edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
           @Override
           public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
               // Only the keyboard's search action is handled. All paths return false, so the
               // action is never reported as consumed.
               if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                   hideKeyboard(edit_search);
                   // A blank or whitespace-only query shows the full list again.
                   if(edit_search.getText().toString().trim().length()==0){
                       initDatas(list);
                       return false;
                   }
                   // Each nick is tested as a case-sensitive substring match, and list order is
                   // kept: "ing" keeps "Beijing" and "Nanjing" but drops "BEIJING". If list is
                   // empty, nothing is redrawn.
                   if ( list!= null &&  list.size() > 0 ){
                        int lengths =list.size();
                        List<UserEntity> tempsList = new ArrayList<>();
                        String tempsse = edit_search.getText().toString().trim();
                        for (int i = 0; i<lengths; i++) {
                            if( list.get(i).getNick().indexOf(tempsse)>=0){
                                tempsList.add(list.get(i));
                            }
                        }
                        initDatas(tempsList);
                   }
                   return false;
               }
               return false;
           }
       });
       mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<UserEntity>() {
           @Override
           public void onItemClick(View v, int originalPosition, int currentPosition, UserEntity entity) {
               // A non-negative original position marks a real city entry; only those are treated
               // as picks.
               if (originalPosition >= 0 ) {
                   try{
                       // The nick holds the city name, because entries are built with the city for
                       // both fields. The result reaches the caller both as the "info" extra and
                       // as an EventBus event.
                       intent.putExtra("info",entity.getNick());
                       EventBus.getDefault().post(new CityActivitysssEvent(entity.getNick()));
                       setResult(RESULT_OK,intent);
                       finish();
                   }catch (Exception e){
                       e.printStackTrace();
                   }

               }
           }
       });
   }

    private void initCityData() {
        // The request carries no parameters.
        HashMap<String,Object> hashMap =new HashMap<>();
        httpGet(hashMap, "https://api.cityhost.example/admin/xhome/citylist", new HttpCallback<List<CityBean>>() {
            @Override
            public void onSuccess(List<CityBean> cityBeans) {
                // On a null response both lists stay empty and no refresh happens.
                if(cityBeans==null){
                    return;
                }
                for (int i = 0; i < cityBeans.size(); i++) {
                        // Type "0" sends the city to the hot grid. Every other type becomes an
                        // indexed entry, with the city name used for both UserEntity fields.
                        if(!cityBeans.get(i).type.equals("0")){
                            UserEntity data = new UserEntity(cityBeans.get(i).city, cityBeans.get(i).city);
                            list.add(data);
                        }else {
                            hotCitys.add(cityBeans.get(i).city);
                        }
                }
                // list only grows and is not cleared, so a repeated response would duplicate its
                // cities.
                initDatas(list);
            }
        });
    }
    private void initDatas(List<UserEntity> data) {
        // Swaps in the given list, which is either the full list or a search result.
        mAdapter.setDatas(data);
        indexableLayout.setCompareMode(0);
        // Listeners are attached again on each refresh, and the new ones replace the old. They
        // are also attached during setup, so the search box and close button work before the
        // first response.
        onlisten();
    }
    /**
     * The one header row above the indexed list, showing the hot-city grid and the current-city
     * label.
     */
    class BannerHeaderAdapter extends IndexableHeaderAdapter<String> {

        /**
         * View type reported for the header row.
         */
        private static final int TYPE = 1;

        public BannerHeaderAdapter(String index, String indexName, List<String> datas) {
            super(index, indexName, datas);
        }
        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(CityPickersssActivity.this).inflate(R.layout.item_city_header, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, String entity) {
            VH vh = (VH) holder;
            // A fresh grid adapter is created over hotCitys on each bind, so the grid shows the
            // contents of hotCitys at that moment.
            cybChangeCityGridViewAdapter = new CYBChangeCityGridViewAdapter(CityPickersssActivity.this, hotCitys);
            vh.head_home_change_city_gridview.setAdapter(cybChangeCityGridViewAdapter);
            vh.head_home_change_city_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes hotCitys directly, since the grid adapter was built over
                    // that list.
                    intent.putExtra("info",hotCitys.get(position) );
                    EventBus.getDefault().post(new CityActivitysssEvent(hotCitys.get(position)));
                    setResult(RESULT_OK,intent);
                    finish();
                }
            });


            vh.item_header_city_dw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current city goes back under "bendi" rather than "info", so the caller
                    // can tell it from a picked city. The event carries it like any other pick.
                    intent.putExtra("bendi", XMBGlobalData.city );
                    EventBus.getDefault().post(new CityActivitysssEvent(XMBGlobalData.city));
                    setResult(RESULT_OK,intent);
                    finish();
                }
            });

        }

        @Override
        public int getItemViewType() {

            return TYPE;
        }

        private class VH extends RecyclerView.ViewHolder {
          GridView head_home_change_city_gridview;
          TextView item_header_city_dw;
           public VH(View itemView) {
                super(itemView);
               head_home_change_city_gridview = itemView.findViewById(R.id.item_header_city_gridview);
               item_header_city_dw = itemView.findViewById(R.id.item_header_city_dw);
               // The label text is set once, when the holder is built, whereas the click handler
               // reads XMBGlobalData.city when clicked.
               item_header_city_dw.setText(XMBGlobalData.city);
            }
        }
    }

}
