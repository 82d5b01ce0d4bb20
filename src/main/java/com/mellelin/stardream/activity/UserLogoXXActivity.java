/*
 * Shows one artist's profile screen. The artist in the global holder supplies name, detail, area,
 * avatar and up to three labels. A details request then fills in counters, like and follow state,
 * a cover banner, and the first cover track to play. initView wires the clicks and then requests
 * both the details and the first page of appraisals, whose texts scroll in a marquee. Likes,
 * follows and forwards are posted to the server and then re-run the details request, which also
 * runs on every resume; the musicQueued flag, shared by that callback and each path that leaves
 * the screen, keeps the cover track from being queued twice.
 */
package com.mellelin.stardream.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
 * Acts as the click listener for the six views registered in initView; the avatar and the play
 * button get their own anonymous listeners instead.
 */
public class UserLogoXXActivity extends AfinalActivity implements View.OnClickListener {


    /**
     * Filled by the generated binder's bind and nulled by its unbind, so these fields are usable
     * only between those two calls.
     */
    @Bind(R.id.fi_banner)
    AdBanner imageBanner;
    @Bind(R.id.tv_page)
    TextView tv_page;
    @Bind(R.id.tv_love_num)
    TextView tv_love_num;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_invites)
    TextView tv_invites;
    @Bind(R.id.tv_num)
    TextView tv_num;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_message)
    TextView tv_message;
    @Bind(R.id.tv_message_num)
    TextView tv_message_num;
    @Bind(R.id.logo)
    ImageView logo;
    @Bind(R.id.img_play)
    ImageView img_play;
    @Bind(R.id.img_about)
    ImageView img_about;
    @Bind(R.id.img_love)
    ImageView img_love;
    /**
     * Its tag holds "1" while the marquee is shown and "0" while it is hidden; onClick flips both
     * the tag and the icon.
     */
    @Bind(R.id.tv_font)
    ImageView tv_font;
    @Bind(R.id.ll_likes)
    LinearLayout ll_likes;
    @Bind(R.id.ll_appraises)
    LinearLayout ll_appraises;
    @Bind(R.id.ll_forwards)
    LinearLayout ll_forwards;
    @Bind(R.id.ll_label_body)
    LinearLayout ll_label_body;
    @Bind(R.id.ll_phone)
    LinearLayout ll_phone;

    /**
     * Looked up by hand in initView rather than bound, and starts invisible until tv_font is
     * toggled.
     */
    MarqueeView marqueeView;

    /**
     * Holds the latest details response and stays null until the first one succeeds; the forward
     * share reads its nickname and id.
     */
    Artist artist;

    /**
     * Loaded once in initView and reused for every start of the play button's spin.
     */
    Animation rotate;
    /**
     * First non-empty cover image URL from the details, used as the shared picture; once set, it
     * is kept until initView resets it.
     */
    String img = "";
    /**
     * Rebuilt each time the verification check finds no record, then shown.
     */
    Dialog wheelViewDialog;
    /**
     * Set once the cover track has been queued, or once the screen is destroyed. Cleared whenever
     * this screen stops the player before leaving, so the track is queued again on return.
     */
    private boolean musicQueued;

    @Override
    public int getContentViewId() {
        return R.layout.activity_user_logo;
    }


    /**
     * Views are already bound when this runs. The profile block runs only when the global artist
     * is set, and the network requests follow it.
     */
    @Override
    public void initView(View view) {
        setBack(this);
        rotate = AnimationUtils.loadAnimation(this, R.anim.ld_rotate);
        ll_likes.setOnClickListener(this);
        ll_appraises.setOnClickListener(this);
        ll_forwards.setOnClickListener(this);
        ll_phone.setOnClickListener(this);
        img_about.setOnClickListener(this);
        tv_font.setOnClickListener(this);

        // Not part of the bound set, so it is fetched from the inflated view passed in.
        marqueeView = view.findViewById(R.id.marqueeView);
        marqueeView.setVisibility(View.INVISIBLE);
        if (XMBGlobalData.artist != null) {
            tv_name.setText(XMBGlobalData.artist.getNickname());
            tv_message.setText(XMBGlobalData.artist.getDetail());
            tv_address.setText(XMBGlobalData.artist.getArea());
            // Leaving for the artist's home page stops playback and clears musicQueued, so the
            // next details response queues the track again.
            logo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AudioPlayer.get().stopPlayer();
                    musicQueued = false;
                    Intent intent = new Intent();
                    intent.putExtra("id", XMBGlobalData.artist.getArtistid());
                    intent.setClass(UserLogoXXActivity.this, MyHomeActivitys.class);
                    startActivity(intent);
                }
            });
            // The spin starts before any playback state is known; each tap re-syncs it with
            // isPlaying after playPause toggles the player.
            img_play.startAnimation(rotate);
            img_play.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AudioPlayer.get().playPause();
                    if (AudioPlayer.get().isPlaying()) {
                        img_play.startAnimation(rotate);
                    } else {
                        img_play.clearAnimation();
                    }
                }
            });
            // A null or empty image URL falls back to the bundled drawable instead of calling the
            // loader.
            if (XMBGlobalData.artist.getImage() != null && XMBGlobalData.artist.getImage().length() > 0)
                ImageLoader.getInstance().displayImage(XMBGlobalData.artist.getImage(), logo);
            else
                logo.setImageDrawable(getResources().getDrawable(R.mipmap.xxxx_e));
            try {
                // Cleared first so that running this block again does not stack duplicate labels.
                ll_label_body.removeAllViews();
                if (XMBGlobalData.artist.getArtistBList() != null && XMBGlobalData.artist.getArtistBList().size() > 0) {
                    // The quoted price always comes from the first entry of the list.
                    tv_price.setText("报价：￥" + XMBGlobalData.artist.getArtistBList().get(0).getPrice());
                    int size;
                    // Caps the labels at three: a list of five entries inflates three, and a list
                    // of two inflates two.
                    if (XMBGlobalData.artist.getArtistBList().size() > 3)
                        size = 3;
                    else
                        size = XMBGlobalData.artist.getArtistBList().size();
                    for (int i = 0; i < size; i++) {
                        View labelView = LayoutInflater.from(mContext).inflate(R.layout.item_ad_label, null);
                        TextView tv_lable_title = labelView.findViewById(R.id.tv_lable_title);
                        if (XMBGlobalData.artist.getArtistBList().get(i).artLable != null)
                            tv_lable_title.setText(XMBGlobalData.artist.getArtistBList().get(i).artLable);
                        ll_label_body.addView(labelView);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                tv_price.setVisibility(View.GONE);
            }
        }

        // Reset before initData so the shared picture comes from this screen's covers.
        img = "";
        initData();
        initMediaPlayer();
        startGetData();
    }

    /**
     * Asks for page 1 of type 1 appraisals that reply to the global artist; only the text of each
     * appraisal reaches the marquee.
     */
    private void startGetData() {
        Map<String, String> stringStringMap = new HashMap<>();
        // If the global artist is null, the exception is caught after only current has been put,
        // and the request still goes out with that single parameter.
        try {
            stringStringMap.put("current", "1");
            stringStringMap.put("replyId", XMBGlobalData.artist.getArtistid());
            stringStringMap.put("type", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpGet(stringStringMap, "https://api.appserver.example/admin/appraise/page", new HttpCallback<List<Appraise>>("records") {
            @Override
            public void onSuccess(List<Appraise> list) {
                try {
                    if (list != null) {
                        // A null or empty page leaves the marquee without data and not flipping.
                        if (list.size() > 0) {
                            List<String> list1 = new ArrayList<>();
                            // Keeps the server order, so three appraisals become three marquee
                            // lines in the same sequence.
                            for (int i = 0; i < list.size(); i++) {
                                list1.add(list.get(i).getContent());
                            }
                            setMarqueeViewData(list1);
                        }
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
     * musicQueued is set before stopping the player so that a details response arriving after
     * destruction cannot queue the track again; the quit timer listener is dropped as well.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        musicQueued = true;
        AudioPlayer.get().stopPlayer();
        QuitTimer.get().setOnTimerListener(null);
    }

    /**
     * Each call installs a fresh factory, replacing any earlier lines; flipping starts even while
     * the view is still invisible.
     */
    public void setMarqueeViewData(List<String> artList) {
        final SimpleMF<String> marqueeFactory3 = new SimpleMF(this);
        marqueeView.setMarqueeFactory(marqueeFactory3);
        if (marqueeView != null) {
            marqueeFactory3.setData(artList);
            marqueeView.startFlipping();
        }
    }

    /**
     * Refetches details each time the screen returns, so counts and like state changed elsewhere
     * show up. Whether the track plays again depends on musicQueued.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * The artist id is sent only when a global artist is set; member id and type are always sent.
     */
    private void initData() {
        final Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("memberId", App.getMemberId());
        stringStringMap.put("membertype", App.getMemberType());
        if (XMBGlobalData.artist != null)
            stringStringMap.put("artistId", XMBGlobalData.artist.getArtistid());
        httpGet(stringStringMap, "https://api.appserver.example/admin/xhome/ofo/details", new HttpCallback<Artist>() {
            @Override
            public void onSuccess(Artist artist1) {
                // Stored for the forward share, which reads nickname and id from it.
                artist = artist1;
                tv_num.setText(artist1.getGrade());
                tv_love_num.setText(artist1.getLikes());
                tv_invites.setText(artist1.getForwards());
                tv_message_num.setText(artist1.getAppraises());
                if (artist1.isLike()) {
                    img_love.setImageDrawable(getResources().getDrawable(R.mipmap.icon_love_high));
                } else {
                    img_love.setImageDrawable(getResources().getDrawable(R.mipmap.icon_love_play));
                }
                // Set again below from the same flag; the later assignment is the one that stays.
                if (artist1.isAttention()) img_about.setVisibility(View.GONE);
                else img_about.setVisibility(View.VISIBLE);
                List<HomePageBanners> banners = new ArrayList<>();
                // Limits queuing to one track per response, while musicQueued limits it across
                // responses.
                Boolean boo = false;
                if (artist1.getCoverImages() != null) {
                    // Every cover becomes one banner entry, even one whose image URL is null.
                    for (int i = 0; i < artist1.getCoverImages().size(); i++) {
                        HomePageBanners artist = new HomePageBanners();
                        artist.setImageURL(artist1.getCoverImages().get(i).image);
                        banners.add(artist);
                        if (artist1.getCoverImages().get(i).image != null && artist1.getCoverImages().get(i).image.length() > 0 && img.length() == 0)
                            img = artist1.getCoverImages().get(i).image;
                        // Covers ordered as no music, then track A, then track B queue only A on
                        // the first load. A later refresh queues nothing until a leave path clears
                        // musicQueued.
                        if (!boo && !musicQueued && artist1.getCoverImages().get(i).music != null && artist1.getCoverImages().get(i).music.length() > 0) {
                            Music music = new Music();
                            music.setPath(artist1.getCoverImages().get(i).music);
                            // Only the first response with music calls addAndPlay, so a resume or
                            // a like does not restart the track.
                            AudioPlayer.get().addAndPlay(UserLogoXXActivity.this, music);
                            musicQueued = true;
                            boo = true;
                        }
                    }
                }

                // The banner is shown and scrolled only when at least one cover exists; otherwise
                // it is hidden.
                if (banners.size() > 0) {
                    imageBanner.setVisibility(View.VISIBLE);
                    imageBanner.setSource(banners).startScroll();
                } else if (imageBanner != null) {
                    imageBanner.setVisibility(View.GONE);
                }
                // Captured as a final value for the page listener, so the label uses the cover
                // count from this response.
                final int total = banners.size();
                // Ends with a followed artist's button INVISIBLE, keeping its layout space, and an
                // unfollowed one VISIBLE.
                if (artist1.isAttention()) img_about.setVisibility(View.INVISIBLE);
                else img_about.setVisibility(View.VISIBLE);
                imageBanner.setOnClickListenerAdd(new AdBanner.OnClickListenerAdd() {
                    @Override
                    public void setOnClickListener(int position) {
                        // Java adds the ints before joining strings, so position 2 with five
                        // covers shows "3/5".
                        tv_page.setText(position + 1 + "/" + total);
                    }
                });
            }
        });
    }

    /**
     * Posts a follow of the global artist by the current member. On success it refreshes details,
     * which hides the button, and posts UserActivityEvent(0) for other subscribers.
     */
    private void attention() {
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("fromid", App.getMemberId());
        stringStringMap.put("attentid", XMBGlobalData.artist.getArtistid());
        stringStringMap.put("fromtype", App.getMemberType());
        stringStringMap.put("type", "1");
        stringStringMap.put("operateType", "1");
        httpPosts(stringStringMap, "https://api.appserver.example/admin//attention/", new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                initData();
                EventBus.getDefault().post(new UserActivityEvent(0));
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Every click plays the alpha animation on the tapped view before it is handled.
        v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
        switch (v.getId()) {
            case R.id.ll_likes:
                submitLikeid();
                break;
            case R.id.ll_appraises:
                AudioPlayer.get().stopPlayer();
                musicQueued = false;
                // The globals type and replyId are set before starting the evaluation screen, and
                // replyId is also passed as the artistId extra.
                XMBGlobalData.type = "1";
                XMBGlobalData.replyId = XMBGlobalData.artist.getArtistid();
                Intent intent = new Intent();
                intent.putExtra("artistId", XMBGlobalData.replyId);
                intent.setClass(this, EvaluatesActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_forwards:
                // Forwarding needs a cover image. The share carries the artist's nickname and that
                // image, and the forward is recorded at once without waiting for the share result.
                if (img.length() > 0) {
                    UMImage image = new UMImage(mContext, img);
                    new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                            .withText(artist.getNickname())//分享内容
                            .setCallback(shareListener)//回调监听器
                            .withMedia(image)
                            .share();
                    submitForwards(artist.getArtistid());
                }
                break;
            case R.id.img_about:
                attention();
                break;
            case R.id.ll_phone:
                cellPhone();
                break;
            case R.id.ll_close:
                AudioPlayer.get().stopPlayer();
                finish();
                break;
            case R.id.tv_font:
                // Tag "1" means the marquee is visible: a tap hides it and stores "0", and the
                // next tap restores it.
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
            case R.id.tv_submit:
                finish();
                AudioPlayer.get().stopPlayer();
                break;
        }
    }

    /**
     * All three callbacks do nothing, so whether the share succeeds, fails or is cancelled never
     * changes the recorded forward.
     */
    private UMShareListener shareListener = new UMShareListener() {

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }

    };

    /**
     * Records a call from the current member to the global artist. The data string of the JSON
     * response is the number that is then dialed.
     */
    private void cellTel() {
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("telid", App.getMemberId());
        stringStringMap.put("teltype", App.getMemberType());
        stringStringMap.put("receiverid", XMBGlobalData.artist.getArtistid());
        stringStringMap.put("receivertype", "1");
        httpPost(stringStringMap, "https://api.appserver.example/admin/telrecord", new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    // getString throws when data is absent; the exception is caught and logged,
                    // and no call is started.
                    callPhone(jsonObject.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                // A failed record request shows a toast and never dials.
                ToastUtil.showToast(mContext, msg);
            }
        });
    }

    /**
     * ACTION_CALL dials at once rather than opening the dialer. Any exception from startActivity,
     * such as a missing call permission, is only logged.
     */
    public void callPhone(String phone) {
        try {
            AudioPlayer.get().stopPlayer();
            // Cleared because the screen is being left; on return the next details response queues
            // the track again.
            musicQueued = false;
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initMediaPlayer() {
    }


    /**
     * Checks the current member's verification record. A data value equal to the text null opens
     * the prompt dialog, and any other value, including an empty one, goes on to cellTel.
     */
    private void cellPhone() {
        Map<String, String> stringStringMap = new HashMap<>();
        httpGet(stringStringMap, "https://api.appserver.example/admin/personalattestation/" + App.getMemberId(), new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    String data = jsonObject.optString("data");
                    if (data.equals("null")) {
                        wheelViewDialog = createWheelViewDialog();
                        wheelViewDialog.show();
                    } else {
                        cellTel();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 实名认证提示
     */
    public Dialog createWheelViewDialog() {
        // Builds a new untitled dialog on every call; the caller shows it.
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(this, R.layout.show_item_xx, null);
        TextView tv_submit = view.findViewById(R.id.tv_submit);
        ImageView img_close = view.findViewById(R.id.img_close);
        TextView tv_content = view.findViewById(R.id.tv_content);
        ImageView img_title = view.findViewById(R.id.img_title);
        // Member type "1" gets one title image and message, and every other type gets the other
        // pair.
        if (App.getMemberType().equals("1")) {
            img_title.setImageDrawable(getResources().getDrawable(R.mipmap.xx_name));
            tv_content.setText("亲，您还未实名认证，暂不可拔打电话，请您先实名认证！");
        } else {
            img_title.setImageDrawable(getResources().getDrawable(R.mipmap.iocn_xx_m));
            tv_content.setText("亲，您还未资质认证，暂不可拔打电话，请您先资质认证！");
        }
        // Submitting stops playback and clears musicQueued before opening verification, so the
        // track is queued again on return.
        tv_submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AudioPlayer.get().stopPlayer();
                musicQueued = false;
                Intent intent = new Intent();
                intent.setClass(mContext, MyAuthenticationIdActivity.class);
                startActivity(intent);
            }
        });
        // Closing only dismisses the dialog; playback and musicQueued are left as they are.
        img_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Posts a forward of the given artist by the current member, then refreshes details so the
     * count shown comes from the server rather than a local increment.
     */
    private void submitForwards(String artid) {
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("fromid", App.getMemberId());
        stringStringMap.put("targetId", artid);
        stringStringMap.put("fromtype", App.getMemberType());
        stringStringMap.put("type", "1");
        httpPosts(stringStringMap, "https://api.appserver.example/admin/forward/", new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                initData();
            }
        });
    }

    /**
     * Posts a like of the global artist, then refreshes details, which updates both the like count
     * and the heart icon.
     */
    private void submitLikeid() {
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("fromid", App.getMemberId());
        stringStringMap.put("likeid", XMBGlobalData.artist.getArtistid());
        stringStringMap.put("fromtype", App.getMemberType());
        stringStringMap.put("liketype", "1");
        httpPosts(stringStringMap, "https://api.appserver.example/admin//likes/", new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                initData();
            }
        });
    }
}
