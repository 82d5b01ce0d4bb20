/*
 * Shows personal-music search results for the keyword in keys and plays them. initViewData builds
 * the list and adapter and hands them to a RefreshLoad, whose onLoading(false) callback resets to
 * page 1 and calls startGetData. On success the results replace the app-wide cached music list and
 * the stored music table, the adapter grows and the first result is given to the player. On
 * failure during load-more the rows stay and an error is shown; otherwise the list is cleared and
 * hidden. Tapping a row plays that track, and the close row pauses the player and finishes the
 * activity.
 */
package com.mellelin.stardream.music.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.adapter.SearchMusicAdapter;
import com.mellelin.stardream.music.application.AppCache;
import com.mellelin.stardream.music.model.Music;
import com.mellelin.stardream.music.service.AudioPlayer;
import com.mellelin.stardream.response.PersonalMusic;
import com.pelvotia.anlib.AfinalFragment;
import com.pelvotia.anlib.http.Http;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.DialogUtils;
import com.pelvotia.anlib.utils.ToastUtil;
import com.pelvotia.anlib.widget.mvc.RefreshLoad;
import com.pelvotia.anlib.widget.mvc.RefreshLoadListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchMusicFragment extends AfinalFragment implements AdapterView.OnItemClickListener {

  @Bind(R.id.fr_ptr)
  PtrClassicFrameLayout ptr;
  @Bind(R.id.fr_listview)
  ListView listView;
  TextView vSearching; LinearLayout ll_close;
  private List<Music> list;
  private SearchMusicAdapter adapter;
  RefreshLoad refreshLoad;
  /**
   * Sent as the keys query parameter by startGetData, so it must be set before a load starts.
   */
  public String keys;
  protected  Dialog loadingDialog;
  /**
   * Sent as the current parameter; it is reset to 1 on each fresh load and not advanced here, so
   * every request asks for page 1.
   */
  private int pageIndex = 1;
  /**
   * Holds the result that startGetData's success path last handed to the player.
   */
  Music music;
  public String type;
  @Override
  protected void initViewData(View rootView) {
    // Any exception during setup is printed and swallowed, which can leave the fragment only
    // partly wired.
    try {
      vSearching = rootView.findViewById(R.id.v_searching);

      ll_close = rootView.findViewById(R.id.ll_close);
      // Closing pauses the player before finishing the activity.
      ll_close.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          AudioPlayer.get().pausePlayer();
          getActivity().finish();
        }
      });
      list = new ArrayList<Music>();
      adapter = new SearchMusicAdapter(getContext(), list);
      listView.setAdapter(adapter);
      // RefreshLoad drives the refresh container and list; the callbacks below decide when a
      // request is made.
      refreshLoad = new RefreshLoad(getActivity(), ptr, rootView, new RefreshLoadListener() {
        @Override
        public void onLoading(boolean loaded) {

          // A load that is not yet done resets to page 1 and hides the list until startGetData's callback
          // fills it.
          if (loaded) {
            ptr.setVisibility(View.VISIBLE);
          } else {
            pageIndex = 1;
            ptr.setVisibility(View.GONE);
            startGetData();
          }
        }

        // Refresh and load-more make no new request; they only close the indicator and report
        // whether the adapter is empty.
        @Override
        public void onRefresh(boolean busy) {

          if (!busy) {
            refreshLoad.complete(true, adapter.isEmpty());
          }
        }

        @Override
        public void onLoadmore(boolean busy) {
          refreshLoad.complete(true, adapter.isEmpty());
        }
      }, listView);
      refreshLoad.showLoading();
      listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.alpha_action));
          // The item is read through the parent's adapter so the position maps to the Music shown
          // in that row.
          Music music = (Music) parent.getAdapter().getItem(position);
          AudioPlayer.get().addAndPlay(SearchMusicFragment.this.getContext(), music);
        }
      });

    }catch (Exception v){
      v.printStackTrace();
    }


  }

  /**
   * Requests search results as a map of string parameters; with pageIndex 1 this sends current
   * "1", size "1000" and keys.
   */
  private void startGetData() {
    Map map = new HashMap();
    map.put("current", "" + pageIndex);
    map.put("keys", keys);
    map.put("size", "1000");
    String url = "https://api.music-service.example/admin/personalmusic/search";
    httpGet(map, url, new HttpCallback<List<PersonalMusic>>() {


      @Override
      public void onSuccess(List<PersonalMusic> listmusic) {


        List<Music> tempList = new ArrayList<>();
        // The cache and the music table are emptied before the new results are added. After
        // success both hold only this search's converted results, or nothing if every conversion
        // failed.
        AppCache.get().getLocalMusicList().clear();
        App.getDaoInstant().getMusicDao().deleteAll();
        // Load-more and fresh loads both convert every result and append it; a null from addMusic
        // is skipped.
        if (refreshLoad.isLoadMore()) {
          for (int i = 0; i < listmusic.size(); i++) {
            Music model = addMusic(listmusic.get(i));
            if (model != null) tempList.add(model);
          }

          adapter.addMore(tempList);
        } else {
          for (int i = 0; i < listmusic.size(); i++) {
            Music model = addMusic(listmusic.get(i));
            if (model != null) tempList.add(model);
          }
          adapter.addMore(tempList);
        }
        AppCache.get().getLocalMusicList().addAll(tempList);
        App.getDaoInstant().getMusicDao().insertOrReplaceInTx(tempList);
        // The player is initialised before the first result is added to it.
        AudioPlayer.get().init(getContext());
        // Only with at least one result is tempList.get(0) added and played, then playPause is
        // called. For example, three results hand the first one to the player.
        if(tempList.size()>0){
          music = tempList.get(0);
          AudioPlayer.get().addAndPlay(SearchMusicFragment.this.getContext(), music);
          AudioPlayer.get().playPause();
        }
        adapter.notifyDataSetChanged();
        refreshLoad.complete(true, adapter.isEmpty());
      }

      @Override
      public void onFailure() {
        super.onFailure();
        // A failed load-more keeps the rows already shown. A failed fresh load clears the adapter,
        // hides the container and shows the reset state.
        if (refreshLoad.isLoadMore()) {
          refreshLoad.showError(msg);
        } else {
          adapter.removeAll();
          adapter.notifyDataSetChanged();
          ptr.setVisibility(View.GONE);
          refreshLoad.showReset(msg);
        }

      }
    });

  }


  /**
   * Maps one search result to a type-1 Music whose id and personal music id both come from
   * getPersonalMusicId. Artist details are copied only when the nested artist is present. Any
   * exception shows a toast and returns null, which callers skip.
   */
  private Music addMusic(PersonalMusic personalMusic) {
    try {
      Music music = new Music();
      music.setArtist(personalMusic.getSinger1());
      music.setType(1);
      music.setId(personalMusic.getPersonalMusicId());
      music.setPersonalMusicId(personalMusic.getPersonalMusicId());
      music.setMv(personalMusic.getMv());
      if (personalMusic.getArtist() != null) {
        music.setArtistid(personalMusic.getArtist().getArtistid());
        music.setNickname(personalMusic.getArtist().getNickname());
        music.setIsAttention(personalMusic.getArtist().isAttention());
        music.setIsLike(personalMusic.getArtist().isLike());
        music.setImage(personalMusic.getArtist().getImage());
      }
      music.setTitle(personalMusic.getName());
      music.setPath(personalMusic.getMusic());
      music.setCoverPath(personalMusic.getCoverImage());

      music.setLyrics(personalMusic.getLyrics());

      return music;
    } catch (Exception e) {
      ToastUtil.showToast(getContext(), e.getLocalizedMessage());
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Plays the tapped track; an exception is shown as a toast instead of propagating.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    try {


      Music music = (Music) parent.getAdapter().getItem(position);
      AudioPlayer.get().addAndPlay(SearchMusicFragment.this.getContext(), music);
    } catch (Exception e) {
      ToastUtil.showToast(getContext(), "====" + e.getLocalizedMessage());
      e.printStackTrace();
    }
  }


  @Override
  public void httpGet(final Map map, final String url, final HttpCallback httpCallback) {
    // Requests go through Http with the host activity as the context.
    Http.get(getActivity(), map, url, httpCallback, null);
  }

  @Override
  protected void showLoadingDialog() {
    // The dialog is created on first use and reused on later calls.
    if (loadingDialog == null) {
      loadingDialog = DialogUtils.createLoadingDialog(getContext(), true, true);
    }
    loadingDialog.show();
  }


  @Override
  public int getContentViewId() {
    return R.layout.fragment_search_music;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode == 0) {
      // On Android 6.0 and above, checks whether the app may change system settings after the
      // request with code 0 returns.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        Settings.System.canWrite(getContext());
      }
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // 记录当前歌曲列表的位置
    int index = listView.getFirstVisiblePosition();
    // Child 0 is the top visible row; it is null when nothing is laid out, so the offset falls
    // back to 0.
    View view = listView.getChildAt(0);
    int top = view == null ? 0 : view.getTop();

    // The first visible position and its pixel offset are saved under these keys so the scroll
    // position can be restored.
    outState.putInt("local_music_position", index);
    outState.putInt("local_music_offset", top);

  }

}
