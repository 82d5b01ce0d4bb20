/*
 * Shows a song list with a play-all header. It first fills the list from songs already stored in
 * the DAO, then fetches the catalogue for XMBGlobalData.musicType from the server. On success, the
 * response's six categories become Music objects, which replace both the AppCache local list and
 * every stored row, and the adapter is refreshed from a new DAO query. The header text and its tag
 * "0"/"1" track whether play-all is idle or playing, and item clicks and the global xxmusics value
 * start playback through AudioPlayer. The list field is created in initViewData, which must run
 * before onActivityCreated uses it.
 */
package com.mellelin.stardream.music.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.danikula.videocache.HttpProxyCacheServer;
import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.music.adapter.PlaylistAdapter;
import com.mellelin.stardream.music.application.AppCache;
import com.mellelin.stardream.music.constants.Keys;
import com.mellelin.stardream.music.constants.RequestCode;
import com.mellelin.stardream.music.enums.PlayModeEnum;
import com.mellelin.stardream.music.model.Music;
import com.mellelin.stardream.music.service.AudioPlayer;
import com.mellelin.stardream.music.storage.preference.Preferences;
import com.mellelin.stardream.response.MusicShop;
import com.mellelin.stardream.response.PersonalMusic;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.pelvotia.anlib.AfinalFragment;
import com.pelvotia.anlib.http.Http;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.DialogUtils;
import com.pelvotia.anlib.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地音乐
 */
public class HomeMusicFragment extends AfinalFragment implements AdapterView.OnItemClickListener {
    ListView lvLocalMusic;
    TextView vSearching;
    TextView tv_music_title;
    /**
     * Filled by the ButterKnife binder, not by findViewById in initViewData like the other views.
     */
    @Bind(R.id.img_play_icon)
    ImageView img_play_icon;
    private PlaylistAdapter adapter;
    private List<Music> list;
    LinearLayout ll_close;
    /**
     * Must be set before initViewData runs; it only chooses the small header title.
     */
    public String type;
    TextView tv_min_title;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_local_music;
    }


    @Override
    protected void initViewData(View view) {
        try {
            lvLocalMusic = view.findViewById(R.id.lv_local_music);
            vSearching = view.findViewById(R.id.v_searching);
            tv_music_title = view.findViewById(R.id.tv_music_title);
            ll_close = view.findViewById(R.id.ll_close);
            tv_min_title = view.findViewById(R.id.tv_min_title);
            lvLocalMusic.setOnItemClickListener(this);
            ll_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pauses playback, then closes the host activity.
                    AudioPlayer.get().pausePlayer();
                    HomeMusicFragment.this.getActivity().finish();
                }
            });
            // Created here and filled in onActivityCreated; onSuccess later refills this same
            // instance in place rather than replacing it.
            list = new ArrayList<>();
            // "1", "2" and "3" show "原创歌曲"; every other value shows "翻唱歌曲".
            if(type.equals("1")||type.equals("2")||type.equals("3")){
                tv_min_title.setText("原创歌曲");
            }else{
                tv_min_title.setText("翻唱歌曲");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Songs already stored in the DAO are shown at once, before the network reply arrives.
        list.addAll(App.getDaoInstant().getMusicDao().queryBuilder().build().list());
        adapter = new PlaylistAdapter(list, getContext());
        lvLocalMusic.setAdapter(adapter);
        loadMusic();
    }

    private void loadMusic() {
        // The list stays hidden behind the searching view until onSuccess swaps them back; if
        // musicType is null or the request never reaches onSuccess, that swap never happens.
        lvLocalMusic.setVisibility(View.GONE);
        vSearching.setVisibility(View.VISIBLE);
        initLoader();
    }

    public void initLoader() {
        Map map = new HashMap();
        if (XMBGlobalData.musicType == null) return;
        map.put("type", XMBGlobalData.musicType + "");
        map.put("size", "1000");
        httpGet(map, "https://api.stardream.example/admin//xmusic", new HttpCallback<MusicShop>() {
            @Override
            public void onSuccess(MusicShop data) {
                try {
                    // The in-memory cache and every DAO row are both cleared before rebuilding, so
                    // the response replaces earlier songs rather than merging with them.
                    AppCache.get().getLocalMusicList().clear();
                    App.getDaoInstant().getMusicDao().deleteAll();
                    // This local list shadows the fragment's field, which is why later lines write
                    // HomeMusicFragment.this.list.
                    List<Music> list = new ArrayList<>();
                    if (data.originalNew != null) {
                        // Only songs from originalNew go through the cache proxy; each call has
                        // its own try, so one failing path does not stop the loop.
                        HttpProxyCacheServer proxy = App.getProxy(context);
                        for (int i = 0; i < data.originalNew.size(); i++) {
                            Music music = addMusic(data.originalNew.get(i));
                            if (music != null) {
                                list.add(music);
                                try {
                                    proxy.getProxyUrl(music.getPath());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // Categories are appended in a fixed order: originalNew, originalHot,
                    // originalPop, coverNew, coverHot, coverPop. A null category is skipped and a
                    // song whose conversion returned null is dropped. Nothing removes duplicates,
                    // so a song listed in two categories is added twice.
                    if (data.originalHot != null) {
                        for (int i = 0; i < data.originalHot.size(); i++) {
                            Music music = addMusic(data.originalHot.get(i));
                            if (music != null)
                                list.add(music);
                        }
                    }
                    if (data.originalPop != null) {
                        for (int i = 0; i < data.originalPop.size(); i++) {
                            Music music = addMusic(data.originalPop.get(i));
                            if (music != null)
                                list.add(music);
                        }
                    }
                    if (data.coverNew != null) {
                        for (int i = 0; i < data.coverNew.size(); i++) {
                            Music music = addMusic(data.coverNew.get(i));
                            if (music != null)
                                list.add(music);
                        }
                    }
                    if (data.coverHot != null) {
                        for (int i = 0; i < data.coverHot.size(); i++) {
                            Music music = addMusic(data.coverHot.get(i));
                            if (music != null)
                                list.add(music);
                        }
                    }
                    if (data.coverPop != null) {

                        for (int i = 0; i < data.coverPop.size(); i++) {
                            Music music = addMusic(data.coverPop.get(i));
                            if (music != null)
                                list.add(music);
                        }
                    }
                    // The cache list and the DAO receive the same combined list, and the player is
                    // initialised only after both are refilled.
                    AppCache.get().getLocalMusicList().addAll(list);
                    App.getDaoInstant().getMusicDao().insertOrReplaceInTx(list);
                    AudioPlayer.get().init(getContext());
                    tv_music_title.setText("全部播放");
                    // Tag "0" marks the idle header; the click handler reads the tag, not the
                    // text, to choose its branch.
                    tv_music_title.setTag("0");
                    tv_music_title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Example: a first click with tag "0" switches to "1" and the
                                // pressed icon, then toggles playback; the next click toggles
                                // playback again, returns to "0" and saves LOOP as the play mode.
                                if (tv_music_title.getTag().equals("0")) {
                                    tv_music_title.setText("暂停播放");
                                    tv_music_title.setTag("1");
                                    img_play_icon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_play_p));
                                    AudioPlayer.get().playPause();
                                } else {
                                    AudioPlayer.get().playPause();
                                    tv_music_title.setText("全部播放");
                                    tv_music_title.setTag("0");
                                    Preferences.savePlayMode(PlayModeEnum.LOOP.value());
                                    img_play_icon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_play_s));
                                }
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    lvLocalMusic.setVisibility(View.VISIBLE);
                    vSearching.setVisibility(View.GONE);
                    // The displayed list is reloaded from the DAO after the insert, so it shows
                    // what was stored rather than the combined list built above.
                    HomeMusicFragment.this.list.clear();
                    HomeMusicFragment.this.list.addAll(App.getDaoInstant().getMusicDao().queryBuilder().build().list());
                    adapter.notifyDataSetChanged();
                    // When a song is waiting in xxmusics it starts at once, and the header is set
                    // to the same playing state an item click produces.
                    if (XMBGlobalData.xxmusics != null) {
                        AudioPlayer.get().addAndPlay(getContext(), XMBGlobalData.xxmusics);
                        tv_music_title.setText("暂停播放");
                        tv_music_title.setTag("1");
                        img_play_icon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_play_p));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Converts one server song into a Music; id and personalMusicId get the same value, and type
     * is always 1.
     */
    private Music addMusic(PersonalMusic music) {
        try {
            Music music1 = new Music();
            music1.setArtist(music.getSinger1());
            music1.setType(1);
            music1.setId(music.getPersonalMusicId());
            music1.setPersonalMusicId(music.getPersonalMusicId());
            music1.setMv(music.getMv());
            // Artist fields are copied only when the nested artist exists; otherwise they keep the
            // Music defaults.
            if (music.getArtist() != null) {
                music1.setArtistid(music.getArtist().getArtistid());
                music1.setNickname(music.getArtist().getNickname());
                music1.setIsAttention(music.getArtist().isAttention());
                music1.setIsLike(music.getArtist().isLike());
                music1.setImage(music.getArtist().getImage());
            }
            music1.setTitle(music.getName());
            music1.setPath(music.getMusic());
            music1.setCoverPath(music.getCoverImage());
            music1.setLyrics(music.getLyrics());
            return music1;
        } catch (Exception e) {
            ToastUtil.showToast(getContext(), e.getLocalizedMessage());
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Reads the item through the adapter, so the cast needs the adapter to hold Music
            // objects.
            Music item = (Music) parent.getAdapter().getItem(position);
            AudioPlayer.get().addAndPlay(getContext(), item);
            // Picking a single song puts the header in its "暂停播放" state with tag "1".
            tv_music_title.setText("暂停播放");
            tv_music_title.setTag("1");
            img_play_icon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_play_p));
        } catch (Exception e) {
            ToastUtil.showToast(getContext(), "====" + e.getLocalizedMessage());
            e.printStackTrace();
        }

    }

    @Override
    public void httpGet(Map params, String url, HttpCallback callback) {
        // All requests go through the Http helper with the host activity; the last argument is
        // passed as null.
        Http.get(getActivity(), params, url, callback, null);
    }


    /**
     * Created on the first showLoadingDialog call and reused for every later call.
     */
    protected Dialog loadingDialog;

    /**
     * 显示加载圈转圈动画
     */
    @Override
    protected void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(getContext(), true, true);
        }
        loadingDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_WRITE_SETTINGS has a case; any other code does nothing beyond the
        // superclass call.
        switch (requestCode) {
            case RequestCode.REQUEST_WRITE_SETTINGS:
                // Settings.System.canWrite exists only from API 23, hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Settings.System.canWrite(getContext());
                }
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Position and pixel offset together pin the exact scroll point; for example, row 5 at the
        // top with 20 px scrolled off saves 5 and -20.
        int currentPosition = lvLocalMusic.getFirstVisiblePosition();
        View view = lvLocalMusic.getChildAt(0);
        int offset = 0;
        // With no visible child, the offset stays 0.
        if (view != null) {
            offset = view.getTop();
        }
        outState.putInt(Keys.LOCAL_MUSIC_POSITION, currentPosition);
        outState.putInt(Keys.LOCAL_MUSIC_OFFSET, offset);
    }

}
