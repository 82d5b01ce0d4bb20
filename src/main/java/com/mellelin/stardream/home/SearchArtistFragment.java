/*
 * Shows a paged list of artists that match the shared search keys, with three sort labels, a tap
 * that opens an artist's home page and a follow or unfollow button per row. RefreshLoad callbacks
 * set pageIndex and call startDatas. startDatas builds a GET query from the keys, pageIndex, the
 * member's id and type and the current sort. It then either appends the results to the adapter or
 * replaces its contents, and reports the outcome back to refreshLoad. pageIndex and sort are
 * shared fields read only when a request is built, so every handler sets them before triggering a
 * fetch.
 */
package com.mellelin.stardream.home;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.adapter.SearchArtistAdapter;
import com.mellelin.stardream.event.UserActivityEvent;
import com.mellelin.stardream.my.MyHomeActivity;
import com.mellelin.stardream.my.MyHomeActivitys;
import com.mellelin.stardream.response.Artist;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.pelvotia.anlib.AfinalFragment;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.widget.mvc.RefreshLoad;
import com.pelvotia.anlib.widget.mvc.RefreshLoadListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SearchArtistFragment extends AfinalFragment {
    @Bind(R.id.fr_ptr)
    PtrClassicFrameLayout ptr;
    @Bind(R.id.fr_listview)
    ListView listView ;

    @Bind(R.id.tv_sort01)
    TextView tv_sort01;
    @Bind(R.id.tv_sort02)
    TextView tv_sort02;
    @Bind(R.id.tv_sort03)
    TextView tv_sort03;

    int fragmentIndex;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_search_artist;
    }
    SearchArtistAdapter adapter;
    RefreshLoad refreshLoad;
    /**
     * The page number starts at 1. Refresh, sort and the not-loaded path reset it to 1, load-more
     * raises it, and a failed load-more lowers it again.
     */
    private int pageIndex =1 ;
    private  List<Artist> list;

    @Override
    protected void initViewData(View v) {
        try{
            list = new ArrayList<>();
            // The adapter is built on this list, which is still empty here.
            adapter = new SearchArtistAdapter(getActivity(),list);
            listView.setAdapter(adapter);
            refreshLoad = new RefreshLoad(getActivity(), ptr, v, new RefreshLoadListener() {
                @Override
                public void onLoading(boolean loaded) {
                    // When not loaded, the handler restarts from page 1, hides the list frame and
                    // fetches. Once loaded, it makes the frame visible again.
                    if(loaded){
                        ptr.setVisibility(View.VISIBLE);
                    }else{
                        pageIndex = 1;
                        ptr.setVisibility(View.GONE);
                        startDatas();
                    }
                }

                @Override
                public void onRefresh(boolean busy) {
                    // Requests are made only when refreshLoad reports it is not busy, so a refresh
                    // or load-more cannot start a second overlapping fetch.
                    if(!busy){
                        pageIndex=1;
                        startDatas();
                    }
                }

                @Override
                public void onLoadmore(boolean busy) {
                    if(!busy){
                        pageIndex++;
                        startDatas();
                    }
                }
            },listView);
            // The first argument is false and the second reflects the adapter, which is empty
            // before the first fetch.
            refreshLoad.complete(false,adapter.isEmpty());
            fragmentIndex = this.fragmentIndex;
            adapter.setOnClickListenerGo(new SearchArtistAdapter.OnClickListenerGo() {
                @Override
                public void setOnClickListener(Artist artist, int position) {
                    try {
                        Intent intent = new Intent();
                        intent.putExtra("id", artist.getArtistid());
                        // The Intent carries the artist id either way. Only the target screen
                        // changes: MyHomeActivity when the artist is the signed-in member,
                        // MyHomeActivitys for anyone else.
                        if (App.getMemberId().equals(artist.getArtistid())) {
                            intent.setClass(getContext(), MyHomeActivity.class);
                        } else {
                            intent.setClass(getContext(), MyHomeActivitys.class);
                        }
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            adapter.setOnClickListenerChild(new SearchArtistAdapter.OnClickListenerChild() {
                @Override
                public void setOnClickListener(Artist artist, int position) {
                    // A followed artist sends operateType 2 and an unfollowed one sends 1, so each
                    // tap flips the current state.
                    if(artist.isAttention()){
                        attention(artist.getArtistid(),2,position);
                    }else{
                        attention(artist.getArtistid(),1,position);
                    }
                }
            });
            // The sort listeners are attached 200 ms later on App's UI handler, so taps on the
            // labels before then do nothing.
            App.getUIHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tv_sort01.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The tapped label turns orange with white text and the other two go
                            // back to white with font_3 text.
                            tv_sort01.setBackgroundResource(R.color.orange);
                            tv_sort01.setTextColor(getResources().getColor(R.color.white));
                            tv_sort02.setTextColor(getResources().getColor(R.color.font_3));
                            tv_sort03.setTextColor(getResources().getColor(R.color.font_3));
                            tv_sort01.setTextColor(getResources().getColor(R.color.white));
                            tv_sort02.setBackgroundResource(R.color.white);
                            tv_sort03.setBackgroundResource(R.color.white);
                                // The tag toggles the direction. With tag "0" the tap stores "1"
                                // and sorts ascending; otherwise it stores "0" and sorts
                                // descending. For example, two taps starting from "0" give
                                // "&ascs=mix" and then "&descs=mix".
                                if (tv_sort01.getTag().equals("0")) {
                                    tv_sort01.setTag("1");
                                    sort = "&ascs=mix";
                                } else {
                                    tv_sort01.setTag("0");
                                    sort = "&descs=mix";
                                }
                            // The new order starts again from page 1 before the list is reloaded.
                            pageIndex=1;
                            refreshLoad.showRefresh();
                        }
                    });

                    tv_sort02.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tv_sort02.setBackgroundResource(R.color.orange);
                            tv_sort01.setBackgroundResource(R.color.white);
                            tv_sort03.setBackgroundResource(R.color.white);
                            tv_sort02.setTextColor(getResources().getColor(R.color.white));
                            tv_sort01.setTextColor(getResources().getColor(R.color.font_3));
                            tv_sort03.setTextColor(getResources().getColor(R.color.font_3));
                                // This follows the same toggle as the first label, on price. From
                                // tag "0" it gives "&ascs=price" first and "&descs=price" on the
                                // next tap.
                                if (tv_sort02.getTag().equals("0")) {
                                    tv_sort02.setTag("1");
                                    sort = "&ascs=price";
                                } else {
                                    tv_sort02.setTag("0");
                                    sort = "&descs=price";
                                }
                            pageIndex=1;
                            refreshLoad.showLoading();
                        }
                    });
                    tv_sort03.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tv_sort03.setBackgroundResource(R.color.orange);
                            tv_sort02.setBackgroundResource(R.color.white);
                            tv_sort01.setBackgroundResource(R.color.white);
                            tv_sort03.setTextColor(getResources().getColor(R.color.white));
                            tv_sort01.setTextColor(getResources().getColor(R.color.font_3));
                            tv_sort02.setTextColor(getResources().getColor(R.color.font_3));
                                // This follows the same toggle on distance. From tag "0" the tap
                                // yields "&ascs=distance".
                                if (tv_sort03.getTag().equals("0")) {
                                    tv_sort03.setTag("1");
                                    sort = "&ascs=distance";
                                } else {
                                    tv_sort03.setTag("0");
                                    sort = "&descs=distance";
                                }
                            pageIndex=1;
                            refreshLoad.showLoading();
                        }
                    });
                }
            }, 200);



        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 关注粉丝
     * operateType:1关注，2取消
     */
    private void attention(String id,int type,final int position){
        // Every value is sent as a string, so the numeric operateType is turned into text by
        // concatenation.
        Map<String,String> dataMap = new HashMap<>();
        try {
            dataMap.put("fromid", App.getMemberId());
            dataMap.put("attentid", id);
            dataMap.put("fromtype", App.getMemberType());
            // The type field is fixed at "1" for every request from this screen.
            dataMap.put("type", "1");
            dataMap.put("operateType",type+"");
            httpPosts(dataMap, "https://api.appserver.example/admin//attention/", new HttpCallback() {
                @Override
                public void onSuccess(Object result) {
                    // After the server accepts the change, the list is refreshed so each row's
                    // follow state is fetched again. A UserActivityEvent(0) is also posted on the
                    // default EventBus so subscribers elsewhere can react.
                    refreshLoad.showRefresh();
                    EventBus.getDefault().post(new UserActivityEvent(0));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded through refreshLoad each time the fragment resumes, not only on
        // first display.
        refreshLoad.showLoading();
    }

    /**
     * The value is appended straight onto the query string, so it must begin with "&". It defaults
     * to descending price.
     */
    String sort = "&descs=price";
    private void startDatas() {
        // For example, page 2 with the default sort produces
        // "...&current=2&memberId=<id>&memberType=<type>&descs=price". The keys come from the
        // shared XMBGlobalData.keys.
        httpGet(new HashMap<>(),"https://api.appserver.example/admin/artist/search?keys="+ XMBGlobalData.keys+"&current="+pageIndex
                +"&memberId="+ App.getMemberId()+"&memberType="+App.getMemberType()+sort,new HttpCallback<List<Artist>>(){
            @Override
            public void onSuccess(List<Artist> response) {
                try{
                    // A load-more response is appended to the rows already shown. Any other
                    // response replaces the whole list.
                    if(refreshLoad.isLoadMore()){
                        adapter.addMore(response);
                    }else{
                        adapter.refresh(response);
                    }
                    adapter.notifyDataSetChanged();
                    // The first argument is true only when at least 10 artists came back. For
                    // example, 10 gives true and 7 gives false.
                    refreshLoad.complete(response.size()>=10, adapter.isEmpty());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure() {
                super.onFailure();
                try {
                    if (refreshLoad.isLoadMore()) {
                        // This undoes the increment from onLoadmore, so the next attempt asks for
                        // the same page again. For example, if page 3 fails, pageIndex goes back
                        // to 2 and the next load-more requests 3.
                        pageIndex--;
                        refreshLoad.showError(msg);
                    } else {
                        // A failed first-page load clears every row and hides the list frame
                        // before refreshLoad shows its reset state with the message.
                        adapter.removeAll();
                        adapter.notifyDataSetChanged();
                        ptr.setVisibility(View.GONE);
                        refreshLoad.showReset(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
