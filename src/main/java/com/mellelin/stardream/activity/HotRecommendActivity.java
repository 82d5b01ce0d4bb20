/*
 * Shows the recommended feed as a two-column staggered grid and routes taps on its items. initView
 * builds the adapter over the shared list, registers two item callbacks and then calls initData,
 * which fetches the feed and replaces the list contents. One callback opens a profile screen for
 * the item's artist. The other either fetches video details and opens the video screen, or goes
 * through goMnusic, which resets the cached and stored music lists to a track built by addMusic
 * and opens the music player. Results reach the next screen partly through XMBGlobalData fields
 * rather than intent extras.
 */
package com.mellelin.stardream.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.adapter.HotRecommendAdapter;
import com.mellelin.stardream.music.activity.MusicActivity;
import com.mellelin.stardream.music.application.AppCache;
import com.mellelin.stardream.music.model.Music;
import com.mellelin.stardream.music.service.AudioPlayer;
import com.mellelin.stardream.my.MyHomeActivity;
import com.mellelin.stardream.my.MyHomeActivitys;
import com.mellelin.stardream.response.PersonalMusicBean;
import com.mellelin.stardream.response.VedioBean;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.mellelin.stardream.video.activity.HotVideoActivity;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotRecommendActivity extends AfinalActivity implements View.OnClickListener {
    @Bind(R.id.ll_close)
    LinearLayout llClose;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.ll_base)
    LinearLayout ll_base;
    HotRecommendAdapter adapter;
    public App mHPApplication;
    /**
     * Passed to the adapter when it is constructed and refilled in place by initData, which then
     * calls notifyDataSetChanged.
     */
    private List<VedioBean> list;
    private int pageIndex = 1;
    /**
     * Only ll_close is handled here: it plays the fade animation and finishes the activity.
     */
    @Override
    public void onClick(View view) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.alpha_action);
        switch (view.getId()) {
            case R.id.ll_close:
                view.startAnimation(animation);
                finish();
                break;
        }
    }
    @Override
    public void initView(View view) {
        try {
            list = new ArrayList<>();
            setTitle("热门推荐");
            setBack(this);
            // Reads the screen width in pixels from the default display and hands it to the
            // adapter.
            WindowManager wm = (WindowManager) this
                    .getSystemService(Context.WINDOW_SERVICE);

            DisplayMetrics outMetrics = new DisplayMetrics();

            wm.getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            int height = outMetrics.heightPixels;
            adapter = new HotRecommendAdapter(list, this, width);

            recyclerView = findViewById(R.id.recyclerView);

            // Two columns that scroll vertically; in a staggered grid each item keeps its own
            // height.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
            recyclerView.setAdapter(adapter);
            mHPApplication = App.getInstance();
            // Opens MyHomeActivity when the item's artist id equals the signed-in member id, and
            // MyHomeActivitys for anyone else, passing the artist id as the "id" extra in both
            // cases.
            adapter.setOnClickListenerImg(new HotRecommendAdapter.OnClickListenerImg() {
                @Override
                public void setOnClickListener(VedioBean vb) {
                    Intent intent = new Intent();
                    intent.putExtra("id",vb.getArtistid());
                    if (App.getMemberId().equals(vb.getArtistid())) {
                        intent.setClass(mContext,MyHomeActivity.class);
                    }else {
                        intent.setClass(mContext,MyHomeActivitys.class);
                    }
                    startActivity(intent);
                }
            });
            // Resource type 2 is treated as a video: its details are fetched by resource id and
            // stored in XMBGlobalData.vb, then HotVideoActivity is started with no extras. Every
            // other type, for example 1, goes to goMnusic with the same resource id.
            adapter.setOnClickListenerAd(new HotRecommendAdapter.OnClickListenerAd() {
                @Override
                public void setOnClickListener(VedioBean vb) {
                    if (vb.getResourcetype() == 2) {
                        Map<String, String> xmap = new HashMap();
                        showLoadingDialog();
                        httpGet(xmap, "https://api.app-server.example/admin//personalvedio/" + vb.getResourceid(), new HttpCallback<VedioBean>() {
                            @Override
                            public void onSuccess(VedioBean object) {
                                closeLoadingDialog();
                                Intent intent = new Intent(mContext, HotVideoActivity.class);
                                XMBGlobalData.vb = object;
                                startActivity(intent);
                            }
                        });
                    }else {
                        goMnusic(vb.getResourceid());
                    }
                }
            });
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the personal music record for mid, sending the current member id and member type
     * with it. All the work happens in the success callback; an exception thrown before the
     * request is only printed.
     */
    private void goMnusic(String mid) {
        Map<String,String> map = new HashMap<>();
        try {
            map.put("personalMusicId", mid);
            map.put("memberId", App.getMemberId());
            map.put("memberType", App.getMemberType());
            httpGet(map, "https://api.app-server.example/admin/personalmusic", new HttpCallback<PersonalMusicBean>() {
                @Override
                public void onSuccess(PersonalMusicBean data) {
                    try {
                        // Empties the in-memory list and the stored music table first, so after
                        // this callback the stored table holds only the track inserted below.
                        AppCache.get().getLocalMusicList().clear();
                        AppCache.get().getLocalMusicList().clear();
                        App.getDaoInstant().getMusicDao().deleteAll();
                        List<Music> music = new ArrayList<>();
                        // addMusic creates a new Music, appends it to the local list and starts
                        // playback, so the list gains one extra entry beyond the addAll below.
                        XMBGlobalData.personalMusicBean = addMusic(data);
                        XMBGlobalData.xxmusics = XMBGlobalData.personalMusicBean;
                        music.add(XMBGlobalData.personalMusicBean);
                        AppCache.get().getLocalMusicList().addAll(music);
                        App.getDaoInstant().getMusicDao().insertOrReplaceInTx(music);
                        AudioPlayer.get().init(HotRecommendActivity.this);
                        // XMBGlobalData.type is set before the music screen starts; the intent
                        // carries the video url, the record id and two flags that are both set to
                        // 1.
                        XMBGlobalData.type = "5";
                        Intent intent = new Intent(mContext, MusicActivity.class);
                        intent.putExtra("videoUrl", data.mv);
                        intent.putExtra("op", 1);
                        intent.putExtra("xop", 1);
                        intent.putExtra("personalMusicId", data.personalMusicId);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Copies the response into a new Music: both id and personalMusicId take data.personalMusicId,
     * type is fixed at 1, and the artist details come from data.artist. The track is then handed
     * to the player. If anything throws, for example when data.artist is null, the message is
     * shown as a toast and null is returned.
     */
    public Music addMusic(PersonalMusicBean data){
        try {
            Music music  = new Music();
            music.setArtist(data.singer1);
            music.setType(1);
            music.setId(data.personalMusicId);
            music.setPersonalMusicId(data.personalMusicId);
            music.setMv(data.mv);
            music.setArtistid(data.artist.getArtistid());
            music.setNickname(data.artist.getNickname());
            music.setImage(data.artist.getImage());
            music.setIsAttention(data.artist.isAttention());
            music.setIsLike(data.artist.isLike());
            music.setTitle(data.name);
            music.setPath(data.music);
            music.setCoverPath(data.coverImage);
            music.setLyrics(data.lyrics);
            AppCache.get().getLocalMusicList().add(music);
            AudioPlayer.get().addAndPlay(mContext, music);
            return music;
        }catch (Exception e){
            ToastUtil.showToast(mContext,e.getLocalizedMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fetches the recommend feed with no parameters and replaces the list contents. ll_base is
     * shown only when the adapter then reports zero items, for example after an empty response,
     * and is hidden otherwise.
     */
    private void initData() {
        httpGet(new HashMap<String, String>(), "https://api.app-server.example/admin/xhome/recommend", new HttpCallback<List<VedioBean>>() {
            @Override
            public void onSuccess(List<VedioBean> vedioBeen) {
                try {
                    list.clear();
                    list.addAll(vedioBeen);
                    adapter.notifyDataSetChanged();
                    if (adapter.getItemCount() == 0) {
                        ll_base.setVisibility(View.VISIBLE);
                    }else {
                        ll_base.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
        /**
         * Layout that holds ll_close, recyclerView and ll_base.
         */
        @Override
    public int getContentViewId() {
        return R.layout.activity_hot_recommend;
    }
}
