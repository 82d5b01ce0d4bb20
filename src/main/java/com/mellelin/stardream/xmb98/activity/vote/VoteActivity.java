/*
 * Runs a match voting screen with a header showing match stats and prize rows, a three-column grid
 * of players loaded page by page, a rules panel, a share action and an entry point for picking or
 * recording a video to upload. initView registers with EventBus, requests the profile, wires the
 * listeners and builds the grid; onResume then reloads the match details and page 1 of the
 * players. A picked or recorded video comes back through onActivityResult, which posts an
 * UploadVideoEvent and starts UploadVideoIntentService. The two subscriber methods store the
 * upload state in fields and post runnables to the handler, which redraw the progress ring and
 * swap the join and upload panels. The current match is kept both in the matchs field and in
 * XMBGlobalData.matchs.
 */
package com.mellelin.stardream.xmb98.activity.vote;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.event.UploadVideoEvent;
import com.mellelin.stardream.event.UploadVideoProgressEvent;
import com.mellelin.stardream.response.PersonalVedioBean;
import com.mellelin.stardream.response.ProfileBean;
import com.mellelin.stardream.service.UploadVideoIntentService;
import com.mellelin.stardream.utils.ForwardsUtils;
import com.mellelin.stardream.utils.GetPathFromUri;
import com.mellelin.stardream.utils.GlideUtils;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.mellelin.stardream.video.activity.VideoVoteListActivity;
import com.mellelin.stardream.widget.RoundProgressBar;
import com.mellelin.stardream.xmb98.activity.vote.adapter.VoteAdapter;
import com.mellelin.stardream.xmb98.activity.vote.response.MatchPlayer;
import com.mellelin.stardream.xmb98.activity.vote.response.Matchs;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zhaoss.weixinrecorded.activity.RecordedActivity;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.recyclerview.interfaces.OnItemClickListener;
import com.pelvotia.anlib.recyclerview.interfaces.OnLoadMoreListener;
import com.pelvotia.anlib.recyclerview.interfaces.OnRefreshListener;
import com.pelvotia.anlib.recyclerview.recyclerview.LRecyclerView;
import com.pelvotia.anlib.recyclerview.recyclerview.LRecyclerViewAdapter;
import com.pelvotia.anlib.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @description：视频投票主界面
 */
public class VoteActivity extends AfinalActivity implements View.OnClickListener {
    @Bind(R.id.img_close)
    ImageView img_close;
    @Bind(R.id.img_upload_video)
    ImageView img_upload_video;
    LinearLayout ll_rank;
    LinearLayout ll_rule;
    TextView tv_time;
    TextView tv_hit;
    TextView tv_vote_num;
    TextView tv_work_num;
    @Bind(R.id.ll_right)
    LinearLayout ll_right;
    @Bind(R.id.ll_close)
    LinearLayout ll_close;
    LinearLayout body;
    @Bind(R.id.fl_content)
    FrameLayout fl_content;
    @Bind(R.id.img_join)
    ImageView img_join;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_head_title)
    TextView tv_head_title;
    @Bind(R.id.roundProgressBar)
    RoundProgressBar roundProgressBar;
    @Bind(R.id.fl_upload_video)
    FrameLayout fl_upload_video;
    @Bind(R.id.fl_join)
    FrameLayout fl_join;


    ImageView img_vote_log;
    private LRecyclerView mRecyclerView = null;
    private VoteAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Screen width in pixels; initView divides it by three to size each grid cell.
     */
    int width = 0;
    private String matchId;
    Matchs matchs;
    /**
     * One-based page number sent as the "page" parameter; refresh and resume set it to 1, and
     * load-more raises it.
     */
    private int pageIndex = 1;
    final List<MatchPlayer> list = new ArrayList<>();
    /**
     * Display size taken in initView and handed to ForwardsUtils.init.
     */
    int w = 0, h = 0;
    /**
     * Cover bitmap cached for sharing; initView and onRestart clear it so the next share loads the
     * cover image again.
     */
    Bitmap bmp;
    /**
     * Created in initView; the EventBus subscribers post their UI runnables through it.
     */
    Handler handler;
    /**
     * Latest upload total and progress from progress events; a max of 0 tells the progress
     * runnable to leave the ring's maximum unchanged.
     */
    long max = 0;
    long currProgress = 0;
    String mVideoPath;
    ProfileBean profileBean;


    /**
     * Opens the system content picker for any video type; the result returns to onActivityResult
     * under request code 3.
     */
    private void selVideo() {
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 3);
    }


    /**
     * The choice dialog most recently created from a click on img_join.
     */
    Dialog wheelViewDialog;

    /**
     * Builds a two-option dialog in which each option dismisses the dialog first and then starts
     * either the picker or the recorder. An exception during setup is printed, and the dialog is
     * still returned, possibly without its content view.
     */
    public Dialog createWheelViewDialog() {
        final Dialog dialog = new Dialog(VoteActivity.this, R.style.Dialog);
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = View.inflate(VoteActivity.this, R.layout.items_show_video, null);
            TextView tv_video = view.findViewById(R.id.tv_video);
            TextView tv_videos = view.findViewById(R.id.tv_videos);
            tv_video.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                selVideo();
                                            }
                                        }
            );
            tv_videos.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 dialog.dismiss();
                                                 startRecord();
                                             }
                                         }
            );
            dialog.setContentView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Every click plays the alpha animation on the clicked view before the switch on its id;
     * ll_rule belongs to the list header but uses this same listener.
     */
    @Override
    public void onClick(View v) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.alpha_action);
        v.startAnimation(animation);
        switch (v.getId()) {
            case R.id.img_join:
                // When checkLogin returns true, the click ends here and no dialog is shown.
                if (XMBGlobalData.checkLogin(VoteActivity.this)) return;
                wheelViewDialog = createWheelViewDialog();
                wheelViewDialog.show();
                break;
            case R.id.img_close:
                fl_content.setVisibility(View.GONE);
                break;
            case R.id.ll_rule:
                fl_content.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_right:
                if (XMBGlobalData.checkLogin(mContext)) {
                    return;
                }
                // matchs stays null until initView copies it from XMBGlobalData or initData's
                // response sets it, so sharing is refused until then.
                if (null == matchs) {
                    ToastUtil.showToast(mContext, "赛事加载中...");
                    return;
                }
                // The share link is built from the match id, the member id passed as invite, and
                // the match title.
                final String url = "https://share.votehub.example/#/vote?matchId=" + matchs.getId() + "&invite=" + XMBGlobalData.tokenBean.getMemberId() + "&title=" + matchs.getTitle();
                // A cached cover is shared right away. Otherwise the cover is requested at a fixed
                // 500 by 400 size: on success it is cached in bmp so the next share skips the
                // load, and on failure the launcher icon is used in its place.
                if (bmp != null) {
                    ForwardsUtils.shareWheelViewDialog(url, bmp, matchs.getForwardsTitle(), "#" + matchs.getTitle() + "#" + matchs.getForwardsDescription(), matchs.getCoverImage());
                } else {
                    ImageLoader.getInstance().loadImage(matchs.getCoverImage() + "?x-oss-process=image/resize,m_fixed,h_400,w_500", new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            Bitmap bmp1 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                            String userNames = XMBGlobalData.tokenBean.getUsername();
                            if (XMBGlobalData.profileBean != null && XMBGlobalData.profileBean.nickname.length() > 0)
                                userNames = XMBGlobalData.profileBean.nickname;
                            ForwardsUtils.shareWheelViewDialog(url, bmp1, matchs.getForwardsTitle(), "#" + matchs.getTitle() + "#" + matchs.getForwardsDescription(), matchs.getCoverImage());
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            bmp = loadedImage;
                            String userNames = XMBGlobalData.tokenBean.getUsername();
                            if (XMBGlobalData.profileBean != null && XMBGlobalData.profileBean.nickname.length() > 0)
                                userNames = XMBGlobalData.profileBean.nickname;
                            ForwardsUtils.shareWheelViewDialog(url, bmp, matchs.getForwardsTitle(), "#" + matchs.getTitle() + "#" + matchs.getForwardsDescription(), matchs.getCoverImage());
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
                }


                break;
            case R.id.ll_close:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Clearing the cache here makes a share after returning to the screen fetch the cover image
     * again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        bmp = null;
    }

    // 小视频录制
    public void startRecord() {
        // The recorder returns its result under request code 5.
        try {
            Intent intent = new Intent(VoteActivity.this, RecordedActivity.class);
            startActivityForResult(intent, 5);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters here: registering with EventBus comes first, then the profile request and the
     * handler. The match id is read from the extras before any request that needs it, and the
     * cached match is used until initData replaces it.
     */
    @Override
    public void initView(View view) {
        EventBus.getDefault().register(this);
        bmp = null;
        handler = new Handler();
        initDataInfo();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            matchId = bundle.getString("matchId");
        }
        matchs = XMBGlobalData.matchs;
        Display display = getWindowManager().getDefaultDisplay();
        w = display.getWidth();
        h = display.getHeight();
        ForwardsUtils.init(w, h, VoteActivity.this);

        ll_close.setOnClickListener(this);
        img_join.setOnClickListener(this);
        ll_right.setOnClickListener(this);
        img_close.setOnClickListener(this);
        mRecyclerView = view.findViewById(R.id.list);
        //init adapter
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        width = outMetrics.widthPixels;
        // Each cell gets a third of the screen width to match the three grid columns; for example,
        // 1080 px becomes 360 px per cell.
        mDataAdapter = new VoteAdapter(mContext, width / 3);

        mDataAdapter.addAll(list);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHasFixedSize(true);
        // 是否可下拉刷新
        mRecyclerView.setPullRefreshEnabled(true);

        // The header is created in code, so its views are found here rather than by the binder; it
        // is added as the header and VoteFooter as the footer.
        VoteHeader voteHeader = new VoteHeader(mContext);
        ll_rank = voteHeader.findViewById(R.id.ll_rank);
        ll_rule = voteHeader.findViewById(R.id.ll_rule);
        ll_rule.setOnClickListener(this);
        tv_time = voteHeader.findViewById(R.id.tv_time);
        tv_hit = voteHeader.findViewById(R.id.tv_hit);
        tv_vote_num = voteHeader.findViewById(R.id.tv_vote_num);
        tv_work_num = voteHeader.findViewById(R.id.tv_work_num);
        img_vote_log = voteHeader.findViewById(R.id.img_vote_log);
        body = voteHeader.findViewById(R.id.body);
        final VoteFooter voteFooter = new VoteFooter(mContext);
        mLRecyclerViewAdapter.addHeaderView(voteHeader);
        mLRecyclerViewAdapter.addFooterView(voteFooter);

        ll_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, MatchVoteRankActivity.class);
                intent.putExtra("matchId", matchId + "");
                startActivity(intent);
            }
        });

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes startGetData clear the adapter before adding the new
                // rows.
                pageIndex = 1;
                startGetData();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageIndex is raised before the request and rolled back only on failure, so an
                // empty page still advances it.
                pageIndex++;
                startGetData();
            }
        });
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                 // A tapped player first has its video details fetched, and only then is the video
                 // list opened.
                 final MatchPlayer matchPlayer = mDataAdapter.getDataList().get(position);
                getPersonalVedio(matchPlayer);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Both the match details and the player list reload on every resume. Returning from an
        // upload or a vote therefore shows fresh counts, and the list always restarts from
        // page 1, which startGetData clears before adding.
        initData();
        pageIndex = 1;
        startGetData();
    }

    /**
     * 获取视频详情
     *
     * @param matchPlayer
     */
    private void getPersonalVedio(final MatchPlayer matchPlayer) {
        Map<String, String> params = new HashMap();
        params.put("personalVedioId", matchPlayer.getPersonalVedioId() + "");
        String url = "https://apps.votehub.example/api/personalVedio/getPersonalVedio";
        httpGet(params, url, new HttpCallback<PersonalVedioBean>() {
            @Override
            public void onSuccess(PersonalVedioBean personalVedioBean) {
                XMBGlobalData.personalVedioBean = personalVedioBean;
                Intent intent = new Intent();
                intent.putExtra("matchId", "" + matchs.getId());
                intent.putExtra("personalVedioId", "" + matchPlayer.getPersonalVedioId());
                intent.setClass(mContext, VideoVoteListActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Requests the match by id and, on success, replaces both the local and the global match. It
     * then fills the header stats, the rules text and the title, and rebuilds the prize rows.
     */
    private void initData() {
        Map<String, String> params = new HashMap();
        params.put("id", "" + matchId);
        String url = "https://apps.votehub.example/api/match/getMatch";
        httpGet(params, url, new HttpCallback<Matchs>() {
            @Override
            public void onSuccess(final Matchs matchs) {
                VoteActivity.this.matchs = matchs;
                if (null != tv_content) {
                    if (null != matchs.getRemarks())
                        tv_content.setText(matchs.getRemarks().replace("\\n", "\n"));
                    tv_head_title.setText(VoteActivity.this.matchs.getTitle());
                }
                XMBGlobalData.matchs = VoteActivity.this.matchs;
                try {
                    if (null != matchs.getEndVoteDate()) tv_time.setText(matchs.getEndVoteDate());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tv_hit.setText(matchs.getHit() + "");
                tv_work_num.setText(matchs.getWorkCount() + "");
                tv_vote_num.setText(matchs.getVoteNum() + "");
                GlideUtils.load(matchs.getCoverImage(), img_vote_log);
                // The prize rows are cleared first because every resume calls initData again, and
                // without this the rows would be added twice.
                body.removeAllViews();
                if (null != matchs.getMatchsGoods()) {
                    final int count = matchs.getMatchsGoods().size();
                    for (int i = 0; i < count; i++) {
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_vote_prize, null);
                        TextView tv_title = view.findViewById(R.id.tv_title);
                        ImageView img_goods_logo = view.findViewById(R.id.img_goods_logo);
                        GlideUtils.load(matchs.getMatchsGoods().get(i).getGoodsImage(), img_goods_logo);
                        tv_title.setText(matchs.getMatchsGoods().get(i).getGoodsName());
                        // Each row captures its own goods URL. A click opens it with the VIEW
                        // action, and does nothing when the URL is null or empty.
                        final String url = matchs.getMatchsGoods().get(i).getGoodsUrl();
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != url && url.length() > 0) {
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    Uri uri = Uri.parse(url);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            }
                        });
                        body.addView(view);
                    }
                }
            }
        });
    }


    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }


    /**
     * Requests one page of players for the match. Page 1 clears the adapter before its rows are
     * added, so refresh and resume replace the list, while later pages are appended.
     * refreshComplete receives the number of rows added, or 0 when the page is empty.
     */
    public void startGetData() {
        Map<String, String> params = new HashMap();
        params.put("matchId", matchId);
        params.put("page", pageIndex + "");
        String url = "https://apps.votehub.example/api/matchPlayer/getMatchPlayerBymatchIdAndStatus";
        httpGet(params, url, new HttpCallback<List<MatchPlayer>>() {
            @Override
            public void onSuccess(List<MatchPlayer> dataList) {
                // The clear runs before the empty check, so an empty first page leaves the grid
                // empty and not stale.
                if (pageIndex == 1) {
                    mDataAdapter.clear();
                }

                if (dataList == null || dataList.size() == 0) {
                    mRecyclerView.refreshComplete(0);
                    return;
                }

                addItems(dataList);
                mRecyclerView.refreshComplete(dataList.size());
                notifyDataSetChanged();
            }

            @Override
            public void onFailure() {
                super.onFailure();
                // A failed request rolls back the increment from load-more but never goes below 1;
                // for example, a failed load of page 3 sets the page back to 2 so the same page is
                // asked for again.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                mRecyclerView.refreshComplete(0);
            }
        });
    }

    private void addItems(List<MatchPlayer> list) {
        mDataAdapter.addAll(list);
    }

    /**
     * Both request codes lead to the same upload start. The code posts UploadVideoEvent(true,
     * path) so the upload panel appears, then starts UploadVideoIntentService with the path, empty
     * content, channel "1" and the match id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 3:
                try {
                    if (resultCode == RESULT_OK) {
                        // The picked content Uri is turned into a file path; any exception from
                        // here on, including one caused by missing result data, is printed and no
                        // upload starts.
                        String path = GetPathFromUri.getPath(mContext, data.getData());
                        EventBus.getDefault().post(new UploadVideoEvent(true, path));
                        Intent service = new Intent(mContext, UploadVideoIntentService.class);
                        service.putExtra("videoUrl", path);
                        service.putExtra("content", "");
                        service.putExtra("channel", "1");
                        service.putExtra("matchId", matchId);
                        startService(service);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                // A recorder result without data, for example after backing out, uploads nothing.
                if (data == null) {
                    return;
                }
                try {
                    // 1 表示录制结果为视频
                    int type = data.getIntExtra("result_data_type", 1);
                    try {
                        // Only a result of type 1 is uploaded, and any other type is ignored.
                        if (type == 1) {
                            String videoPath = data.getStringExtra("intent_path");
                            EventBus.getDefault().post(new UploadVideoEvent(true, videoPath));
                            Intent service = new Intent(mContext, UploadVideoIntentService.class);
                            service.putExtra("videoUrl", videoPath);
                            service.putExtra("content", "");
                            service.putExtra("channel", "1");
                            service.putExtra("matchId", matchId);
                            startService(service);
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registration in initView, so events posted after
        // destruction no longer reach this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Fetches the current member's profile by App.getMemberId() and stores it both in the field
     * and in XMBGlobalData.profileBean, which the share callbacks read.
     */
    private void initDataInfo() {
        Map<String, String> params = new HashMap();
        String url = "https://api.votehub.example/admin/xprofile/profile/" + App.getMemberId();
        httpGet(params, url, new HttpCallback<ProfileBean>() {

            @Override
            public void onFailure() {
                super.onFailure();
            }

            @Override
            public void onSuccess(ProfileBean profileBean) {
                try {
                    VoteActivity.this.profileBean = profileBean;
                    XMBGlobalData.profileBean = profileBean;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //此方法用于显示progressbar的当前状态
    Runnable runnable = new Runnable() {
        // Applies the stored upload progress to the ring and updates the maximum only when it is
        // nonzero. After an UploadVideoEvent resets max to 0, the ring keeps its earlier maximum
        // until a progress event brings a new one.
        public void run() {

            if (max != 0) {
                int prog = (int) max;
                roundProgressBar.setMax(prog);
            }
            int prog = (int) currProgress;
            roundProgressBar.setProgress(prog);
        }
    };
    Runnable runnables = new Runnable() {
        // When show is true and the path is not empty, this shows the ring and the upload panel,
        // hides the join panel and uses the closest sync frame near time 1 microsecond as the
        // thumbnail. When show is false it does the reverse and brings the join panel back.
        public void run() {

            if (show) {
                if (mVideoPath.length() > 0) {
                    roundProgressBar.setVisibility(View.VISIBLE);
                    fl_upload_video.setVisibility(View.VISIBLE);
                    fl_join.setVisibility(View.GONE);
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    mmr.setDataSource(mVideoPath);
                    Bitmap bitmap = mmr.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    img_upload_video.setImageBitmap(bitmap);
                }
            } else {
                roundProgressBar.setVisibility(View.GONE);
                fl_upload_video.setVisibility(View.GONE);
                fl_join.setVisibility(View.VISIBLE);
            }

        }
    };

    /**
     * Set by UploadVideoEvent and read by the panel runnable on the handler.
     */
    boolean show = false;

    /**
     * EventBus picks between the two same-named subscribers by the event's parameter type. This
     * one stores the path, total and progress, then redraws the ring 50 ms later through the
     * handler.
     */
    @Subscribe
    public void onMerchantActivityEvent(UploadVideoProgressEvent event) {

        Log.e("db", "MerchantActivity onEventMainThread===" + event.currProgress + "====" + event.max);

        mVideoPath = event.videoUrl;
        max = event.max;
        currProgress = event.currProgress;
        handler.postDelayed(runnable, 50);

    }

    @Subscribe
    public void onMerchantActivityEvent(UploadVideoEvent event) {
        show = event.show;
        max = 0;
        mVideoPath = event.videoUrl;
        handler.postDelayed(runnables, 100);
    }

    /**
     * Tells the base activity which layout to inflate for this screen.
     */
    @Override
    public int getContentViewId() {
        return R.layout.activity_vote;
    }
}
