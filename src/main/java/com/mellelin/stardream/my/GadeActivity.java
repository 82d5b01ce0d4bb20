/*
 * Shows the member's level page: avatar, nickname, level with growth score, a score progress bar
 * and one row per growth mission. initView sets the title and calls initData, which fetches the
 * level data and rebuilds the mission rows from scratch on each call. Tapping an unfinished
 * mission's submit text calls checkin_mission, and a successful check-in shows a toast and calls
 * initData again, so the rows show the new state.
 */
package com.mellelin.stardream.my;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.response.GadeBean;
import com.mellelin.stardream.response.MissionBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 等级
 */
public class GadeActivity extends AfinalActivity implements View.OnClickListener {

    @Bind(R.id.img_user_logo)
    ImageView img_user_logo;
    @Bind(R.id.tv_username)
    TextView tv_username;
    @Bind(R.id.tv_grade)
    TextView tv_grade;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_big)
    TextView tv_big;
    @Bind(R.id.vw_l)
    View vw_l;
    @Bind(R.id.fl_total)
    FrameLayout fl_total;
    @Bind(R.id.ll_body)
    LinearLayout ll_body;


    @Override
    public void onClick(View view) {
        // Only ll_close is handled; tapping it animates and closes the screen.
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.alpha_action);
        switch (view.getId()) {
            case R.id.ll_close:
                view.startAnimation(animation);
                finish();
                break;

        }
    }

    @Override
    public void initView(View view) {
        setBack(this, "等级系统");
        initData();
    }

    /**
     * Sends the member id and type as mid and mtype; only the success path is handled here.
     */
    private void checkin_mission() {
        try {
            Map<String, String> params= new HashMap<>();
            params.put("mid",App.getMemberId());
            params.put("mtype",App.getMemberType());
            httpGet(params,"https://api.app.example/admin/xnearby/checkin_mission",new HttpCallback(){
                @Override
                public void onSuccess(Object result) {
                    ToastUtil.showToast(mContext,"签到成功!");
                    initData();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void initData() {
        try {
            Map<String, String> params= new HashMap<>();
            params.put("memberId",App.getMemberId());
            params.put("memberType",App.getMemberType());
            // type carries the member type as well, the same value as memberType.
            params.put("type",App.getMemberType());
            httpGet(params,"https://api.app.example/admin/xprofile/level",new HttpCallback<GadeBean>(){
                @Override
                public void onSuccess(GadeBean gadeBean) {
                    ImageLoader.getInstance().displayImage(gadeBean.image,img_user_logo);
                    tv_username.setText(gadeBean.nickname);
                    // For example, level 2, score 30 and upgrade 120 read as level 2 with growth
                    // 30/120.
                    tv_grade.setText("等级："+gadeBean.level+"级    成长值 "+gadeBean.score+"/"+gadeBean.upgrade);
                    // Only levels 1 to 3 get a title; any other level leaves tv_title as it was.
                    if (gadeBean.level.equals("1")){
                        tv_title.setText("草根会员");
                    }else if (gadeBean.level.equals("2")){
                        tv_title.setText("大咖会员");
                    }else if (gadeBean.level.equals("3")){
                        tv_title.setText("钻石会员");
                    }
                    int width=fl_total.getWidth();
                    // progress bar width proportional to score/upgrade
                    if (gadeBean.upgrade!=0){
                        // Skipped when upgrade is 0, so the bar keeps its current width.
                        // Multiplying before dividing keeps integer precision: a 600 px frame with
                        // score 30 of 120 gives 600*30/120 = 150 px, while 30/120 computed first
                        // would give 0.
                        vw_l.getLayoutParams().width=width*gadeBean.score/gadeBean.upgrade;
                    }
                    // Clearing before adding stops repeat calls of initData from stacking
                    // duplicate mission rows.
                    ll_body.removeAllViews();
                    if (gadeBean.mission!=null&&gadeBean.mission.size()>0){
                        for (int i = 0; i < gadeBean.mission.size(); i++) {
                            View view1= LayoutInflater.from(context).inflate(R.layout.item_grade,null);
                            // These locals shadow the bound tv_title, so inside the loop only the
                            // row's own views are set.
                            TextView tv_title=view1.findViewById(R.id.tv_title);
                            TextView tv_submit=view1.findViewById(R.id.tv_submit);
                            TextView tv_val=view1.findViewById(R.id.tv_val);
                            TextView tv_message=view1.findViewById(R.id.tv_message);
                            LinearLayout ll_submit=view1.findViewById(R.id.ll_submit);
                            tv_title.setText(gadeBean.mission.get(i).name);
                            MissionBean missionBean=gadeBean.mission.get(i);
                            tv_val.setText("+"+missionBean.amount);
                            // busiType "1" shows the submit button and hides the cap message; any
                            // other value does the reverse.
                            if (missionBean.busiType.equals("1")){
                                tv_message.setVisibility(View.GONE);
                                ll_submit.setVisibility(View.VISIBLE);
                            }else {
                                tv_message.setVisibility(View.VISIBLE);
                                ll_submit.setVisibility(View.GONE);
                            }
                            // Only caps of "5" and "0" set a message; other values leave the row's
                            // inflated text.
                            if (missionBean.getMaxAmount().equals("5")){
                                tv_message.setText("每日封顶"+missionBean.getMaxAmount());
                            }else if (missionBean.getMaxAmount().equals("0")){
                                tv_message.setText("无封顶");
                            }
                            // A finished mission shows the checked-in text on a grey border and
                            // gets no click listener; only unfinished missions can call
                            // checkin_mission.
                            if (gadeBean.mission.get(i).finish){
                                tv_submit.setText("已签到");
                                ll_submit.setBackgroundResource(R.drawable.grey_border6);
                            }else {
                                tv_submit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.alpha_action));
                                        checkin_mission();
                                    }
                                });
                            }
                            ll_body.addView(view1);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_gade;
    }
}
