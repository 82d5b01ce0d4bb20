/*
 * Shows one match's player ranking, with the first three players on a header podium and the rest
 * in a paged list, each with vote and share buttons. initView reads matchId, takes the match from
 * XMBGlobalData, builds the header and adapter, and hooks RefreshLoad callbacks that set pageIndex
 * and call startGetData. A first-page result is split by initTop3 and the adapter; a later page is
 * appended. Every vote button first stores its count label in the shared textView field, then
 * calls submit, whose success path rewrites that label from the global MatchAll counts.
 */
package com.mellelin.stardream.xmb98.activity.vote;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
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

public class RankVoteActivitys extends AfinalActivity implements View.OnClickListener {
    /**
     * Filled in by RankVoteActivitys$$ViewBinder through findRequiredView, which fails if the id
     * is absent, and set back to null by its unbind.
     */
    @Bind(R.id.ll_close)
    LinearLayout ll_close;
    @Bind(R.id.tv_head_title)
    TextView tv_head_title;
    @Bind(R.id.fr_ptr)
    PtrClassicFrameLayout ptr;
    @Bind(R.id.fr_listview)
    ListView listView;
    RankVoteAdapter adapter;
    /**
     * Starts empty and is handed to the adapter at construction; later pages reach the adapter
     * through refresh and addMore.
     */
    private List<MatchPlayer> list;
    ImageView  img_user_logo1, img_user_logo2, img_user_logo3;
    LinearLayout fl_ticket, fl_ticket2, fl_ticket3;
    FrameLayout fl_03, ll_01, ll_02, ll_03, fl_forward1, fl_forward2, fl_forward3;
    RefreshLoad refreshLoad;
    /**
     * textView is the count label the next successful vote will rewrite. Each vote click sets it
     * just before calling submit, so it always belongs to the most recently clicked button.
     */
    TextView textView, tv_no1_name, tv_no2_name, tv_no3_name, tv_no1_num, tv_no2_num, tv_no3_num;
    Dialog wheelViewDialog;
    /**
     * One-based page sent as "page". Initial loading and pull-to-refresh reset it to 1, load-more
     * adds one, and a failed load-more takes one back.
     */
    private int pageIndex = 1;
    private String matchId;
    private WbShareHandler shareHandler;

    /**
     * Read from XMBGlobalData in initView and used for the title, the share link and text, and the
     * cover image.
     */
    Matchs matchs;
    @Override
    public void initView(View view) {
        Bundle bundle = getIntent().getExtras();
        // Without extras, matchId stays null and goes into the request map as null.
        if (bundle != null) {
            matchId = bundle.getString("matchId");

        }
        // The screen size is handed to ForwardsUtils.init before any share dialog can be opened
        // from this screen.
        Display display = this.getWindowManager().getDefaultDisplay();
        w = display.getWidth();
        h = display.getHeight();
        ForwardsUtils.init(w,h,this);
        ll_close.setOnClickListener(this);
        list = new ArrayList<>();
        adapter = new RankVoteAdapter(mContext, list);
        // The podium widgets are looked up inside this header view, not in the activity layout,
        // and are kept in fields for initTop3.
        View header = new RankHeader(mContext);
        img_user_logo1 = header.findViewById(R.id.img_user_logo1);
        img_user_logo2 = header.findViewById(R.id.img_user_logo2);
        img_user_logo3 = header.findViewById(R.id.img_user_logo3);
        tv_no1_name = header.findViewById(R.id.tv_no1_name);
        tv_no2_name = header.findViewById(R.id.tv_no2_name);
        tv_no3_name = header.findViewById(R.id.tv_no3_name);
        tv_no1_num = header.findViewById(R.id.tv_no1_num);
        tv_no2_num = header.findViewById(R.id.tv_no2_num);
        tv_no3_num = header.findViewById(R.id.tv_no3_num);
        fl_ticket = header.findViewById(R.id.fl_ticket);
        fl_ticket2 = header.findViewById(R.id.fl_ticket2);
        fl_ticket3 = header.findViewById(R.id.fl_ticket3);
        fl_03 = header.findViewById(R.id.fl_03);
        ll_01 = header.findViewById(R.id.ll_01);
        ll_02 = header.findViewById(R.id.ll_02);
        ll_03 = header.findViewById(R.id.ll_03);
        fl_forward1 = header.findViewById(R.id.fl_forward);
        fl_forward2 = header.findViewById(R.id.fl_forward2);
        fl_forward3 = header.findViewById(R.id.fl_forward3);
        // The header is added before setAdapter because older ListView versions reject
        // addHeaderView once an adapter is set.
        listView.addHeaderView(header);
        listView.setAdapter(adapter);
        // The global match must be non-null here, since its title is read on the next line.
        matchs =  XMBGlobalData.matchs;
        tv_head_title.setText(matchs.getTitle());
        refreshLoad = new RefreshLoad(mContext, ptr, view, new RefreshLoadListener() {
            @Override
            public void onLoading(boolean loaded) {
                // When the loader reports loaded, the list is shown again. Otherwise the list is
                // hidden and page 1 is fetched from scratch.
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
                // A busy loader means a request is already running, so no second fetch is started.
                if (!busy) {
                    pageIndex = 1;
                    startGetData();
                }
            }

            @Override
            public void onLoadmore(boolean busy) {
                if (!busy) {
                    // Advances the page before fetching. A failed load-more rolls it back, so the
                    // next attempt asks for the same page again.
                    pageIndex++;
                    startGetData();
                }
            }
        }, listView);
        // List rows pass their own count label, so a successful vote updates that row's text
        // rather than a header label.
        adapter.setOnClickListenerAd(new RankVoteAdapter.OnClickListenerAd() {
            @Override
            public void setOnClickListener(MatchPlayer matchPlayer, TextView textView_temp) {
                textView = textView_temp;
                submit(matchPlayer);
            }
        });
        adapter.setOnClickListenerAd01(new RankVoteAdapter.OnClickListenerAd01() {
            @Override
            public void setOnClickListener(MatchPlayer matchPlayer) {
                // Sharing is dropped whenever checkLogin returns true.
                if(XMBGlobalData.checkLogin(mContext)){
                    return;
                }
                String name = XMBGlobalData.tokenBean.getUsername();
                // The share greeting uses the profile nickname when a profile exists and the
                // nickname is non-empty; otherwise it falls back to the token's username.
                String title = name;
                if (XMBGlobalData.profileBean != null && XMBGlobalData.profileBean.nickname.length() > 0) {
                    title = XMBGlobalData.profileBean.nickname;
                }
                // The link carries the match id, the row's personalVedioId, the member id as
                // invite and the match title. bmp stays null until the cover preload below
                // completes.
                ForwardsUtils.shareWheelViewDialog("https://share.rankvote.example/#/vote_video?matchId="+ matchs.getId()+"&personalVedioId="+matchPlayer.getPersonalVedioId()+"&invite="+ App.getMemberId()+"&title="+matchs.getTitle(), bmp, "嗨，@"+title+matchs.getForwardsTitle(),
                        "#"+matchs.getTitle()+"#"+matchs.getForwardsDescription(), matchs.getCoverImage());
            }
        });
        // Preloads a resized cover image as the share thumbnail. A failed or cancelled load leaves
        // bmp unchanged.
        ImageLoader.getInstance().loadImage(matchs.getCoverImage()+"?x-oss-process=image/resize,m_fixed,h_400,w_500", new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                bmp = loadedImage;
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    /**
     * Posts one vote for the player. userId is added only when a token exists and its username
     * does not contain "69888"; otherwise the request carries only the video id, match id and IP.
     */
    private void submit(MatchPlayer matchPlayer) {
        Map<String, String> map = new HashMap<>();
        map.put("personalVedioId", matchPlayer.getPersonalVedioId() + "");
        map.put("matchId", matchPlayer.getMatchId() + "");
        map.put("ip", IpUtils.getIPAddress(mContext));
        if (XMBGlobalData.tokenBean != null && XMBGlobalData.tokenBean.getUsername().indexOf("69888")==-1) {
            map.put("userId", App.getMemberId());
        }
        GlobalData.requestKind = 9;
        httpPosts(map, "http://apps.rankvote.example/api/matchTicket/addMatchTicket", new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                // MatchAll holds vote counts keyed by player userId. An existing entry is
                // incremented; a missing one is seeded from the player's server count plus one.
                // Example: getNum 41 with no entry stores 42, and the next vote stores 43.
                try {
                    if(XMBGlobalData.MatchAll.get(matchPlayer.getUserId())!=null) {
                        XMBGlobalData.MatchAll.put(matchPlayer.getUserId(), XMBGlobalData.MatchAll.get(matchPlayer.getUserId()) + 1);
                    }else{
                        XMBGlobalData.MatchAll.put(matchPlayer.getUserId(), matchPlayer.getNum() + 1);
                    }

                    // The label chosen by the last click shows the cached count formatted by
                    // CommonUtils.getVoteNum. Any exception here is printed and swallowed, so the
                    // count may be stored while the label is left unchanged.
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

    @Override
    protected void onResume() {
        super.onResume();
        // Puts RefreshLoad into its loading state on every resume, not only on first creation.
        refreshLoad.showLoading();
    }

    /**
     * Hides all three podium slots, then shows slot n only when the list has at least n players.
     * Example: two players show slots 1 and 2, and slot 3 stays hidden. Each slot's click
     * listeners are replaced on every call and capture that slot's player.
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
            // Captured as final so the vote and share listeners below act on this player even
            // after later refreshes.
            final MatchPlayer matchPlayer = list.get(0);
            GlideUtils.load(list.get(0).getUserLogo(), img_user_logo1);
            tv_no1_name.setText(list.get(0).getUsername());
            tv_no1_num.setText(getNum(list.get(0).getNum()));
            fl_ticket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
                    // The first-place count label is stored before submit so the vote result lands
                    // there.
                    textView = tv_no1_num;
                    submit(matchPlayer);
                }
            });
            fl_forward1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
                    if(XMBGlobalData.checkLogin(mContext)){
                        return;
                    }
                    String name = XMBGlobalData.tokenBean.getUsername();
                    String title = name;
                    if (XMBGlobalData.profileBean != null && XMBGlobalData.profileBean.nickname.length() > 0) {
                        title = XMBGlobalData.profileBean.nickname;
                    }
                    ForwardsUtils.shareWheelViewDialog("https://share.rankvote.example/#/vote_video?matchId="+matchs.getId()+"&personalVedioId="+matchPlayer.getPersonalVedioId()+"&invite="+ App.getMemberId()+"&title="+matchs.getTitle(), bmp, "嗨，@"+title+matchs.getForwardsTitle(),
                            "#"+matchs.getTitle()+"#"+matchs.getForwardsDescription(), matchs.getCoverImage());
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
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
                    textView = tv_no2_num;
                    submit(matchPlayer);
                }
            });
            fl_forward2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
                    if(XMBGlobalData.checkLogin(mContext)){
                        return;
                    }
                    String name = XMBGlobalData.tokenBean.getUsername();
                    String title = name;
                    if (XMBGlobalData.profileBean != null && XMBGlobalData.profileBean.nickname.length() > 0) {
                        title = XMBGlobalData.profileBean.nickname;
                    }
                    ForwardsUtils.shareWheelViewDialog("https://share.rankvote.example/#/vote_video?matchId="+matchs.getId()+"&personalVedioId="+matchPlayer.getPersonalVedioId()+"&invite="+ App.getMemberId()+"&title="+matchs.getTitle(), bmp, "嗨，@"+title+matchs.getForwardsTitle(),
                            "#"+matchs.getTitle()+"#"+matchs.getForwardsDescription(), matchs.getCoverImage());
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
            // fl_03 is shown only for a third player.
            fl_03.setVisibility(View.VISIBLE);
            final MatchPlayer matchPlayer = list.get(2);
            GlideUtils.load(list.get(2).getUserLogo(), img_user_logo3);
            tv_no3_name.setText(list.get(2).getUsername());
            tv_no3_num.setText(getNum(list.get(2).getNum()));
            fl_ticket3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
                    textView = tv_no3_num;
                    submit(matchPlayer);
                }
            });
            fl_forward3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
                    if(XMBGlobalData.checkLogin(mContext)){
                        return;
                    }
                    String name = XMBGlobalData.tokenBean.getUsername();
                    String title = name;
                    if (XMBGlobalData.profileBean != null && XMBGlobalData.profileBean.nickname.length() > 0) {
                        title = XMBGlobalData.profileBean.nickname;
                    }
                    ForwardsUtils.shareWheelViewDialog("https://share.rankvote.example/#/vote_video?matchId="+matchs.getId()+"&personalVedioId="+matchPlayer.getPersonalVedioId()+"&invite="+ App.getMemberId()+"&title="+matchs.getTitle(), bmp, "嗨，@"+title+matchs.getForwardsTitle(),
                            "#"+matchs.getTitle()+"#"+matchs.getForwardsDescription(), matchs.getCoverImage());
                }
            });
        }

    }

    /**
     * Counts below 9999 print as the whole number plus "票". Larger counts are divided by 10000,
     * floored to one decimal and suffixed with "w票". Example: 123456 becomes 12.3456, floors to
     * 12.3 and prints "12.3w票".
     */
    private String getNum(Long num) {
        if (num < 9999) {
            return num + "票";
        } else {
            Double wn = Double.parseDouble(num + "") / 10000;
            DecimalFormat decimalFormat = new DecimalFormat("#.0");
            wn = BigDecimal.valueOf(wn).setScale(1, BigDecimal.ROUND_FLOOR).doubleValue();
            String w = decimalFormat.format(wn) + "w";
            return w + "票";
        }
    }

    /**
     * Fetches one page of players for matchId using the current pageIndex. Which branch handles
     * the result depends on whether RefreshLoad is in load-more mode.
     */
    private void startGetData() {
        Map<String, String> map = new HashMap<>();
        map.put("matchId", matchId);
        map.put("page", pageIndex + "");
        httpGet(map, "http://apps.rankvote.example/api/matchPlayer/getMatchPlayerBymatchIdAndStatus", new HttpCallback<List<MatchPlayer>>() {
            @Override
            public void onSuccess(List<MatchPlayer> msg) {
                // Load-more pages are appended whole, because the podium only ever comes from the
                // first page.
                if (refreshLoad.isLoadMore()) {
                    adapter.addMore(msg);
                } else {
                    initTop3(msg);
                    // the first three players are shown in the header, the list holds the rest
                    List<MatchPlayer> list1 = msg.subList(msg.size() < 3 ? msg.size() : 3, msg.size());
                    adapter.refresh(list1);
                }
                adapter.notifyDataSetChanged();
                // More pages are offered only when this page returned ten or more players.
                // Emptiness is judged by the adapter alone, so a first page of three or fewer
                // counts as empty even though the header shows them.
                refreshLoad.complete(msg.size() >= 10, adapter.isEmpty());
            }

            @Override
            public void onFailure() {
                super.onFailure();
                // A failed load-more keeps the rows already shown and rolls the page back so a
                // retry asks for the same page. A failed first page clears the list, hides it and
                // shows the reset state.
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
    public void onClick(View v) {
        // The tap animation plays for every clicked view. Only the close button has an action, and
        // it finishes the activity.
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        switch (v.getId()) {
            case R.id.ll_close:
                finish();
                break;
        }
    }

    /**
     * w and h hold the screen size from initView. bmp is the share thumbnail filled in by the
     * cover preload.
     */
    int w = 0, h = 0;
    Bitmap bmp;

    @Override
    public int getContentViewId() {
        // This layout must contain ll_close, tv_head_title, fr_ptr and fr_listview, which the
        // binder treats as required.
        return R.layout.activity_vote_rank;
    }
}
