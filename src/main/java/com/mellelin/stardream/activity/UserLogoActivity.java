/*
 * Shows the profile of the artist held in XMBGlobalData.artist. initView fills the static text,
 * avatar and up to three labels, then initData fetches live counts, like/follow state and cover
 * images. Those covers feed the banner, the share image and the first track queued on the shared
 * AudioPlayer. startGetData loads appraise texts into a marquee that stays hidden until the
 * tv_font toggle shows it. Like, follow and forward post to the server and then call initData
 * again to refresh the counts, while the phone button checks certification before recording the
 * call and dialing. musicQueued links the player to refreshes: it is set when a track is queued
 * and cleared whenever the screen stops the player to leave, so the onResume refresh queues the
 * track again.
 */
package com.mellelin.stardream.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gongwen.marqueen.MarqueeView;
import com.gongwen.marqueen.SimpleMF;
import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.event.UserActivityEvent;
import com.mellelin.stardream.model.HomePageBanners;
import com.mellelin.stardream.music.model.Music;
import com.mellelin.stardream.music.service.AudioPlayer;
import com.mellelin.stardream.music.service.QuitTimer;
import com.mellelin.stardream.my.MyAuthenticationIdActivity;
import com.mellelin.stardream.my.MyHomeActivitys;
import com.mellelin.stardream.my.set.EvaluatesActivity;
import com.mellelin.stardream.response.Appraise;
import com.mellelin.stardream.response.Artist;
import com.mellelin.stardream.response.ArtistB;
import com.mellelin.stardream.response.CoverImagesBean;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.mellelin.stardream.widget.AdBanner;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on AfinalActivity for setBack, mContext and the httpGet, httpPost and httpPosts helpers
 * used below. The single onClick serves every view that registers this activity as its listener.
 */
public class UserLogoActivity extends AfinalActivity implements View.OnClickListener {


    @Bind(R.id.fi_banner)
    AdBanner imageBanner; //中间的广播
    @Bind(R.id.tv_page)
    TextView tv_page; //页码
    @Bind(R.id.tv_love_num)
    TextView tv_love_num; //喜欢的数目
    @Bind(R.id.tv_name)
    TextView tv_name; //昵称
    @Bind(R.id.tv_price)
    TextView tv_price; //报价
    @Bind(R.id.tv_invites)
    TextView tv_invites; //邀约个数
    @Bind(R.id.tv_num)
    TextView tv_num;//多少颗星
    @Bind(R.id.tv_address)
    TextView tv_address;//位置
    @Bind(R.id.tv_message)
    TextView tv_message; //简介
    @Bind(R.id.tv_message_num)
    TextView tv_message_num; //评论个数
    @Bind(R.id.logo)
    ImageView logo;
    @Bind(R.id.img_play)
    ImageView img_play;
    @Bind(R.id.img_about)
    ImageView img_about; //关注
    @Bind(R.id.img_love)
    ImageView img_love; //喜欢

    @Bind(R.id.tv_font)
    ImageView tv_font; //字体
    @Bind(R.id.ll_likes)
    LinearLayout ll_likes;
    @Bind(R.id.ll_appraises)
    LinearLayout ll_appraises;
    @Bind(R.id.ll_forwards)
    LinearLayout ll_forwards;

    @Bind(R.id.ll_label_body)
    LinearLayout ll_label_body; //标签

    /**
     * Holds the latest details response from initData and stays null until one arrives. Sharing
     * reads the nickname and artist id from it.
     */
    Artist artist;
    MarqueeView marqueeView;
    /**
     * Spins img_play while music plays. The play button starts and clears it.
     */
    Animation rotate;//旋转
    @Bind(R.id.ll_phone)
    LinearLayout ll_phone;
    /**
     * Keeps the certification dialog that cellPhone creates and shows when the member has no
     * certification data.
     */
    Dialog wheelViewDialog;

    /**
     * Holds the first non-empty cover image URL, which is used as the share image. It is only
     * written while empty, so later refreshes keep the first one found.
     */
    String img = "";

    /**
     * True once the first track has been queued, so later refreshes do not queue it again. Cleared
     * whenever this screen stops the player before leaving, so the track is queued again on return.
     */
    boolean musicQueued = false;

    /**
     * Sets the view listeners and the static profile fields, then starts the details and appraise
     * requests. A missing resource is logged and ends the setup at that point.
     */
    @Override
    public void initView(View view) {
        setBack(this);
        try {
            //加载动画
            rotate = AnimationUtils.loadAnimation(this, R.anim.ld_rotate);
            // These views are handled by the switch in onClick. logo and img_play get their own
            // listeners below.
            ll_likes.setOnClickListener(this);
            ll_appraises.setOnClickListener(this);
            ll_forwards.setOnClickListener(this);
            ll_phone.setOnClickListener(this);
            img_about.setOnClickListener(this);
            tv_font.setOnClickListener(this); //字体
            //跑马灯
            marqueeView = view.findViewById(R.id.marqueeView);
            // The marquee starts hidden. Only the tv_font toggle makes it visible.
            marqueeView.setVisibility(View.INVISIBLE);
            // With no global artist, the name, avatar and labels are skipped and only the requests
            // below run.
            if (XMBGlobalData.artist != null) {
                tv_name.setText(XMBGlobalData.artist.getNickname());
                tv_message.setText(XMBGlobalData.artist.getDetail());
                tv_address.setText(XMBGlobalData.artist.getArea());
                logo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stopping the player and clearing the flag before leaving means the
                        // initData run on return queues the first cover's track again.
                        AudioPlayer.get().stopPlayer(); // 暂停播放
                        musicQueued = false;
                        Intent intent = new Intent();
                        intent.putExtra("id", XMBGlobalData.artist.getArtistid());
                        intent.setClass(UserLogoActivity.this, MyHomeActivitys.class);
                        startActivity(intent);
                    }
                });

                // The rotation starts before any music is queued. The play button later matches
                // the animation to the player state.
                img_play.startAnimation(rotate);
                img_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // playPause flips the player state, and the animation then follows the
                        // resulting isPlaying value.
                        AudioPlayer.get().playPause();
                        if (AudioPlayer.get().isPlaying()) { //播放
                            img_play.startAnimation(rotate);
                        } else {
                            img_play.clearAnimation();
                        }
                    }
                });

                // A null or empty image URL falls back to the bundled drawable.
                if (XMBGlobalData.artist.getImage() != null && XMBGlobalData.artist.getImage().length() > 0) {
                    ImageLoader.getInstance().displayImage(XMBGlobalData.artist.getImage(), logo);
                } else {
                    logo.setImageDrawable(getResources().getDrawable(R.mipmap.xxxx_e));
                }

                //输出标签 艺人专长
                try {
                    ll_label_body.removeAllViews();
                    if (XMBGlobalData.artist.getArtistBList() != null && XMBGlobalData.artist.getArtistBList().size() > 0) {
                        // The price comes from the first speciality entry only. The label count is
                        // capped at three, so a list of five entries shows labels for entries 0, 1
                        // and 2.
                        tv_price.setText("报价：￥" + ((ArtistB) XMBGlobalData.artist.getArtistBList().get(0)).getPrice());
                        int m = XMBGlobalData.artist.getArtistBList().size();
                        if (m > 3) {
                            m = 3;
                        }
                        for (int i = 0; i < m; i++) {
                            View view_group = LayoutInflater.from(mContext).inflate(R.layout.item_ad_label, null);
                            TextView textView = view_group.findViewById(R.id.tv_lable_title);
                            // A null artLable leaves the inflated label at its layout text.
                            if (((ArtistB) XMBGlobalData.artist.getArtistBList().get(i)).artLable != null) {
                                textView.setText(((ArtistB) XMBGlobalData.artist.getArtistBList().get(i)).artLable);
                            }
                            ll_label_body.addView(view_group);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure while building the labels hides the price line.
                    tv_price.setVisibility(View.GONE);
                }

            }
            // img is reset before initData so the first cover of this load becomes the share
            // image.
            img = "";
            initData();
            initMediaPlayer();
            startGetData();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests the first page ("current" 1) of type "1" appraises for the artist. HttpCallback
     * reads the list from the response's "records" field.
     */
    private void startGetData() {
        Map<String, String> map = new HashMap<String, String>();
        // If the global artist is null, the exception from reading its id is logged and the
        // request still goes out without a replyId.
        try {
            map.put("current", "1");
            map.put("replyId", XMBGlobalData.artist.getArtistid());
            map.put("type", "1");

        } catch (Exception e) {
            e.printStackTrace();
        }
        httpGet(map, "https://api.service.example/admin/appraise/page", new HttpCallback<List<Appraise>>("records") {
            @Override
            public void onSuccess(List<Appraise> response) {
                try {
                    // Each appraise's content becomes one marquee line, in response order. A null
                    // or empty list leaves the marquee without data.
                    if (response != null && response.size() > 0) {
                        List<String> lis = new ArrayList<>();
                        for (int i = 0; i < response.size(); i++) {
                            lis.add(response.get(i).getContent());
                        }
                        setMarqueeViewData(lis);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
            }
        });
    }

    /**
     * Stops the shared player and removes the timer listener so neither calls back into this
     * finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AudioPlayer.get().stopPlayer(); // 暂停播放
        QuitTimer.get().setOnTimerListener(null);
    }

    /**
     * 设置跑马灯数据
     *
     * @param list
     */
    public void setMarqueeViewData(List<String> list) {
        try {
            SimpleMF<String> marqueeFactory = new SimpleMF(this);
            marqueeView.setMarqueeFactory(marqueeFactory);
            if (marqueeView != null) {
                marqueeFactory.setData(list);
                marqueeView.startFlipping();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Refreshes counts, icons and covers whenever the screen returns to the front, for example
     * after the comment or certification screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("memberId", App.getMemberId());
        map.put("membertype", App.getMemberType());
        if (XMBGlobalData.artist != null) {
            map.put("artistId", XMBGlobalData.artist.getArtistid());
        }

        //获取数据
        httpGet(map, "https://api.service.example/admin/xhome/ofo/details", new HttpCallback<Artist>() {

            @Override
            public void onSuccess(Artist response) {
                try {
                    // Kept so that sharing and forwarding use the most recent details.
                    artist = response;

                    // 修改数据
                    tv_num.setText(response.getGrade());
                    tv_love_num.setText(response.getLikes());
                    tv_invites.setText(response.getForwards());
                    tv_message_num.setText(response.getAppraises());
                    // The like icon switches between its highlighted and plain drawables according
                    // to isLike.
                    if (response.isLike()) {
                        img_love.setImageDrawable(getResources().getDrawable(R.mipmap.icon_love_high));
                    } else {
                        img_love.setImageDrawable(getResources().getDrawable(R.mipmap.icon_love_play));
                    }
                    if (response.isAttention()) {
                        img_about.setVisibility(View.GONE);
                    } else {
                        img_about.setVisibility(View.VISIBLE);
                    }

                    List<HomePageBanners> data = new ArrayList<>();
                    // Makes sure only the first cover that has music is queued, and only once
                    // until this screen stops the player.
                    Boolean isMart = musicQueued; //取第一个
                    if (response.getCoverImages() != null) {
                        for (int i = 0; i < response.getCoverImages().size(); i++) {
                            HomePageBanners homePageBanners = new HomePageBanners();
                            homePageBanners.setImageURL(((CoverImagesBean) response.getCoverImages().get(i)).image);
                            data.add(homePageBanners);
                            // Only a non-empty image is taken, and only while img is still empty.
                            if (((CoverImagesBean) response.getCoverImages().get(i)).image != null && ((CoverImagesBean) response.getCoverImages().get(i)).image.length() > 0 && img.length() == 0) {
                                img = ((CoverImagesBean) response.getCoverImages().get(i)).image;
                            }
                            if (!isMart) {
                                if (((CoverImagesBean) response.getCoverImages().get(i)).music != null && ((CoverImagesBean) response.getCoverImages().get(i)).music.length() > 0) {
                                    Music music = new Music();
                                    music.setPath(((CoverImagesBean) response.getCoverImages().get(i)).music); //音乐链接
                                    AudioPlayer.get().addAndPlay(UserLogoActivity.this, music);
                                    isMart = true;
                                    musicQueued = true;
                                }
                            }

                        }
                    }
                    // The banner is shown and scrolled when at least one cover exists, and hidden
                    // with GONE otherwise.
                    if (data.size() > 0) {
                        imageBanner.setVisibility(View.VISIBLE);
                        imageBanner.setSource(data).startScroll();
                    } else if (imageBanner != null) {
                        imageBanner.setVisibility(View.GONE);
                    }
                    // total is fixed for the listener below. With 4 covers, position 2 shows
                    // "3/4".
                    int total = data.size();
                    // This second attention check decides the final visibility. A followed artist
                    // hides the follow icon with INVISIBLE, which keeps its space.
                    if (response.isAttention()) {
                        img_about.setVisibility(View.INVISIBLE);
                    } else {
                        img_about.setVisibility(View.VISIBLE);
                    }
                    // The banner reports a zero-based position, so 1 is added for the page label.
                    imageBanner.setOnClickListenerAdd(new AdBanner.OnClickListenerAdd() {
                        @Override
                        public void setOnClickListener(int position) {
                            tv_page.setText((position + 1) + "/" + total);
                        }
                    });

                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Returns the layout resource used for this screen.
     */
    @Override
    public int getContentViewId() {
        return R.layout.activity_user_logo;
    }


    /**
     * Posts a follow (operateType "1") from the current member to the artist. On success it
     * refreshes the details and posts UserActivityEvent(0) on the default EventBus for other
     * subscribers.
     */
    private void attention() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("fromid", App.getMemberId());//关注人id
        map.put("attentid", XMBGlobalData.artist.getArtistid());//被关注人id
        map.put("fromtype", App.getMemberType());//关注人类型
        map.put("type", "1");//被关注人类型
        map.put("operateType", "1");//操作方式：关注

        httpPosts(map, "https://api.service.example/admin//attention/", new HttpCallback() {

            @Override
            public void onSuccess(Object response) {
                initData();
                EventBus.getDefault().post(new UserActivityEvent(0));
            }
        });
    }


    private void initMediaPlayer() {

    }


    /**
     * Every click first plays the alpha animation on the tapped view, and the switch then picks
     * the action by view id.
     */
    @Override
    public void onClick(View v) {
        Animation loadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.alpha_action);
        v.startAnimation(loadAnimation);
        switch (v.getId()) {
            case R.id.ll_close: //关闭
                AudioPlayer.get().stopPlayer(); // 暂停播放
                finish();
                break;
            case R.id.tv_submit: //关闭
                finish();
                AudioPlayer.get().stopPlayer(); // 暂停播放
                break;
            // The tag holds "1" while the marquee is visible and "0" while it is hidden. Each tap
            // swaps the state and the icon together.
            case R.id.tv_font: //字母
                if (tv_font.getTag().equals("1")) {
                    tv_font.setTag("0");
                    marqueeView.setVisibility(View.INVISIBLE);
                    tv_font.setImageDrawable(getResources().getDrawable(R.mipmap.icon_062s));
                } else {
                    tv_font.setTag("1");
                    tv_font.setImageDrawable(getResources().getDrawable(R.mipmap.icon_062));
                    marqueeView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.img_about: //关注
                attention();
                break;
            case R.id.ll_likes: //喜欢
                submitLikeid();
                break;
            // Stops the music, clears the flag and stores type "1" and the artist as replyId in
            // the global data before the comment screen opens. The artist id is also passed as an
            // extra.
            case R.id.ll_appraises: //评论
                AudioPlayer.get().stopPlayer(); // 暂停播放
                musicQueued = false;
                XMBGlobalData.type = "1";
                XMBGlobalData.replyId = XMBGlobalData.artist.getArtistid();
                Intent intent = new Intent();
                intent.putExtra("artistId", XMBGlobalData.replyId);
                intent.setClass(this, EvaluatesActivity.class);
                startActivity(intent);

                break;
            // Sharing only happens once a cover image URL exists. It sends the nickname and image
            // to the SHARE_MEDIA.WEIXIN platform and then records the forward, which refreshes the
            // counts.
            case R.id.ll_forwards: //转发邀约


                if (img.length() > 0) {
                    UMImage image = new UMImage(mContext, img);

                    new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).
                            withText(artist.getNickname())
                            .setCallback(shareListener)
                            .withMedia(image).share();

                    //转发记录 转发
                    submitForwards(artist.getArtistid());
                }

                break;

            // The call only goes ahead after the certification check in cellPhone.
            case R.id.ll_phone: //手机
                cellPhone();
                break;
            default:
                break;
        }

    }

    /**
     * 拔打电话
     */
    private void  cellTel(){
        Map<String, String> map = new HashMap<String, String>();
        map.put("telid", App.getMemberId());
        map.put("teltype", App.getMemberType());
        map.put("receiverid", XMBGlobalData.artist.getArtistid());
        map.put("receivertype", "1");
        httpPost(map, "https://api.service.example/admin/telrecord", new HttpCallback() {
            @Override
            public void onFailure() {
                super.onFailure();
                ToastUtil.showToast(mContext, msg);
            }
            @Override
            public void onSuccess(Object response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    callPhone(jsonObject.getString("data"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * 拨打电话（直接拨打电话）
     *
     * @param phoneNum 电话号码
     */
    public void callPhone(String phoneNum) {
        try {
            AudioPlayer.get().stopPlayer(); // 暂停播放
            musicQueued = false;
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phoneNum);
            intent.setData(data);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 实名认证
     */
    public Dialog createWheelViewDialog() {
        Dialog dialog = new Dialog(this, R.style.Dialog);
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View viewmain = View.inflate(this, R.layout.show_item_xx, null);
            TextView tv_submit = viewmain.findViewById(R.id.tv_submit);
            ImageView img_close = viewmain.findViewById(R.id.img_close);
            TextView tv_content = viewmain.findViewById(R.id.tv_content);
            ImageView img_title = viewmain.findViewById(R.id.img_title);
            if (App.getMemberType().equals("1")) {
                img_title.setImageDrawable(getResources().getDrawable(R.mipmap.xx_name));
                tv_content.setText("亲，您还未实名认证，暂不可拔打电话，请您先实名认证！");
            } else {
                img_title.setImageDrawable(getResources().getDrawable(R.mipmap.iocn_xx_m));
                tv_content.setText("亲，您还未资质认证，暂不可拔打电话，请您先资质认证！");
            }

            // Confirming dismisses the prompt, stops the music and opens the certification screen,
            // clearing musicQueued so the track is queued again on return.
            tv_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    AudioPlayer.get().stopPlayer(); // 暂停播放
                    musicQueued = false;
                    Intent intent = new Intent();
                    intent.setClass(mContext, MyAuthenticationIdActivity.class);
                    startActivity(intent);

                }
            });
            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });


            dialog.setContentView(viewmain);


        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * 拔打电话  私聊处
     */
    private void cellPhone() {
        Map<String, String> map = new HashMap<String, String>();
        httpGet(map, "https://api.service.example/admin/personalattestation/" + App.getMemberId(), new HttpCallback() {

            @Override
            public void onSuccess(Object response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());

                    if (jsonObject.optString("data").equals("null")) {
                        wheelViewDialog = createWheelViewDialog(); // 弹出窗显示
                        wheelViewDialog.show();
                    } else {
                        cellTel(); //记录拔打电话
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });


    }

    /**
     * 转发
     *
     * @param targetId
     */
    private void submitForwards(String targetId) {
        try {
            //表单提交
            Map<String, String> map = new HashMap<String, String>();
            map.put("fromid", App.getMemberId());
            map.put("targetId", targetId);
            map.put("fromtype", App.getMemberType());
            map.put("type", "1");

            httpPosts(map, "https://api.service.example/admin/forward/", new HttpCallback() {

                @Override
                public void onSuccess(Object response) {
                    initData();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 喜欢
     */
    private void submitLikeid() {
        try {
            //表单提交
            Map<String, String> map = new HashMap<String, String>();
            map.put("fromid", App.getMemberId());
            map.put("likeid", XMBGlobalData.artist.getArtistid());
            map.put("fromtype", App.getMemberType());
            map.put("liketype", "1");
            httpPosts(map, "https://api.service.example/admin//likes/", new HttpCallback() {

                @Override
                public void onSuccess(Object response) {
                    initData();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The share callbacks are empty, so the result, an error or a cancel has no effect on this
     * screen.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            //分享结果的监听
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };
}
