/*
 * Shows a list of tracks drawn from the local Music table, then rebuilds that table from a remote
 * catalog whose six category lists become Music records. Those records go into both the shared
 * AppCache list and the DAO. The list view is then reloaded from the DAO. A title view works as a
 * play/pause toggle, with its state held in its tag ("0" idle, "1" playing) and mirrored by
 * img_play_icon. Tapping a row plays that track and sets the toggle to playing. initViewData must
 * run before onActivityCreated, because it creates the list that the adapter wraps.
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

public class MyShopMusicFragment extends AfinalFragment implements AdapterView.OnItemClickListener {

    /**
     * These views are looked up by id in initViewData, unlike img_play_icon, which the binder
     * fills.
     */
    ListView lvLocalMusic;
    TextView vSearching, tv_music_title,
            tv_min_title;
    LinearLayout ll_close;
    private List<Music> list;
    private PlaylistAdapter adapter;
    protected Dialog loadingDialog;

    /**
     * Must be set before the view is built, since initViewData reads it. "1", "2" and "3" pick the
     * original-songs label; any other value picks the covers label.
     */
    public String type;

    @Override
    protected void initViewData(View rootView) {

        try {
            lvLocalMusic = rootView.findViewById(R.id.lv_local_music);
            vSearching = rootView.findViewById(R.id.v_searching);
            tv_music_title = rootView.findViewById(R.id.tv_music_title);
            ll_close = rootView.findViewById(R.id.ll_close);
            tv_min_title = rootView.findViewById(R.id.tv_min_title);


            lvLocalMusic.setOnItemClickListener(MyShopMusicFragment.this);

            ll_close.setOnClickListener(new View.OnClickListener()

            {
                @Override
                public void onClick(View v) {
                    // Closing pauses playback before the activity finishes.
                    AudioPlayer.get().pausePlayer();
                    getActivity().finish();
                }
            });
            // The adapter built in onActivityCreated wraps this same list instance, so later
            // clear/addAll calls followed by notifyDataSetChanged are enough to refresh the rows.
            list = new ArrayList<>();
            if (type.equals("1") || type.equals("2") || type.equals("3")) {
                tv_min_title.setText("原创歌曲");
            } else {
                tv_min_title.setText("翻唱歌曲");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Rows stored by an earlier run are shown at once, before the network reply arrives.
        list.addAll(App.getDaoInstant().getMusicDao().queryBuilder().build().list());
        adapter = new PlaylistAdapter(list, getContext());

        lvLocalMusic.setAdapter(adapter);
        loadMusic();
    }


    private void loadMusic() {
        // The list stays hidden behind the searching view until onSuccess swaps them back.
        lvLocalMusic.setVisibility(View.GONE);
        vSearching.setVisibility(View.VISIBLE);
        initLoader();
    }


    /**
     * 初始化加载
     */
    public void initLoader() {
        Map map = new HashMap();
        // With no musicType set, no request is sent, and the searching view stays on screen.
        if (XMBGlobalData.musicType == null) {
            return;
        }
        map.put("type", XMBGlobalData.musicType + "");
        // Asks for up to 1000 entries in a single page.
        map.put("size", "1000");
        httpGet(map, "https://api.songshop.example/admin//xmusic", new HttpCallback<MusicShop>() {
            @Override
            public void onSuccess(MusicShop response) {
                try {
                    // Both stores are emptied first, so after the rebuild they hold only tracks
                    // from this response.
                    AppCache.get().getLocalMusicList().clear();
                    App.getDaoInstant().getMusicDao().deleteAll();
                    List<Music> musics = new ArrayList<>();
                    if (response.originalNew != null) {
                        // Proxy URLs are requested only for the originalNew group. A failure for
                        // one track is logged and the loop goes on to the next.
                        HttpProxyCacheServer proxy = App.getProxy(context);
                        for (int i = 0; i < response.originalNew.size(); i++) {
                            // addMusic returns null on any exception, so a malformed entry is
                            // skipped rather than ending the whole rebuild.
                            Music music = addMusic(response.originalNew.get(i));
                            if (music != null) {
                                musics.add(music);
                                try {
                                    proxy.getProxyUrl(music.getPath());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // Groups are appended in a fixed order: original new, hot, pop, then cover
                    // new, hot, pop. That order is the order of musics.
                    if (response.originalHot != null) {

                        for (int i = 0; i < response.originalHot.size(); i++) {
                            Music music = addMusic(response.originalHot.get(i));
                            if (music != null) {
                                musics.add(music);
                            }
                        }
                    }
                    if (response.originalPop != null) {

                        for (int i = 0; i < response.originalPop.size(); i++) {
                            Music music = addMusic(response.originalPop.get(i));
                            if (music != null) {
                                musics.add(music);
                            }
                        }
                    }
                    if (response.coverNew != null) {

                        for (int i = 0; i < response.coverNew.size(); i++) {
                            Music music = addMusic(response.coverNew.get(i));
                            if (music != null) {
                                musics.add(music);
                            }
                        }

                    }
                    if (response.coverHot != null) {

                        for (int i = 0; i < response.coverHot.size(); i++) {
                            Music music = addMusic(response.coverHot.get(i));
                            if (music != null) {
                                musics.add(music);
                            }

                        }
                    }
                    if (response.coverPop != null) {

                        for (int i = 0; i < response.coverPop.size(); i++) {
                            Music music = addMusic(response.coverPop.get(i));
                            if (music != null) {
                                musics.add(music);
                            }
                        }
                    }

                    // The same musics list feeds the in-memory cache and a single DAO transaction
                    // that inserts or replaces each row.
                    AppCache.get().getLocalMusicList().addAll(musics);
                    App.getDaoInstant().getMusicDao().insertOrReplaceInTx(musics);

                    // The player is initialised only after the cache has been refilled.
                    AudioPlayer.get().init(getContext());
                    tv_music_title.setText("全部播放");
                    // Tag "0" marks the idle state that the click handler below tests for.
                    tv_music_title.setTag("0");

                    tv_music_title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // On an idle tap (tag "0") the label and icon switch to playing,
                                // then playPause is called. Otherwise playPause is called, the
                                // label and icon are restored, and the play mode is saved as LOOP.
                                // Two taps therefore go "0"→"1"→"0".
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
                    // The adapter's list is reloaded from the DAO rather than from musics, so the
                    // rows match what was stored.
                    list.clear();
                    list.addAll(App.getDaoInstant().getMusicDao().queryBuilder().build().list());
                    adapter.notifyDataSetChanged();

                    // When XMBGlobalData.xxmusics is set, that track starts playing as soon as the
                    // catalog loads, and the toggle is moved to its playing state.
                    if (XMBGlobalData.xxmusics != null) {
                        AudioPlayer.get().addAndPlay(getContext(), XMBGlobalData.xxmusics);
                        tv_music_title.setText("暂停播放");
                        tv_music_title.setTag("1");
                        img_play_icon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_play_p));
                    }

                } catch (
                        Exception e)

                {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The Music is read through the adapter at the tapped position.
            Music music = (Music) parent.getAdapter().getItem(position);
            AudioPlayer.get().addAndPlay(getContext(), music);
            // Playing a single track sets the toggle to its playing state, so the next tap on the
            // title goes through the "pause" branch.
            tv_music_title.setText("暂停播放");
            tv_music_title.setTag("1");

            img_play_icon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_play_p));
        } catch (Exception e) {
            // Any failure is shown in a toast, with the message prefixed by "====".
            ToastUtil.showToast(getContext(), "====" + e.getLocalizedMessage());
            e.printStackTrace();
        }

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_local_music;
    }

    /**
     * Copies a PersonalMusic into a new Music with type 1, using personalMusicId as both id and
     * personalMusicId. Artist-derived fields are copied only when an artist object is present. On
     * any exception it shows a toast and returns null, and the caller drops that entry.
     */
    private Music addMusic(PersonalMusic personalMusic) {
        try {
            Music m = new Music();
            m.setArtist(personalMusic.getSinger1());
            m.setType(1);
            m.setId(personalMusic.getPersonalMusicId());
            m.setPersonalMusicId(personalMusic.getPersonalMusicId());
            m.setMv(personalMusic.getMv());

            if (personalMusic.getArtist() != null) {
                m.setArtistid(personalMusic.getArtist().getArtistid());
                m.setNickname(personalMusic.getArtist().getNickname());
                m.setIsAttention(personalMusic.getArtist().isAttention());
                m.setIsLike(personalMusic.getArtist().isLike());
                m.setImage(personalMusic.getArtist().getImage());
            }

            m.setTitle(personalMusic.getName());
            m.setPath(personalMusic.getMusic());
            m.setCoverPath(personalMusic.getCoverImage());
            m.setLyrics(personalMusic.getLyrics());

            return m;
        } catch (Exception ex) {
            ToastUtil.showToast(getContext(), ex.getLocalizedMessage());

            ex.printStackTrace();
            return null;
        }
    }


    /**
     * Every GET from this fragment goes through Http.get with the hosting activity and a null
     * final argument.
     */
    @Override
    public void httpGet(Map map, String url, HttpCallback callback) {
        Http.get(getActivity(), map, url, callback, null);
    }

    @Override
    protected void showLoadingDialog() {
        // The dialog is created lazily on first use and reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(getContext(), true, true);
        }
        loadingDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 is acted on. Settings.System.canWrite exists only from API 23 (M),
        // hence the version check.
        switch (requestCode) {
            case 0:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Settings.System.canWrite(getContext());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Scroll position is saved as the first visible index plus the pixel top of its view. For
        // example, with row 5 scrolled 40px up, position is 5 and offset is -40. With no child
        // views, the offset stays 0.
        int position = lvLocalMusic.getFirstVisiblePosition();
        int offset = 0;
        if (lvLocalMusic.getChildAt(0) != null) {
            offset = lvLocalMusic.getChildAt(0).getTop();
        }
        outState.putInt("local_music_position", position);
        outState.putInt("local_music_offset", offset);
    }

    /**
     * Filled by MyShopMusicFragment$$ViewBinder rather than by findViewById in initViewData.
     */
    @Bind(R.id.img_play_icon)
    ImageView img_play_icon;
}
