/*
 * Shows the signed-in member's profile page and routes taps on its entries to other screens.
 * initViewData registers with EventBus, makes this fragment the click listener of most bound
 * views, and calls initData. initData fetches the profile for App.getMemberId() and fills in the
 * name, three counters, avatar, status icon and up to three skill labels, also storing the result
 * in XMBGlobalData. Any UserActivityEvent repeats that load, and onDestroy unregisters. The status
 * icon's tag, "0" or "1", is the state shared between the profile load and the confirm-then-toggle
 * flow in onClick, which also reports the new value to the server through status.
 */
package com.mellelin.stardream.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.hyphenate.easeui.utils.XXName;
import com.mellelin.stardream.App;
import com.mellelin.stardream.ProtocolActivity;
import com.mellelin.stardream.R;
import com.mellelin.stardream.activity.MechanismRegisterAccActivity;
import com.mellelin.stardream.event.UserActivityEvent;
import com.mellelin.stardream.im.ChatActivity;
import com.mellelin.stardream.my.ChangeLabelActivity;
import com.mellelin.stardream.my.FansActivity;
import com.mellelin.stardream.my.FollowActivity;
import com.mellelin.stardream.my.GadeActivity;
import com.mellelin.stardream.my.InvitationActivity;
import com.mellelin.stardream.my.MemberActivity;
import com.mellelin.stardream.my.MyAdActivity;
import com.mellelin.stardream.my.MyArtActivity;
import com.mellelin.stardream.my.MyAuthenticationIdActivity;
import com.mellelin.stardream.my.MyHomeActivity;
import com.mellelin.stardream.my.MyInfoActivity;
import com.mellelin.stardream.my.MyMessageActivity;
import com.mellelin.stardream.my.MyMoneyActivity;
import com.mellelin.stardream.my.MyOrderActivity;
import com.mellelin.stardream.my.MyPhoneActivity;
import com.mellelin.stardream.my.MyPosterActivity;
import com.mellelin.stardream.my.MySetActivity;
import com.mellelin.stardream.my.set.StallBookActivity;
import com.mellelin.stardream.response.ArtistB;
import com.mellelin.stardream.response.ProfileBean;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.AfinalFragment;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.ToastUtil;
import com.pelvotia.anlib.widget.dialog.TipClickListener;
import com.pelvotia.anlib.widget.dialog.TipDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * One onClick method, switching on view id, handles every view this fragment listens to. The tv_
 * fields and ll_music get no listener from it; the label items inside ll_music get their own
 * listeners in addLabel.
 */
public class UserFragment extends AfinalFragment implements View.OnClickListener {
    @Bind(R.id.ll_01)
    LinearLayout mll01;
    @Bind(R.id.ll_02)
    LinearLayout mll02;
    @Bind(R.id.ll_03)
    LinearLayout mll03;
    @Bind(R.id.ll_04)
    LinearLayout mll04;
    @Bind(R.id.ll_05)
    LinearLayout mll05;
    @Bind(R.id.ll_06)
    LinearLayout mll06;
    @Bind(R.id.ll_07)
    LinearLayout mll07;
    @Bind(R.id.ll_08)
    LinearLayout mll08;
    @Bind(R.id.ll_09)
    LinearLayout mll09;
    @Bind(R.id.ll_10)
    LinearLayout mll10;
    @Bind(R.id.ll_11)
    LinearLayout mll11;
    @Bind(R.id.ll_12)
    LinearLayout mll12;
    @Bind(R.id.ll_follow)
    LinearLayout llFollow;
    @Bind(R.id.ll_invitation)
    LinearLayout llInvitation;
    @Bind(R.id.ll_home)
    LinearLayout ll_home;
    @Bind(R.id.ll_authentication)
    LinearLayout ll_authentication;
    @Bind(R.id.ll_stall_book)
    LinearLayout ll_stall_book;
    @Bind(R.id.ll_gade)
    LinearLayout ll_gade;
    @Bind(R.id.ll_vip)
    LinearLayout ll_vip;
    @Bind(R.id.tv_username)
    TextView tv_username;
    @Bind(R.id.tv_about_num)
    TextView tv_about_num;
    @Bind(R.id.tv_love_num)
    TextView tv_love_num;
    @Bind(R.id.tv_find_num)
    TextView tv_find_num;
    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.ll_fans)
    LinearLayout llFans;
    @Bind(R.id.ll_music)
    LinearLayout ll_music;
    @Bind(R.id.img_status)
    ImageView imgStatus;

    /**
     * Set from getActivity() in initViewData and used for intents, toasts and the click animation.
     * It stays null until initViewData runs.
     */
    private Context mContext;

    @Override
    public int getContentViewId() {
        // Layout resource for this fragment. It has to contain every id bound above, because each
        // binding is required.
        return R.layout.fragment_user;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViewData, so events stop reaching this instance once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViewData(View view) {
        try {
            // Registration comes first, so a UserActivityEvent can reload the profile from then
            // on. Because the whole block sits in one try, an exception in any step skips the
            // remaining listener setup and initData.
            EventBus.getDefault().register(this);
            mContext = getActivity();
            ll_home.setOnClickListener(this);
            mll01.setOnClickListener(this);
            ll_gade.setOnClickListener(this);
            ll_vip.setOnClickListener(this);
            mll02.setOnClickListener(this);
            mll03.setOnClickListener(this);
            mll04.setOnClickListener(this);
            mll05.setOnClickListener(this);
            mll06.setOnClickListener(this);
            mll07.setOnClickListener(this);
            mll08.setOnClickListener(this);
            mll09.setOnClickListener(this);
            mll10.setOnClickListener(this);
            mll11.setOnClickListener(this);
            mll12.setOnClickListener(this);
            ll_stall_book.setOnClickListener(this);
            ll_authentication.setOnClickListener(this);
            imgStatus.setOnClickListener(this);
            llFollow.setOnClickListener(this);
            llInvitation.setOnClickListener(this);
            llFans.setOnClickListener(this);
            iv_head.setOnClickListener(this);
            // The starting tag is "1" before any profile arrives. onSuccess replaces it with the
            // server status, or "0" when none is sent.
            imgStatus.setTag("1");
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a GET with no parameters for the current member's profile. A failure goes only to the
     * base callback and leaves the views unchanged. On success, shared global state is written
     * before any view is touched, so XMBGlobalData holds the new profile even if a later view
     * update throws.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        // The member id is appended to the path, so the request uses whatever id App returns at
        // call time.
        httpGet(map, "https://api.service.example/admin/xprofile/profile/" + App.getMemberId(), new HttpCallback<ProfileBean>() {
            @Override
            public void onFailure() {
                super.onFailure();

            }

            @Override
            public void onSuccess(ProfileBean t) {
                try {
                    // isCertify is stored on the shared token bean as the identification flag "1"
                    // or "0".
                    if (t.isCertify) {
                        XMBGlobalData.tokenBean.setIdentification("1");
                    } else {
                        XMBGlobalData.tokenBean.setIdentification("0");
                    }
                    XMBGlobalData.profileBean = t;
                    // The avatar URL is published to XXName.xuserLogo as received, even when it is
                    // null or empty.
                    XXName.xuserLogo = t.image;
                    tv_username.setText(t.nickname);
                    // Each missing count is shown as "0". Present values are shown as strings
                    // exactly as received, with no number parsing.
                    if (t.invites != null) {
                        tv_find_num.setText(t.invites);
                    } else {
                        tv_find_num.setText("0");
                    }

                    if (t.attentsTo != null) {
                        tv_about_num.setText(t.attentsTo);
                    } else {
                        tv_about_num.setText("0");
                    }

                    if (t.attentsFrom != null) {
                        tv_love_num.setText(t.attentsFrom);
                    } else {
                        tv_love_num.setText("0");
                    }
                    // The status is copied into the tag and then normalized. Only an exact "1"
                    // keeps "1" and shows the close icon; any other value, for example "2", or a
                    // missing status ends as "0" with the open icon. onClick relies on the tag
                    // being one of these two.
                    if (t.status != null) {
                        imgStatus.setTag(t.status);
                    } else {
                        imgStatus.setTag("0");
                    }
                    if (imgStatus.getTag().equals("1")) {
                        imgStatus.setTag("1");
                        imgStatus.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.icon_work_close));
                    } else {
                        imgStatus.setTag("0");
                        imgStatus.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.icon_work_open));
                    }

                    // A null or empty image URL shows the bundled default avatar instead of
                    // calling the image loader.
                    if (t.image != null && t.image.length() > 0) {
                        ImageLoader.getInstance().displayImage(t.image, iv_head);
                    } else {
                        iv_head.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.xxxx_e));
                    }
                    // Clearing first keeps repeated loads, such as those triggered by
                    // UserActivityEvent, from stacking duplicate labels.
                    ll_music.removeAllViews();
                    if (t.artistBList != null && t.artistBList.size() > 0) {
                        int size = t.artistBList.size();
                        // At most three labels are shown. With 5 entries, indexes 0 to 2 are
                        // added, size stays 3, and no placeholder follows. With 2 entries, both
                        // are added and the placeholder below makes three.
                        if (size > 3) {
                            size = 3;
                        }
                        for (int i = 0; i < size; i++) {
                            ArtistB m = t.artistBList.get(i);
                            addLabel(m);
                        }

                        if (size < 3) {
                            // The placeholder carries the sentinel artist id that addLabel's click
                            // handler checks in order to open MyArtActivity instead of
                            // ChangeLabelActivity.
                            ArtistB m = new ArtistB();
                            m.artLable = "添加艺能";
                            m.setArtistId("999999999");
                            addLabel(m);
                        }

                    } else {
                        // A null or empty list shows only the placeholder.
                        ArtistB m = new ArtistB();
                        m.artLable = "添加艺能";
                        m.setArtistId("999999999");
                        addLabel(m);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Inflates one label item, sets its text from artLable and appends it to ll_music. The
     * captured artistB decides which screen a tap opens.
     */
    private void addLabel(final ArtistB artistB) {

        try {

            // Inflating with no parent drops the item root's layout_ attributes, so addView gives
            // the item ll_music's default layout params.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_ad_labels, null);
            final TextView tv_lable_title = view.findViewById(R.id.tv_lable_title);
            if (artistB.artLable != null && artistB.artLable.length() > 0) {
                tv_lable_title.setText(artistB.artLable);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Compares against the same sentinel id that initData sets on the placeholder.
                    // equals is called on the stored id, so every real label needs a non-null
                    // artist id.
                    if (artistB.getArtistId().equals("999999999")) {
                        // The placeholder opens MyArtActivity.
                        Intent intent = new Intent();
                        intent.setClass(mContext, MyArtActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        // A real label opens ChangeLabelActivity with its two artist identifiers,
                        // its name and its myart value as extras.
                        intent.putExtra("artistbId", artistB.getArtistBId());
                        intent.putExtra("id", artistB.getArtistB());
                        intent.putExtra("artistName", artistB.artLable);
                        intent.putExtra("myart", artistB.getMyart());
                        intent.setClass(mContext, ChangeLabelActivity.class);
                        startActivity(intent);
                    }

                }
            });

            // Only labels with non-empty text are added. An entry whose artLable is empty is never
            // shown, even though a listener was set on its view.
            if (artistB.artLable.length() > 0) {
                ll_music.addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the new status together with the member id and type as request parameters. Success
     * does nothing. On failure, a toast shows the callback's msg. The caller has already changed
     * the tag and icon, and this method does not change them back.
     */
    private void status(String status) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("memberid", App.getMemberId());
            params.put("membertype", App.getMemberType());
            params.put("status", status);
            httpGet(params, "https://api.service.example/admin/xorder/call/status", new HttpCallback() {
                @Override
                public void onSuccess(Object t) {
                }

                @Override
                public void onFailure() {
                    super.onFailure();
                    ToastUtil.showToast(mContext, msg);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every posted UserActivityEvent reloads the profile. No threadMode is given, so EventBus
     * delivers the event on the thread that posted it.
     */
    @Subscribe
    public void onMerchantActivityEvent(UserActivityEvent pEvent) {
        Log.e("db", "MerchantActivity onEventMainThread");
        initData();
    }

    @Override
    public void onClick(View v) {
        try {

            // Every tap first plays the alpha_action animation on the tapped view, including taps
            // that only show a toast.
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.alpha_action);
            v.startAnimation(animation);
            // This one Intent serves the cases that start a screen by class. The help case builds
            // its own Intent, and the chat case builds one inline.
            Intent intent = new Intent();
            switch (v.getId()) {
                // ll_06 and ll_home open the same screen and differ only in the index extra, 1
                // versus 0.
                case R.id.ll_06:
                    intent.putExtra("index", 1);
                    intent.setClass(mContext, MyHomeActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_home:
                    intent.putExtra("index", 0);
                    intent.setClass(mContext, MyHomeActivity.class);
                    startActivity(intent);
                    break;
                case R.id.iv_head:
                    intent.setClass(mContext, MyInfoActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_stall_book:
                    // StallBookActivity is the only screen here that receives the member id as an
                    // extra.
                    intent.putExtra("memberId", App.getMemberId());
                    intent.setClass(mContext, StallBookActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_authentication:
                    intent.setClass(mContext, MyAuthenticationIdActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_gade:
                    intent.setClass(mContext, GadeActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_vip:
                    intent.setClass(mContext, MemberActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_fans:
                    intent.setClass(mContext, FansActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_follow:
                    intent.setClass(mContext, FollowActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_invitation:
                    intent.setClass(mContext, InvitationActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_01:
                    intent.setClass(mContext, MyMoneyActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_12:
                    intent.setClass(mContext, MechanismRegisterAccActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_02://订单表
                    intent.setClass(mContext, MyOrderActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_03://手档
                    intent.setClass(mContext, MyPhoneActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_04://消息
                    intent.setClass(mContext, MyMessageActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_05://我的海报
                    intent.setClass(mContext, MyPosterActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_07://我的广告
                    intent.setClass(mContext, MyAdActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_08://设置
                    intent.setClass(mContext, MySetActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_10://帮助
                    Intent intent1 = new Intent();
                    // Help opens ProtocolActivity with a fixed web_url extra, through a separate
                    // Intent built from getContext().
                    intent1.putExtra("web_url", "http://dev.service.example/help");
                    intent1.setClass(getContext(), ProtocolActivity.class);
                    startActivity(intent1);
                    break;
                //客服
                case R.id.ll_09:
                    // The chat entry needs XMBGlobalData.xmbCustServBean to be set. When it is
                    // null, a toast is shown and onClick returns at once.
                    if (XMBGlobalData.xmbCustServBean == null) {
                        ToastUtil.showToast(mContext, "客户还没有绑定!");
                        return;
                    }
                    String nameEm = XMBGlobalData.xmbCustServBean.easemobName;
                    // An easemobName of "0" is treated as no chat account. Otherwise, XXName's
                    // static fields are filled with the member type, the client flag, the service
                    // nickname and the member id. ChatActivity is then started with the service
                    // account name as userId.
                    if (nameEm.equals("0")) {
                        ToastUtil.showToast(mContext, "用户不存在!");
                    } else {
                        XXName.type = App.getMemberType();
                        XXName.isClient = true;
                        XXName.name = XMBGlobalData.xmbCustServBean.nickname;
                        XXName.id = App.getMemberId();
                        startActivity(new Intent(getContext(), ChatActivity.class)
                                .putExtra("userId", nameEm));
                    }
                    break;
                case R.id.ll_11:
                    // ll_11 only shows a long toast and opens nothing.
                    Toast.makeText(mContext, "正在开发中", Toast.LENGTH_LONG).show();
                    //新功能
                    break;
                case R.id.img_status:
                    // The tag set by initData decides the direction: "0" offers a switch to "1",
                    // and anything else offers a switch to "0". Nothing changes unless the dialog
                    // reports a non-cancel click. On that click, the tag, the icon and the server
                    // call all change together.
                    if (imgStatus.getTag().equals("0")) {
                        TipDialog tipDialog = new TipDialog(getContext());
                        tipDialog.setTitle("温馨提示");
                        tipDialog.setContentMsg("亲，您确定要打开勿扰模式吗！");
                        tipDialog.setTipClickListener(new TipClickListener() {
                            @Override
                            public void onClick(boolean isCancel) {
                                if (!isCancel) {
                                    imgStatus.setTag("1");
                                    imgStatus.setImageDrawable(getContext().getDrawable(R.mipmap.icon_work_close));
                                    status("1");
                                }
                            }
                        });
                        tipDialog.show();
                    } else {
                        TipDialog tipDialog = new TipDialog(getContext());
                        tipDialog.setTitle("温馨提示");
                        tipDialog.setContentMsg("亲，您确定要关闭勿扰模式吗！");
                        tipDialog.setTipClickListener(new TipClickListener() {
                            @Override
                            public void onClick(boolean isCancel) {
                                if (!isCancel) {
                                    imgStatus.setTag("0");
                                    imgStatus.setImageDrawable(getContext().getDrawable(R.mipmap.icon_work_open));
                                    status("0");
                                }
                            }
                        });
                        tipDialog.show();
                    }
                    break;
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onRefreshMoneyLogEvent(RefreshMoneyLogEvent event) {
    }

    /**
     * Carries no data and only serves as the event type that EventBus matches
     * onRefreshMoneyLogEvent against.
     */
    public static class RefreshMoneyLogEvent {

    }

}
