/*
 * Shows the signed-in member's membership status and offers upgrades to higher levels. initView
 * registers for events and calls initData, which fetches the profile and keeps it in memberBean.
 * From the vip level it sets the title, end date, avatar and which upgrade buttons are visible.
 * Clicking an upgrade button calls submit with the target level, and a reply carrying a LEVEL
 * object opens PaymentsActivity with its amount and config id. An AdDetailEvent on the bus reruns
 * initData.
 */
package com.mellelin.stardream.my;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.PaymentsActivity;
import com.mellelin.stardream.R;
import com.mellelin.stardream.event.AdDetailEvent;
import com.mellelin.stardream.response.MemberBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员界面
 */
public class MemberActivity extends AfinalActivity implements View.OnClickListener {
    @Bind(R.id.img_user_logo)
    ImageView     img_user_logo;
    @Bind(R.id.tv_username)
    TextView      tv_username;
    @Bind(R.id.tv_date)
    TextView      tv_date;
    @Bind(R.id.tv_title)
    TextView      tv_title;
    @Bind(R.id.tv_level02)
    TextView      tv_level02;
    @Bind(R.id.tv_level03)
    TextView      tv_level03;
    @Bind(R.id.tv_submit)
    TextView      tv_submit;
    /**
     * Last profile returned by initData. It stays null until that request succeeds, and submit
     * checks it to decide whether to send a level.
     */
    MemberBean    memberBean;

    @Override
    public void initView(View root) {
        // Registration here is paired with the unregister in onDestroy. Without that, the bus
        // keeps a reference to the destroyed activity and keeps calling it.
        EventBus.getDefault().register(this);
        setBack(this, "会员");
        initData();
        tv_submit.setOnClickListener(this);
        tv_level03.setOnClickListener(this);
        tv_level02.setOnClickListener(this);
    }

    @Subscribe
    public void onMerchantActivityEvent(AdDetailEvent orderPayEvent) {
        Log.e("db", "MerchantActivity onEventMainThread");
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_member;
    }

    @Override
    public void onClick(View v) {
        // The fade animation plays on every clicked view before the switch, including ids that
        // match no case.
        Animation alpha = AnimationUtils.loadAnimation(mContext, R.anim.alpha_action);
        v.startAnimation(alpha);
        switch (v.getId()) {
            case R.id.ll_close:
                finish();
                break;
            case R.id.tv_level02:
                submit(2);
                break;
            case R.id.tv_level03:
                submit(3);
                break;


        }
    }

    /**
     * level is sent as a decimal string, so submit(3) puts "3". If the profile has not loaded yet,
     * memberBean is null and the request goes out without a level parameter.
     */
    private void submit(int level) {
        Map<String, String> params = new HashMap<>();
        params.put("membertype", App.getMemberType());
        params.put("memberid", App.getMemberId());
        if (memberBean != null) {
            params.put("level", level + "");
        }
        httpGet(params, "https://api.app-backend.example/admin/xorder/updatevip", new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                try {
                    JSONObject json = new JSONObject(data.toString());
                    // The two ERROR values are checked first, and each shows a toast and returns.
                    // In those cases a LEVEL object in the same reply is ignored.
                    if (json.optString("ERROR") != null && json.optString("ERROR").equals("NO_LEVEL")) {
                        ToastUtil.showToast(mContext, "您当前已是最高级会员 !!!");
                        return;
                    }
                    if (json.optString("ERROR") != null && json.optString("ERROR").equals("NOT_EXIST")) {
                        ToastUtil.showToast(mContext, "当前会员不存在!!!");
                        return;
                    }
                    if (json.optJSONObject("LEVEL") != null) {
                        JSONObject levelobj = json.optJSONObject("LEVEL");
                        Intent it = new Intent();
                        // amount and sdiamondConfigId are passed on as strings; optString gives an
                        // empty string for a missing key rather than throwing.
                        it.putExtra("amount", levelobj.optString("amount"));
                        it.putExtra("sdiamondConfigId", levelobj.optString("sdiamondConfigId"));
                        it.setClass(mContext, PaymentsActivity.class);
                        startActivity(it);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("memberId", App.getMemberId());
        params.put("type", App.getMemberType());
        httpGet(params, "https://api.app-backend.example/admin/xprofile/vip", new HttpCallback<MemberBean>() {
            @Override
            public void onSuccess(MemberBean result) {
                memberBean = result;
                tv_username.setText(result.nickname);
                // An endDate of "-1" is shown as the permanent-membership text. Any other non-null
                // value is shown as is, and a null leaves tv_date unchanged.
                if (result.endDate != null) {
                    if (result.endDate.equals("-1")) {
                        tv_date.setText("永久会员");
                    } else {
                        tv_date.setText(result.endDate);
                    }
                }
                // Each level shows only the upgrades above it. vip 2 hides tv_level02 and keeps
                // tv_level03, so only submit(3) is reachable; vip 3 hides both. Any value other
                // than 1, 2 or 3 is treated like level 1.
                if (result.vip == 1) {
                    tv_title.setText("草根会员");
                    tv_level02.setVisibility(View.VISIBLE);
                    tv_level03.setVisibility(View.VISIBLE);
                } else if (result.vip == 2) {
                    tv_title.setText("大咖会员");
                    tv_level02.setVisibility(View.GONE);
                    tv_level03.setVisibility(View.VISIBLE);
                } else if (result.vip == 3) {
                    tv_title.setText("钻石会员");
                    tv_level02.setVisibility(View.GONE);
                    tv_level03.setVisibility(View.GONE);
                } else {
                    tv_title.setText("草根会员");
                    tv_level02.setVisibility(View.VISIBLE);
                    tv_level03.setVisibility(View.VISIBLE);
                }
                ImageLoader.getInstance().displayImage(result.image, img_user_logo);
            }
        });
    }
}
