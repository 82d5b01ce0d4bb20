/*
 * Music shop screen: initView wires the header buttons, search box, list and pull-to-refresh
 * helper, and onResume asks that helper to show its loading state. When the helper reports an
 * unloaded state, startGetOrders fetches the shop payload and flattens it into eight list rows for
 * MusicShopAdapter. Taps on rows, the search action and the header buttons each start another
 * activity, passing choices through intent extras and the shared XMBGlobalData statics. Member
 * type "2" has the upload and add buttons hidden.
 */
package com.mellelin.stardream.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.activity.music.MyMusicActivity;
import com.mellelin.stardream.adapter.MusicShopAdapter;
import com.mellelin.stardream.music.activity.MusicActivity;
import com.mellelin.stardream.music.activity.SearchMusicActivity;
import com.mellelin.stardream.my.UpMusicActivity;
import com.mellelin.stardream.response.MusicShop;
import com.mellelin.stardream.response.PersonalMusic;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.widget.mvc.RefreshLoad;
import com.pelvotia.anlib.widget.mvc.RefreshLoadListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MusicShopActivity extends AfinalActivity implements View.OnClickListener {

    @Bind(R.id.fr_ptr)
    PtrClassicFrameLayout ptr;
    @Bind(R.id.ll_close)
    LinearLayout llClose;
    @Bind(R.id.ll_upfile)
    LinearLayout ll_upfile;
    @Bind(R.id.ll_add)
    LinearLayout ll_add;
    @Bind(R.id.fr_listview)
    ListView listView;
    /**
     * Created over the empty list in initView; each successful fetch puts new rows in through
     * refresh.
     */
    MusicShopAdapter adapter;
    RefreshLoad refreshLoad;
    private List<PersonalMusic> list;
    /**
     * Reset to 1 whenever a full load begins in onLoading(false).
     */
    private int pageIndex = 1;
    @Bind(R.id.edit_search)
    EditText edit_search;
    @Bind(R.id.img_logo)
    ImageView img_logo;

    /**
     * Shared handler for the close, upload and add buttons registered in initView; one Intent is
     * prepared up front, and only the navigation cases fill it and start it.
     */
    @Override
    public void onClick(View v) {
        Animation alphaAction = AnimationUtils.loadAnimation(
                mContext, R.anim.alpha_action);
        Intent intent = new Intent();
        switch (v.getId()) {
            // rel_shop only plays the fade and navigates nowhere.
            case R.id.rel_shop:
                v.startAnimation(alphaAction);
                break;
            case R.id.ll_close:
                finish();
                break;
            case R.id.ll_upfile:
                //上传歌曲
                intent.setClass(mContext, UpMusicActivity.class);
                startActivity(intent);
                break;
            // The current member id from XMBGlobalData.tokenBean is passed as the artistId extra,
            // so tokenBean must be set by this point or the click throws.
            case R.id.ll_add:
                //添加
                intent.putExtra("artistId", XMBGlobalData.tokenBean.getMemberId());
                intent.setClass(mContext, MyMusicActivity.class);
                startActivity(intent);
                break;


        }
    }

    /**
     * Closes the soft keyboard for the window that holds v; passing 0 adds no extra hide flags.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void initView(View rootView) {
        // Only Resources.NotFoundException is caught here: it is printed, and every setup step
        // after the throwing line is skipped.
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            // Together with the hideKeyboard call below, this keeps the keyboard closed when the
            // screen opens even though edit_search is on it.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            // Created before the adapter, which is built over this list a few lines below.
            list = new ArrayList<>();
            llClose.setOnClickListener(this);
            ll_upfile.setOnClickListener(this);
            ll_add.setOnClickListener(this);
            hideKeyboard(edit_search);
            edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the IME search action opens SearchMusicActivity, with the typed text as
                    // the keys extra; returning true consumes that action, while any other action
                    // returns false so default handling still runs.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        hideKeyboard(edit_search);
                        Intent intent = new Intent();
                        intent.putExtra("keys", edit_search.getText().toString());
                        intent.setClass(mContext, SearchMusicActivity.class);
                        startActivity(intent);
                        return true;
                    }
                    return false;
                }
            });
            adapter = new MusicShopAdapter(this, list);
            listView.setAdapter(adapter);
            // The listener's onLoading(false) resets the page, hides the list frame and calls
            // startGetOrders; onLoading(true) makes the frame visible again.
            refreshLoad = new RefreshLoad(this, ptr, rootView,
                    new RefreshLoadListener() {
                        @Override
                        public void onLoading(boolean loaded) {
                            if (loaded) {
                                ptr.setVisibility(View.VISIBLE);
                            } else {
                                pageIndex = 1;
                                ptr.setVisibility(View.GONE);
                                startGetOrders();
                            }
                        }

                        // A pull only calls complete without fetching again, and load-more below
                        // does the same; within this class, shop data is fetched only from
                        // onLoading(false).
                        @Override
                        public void onRefresh(boolean busy) {
                            if (!busy) {
                                refreshLoad.complete(true, adapter.isEmpty());
                            }
                        }

                        @Override
                        public void onLoadmore(boolean busy) {
                            if (!busy) {
                                refreshLoad.complete(true, adapter.isEmpty());
                            }
                        }
                    }, listView);
            // Maps a tapped row to MusicActivity: worktype goes in the type extra as a string,
            // while groupId is written to the static XMBGlobalData.type before the activity
            // starts. Header rows (group 1) and section rows (group 2) both navigate.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    PersonalMusic bean = (PersonalMusic) parent.getAdapter().getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra("type", "" + bean.getWorktype());
                    XMBGlobalData.type = bean.getGroupId();
                    intent.setClass(mContext, MusicActivity.class);
                    startActivity(intent);
                }
            });
            // Avatar: a non-empty profile image URL is loaded through ImageLoader; a missing
            // profile, a null image or an empty string falls back to the bundled xxxx_e drawable.
            if (XMBGlobalData.profileBean != null) {
                if (XMBGlobalData.profileBean.image != null && XMBGlobalData.profileBean.image.length() > 0) {
                    ImageLoader.getInstance().displayImage(XMBGlobalData.profileBean.image, img_logo);
                } else {
                    img_logo.setImageDrawable(getResources().getDrawable(R.mipmap.xxxx_e));
                }
            } else {
                img_logo.setImageDrawable(getResources().getDrawable(R.mipmap.xxxx_e));
            }
            // Only member type "2" loses the upload and add entries; for every other type both
            // buttons stay visible.
            if (App.getMemberType().equals("2")) {
                ll_upfile.setVisibility(View.GONE);
                ll_add.setVisibility(View.GONE);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the loading state is shown again each time
        // the screen resumes; it relies on initView having already created refreshLoad.
        refreshLoad.showLoading();
    }

    /**
     * Fetches the shop payload with type 0 and turns it into eight rows. For each of the original
     * and cover sections there is one header row with group 1 and a label, followed by three group
     * 2 rows built from the Hot, New and Pop fields, each carrying a cover image, a play count and
     * a song list.
     */
    private void startGetOrders() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "0");
        httpGet(params, "https://api.app.example/admin//xmusic", new HttpCallback<MusicShop>() {
            @Override
            public void onSuccess(MusicShop musicShop) {
                try {
                    List<PersonalMusic> list = new ArrayList<PersonalMusic>();
                    // Worktypes: original header 1, original rows 1, 2 and 3; cover header 4,
                    // cover rows 4, 5 and 6. A header and the first row of its section therefore
                    // share a worktype and differ only in groupId.
                    PersonalMusic personalMusic = new PersonalMusic();
                    personalMusic.setName("原创歌曲");
                    personalMusic.setWorktype("1");
                    personalMusic.setGroupId("1");
                    list.add(personalMusic);
                    PersonalMusic personalMusic1 = new PersonalMusic();
                    personalMusic1.setGroupId("2");
                    personalMusic1.setWorktype("1");
                    personalMusic1.setCoverImage(musicShop.originalHotImg);
                    personalMusic1.setPlayNum(musicShop.originalHotNum);
                    personalMusic1.setList(musicShop.originalHot);
                    PersonalMusic personalMusic2 = new PersonalMusic();
                    personalMusic2.setGroupId("2");
                    personalMusic2.setWorktype("2");
                    personalMusic2.setCoverImage(musicShop.originalNewImg);
                    personalMusic2.setPlayNum(musicShop.originalNewNum);
                    personalMusic2.setList(musicShop.originalNew);
                    PersonalMusic personalMusic3 = new PersonalMusic();
                    personalMusic3.setGroupId("2");
                    personalMusic3.setWorktype("3");
                    personalMusic3.setCoverImage(musicShop.originalPopImg);
                    personalMusic3.setPlayNum(musicShop.originalPopNum);
                    personalMusic3.setList(musicShop.originalPop);
                    // Section rows are appended after their header, so the list order is header,
                    // Hot, New, Pop for each section.
                    list.add(personalMusic1);
                    list.add(personalMusic2);
                    list.add(personalMusic3);
                    PersonalMusic personalMusic4 = new PersonalMusic();
                    personalMusic4.setName("翻唱歌曲");
                    personalMusic4.setWorktype("4");
                    personalMusic4.setGroupId("1");
                    list.add(personalMusic4);
                    PersonalMusic personalMusic5 = new PersonalMusic();
                    personalMusic5.setGroupId("2");
                    personalMusic5.setWorktype("4");
                    personalMusic5.setList(musicShop.coverHot);
                    personalMusic5.setCoverImage(musicShop.coverHotImg);
                    personalMusic5.setPlayNum(musicShop.coverHotNum);
                    PersonalMusic personalMusic6 = new PersonalMusic();
                    personalMusic6.setGroupId("2");
                    personalMusic6.setWorktype("5");
                    personalMusic6.setList(musicShop.coverNew);
                    personalMusic6.setCoverImage(musicShop.coverNewImg);
                    personalMusic6.setPlayNum(musicShop.coverNewNum);
                    PersonalMusic personalMusic7 = new PersonalMusic();
                    personalMusic7.setGroupId("2");
                    personalMusic7.setWorktype("6");
                    personalMusic7.setList(musicShop.coverPop);
                    personalMusic7.setCoverImage(musicShop.coverPopImg);
                    personalMusic7.setPlayNum(musicShop.coverPopNum);
                    list.add(personalMusic5);
                    list.add(personalMusic6);
                    list.add(personalMusic7);
                    // refresh replaces the adapter's rows, notifyDataSetChanged redraws the list,
                    // and refreshLoad.complete then receives true plus whether the adapter is
                    // empty.
                    adapter.refresh(list);
                    adapter.notifyDataSetChanged();
                    refreshLoad.complete(true, adapter.isEmpty());
                } catch (Exception e) {
                    // Any exception while building rows is printed: for example, a null musicShop
                    // throws on the first field read. The adapter then keeps its old rows and
                    // complete is not called.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_music_shop;
    }
}
