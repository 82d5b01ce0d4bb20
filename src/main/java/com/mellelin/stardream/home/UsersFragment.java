/*
 * Shows the current member's profile page. It binds its rows, fetches the enterprise record for
 * App.getMemberId(), fills in name, counters, avatar and up to three business labels, and routes
 * row taps to other screens. initViewData registers for EventBus, wires the click listener and
 * starts initData. The HTTP callback stores the record in enterprise and in XMBGlobalData, and
 * onClick later reads that state for the home, avatar and authentication rows. A UserActivityEvent
 * reruns initData to refresh the page, and onDestroy unregisters from the bus.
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
import com.mellelin.stardream.my.FansActivity;
import com.mellelin.stardream.my.FollowActivity;
import com.mellelin.stardream.my.GadeActivity;
import com.mellelin.stardream.my.InvitationActivity;
import com.mellelin.stardream.my.MechanismDetailActivity;
import com.mellelin.stardream.my.MemberActivity;
import com.mellelin.stardream.my.MyAdActivity;
import com.mellelin.stardream.my.MyAuthenticationIdActivity;
import com.mellelin.stardream.my.MyAuthenticationPhonesXActivity;
import com.mellelin.stardream.my.MyMechanismActivity;
import com.mellelin.stardream.my.MyMessageActivity;
import com.mellelin.stardream.my.MyMoneyActivity;
import com.mellelin.stardream.my.MyOrderActivity;
import com.mellelin.stardream.my.MyPhoneActivity;
import com.mellelin.stardream.my.MyPhotoPosterManagerActivity;
import com.mellelin.stardream.my.MySetActivity;
import com.mellelin.stardream.my.ShopSettledInActivity;
import com.mellelin.stardream.my.set.StallBookActivity;
import com.mellelin.stardream.response.XXEnterpriseBean;
import com.mellelin.stardream.response.XXLabelsBean;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.AfinalFragment;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the single click listener for all its rows; onClick tells them apart by view id.
 */
public class UsersFragment extends AfinalFragment implements View.OnClickListener  {
    /**
     * Null until the first successful enterprise request; onClick checks or guards it before use.
     */
    XXEnterpriseBean enterprise;
    /**
     * Set from getActivity() in initViewData and used as the context for intents, toasts and the
     * click animation, so those calls depend on initViewData having run.
     */
    private Context mContext;
    /**
     * Filled by UsersFragment$$ViewBinder.bind. initViewData uses these fields without null
     * checks, so bind must have run first.
     */
    @Bind(R.id.ll_01)
    LinearLayout mll01;
    @Bind(R.id.ll_02)
    LinearLayout mll02;
    @Bind(R.id.ll_03)
    LinearLayout mll03;
    @Bind(R.id.ll_04)
    LinearLayout mll04;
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
    @Bind(R.id.tv_about_nums)
    TextView tv_about_num;
    @Bind(R.id.tv_love_nums)
    TextView tv_love_num;
    @Bind(R.id.tv_find_nums)
    TextView tv_find_num;
    @Bind(R.id.iv_head)
    ImageView     iv_head;
    @Bind(R.id.ll_fans)
    LinearLayout llFans;
    @Bind(R.id.ll_music)
    LinearLayout  ll_music;

    /**
     * Registers for events before anything else so a UserActivityEvent can refresh the page, then
     * attaches this fragment as listener and shows zeros until data arrives. Any exception, for
     * instance from an unbound field, is printed, and the rows after it are left without
     * listeners.
     */
    @Override
    protected void initViewData(View view) {
        EventBus.getDefault().register(this);
        try {
            mContext =  getActivity();
            ll_home.setOnClickListener(this);
            mll01.setOnClickListener(this);
            ll_gade.setOnClickListener(this);
            ll_vip.setOnClickListener(this);
            mll02.setOnClickListener(this);
            mll03.setOnClickListener(this);
            mll04.setOnClickListener(this);
            mll07.setOnClickListener(this);
            mll08.setOnClickListener(this);
            mll09.setOnClickListener(this);
            mll10.setOnClickListener(this);
            mll11.setOnClickListener(this);
            ll_stall_book.setOnClickListener(this);
            ll_authentication.setOnClickListener(this);
            llFollow.setOnClickListener(this);
            llInvitation.setOnClickListener(this);
            llFans.setOnClickListener(this);
            iv_head.setOnClickListener(this);
            // The counters show 0 until onSuccess replaces them.
            tv_find_num.setText("0");
            tv_about_num.setText("0");
            tv_love_num.setText("0");
            initData();
        } catch ( Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the enterprise record for App.getMemberId() with an empty parameter map; the path,
     * not the map, carries the member id. Called at start-up and on each UserActivityEvent, so the
     * callback runs many times over the fragment's life.
     */
    private void initData() {
        try {
            Map map = new HashMap<>();
            httpGet(map, "https://api.service.example/admin/enterprise/" + App.getMemberId(), new HttpCallback<XXEnterpriseBean>() {
                // Shows msg in a toast and leaves the page and enterprise unchanged.
                @Override
                public void onFailure() {
                    super.onFailure();
                    ToastUtil.showToast(mContext, msg);
                }
                @Override
                public void onSuccess(final XXEnterpriseBean m) {
                 try { 
                     // Stores the certification state as the string "1" or "0". onClick's
                     // authentication case compares against "1" to skip the ID screen for
                     // certified members.
                     if (m.isCertify) {
                        XMBGlobalData.tokenBean.setIdentification("1");
                     } else {
                        XMBGlobalData.tokenBean.setIdentification("0");
                     }
                     // Kept for the home and avatar taps, and also stored below in
                     // XMBGlobalData.xxEnterpriseBean.
                     enterprise = m;
                     tv_username.setText(m.getName());
                     // A null invite count shows 0 instead of the text null that string
                     // concatenation would produce.
                     if (m.getInvites() != null) {
                         tv_find_num.setText("" + m.getInvites());
                     } else {
                         tv_find_num.setText("0");
                     }
                     tv_about_num.setText("" + m.getAttentCount());
                     if (m.getAttentsFrom() != null) {
                         tv_love_num.setText(m.getAttentsFrom());
                     } else {
                         tv_love_num.setText("0");
                     }
                     XMBGlobalData.xxEnterpriseBean = m;
                     ImageLoader.getInstance().displayImage(m.getImage(), iv_head);
                     // Clears labels from any earlier response, since each refresh appends the
                     // views again and would otherwise duplicate them.
                     ll_music.removeAllViews();
                     // show at most three labels, plus an "add" entry while there is room
                     if (m.getLabelsList() != null && m.getLabelsList().size() > 0) {
                         // Caps the labels at three. With five labels, count becomes 3 and no add
                         // entry follows. With two labels, both are shown, and since 2 < 3 the add
                         // entry is appended, giving three items.
                         int count = m.getLabelsList().size();
                         if (count >3) {
                             count = 3;
                         }
                         for (int i=0; i< count; i++) {
                             XXLabelsBean artistB = (XXLabelsBean) m.getLabelsList().get(i);
                             addLabel(artistB);
                         }
                         if (count < 3) {
                             XXLabelsBean xxLabelsBean =  new XXLabelsBean();
                             xxLabelsBean.lableStr = "添加业务";
                             // This id marks the entry as the add action. addLabel's click handler
                             // compares labelId to the same string, so both must change together.
                             xxLabelsBean.labelId = "999999999";
                             addLabel(xxLabelsBean);
                         }
                     } else {
                         // A null or empty label list shows only the add entry.
                         XXLabelsBean xxLabelsBean =  new XXLabelsBean();
                         xxLabelsBean.lableStr = "添加业务";
                         xxLabelsBean.labelId = "999999999";
                         addLabel(xxLabelsBean);
                     }

                 }catch (Exception e){
                    e.printStackTrace();}
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Inflates one label item, sets its text and click target, and appends it to ll_music.
     */
    private void addLabel(final XXLabelsBean artistB) {
        try {
            // Inflated without a parent, so layout parameters declared on the item's root are not
            // applied when addView attaches it.
            View  view = LayoutInflater.from(getContext())
                    .inflate(R.layout.item_ad_labels, null);
            final TextView tv_lable_title = (TextView) view
                    .findViewById(R.id.tv_lable_title);
            if (artistB.lableStr != null) {
                tv_lable_title.setText(artistB.lableStr);
            }
            // The listener keeps artistB, so each item opens the screen for the label it was built
            // from.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The "add" entry opens ShopSettledInActivity.
                    if (artistB.labelId.equals("999999999")) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, ShopSettledInActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("enterpriseid", artistB.enterpriseid);
                        intent.putExtra("id", artistB.labelId);
                        intent.putExtra("lableStr", artistB.lableStr);
                        intent.putExtra("mate", artistB.mate);
                        intent.setClass(mContext, MyAuthenticationPhonesXActivity.class);
                        startActivity(intent);
                    }
                }
            });
            // Only non-empty labels are shown. A null lableStr skips setText above but throws
            // here, and the catch drops the item, so such labels are not shown either.
            if (artistB.lableStr.length() > 0) {
                ll_music.addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends memberid, membertype and the given status as request parameters and ignores the
     * response.
     */
    private void status(String status){
        Map map = new HashMap<>();
        map.put("memberid", App.getMemberId());
        map.put("membertype", App.getMemberType());
        map.put("status", status);
        httpGet(map, "https://api.service.example/admin/xorder/call/status", new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
            }
        });
    }




    /**
     * Any UserActivityEvent, whatever its contents, reloads the enterprise record and redraws the
     * page.
     */
    @Subscribe
    public void onMerchantActivityEvent(UserActivityEvent event) {
        Log.e("db", "MerchantActivity onEventMainThread");
        initData();
    }

    @Subscribe
    public void onRefreshMoneyLogEvent(UserFragment.RefreshMoneyLogEvent event) {
    }

    /**
     * Unregisters to balance the register call in initViewData; without it the bus would keep
     * delivering events to a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Plays the alpha_action fade on the tapped view, then picks the target by view id. Most cases
     * reuse one Intent, while a few build their own.
     */
    @Override
    public void onClick(View view) {
       try {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.alpha_action);
        view.startAnimation(animation);
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_home:
                // Nothing happens until the enterprise request has succeeded, because the
                // enterprise id comes from that record.
                if (enterprise != null) {
                Intent intent2 = new Intent();
                intent2.putExtra("enterpriseId",   "" + enterprise.getEnterpriseId());
                intent2.setClass(getContext(), MyMechanismActivity.class);
                startActivity(intent2);
                }
                break;
            case R.id.ll_vip://会员
                intent.setClass(mContext, MemberActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_gade://等级
                intent.setClass(mContext, GadeActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_authentication://认证
                // Opens the ID screen only while identification is not "1", so a certified
                // member's tap does nothing beyond the animation.
                if (!XMBGlobalData.tokenBean.getIdentification().equals("1")) {
                    intent.setClass(mContext, MyAuthenticationIdActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_stall_book:
                intent.putExtra("memberId", App.getMemberId());
                intent.setClass(mContext, StallBookActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_follow://我的关注
                intent.setClass(mContext, FollowActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_fans://我的粉丝
                intent.setClass(mContext,FansActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_10:
                Intent intent1 = new Intent();
                intent1.putExtra("web_url", "http://dev.service.example/help");
                intent1.setClass(getContext(), ProtocolActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_09://人工客服
                // Chat needs a customer-service record from XMBGlobalData. Without one, or when
                // its easemobName is "0", a toast is shown and return skips the chat.
                if (XMBGlobalData.xmbCustServBean == null ) {
                    ToastUtil.showToast(mContext,  "亲，还没有客服在线呢");
                    return;
                }
                String easemobName = XMBGlobalData.xmbCustServBean.easemobName;
                if (easemobName.equals("0")) {
                    ToastUtil.showToast(mContext,"用户不存在!");
                    return;
                }
                // Fills the static XXName fields with the service nickname and the member id
                // before starting the chat. The chat then receives the service's easemobName as
                // userId.
                XXName.name = XMBGlobalData.xmbCustServBean.nickname;
                XXName.id = App.getMemberId();
                XXName.isClient = true;
                    startActivity(new Intent(App.mContext, ChatActivity.class)
                            .putExtra("userId", easemobName));
                break;
            case R.id.ll_invitation://邀请
                intent.setClass(mContext, InvitationActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_11:
                Toast.makeText(mContext, "正在开发中", Toast.LENGTH_LONG).show();
                break;
            case R.id.ll_01://我的钱包
                intent.setClass(mContext, MyMoneyActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_12://快速注册
                intent.setClass(mContext, MechanismRegisterAccActivity.class);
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
            case R.id.ll_02://我的订单
                intent.setClass(mContext, MyOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_03:
                intent.setClass(mContext, MyPhoneActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_04://我的消息
                intent.setClass(mContext, MyMessageActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_05:
                intent.setClass(mContext, MyPhotoPosterManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_06://我的商家
                if (enterprise != null) {
                    Intent intent2 = new Intent();
                    intent2.putExtra("enterpriseId",   "" + enterprise.getEnterpriseId());
                    intent2.setClass(getContext(), MyMechanismActivity.class);
                    startActivity(intent2);
                }
                break;
            // If no enterprise has loaded, getEnterpriseId throws on null and the inner catch
            // swallows it, so the tap starts nothing.
            case R.id.iv_head:
                try {
                    intent.setClass(mContext, MechanismDetailActivity.class);
                    intent.putExtra("enterpriseId",   "" + enterprise.getEnterpriseId() );
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    } catch (Resources.NotFoundException e) {
        e.printStackTrace();
    }
}

    /**
     * Layout for this fragment. It has to contain every id bound above, since each binding is
     * required.
     */
    @Override
    public int getContentViewId() {
        return R.layout.fragment_users;
    }
}
