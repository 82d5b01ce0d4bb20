/*
 * Shows the paged ranking of players in one match under a header image, and lets the user vote for
 * a player or share a player's entry. The match id comes from the intent's matchId extra, while
 * the match details come from the shared XMBGlobalData.matchs, so the opening screen must set
 * both. Loading follows the same RefreshLoad pattern as the match list: callbacks set pageIndex
 * and call startGetData, which replaces or appends rows. The adapter's vote callback calls submit.
 * submit posts a ticket, then updates the count kept in XMBGlobalData.MatchAll and shown in the
 * tapped row's TextView.
 */
package com.mellelin.stardream.xmb98.activity.vote;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.aliyun.common.utils.ToastUtil;
import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.utils.ForwardsUtils;
import com.mellelin.stardream.utils.GlideUtils;
import com.mellelin.stardream.utils.IpUtils;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.mellelin.stardream.xmb98.activity.vote.adapter.MatchRankVoteAdapter;
import com.mellelin.stardream.xmb98.activity.vote.response.MatchPlayer;
import com.mellelin.stardream.xmb98.activity.vote.response.Matchs;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.CommonUtils;
import com.pelvotia.anlib.utils.GlobalData;
import com.pelvotia.anlib.widget.mvc.RefreshLoad;
import com.pelvotia.anlib.widget.mvc.RefreshLoadListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 大赛投票排行
 */
public class MatchVoteRankActivity extends AfinalActivity implements View.OnClickListener {
    /**
     * Image found inside MatchVoteRankHeader, not bound from the activity layout.
     */
    ImageView img_logo;
    /**
     * Count label of the row whose vote was tapped. All rows share this one field, so it always
     * points at the most recently tapped row when submit's reply arrives.
     */
    TextView textView;

    @Bind(R.id.fr_ptr)
    PtrClassicFrameLayout ptr;
    RefreshLoad refreshLoad;
    @Bind(R.id.fr_listview)
    ListView listView;

    MatchRankVoteAdapter adapter;
    @Bind(R.id.ll_close)
    LinearLayout ll_close;

    private List<MatchPlayer> list;
    private int pageIndex = 1;

    /**
     * Stays null if the intent carries no extras. startGetData still sends it.
     */
    private String matchId;
    /**
     * initView reads this field for the header image and the share texts, so it must be set before
     * this screen opens.
     */
    Matchs matchs;
    /**
     * Screen width and height in pixels, read once from the default display in initView.
     */
    int w = 0;
    int h = 0;

    Bitmap bmp;

    @Override
    public int getContentViewId() {
        return R.layout.activity_match_vote_rank;
    }

    @Override
    public void initView(View view) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            matchId = bundle.getString("matchId");
        }
        matchs = XMBGlobalData.matchs;

        Display display = getWindowManager().getDefaultDisplay();
        w = display.getWidth();
        h = display.getHeight();
        ForwardsUtils.init(w, h, this);
        ll_close.setOnClickListener(this);
        list = new ArrayList<>();
        adapter = new MatchRankVoteAdapter(mContext, list);
        MatchVoteRankHeader header = new MatchVoteRankHeader(mContext);
        img_logo = header.findViewById(R.id.img_logo);
        // The header is added before setAdapter, which older Android versions require for ListView
        // headers.
        listView.addHeaderView(header);
        GlideUtils.load(matchs.getCoverRantImage(), img_logo);
        adapter.setOnClickListenerAd(new MatchRankVoteAdapter.OnClickListenerAd() {
            @Override
            public void setOnClickListener(MatchPlayer matchPlayer, TextView tx) {
                textView = tx;
                submit(matchPlayer);
            }
        });
        adapter.setOnClickListenerAd01(new MatchRankVoteAdapter.OnClickListenerAd01() {
            @Override
            public void setOnClickListener(MatchPlayer matchPlayer) {
                // Sharing runs only when checkLogin returns false. The link carries the match id,
                // the player's video id, the current member as invite and the match title as query
                // parameters.
                if (!XMBGlobalData.checkLogin(mContext)) {
                    String weixin_url = "https://share.matchvote.example/#/vote_video?matchId=" + matchs.getId() + "&personalVedioId=" + matchPlayer.getPersonalVedioId() + "&invite=" + App.getMemberId()+"&title="+matchs.getTitle();
                    ForwardsUtils.shareWheelViewDialog(weixin_url, bmp, "嗨，@" + matchPlayer.getUsername() + matchs.getForwardsTitle(), "#" + matchs.getTitle() + "#" + matchs.getForwardsDescription(), matchs.getCoverImage());
                }
            }
        });

        listView.setAdapter(adapter);
        // Same paging contract as the match list: onLoading(false) and onRefresh load page 1, and
        // onLoadmore loads the next page.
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
                    pageIndex++;
                    startGetData();
                }
            }
        }, listView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshLoad.showLoading();
    }

    private void submit(final MatchPlayer matchPlayer) {

        Map<String, String> params = new HashMap<>();
        params.put("personalVedioId", matchPlayer.getPersonalVedioId() + "");
        params.put("matchId", matchPlayer.getMatchId() + "");
        params.put("ip", IpUtils.getIPAddress(mContext));
        // userId is added only when a token is stored and its username does not contain "69888".
        // Otherwise the request carries just the video id, the match id and the IP.
        if (XMBGlobalData.tokenBean != null) {
            if (XMBGlobalData.tokenBean.getUsername().indexOf("69888") == -1) {
                params.put("userId", App.getMemberId());
            }
        }
        // Sets the shared GlobalData.requestKind to 9 just before posting. Because the field is
        // shared, it stays 9 for later requests until something else changes it.
        GlobalData.requestKind = 9;
        httpPosts(params, "http://apps.matchvote.example/api/matchTicket/addMatchTicket", new HttpCallback() {
            @Override
            public void onSuccess(Object data) {

                try {
                    // MatchAll keeps a running total per player user id. The first vote seeds it
                    // from the server count plus one, and later votes add one to the cached value.
                    // For example, getNum 41 gives 42, then 43 on the next vote, without reloading
                    // the list.
                    if (XMBGlobalData.MatchAll.get(matchPlayer.getUserId()) != null) {
                        XMBGlobalData.MatchAll.put(matchPlayer.getUserId(), XMBGlobalData.MatchAll.get(matchPlayer.getUserId()) + 1L);
                    } else {
                        XMBGlobalData.MatchAll.put(matchPlayer.getUserId(), matchPlayer.getNum() + 1L);
                    }
                    if (textView != null) {
                        textView.setText(CommonUtils.getVoteNum(XMBGlobalData.MatchAll.get(matchPlayer.getUserId())));
                    }
                    ToastUtil.showToast(mContext, msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                ToastUtil.showToast(mContext, msg);
            }
        });

    }

    private void startGetData() {

        Map<String, String> params = new HashMap<>();
        params.put("matchId", matchId);
        params.put("page", pageIndex + "");
        httpGet(params, "http://apps.matchvote.example/api/matchPlayer/getMatchPlayerBymatchIdAndStatus", new HttpCallback<List<MatchPlayer>>() {

            @Override
            public void onSuccess(List<MatchPlayer> data) {
                if (refreshLoad.isLoadMore()) {
                    adapter.addMore(data);
                } else {
                    adapter.refresh(data);
                }
                adapter.notifyDataSetChanged();
                // Ten or more rows leave load-more open. The second argument reports whether the
                // adapter has no rows.
                refreshLoad.complete(data.size() >= 10, adapter.isEmpty());
            }

            @Override
            public void onFailure() {
                super.onFailure();
                if (refreshLoad.isLoadMore()) {
                    // Steps back the page advanced in onLoadmore, so a retry asks for the same
                    // page.
                    pageIndex--;
                    refreshLoad.showError(msg);
                } else {
                    // A failed first-page load clears the rows, hides the list and shows
                    // RefreshLoad's reset view with msg.
                    adapter.removeAll();
                    adapter.notifyDataSetChanged();
                    ptr.setVisibility(View.GONE);
                    refreshLoad.showReset(msg);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Plays the press animation on the clicked view, then closes the screen for ll_close.
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        switch (v.getId()) {
            case R.id.ll_close:
                finish();
                break;
        }

    }
}
