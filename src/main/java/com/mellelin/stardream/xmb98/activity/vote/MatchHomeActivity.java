/*
 * Shows a paged, pull-to-refresh list of matches that the user can filter by a search title, and
 * opens the vote screen for a tapped match. initView wires the adapter and a RefreshLoad helper.
 * Its callbacks reset or advance pageIndex and then call startGetData. startGetData sends page and
 * title to the match list endpoint. It appends or replaces the adapter's rows depending on whether
 * RefreshLoad reports a load-more. A tapped match is passed on through the shared
 * XMBGlobalData.matchs field and a matchId string extra.
 */
package com.mellelin.stardream.xmb98.activity.vote;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.R;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.mellelin.stardream.xmb98.activity.vote.adapter.MatchAdapter;
import com.mellelin.stardream.xmb98.activity.vote.response.Matchs;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.widget.mvc.RefreshLoad;
import com.pelvotia.anlib.widget.mvc.RefreshLoadListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchHomeActivity extends AfinalActivity implements View.OnClickListener {

    @Bind(R.id.fr_ptr)
    PtrClassicFrameLayout ptr;
    RefreshLoad refreshLoad;
    @Bind(R.id.fr_listview)
    ListView listView;
    @Bind(R.id.edit_search)
    EditText edit_search;

    MatchAdapter adapter;
    @Bind(R.id.ll_right)
    LinearLayout ll_right;
    @Bind(R.id.ll_close)
    LinearLayout ll_close;

    /**
     * Backing list given to MatchAdapter when it is created. Rows later change through the
     * adapter's refresh, addMore and removeAll calls.
     */
    private List<Matchs> list;
    /**
     * One-based page sent to the server. It is reset to 1 for a fresh load, a refresh or a search,
     * raised by one for load-more, and stepped back on a failed load-more.
     */
    private int pageIndex = 1;

    /**
     * Search text taken from the keyboard's search action. It is null until the first search and
     * is kept afterwards, so refreshes and later pages stay within the same filter.
     */
    String title;

    @Override
    public int getContentViewId() {
        return R.layout.activity_vote_match_home;
    }

    @Override
    public void initView(View view) {
        ll_right.setOnClickListener(this);
        ll_close.setOnClickListener(this);
        list = new ArrayList<>();
        adapter = new MatchAdapter(mContext, list);
        listView.setAdapter(adapter);
        // onLoading(false) hides the list and loads page 1. onLoading(true) shows the list again.
        // The refresh and load-more callbacks do nothing while the helper reports busy.
        refreshLoad = new RefreshLoad(mContext, ptr, view, new RefreshLoadListener() {
            @Override
            public void onLoading(boolean loaded) {
                if (loaded) {
                    ptr.setVisibility(View.VISIBLE);
                } else {
                    pageIndex = 1;
                    ptr.setVisibility(View.GONE);
                    startGetData();
                }
            }

            @Override
            public void onRefresh(boolean busy) {
                if (!busy) {
                    pageIndex = 1;
                    startGetData();
                }
            }

            @Override
            public void onLoadmore(boolean busy) {
                if (!busy) {
                    // The page is advanced before the request so startGetData asks for the next
                    // page. onFailure rolls it back.
                    pageIndex++;
                    startGetData();
                }
            }
        }, listView);

        //监听搜索键
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Returning false for any other action leaves
                // it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(edit_search);
                    title = edit_search.getText().toString().trim();
                    // A new search always starts again from page 1 with the new title.
                    pageIndex = 1;
                    startGetData();
                    return true;
                }
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Matchs matchs = (Matchs) parent.getAdapter().getItem(position);
                // The whole match object goes through the shared static field, which
                // MatchVoteRankActivity reads. Only the id travels in the intent, converted to a
                // string.
                XMBGlobalData.matchs = matchs;
                Intent intent = new Intent();
                intent.setClass(mContext, VoteActivity.class);
                intent.putExtra("matchId", matchs.getId() + "");
                startActivity(intent);
            }
        });

    }

    /**
     * 隐藏软键盘
     *
     * @param view
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        // Plays the press animation on the clicked view before acting. The Intent is used only for
        // the ll_right case.
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_close:
                finish();
                break;
            case R.id.ll_right:
                intent.setClass(mContext, MatchActivity.class);
                startActivity(intent);
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks RefreshLoad for its loading state on every resume, including when the user comes
        // back from another screen.
        refreshLoad.showLoading();
    }

    private void startGetData() {

        Map<String, String> params = new HashMap<>();
        params.put("page", pageIndex + "");
        // title is still put into the map when it is null, which is the case before any search.
        params.put("title", title);
        httpGet(params, "http://apps.matchvote.example/api/match/getMatchs", new HttpCallback<List<Matchs>>() {
            @Override
            public void onSuccess(List<Matchs> data) {
                if (refreshLoad.isLoadMore()) {
                    adapter.addMore(data);
                } else {
                    adapter.refresh(data);
                }
                adapter.notifyDataSetChanged();
                // A page of 10 or more rows is taken to mean more may follow. For example, 10 rows
                // keep load-more on, while 7 rows end it. The second argument reports whether the
                // adapter now has no rows.
                refreshLoad.complete(data.size() >= 10, adapter.isEmpty());
            }

            @Override
            public void onFailure() {
                super.onFailure();
                if (refreshLoad.isLoadMore()) {
                    // Undoes the increment made in onLoadmore, but never goes below page 1.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    refreshLoad.showError(msg);
                } else {
                    // A failed first-page load clears the rows and hides the list. RefreshLoad's
                    // reset view then shows the callback's msg.
                    adapter.removeAll();
                    adapter.notifyDataSetChanged();
                    ptr.setVisibility(View.GONE);
                    refreshLoad.showReset(msg);
                }
            }
        });

    }

}
