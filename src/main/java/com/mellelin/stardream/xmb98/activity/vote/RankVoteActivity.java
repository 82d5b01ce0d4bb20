/*
 * Shows the ranking of players in one vote match. The first three players fill a list header, each
 * with its own vote and share buttons, and the remaining players go into a paged pull-to-refresh
 * list. initView wires the views, the header and the RefreshLoad callbacks; those callbacks set
 * pageIndex and call startGetData, whose result either rebuilds the header and list or appends one
 * page. Votes from the header or from a list row go through submit, which writes into the shared
 * textView field, so every caller assigns that field first. Sharing reads the match data in
 * XMBGlobalData.matchs and the cover bitmap kept in bmp.
 */
package com.mellelin.stardream.xmb98.activity.vote;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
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
import com.mellelin.stardream.xmb98.activity.vote.adapter.RankVoteAdapter;
import com.mellelin.stardream.xmb98.activity.vote.response.MatchPlayer;
import com.mellelin.stardream.xmb98.activity.vote.response.Matchs;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.CommonUtils;
import com.pelvotia.anlib.utils.GlobalData;
import com.pelvotia.anlib.widget.mvc.RefreshLoad;
import com.pelvotia.anlib.widget.mvc.RefreshLoadListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own click listener only for the close button; every other view gets an
 * anonymous listener.
 */
public class RankVoteActivity extends AfinalActivity implements View.OnClickListener {
    @Bind(R.id.ll_close)
    LinearLayout ll_close;
    @Bind(R.id.tv_head_title)
    TextView tv_head_title;


    @Bind(R.id.fr_ptr)
    PtrClassicFrameLayout ptr;
    @Bind(R.id.fr_listview)
    ListView listView;

    /**
     * Empty list handed to the adapter at creation; later pages reach the adapter through refresh
     * and addMore, not through this field.
     */
    private List<MatchPlayer> list;
    RefreshLoad refreshLoad;

    /**
     * Read from the launch extras; it keeps its null default if the intent had no extras and is
     * then sent as is in the list request.
     */
    private String matchId;

    /**
     * One-based page number sent with each list request. It is reset to 1 on first load and on
     * refresh, raised before a load-more, and lowered again if that load fails, so a retry asks
     * for the same page.
     */
    private int pageIndex = 1;
    RankVoteAdapter adapter;
    Matchs matchs;
    ImageView img_user_logo1, img_user_logo2, img_user_logo3;
    TextView tv_no1_name, tv_no2_name, tv_no3_name, tv_no1_num, tv_no2_num, tv_no3_num;
    LinearLayout fl_ticket, fl_ticket2, fl_ticket3;
    FrameLayout fl_03, fl_forward2, fl_forward3, fl_forward1;
    FrameLayout ll_01, ll_02, ll_03;
    Dialog wheelViewDialog;
    /**
     * Pixel width and height of the default display, passed to ForwardsUtils.init.
     */
    int w = 0, h = 0;
    /**
     * Vote count view that submit updates on success; every caller points it at the tapped item's
     * count just before calling submit.
     */
    TextView textView;
    private WbShareHandler shareHandler;
    /**
     * Cover bitmap used for shares; it stays null until the image load at the end of initView
     * completes, and it is passed to the share dialog even while still null.
     */
    Bitmap bmp;

    @Override
    public int getContentViewId() {
        return R.layout.activity_vote_rank;
    }

    @Override
    public void initView(View view) {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            matchId = bundle.getString("matchId");
        }

        WindowManager wm1 = this.getWindowManager();
        Display display = wm1.getDefaultDisplay();

        w = display.getWidth();
        h = display.getHeight();
        ForwardsUtils.init(w, h, this);
        ll_close.setOnClickListener(this);

        list = new ArrayList<>();
        adapter = new RankVoteAdapter(mContext, list);
        //添加HeadView
        View headerView = new RankHeader(mContext);
        // The header's views are looked up once and kept in fields, so initTop3 can refill them on
        // every refresh without inflating a new header.
        img_user_logo1 = headerView.findViewById(R.id.img_user_logo1);
        img_user_logo2 = headerView.findViewById(R.id.img_user_logo2);
        img_user_logo3 = headerView.findViewById(R.id.img_user_logo3);

        tv_no1_name = headerView.findViewById(R.id.tv_no1_name);
        tv_no2_name = headerView.findViewById(R.id.tv_no2_name);
        tv_no3_name = headerView.findViewById(R.id.tv_no3_name);

        tv_no1_num = headerView.findViewById(R.id.tv_no1_num);
        tv_no2_num = headerView.findViewById(R.id.tv_no2_num);
        tv_no3_num = headerView.findViewById(R.id.tv_no3_num);

        fl_ticket = headerView.findViewById(R.id.fl_ticket);
        fl_ticket2 = headerView.findViewById(R.id.fl_ticket2);
        fl_ticket3 = headerView.findViewById(R.id.fl_ticket3);

        fl_03 = headerView.findViewById(R.id.fl_03);
        ll_01 = headerView.findViewById(R.id.ll_01);
        ll_02 = headerView.findViewById(R.id.ll_02);
        ll_03 = headerView.findViewById(R.id.ll_03);
        fl_forward1=headerView.findViewById(R.id.fl_forward);
        fl_forward2 = headerView.findViewById(R.id.fl_forward2);
        fl_forward3 = headerView.findViewById(R.id.fl_forward3);


        // The header is added before setAdapter, the order ListView requires on older platform
        // versions; it scrolls with the rows but is not part of the adapter's data.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);

        // matchs must already be set in XMBGlobalData before this screen opens, because the title,
        // the share texts and the cover image all come from it.
        matchs = XMBGlobalData.matchs;
        tv_head_title.setText(matchs.getTitle());

        // RefreshLoad drives the pull-to-refresh frame and the list; its callbacks only adjust
        // pageIndex and call startGetData, and in the response isLoadMore picks between appending
        // and rebuilding.
        refreshLoad = new RefreshLoad(mContext, ptr, view, new RefreshLoadListener() {
            @Override
            public void onLoading(boolean loaded) {
                // Until the first load the frame is hidden and page 1 is fetched; once loaded, the
                // frame is shown.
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
                // A refresh restarts at page 1, so its response rebuilds both the header and the
                // list.
                if (!busy) {
                    pageIndex = 1;
                    startGetData();
                }
            }

            @Override
            public void onLoadmore(boolean busy) {
                // The page is raised before the request, and startGetData's failure branch lowers
                // it again.
                if (!busy) {
                    pageIndex++;
                    startGetData();
                }
            }
        }, listView);

        // A vote from a list row passes that row's count view, which becomes the view submit
        // writes the new total into.
        adapter.setOnClickListenerAd(new RankVoteAdapter.OnClickListenerAd() {
            @Override
            public void setOnClickListener(MatchPlayer matchPlayer, TextView textView) {
                RankVoteActivity.this.textView = textView;
                submit(matchPlayer);
            }
        });
        adapter.setOnClickListenerAd01(new RankVoteAdapter.OnClickListenerAd01() {
            @Override
            public void setOnClickListener(MatchPlayer matchPlayer) {
                // A true result from checkLogin ends the handler before anything is shared;
                // otherwise tokenBean is read for the sharer's name.
                if (XMBGlobalData.checkLogin(mContext)) {
                    return;
                }
                String Name = XMBGlobalData.tokenBean.getUsername();
                // A non-empty profile nickname replaces the account username in the share text.
                if (XMBGlobalData.profileBean != null && XMBGlobalData.profileBean.nickname.length() > 0) {
                    Name = XMBGlobalData.profileBean.nickname;
                }
                // The share link is built by plain concatenation from the match id, the player's
                // video id, the current member as inviter and the match title.
                ForwardsUtils.shareWheelViewDialog(""
                                + "https://share.vote-demo.example/#/vote_video?matchId=" + matchs.getId() + "&personalVedioId=" + matchPlayer.getPersonalVedioId()
                                + "&invite=" + App.getMemberId() + "&title=" + matchs.getTitle(),
                        bmp,
                        "嗨，@" + Name + matchs.getForwardsTitle(),
                        "#" + matchs.getTitle() + "#" + matchs.getForwardsDescription(),
                        matchs.getCoverImage());
            }
        });
        // Asks for a fixed 500 by 400 resize of the cover through the query suffix; only a
        // successful load sets bmp, while failures and cancels leave it unchanged.
        ImageLoader.getInstance().loadImage(matchs.getCoverImage() + "?x-oss-process=image/resize,m_fixed,h_400,w_500", new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                bmp = bitmap;
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });

    }

    /**
     * Posts one vote for the player's video in its match, along with the device IP. On success it
     * raises the player's locally cached total and shows that total in the textView field.
     */
    private void submit(final MatchPlayer matchPlayer) {
        Map<String, String> map = new HashMap<>();
        map.put("personalVedioId", matchPlayer.getPersonalVedioId() + "");
        map.put("matchId", matchPlayer.getMatchId() + "");
        map.put("ip", IpUtils.getIPAddress(mContext));
        // userId is added only when a token exists and its username does not contain the substring
        // checked here; otherwise the vote is sent without it.
        if (XMBGlobalData.tokenBean != null) {
            if (XMBGlobalData.tokenBean.getUsername().indexOf("69888") == -1)
                map.put("userId", App.getMemberId());
        }
        // The global request kind is set immediately before the post and replaces whatever value
        // an earlier request left there.
        GlobalData.requestKind = 9;
        httpPosts(map, "http://apps.vote-demo.example/api/matchTicket/addMatchTicket", new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                // MatchAll caches totals per player userId. The first vote seeds the entry from
                // the server count plus one, and later votes add one to the cached value: num 41
                // gives 42, then 43 on the next vote.
                try {
                    //将当前投票添加做本地临时缓存、
                    if (XMBGlobalData.MatchAll.get(matchPlayer.getUserId()) != null)
                        XMBGlobalData.MatchAll.put(matchPlayer.getUserId(), XMBGlobalData.MatchAll.get(matchPlayer.getUserId()) + 1);
                    else
                        XMBGlobalData.MatchAll.put(matchPlayer.getUserId(), matchPlayer.getNum() + 1);
                    // The field is null until some vote target has been assigned; in that case
                    // only the toast is shown.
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
                // On failure the cached totals and the count view stay unchanged, and only the
                // message is shown.
                super.onFailure();
                ToastUtil.showToast(mContext, msg);
            }
        });
    }


    @Override
    protected void onResume() {
        // showLoading runs on every resume, including the first, and it relies on refreshLoad
        // having been created in initView.
        super.onResume();
        refreshLoad.showLoading();
    }

    /**
     * Fills the header's three podium slots from the first three players of a refresh. Everything
     * is hidden first, then slot n is shown only when the list has at least n items, so a list of
     * two players leaves slot 3 and fl_03 hidden. Each call replaces the slots' click listeners
     * with new ones bound to that refresh's players.
     */
    private void initTop3(List<MatchPlayer> list) {
        ll_01.setVisibility(View.INVISIBLE);
        ll_02.setVisibility(View.INVISIBLE);
        ll_03.setVisibility(View.INVISIBLE);
        fl_forward1.setVisibility(View.INVISIBLE);
        fl_ticket.setVisibility(View.INVISIBLE);
        fl_forward2.setVisibility(View.INVISIBLE);
        fl_ticket2.setVisibility(View.INVISIBLE);
        fl_forward3.setVisibility(View.INVISIBLE);
        fl_ticket3.setVisibility(View.INVISIBLE);
        fl_03.setVisibility(View.INVISIBLE);
        tv_no1_name.setVisibility(View.INVISIBLE);
        tv_no1_num.setVisibility(View.INVISIBLE);
        tv_no2_name.setVisibility(View.INVISIBLE);
        tv_no2_num.setVisibility(View.INVISIBLE);
        tv_no3_name.setVisibility(View.INVISIBLE);
        tv_no3_num.setVisibility(View.INVISIBLE);
        if (list.size() > 0) {
            tv_no1_name.setVisibility(View.VISIBLE);
            tv_no1_num.setVisibility(View.VISIBLE);
            fl_forward1.setVisibility(View.VISIBLE);
            fl_ticket.setVisibility(View.VISIBLE);
            ll_01.setVisibility(View.VISIBLE);
            GlideUtils.load(list.get(0).getUserLogo(), img_user_logo1);
            tv_no1_name.setText(list.get(0).getUsername());
            tv_no1_num.setText(getNum(list.get(0).getNum()));
            // The listeners below capture this player, so a tap votes for or shares the player
            // shown at the last refresh.
            final MatchPlayer matchPlayer = list.get(0);

            fl_ticket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(AnimationUtils.loadAnimation(mContext,
                            R.anim.alpha_action));

                    // The first slot's count becomes the target before submit, so the new total
                    // lands in the header.
                    textView = tv_no1_num;
                    submit(matchPlayer);
                }
            });
            fl_forward1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(AnimationUtils.loadAnimation(mContext,
                            R.anim.alpha_action));
                    // Same login check, name choice and share link as the list row handler, here
                    // for the first-ranked player.
                    if (XMBGlobalData.checkLogin(mContext)) {
                        return;
                    }
                    String Name = XMBGlobalData.tokenBean.getUsername();
                    if (XMBGlobalData.profileBean != null && XMBGlobalData.profileBean.nickname.length() > 0) {
                        Name = XMBGlobalData.profileBean.nickname;
                    }
                    ForwardsUtils.shareWheelViewDialog(""
                                    + "https://share.vote-demo.example/#/vote_video?matchId=" + matchs.getId() + "&personalVedioId=" + matchPlayer.getPersonalVedioId()
                                    + "&invite=" + App.getMemberId() + "&title=" + matchs.getTitle(),
                            bmp,
                            "嗨，@" + Name + matchs.getForwardsTitle(),
                            "#" + matchs.getTitle() + "#" + matchs.getForwardsDescription(),
                            matchs.getCoverImage());
                }
            });
        }
        if (list.size() > 1) {
            fl_forward2.setVisibility(View.VISIBLE);
            fl_ticket2.setVisibility(View.VISIBLE);
            fl_forward2.setVisibility(View.VISIBLE);
            ll_02.setVisibility(View.VISIBLE);
            tv_no2_name.setVisibility(View.VISIBLE);
            tv_no2_num.setVisibility(View.VISIBLE);

            final MatchPlayer matchPlayer = list.get(1);
            GlideUtils.load(list.get(1).getUserLogo(), img_user_logo2);
            tv_no2_name.setText(list.get(1).getUsername());
            tv_no2_num.setText(getNum(list.get(1).getNum()));
            fl_ticket2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(AnimationUtils.loadAnimation(mContext,
                            R.anim.alpha_action));
                    // The second slot's count becomes the target for the vote's new total.
                    textView = tv_no2_num;
                    submit(matchPlayer);
                }
            });
            fl_forward2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(AnimationUtils.loadAnimation(mContext,
                            R.anim.alpha_action));
                    if (XMBGlobalData.checkLogin(mContext)) {
                        return;
                    }
                    String Name = XMBGlobalData.tokenBean.getUsername();
                    if (XMBGlobalData.profileBean != null && XMBGlobalData.profileBean.nickname.length() > 0) {
                        Name = XMBGlobalData.profileBean.nickname;
                    }
                    ForwardsUtils.shareWheelViewDialog(""
                                    + "https://share.vote-demo.example/#/vote_video?matchId=" + matchs.getId() + "&personalVedioId=" + matchPlayer.getPersonalVedioId()
                                    + "&invite=" + App.getMemberId() + "&title=" + matchs.getTitle(),
                            bmp,
                            "嗨，@" + Name + matchs.getForwardsTitle(),
                            "#" + matchs.getTitle() + "#" + matchs.getForwardsDescription(),
                            matchs.getCoverImage());
                }
            });
        }
        if (list.size() > 2) {
            fl_forward3.setVisibility(View.VISIBLE);
            fl_ticket3.setVisibility(View.VISIBLE);
            fl_forward3.setVisibility(View.VISIBLE);
            ll_03.setVisibility(View.VISIBLE);
            tv_no3_name.setVisibility(View.VISIBLE);
            tv_no3_num.setVisibility(View.VISIBLE);
            // fl_03 becomes visible only when there is a third player.
            fl_03.setVisibility(View.VISIBLE);
            final MatchPlayer matchPlayer = list.get(2);
            GlideUtils.load(list.get(2).getUserLogo(), img_user_logo3);
            tv_no3_name.setText(list.get(2).getUsername());
            tv_no3_num.setText(getNum(list.get(2).getNum()));
            fl_ticket3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(AnimationUtils.loadAnimation(mContext,
                            R.anim.alpha_action));
                    // The third slot's count becomes the target for the vote's new total.
                    textView = tv_no3_num;
                    submit(matchPlayer);
                }
            });
            fl_forward3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(AnimationUtils.loadAnimation(mContext,
                            R.anim.alpha_action));
                    if (XMBGlobalData.checkLogin(mContext)) {
                        return;
                    }
                    String Name = XMBGlobalData.tokenBean.getUsername();
                    if (XMBGlobalData.profileBean != null && XMBGlobalData.profileBean.nickname.length() > 0) {
                        Name = XMBGlobalData.profileBean.nickname;
                    }
                    ForwardsUtils.shareWheelViewDialog(""
                                    + "https://share.vote-demo.example/#/vote_video?matchId=" + matchs.getId() + "&personalVedioId=" + matchPlayer.getPersonalVedioId()
                                    + "&invite=" + App.getMemberId() + "&title=" + matchs.getTitle(),
                            bmp,
                            "嗨，@" + Name + matchs.getForwardsTitle(),
                            "#" + matchs.getTitle() + "#" + matchs.getForwardsDescription(),
                            matchs.getCoverImage());
                }
            });
        }
    }

    /**
     * Formats a vote count. Values below 9999 are shown as the plain number with 票. Larger values
     * are divided by 10000, rounded up toward positive infinity to one decimal (setScale mode 2)
     * and given a w suffix: 12345 becomes 1.2345, then 1.3, giving 1.3w票, and 9999 gives 1.0w票.
     * num is unboxed for the comparison, so it must not be null.
     */
    private String getNum(Long num) {
        if (num < 9999) {
            return num + "票";
        } else {
            double dnum = (Double.parseDouble(num + "")) / 10000;
            DecimalFormat fmt = new DecimalFormat("#.0");
            return fmt.format(BigDecimal.valueOf(dnum).setScale(1, 2)) + "w票";
        }

    }

    /**
     * Requests one page of players for matchId. On a refresh, initTop3 takes the first three
     * players and the adapter gets the rest; on a load-more the whole page is appended. In both
     * cases the adapter is redrawn and RefreshLoad is told whether more pages may follow.
     */
    private void startGetData() {
        Map<String, String> map = new HashMap<>();
        map.put("matchId", matchId);
        map.put("page", pageIndex + "");
        httpGet(map, "http://apps.vote-demo.example/api/matchPlayer/getMatchPlayerBymatchIdAndStatus", new HttpCallback<List<MatchPlayer>>() {
            @Override
            public void onSuccess(List<MatchPlayer> response) {
                if (refreshLoad.isLoadMore()) {
                    adapter.addMore(response);
                } else {
                    initTop3(response);
                    // start is the smaller of the size and 3: ten players give three in the header
                    // and seven rows, while two players give an empty row list.
                    int start = 0;
                    if (response.size() < 3) start = response.size();
                    else {
                        start = 3;
                    }
                    List<MatchPlayer> result = response.subList(start,response.size());
                    adapter.refresh(result);
                }

                adapter.notifyDataSetChanged();
                // The first flag is true only for pages of at least 10 players; the second reports
                // whether the adapter, which never holds the header players, has no rows.
                refreshLoad.complete(response.size() >= 10, adapter.isEmpty());
            }


            @Override
            public void onFailure() {
                super.onFailure();
                // A failed load-more steps pageIndex back and keeps the rows already shown; a
                // failed refresh clears the rows, hides the frame and shows the reset state with
                // the message.
                if (refreshLoad.isLoadMore()) {
                    pageIndex--;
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

    @Override
    public void onClick(View view) {
        // Only the close button is routed here; it plays the tap animation and finishes the
        // activity.
        view.startAnimation(AnimationUtils.loadAnimation(mContext,
                R.anim.alpha_action));
        switch (view.getId()) {
            case R.id.ll_close:
                finish();

                break;
        }
    }
}
