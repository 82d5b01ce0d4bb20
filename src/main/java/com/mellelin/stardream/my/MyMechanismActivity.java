/*
 * Shows an enterprise's profile page: a header with name, grade, address, intro, images and up to
 * three labels, above a pull-to-refresh list of the services it provides. Every load goes through
 * startDatas, which fetches the enterprise record and fills both the header and the adapter. It
 * runs from initView, onResume, pull-to-refresh, the first-load callback, a CityActivityssEvent
 * and after a successful delete. The refreshes counter is shared by these calls, so a successful
 * answer is applied only if no later load was sent. initView must run first, since it creates the
 * list, adapter, RefreshLoad and header views that the callback writes to, and it registers with
 * EventBus, which onDestroy undoes.
 */
package com.mellelin.stardream.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.App;
import com.mellelin.stardream.ProtocolActivity;
import com.mellelin.stardream.R;
import com.mellelin.stardream.adapter.MyMechanismAdapter;
import com.mellelin.stardream.event.CityActivityssEvent;
import com.mellelin.stardream.my.set.EvaluatessActivity;
import com.mellelin.stardream.response.EnterpriseBean;
import com.mellelin.stardream.response.ProvideService;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.BigDecimalUtils;
import com.pelvotia.anlib.widget.dialog.TipClickListener;
import com.pelvotia.anlib.widget.dialog.TipDialog;
import com.pelvotia.anlib.widget.mvc.RefreshLoad;
import com.pelvotia.anlib.widget.mvc.RefreshLoadListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyMechanismActivity extends AfinalActivity implements View.OnClickListener {

@Bind(R.id.ll_close)
LinearLayout llClose;
@Bind(R.id.fr_ptr)
PtrClassicFrameLayout ptr;
@Bind(R.id.fr_listview)
ListView listView;

private int pageIndex = 1;
private List<ProvideService> list;//数据数组
MyMechanismAdapter adapter;
RefreshLoad refreshLoad;
/**
 * Sent as the enterpriseId parameter of each load; stays empty when the activity was started
 * without extras.
 */
String enterpriseId = "";
ImageView img_bg, img_head_pic, img_message;
LinearLayout ll_body;
/**
 * Null until the first load succeeds; the message icon handler does nothing while it is null.
 */
EnterpriseBean enterpriseBean;
TextView tv_mechanism_name, tv_title, tv_grade, tv_info, tv_bussine, tv_intro, tv_more;
/**
 * Copied from the loaded enterprise's id and passed to AddServiceActivity by the right title
 * button; null until the first load succeeds.
 */
String organid;
/**
 * The number of the last refresh sent; the answer of an earlier one, come after it, is dropped.
 */
int refreshes;

/**
 * 页面调用onClick方法时的相应
 **/
@Override
public void onClick(View v) {
    // Each click plays the fade animation on the tapped view before acting; only the close row has
    // an action.
    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.alpha_action);
    v.startAnimation(animation);

    switch (v.getId()) {
        case R.id.ll_close:
            this.finish();
            break;

    }
}

@Override
protected void onDestroy() {
    super.onDestroy();
    // Pairs with the register call in initView so the finished activity stops receiving events.
    EventBus.getDefault().unregister(this);
}

@Subscribe
public void onMerchantActivityEvent(CityActivityssEvent event) {
    System.out.println("====>onMerchantActivityEvent");
    startDatas();
}

@Override
@SuppressWarnings("unchecked")
/**
 * 页面控件初始化方法
 **/
public void initView(View contentView) {
    EventBus.getDefault().register(this);
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {//判断是否有值传过来
        enterpriseId = bundle.getString("enterpriseId");
    }
    setBack(this, "机构主页");
    // The right title button opens AddServiceActivity with organid, which is still null if pressed
    // before the first load succeeds.
    setRight(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.putExtra("organid", organid);
            intent.setClass(mContext, AddServiceActivity.class);
            startActivity(intent);
        }
    }, "发布");

    list = new ArrayList<>();
    adapter = new MyMechanismAdapter(this, list);
    listView.setAdapter(adapter);
    // The adapter's callback asks for confirmation before deleting; only the confirm button
    // (isCancel false) reaches del.
    adapter.setOnClickListenerAd(new MyMechanismAdapter.OnClickListenerAd() {


        @Override
        public void setOnClickListener(final ProvideService provideService) {
            final TipDialog dialog = new TipDialog(MyMechanismActivity.this);
            dialog.setTitle("温馨提示");
            dialog.setContentMsg("亲，您确定要删除吗！");
            dialog.setTipClickListener(new TipClickListener() {

                @Override
                public void onClick(boolean isCancel) {//isCancel：true 点击取消  false:点击确认
                    if (!isCancel) {
                        del(provideService.getProvideServiceId() + "");
                    }
                }
            });
            dialog.show();

        }

    });
    //监听刷新,刷新数据
    refreshLoad = new RefreshLoad(this, ptr, contentView,
            new RefreshLoadListener() {

                @Override
                public void onRefresh(boolean busy) {
                    // When the listener reports busy, no new request is started.
                    if (busy) {
                        return;
                    }

                    pageIndex = 1;
                    startDatas();

                }

                @Override
                public void onLoadmore(boolean busy) {
                }

                @Override
                public void onLoading(boolean loaded) {// 第一次加载执行方法
                    // On the first load the list stays hidden and the fetch starts while loaded is
                    // false; once loaded is true the list is shown.
                    if (loaded) {
                        ptr.setVisibility(View.VISIBLE);
                    } else {
                        pageIndex = 1;
                        ptr.setVisibility(View.GONE);
                        startDatas();
                    }
                }
            }, listView);
    //按适配器是否为空结束加载状态
    refreshLoad.complete(false, adapter.isEmpty());

    //自定义头布局开始
    View headview = View.inflate(mContext, R.layout.head_my_mechanism, null);
    img_bg = headview.findViewById(R.id.img_bg);

    img_head_pic = headview.findViewById(R.id.img_head_pic);
    tv_title = headview.findViewById(R.id.tv_title);
    tv_grade = headview.findViewById(R.id.tv_grade);
    tv_info = headview.findViewById(R.id.tv_info);
    tv_bussine = headview.findViewById(R.id.tv_bussine);
    tv_intro = headview.findViewById(R.id.tv_intro);
    tv_more = headview.findViewById(R.id.tv_more);
    img_message = headview.findViewById(R.id.img_message);
    img_message.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (enterpriseBean == null) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("enterpriseId", enterpriseBean.enterpriseId);
            intent.putExtra("name", enterpriseBean.name);
            intent.putExtra("image", enterpriseBean.image);
            // The enterprise id and type "2" are written to static fields of XMBGlobalData as well
            // as the intent extras before the evaluation screen opens.
            XMBGlobalData.replyId = enterpriseBean.enterpriseId;
            XMBGlobalData.type = "2";
            intent.setClass(mContext, EvaluatessActivity.class);
            startActivity(intent);
        }
    });
    ll_body = headview.findViewById(R.id.ll_body);
    tv_mechanism_name = headview.findViewById(R.id.tv_mechanism_name);
    // Members of type "2" see one link label and all others see the other; the same link opens
    // ShopSettledInActivity either way.
    if (App.getMemberType().equals("2")) {
        tv_more.setText("视频认证>");
    } else {
        tv_more.setText("大众评论>");
    }
    // Adding the header shifts list positions by one, so item clicks below read the row through
    // the wrapping adapter passed as parent.
    listView.addHeaderView(headview);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // For the header row the wrapping adapter returns null, so the null check makes header
            // taps do nothing; a service row stores its item in XMBGlobalData and opens its web
            // page with the service id as a query parameter.
            XMBGlobalData.provideService = (ProvideService) parent.getAdapter().getItem(position);
            if (XMBGlobalData.provideService != null) {
                Intent intent = new Intent();
                intent.putExtra("web_url", "http://dev.app.example/service?provideServiceId=" + XMBGlobalData.provideService.getProvideServiceId());
                intent.setClass(mContext, ProtocolActivity.class);
                startActivity(intent);
            }


        }
    });
    tv_more.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(mContext, ShopSettledInActivity.class);
            startActivity(intent);
        }
    });
    //自定义头布局结束
    startDatas();

}

private void del(String provideServiceId) {
    Map<String, String> params = new HashMap<String, String>();//定义params参数

    // Sends a delete for one service id with empty params; only success is handled, by reloading
    // the page, so a failed delete leaves the list as it was.
    delete(params, "https://api.app.example/admin//provideservice/" + provideServiceId,
            new HttpCallback() {
                @Override
                public void onSuccess(Object obj) {
                    startDatas();

                }

            });
}

private void startDatas() {
    // Each call takes the next number; for example, if calls 1 and 2 overlap and answer 1 comes
    // after 2 was sent, 1 != 2 and that answer is dropped.
    final int refresh = ++refreshes;
    Map<String, String> params = new HashMap<String, String>();
    params.put("enterpriseId", enterpriseId + "");
    params.put("memberId", "" + App.getMemberId());
    params.put("memberType", "" + App.getMemberType());

    httpGet(params, "https://api.app.example/admin//enterprise",
            new HttpCallback<EnterpriseBean>() {

                @Override
                public void onSuccess(EnterpriseBean enterpriseBean) {
                    if (refresh != refreshes) {
                        return;
                    }
                    // Only the newest answer updates the cached bean and organid, which the
                    // message icon and the right button read.
                    MyMechanismActivity.this.enterpriseBean = enterpriseBean;
                    organid = enterpriseBean.enterpriseId;
                    tv_mechanism_name.setText(enterpriseBean.name);
                    tv_info.setText("注册信息：");
                    tv_title.setText(enterpriseBean.name);
                    tv_bussine.setText(enterpriseBean.address);
                    // BigDecimalUtils.getBigDesimalf formats the grade before it is put between
                    // the two fixed text parts.
                    tv_grade.setText("评分" + BigDecimalUtils.getBigDesimalf(enterpriseBean.grade) + "分");
                    tv_intro.setText(enterpriseBean.intro);
                    ImageLoader.getInstance().displayImage(enterpriseBean.backimage, img_bg);
                    ImageLoader.getInstance().displayImage(enterpriseBean.image, img_head_pic);

                    // Old label chips are cleared first so a reload does not append duplicates.
                    ll_body.removeAllViews();
                    if (enterpriseBean.labelsList != null && enterpriseBean.labelsList.size() > 0) {
                        int length = enterpriseBean.labelsList.size();
                        // At most three labels are shown: a list of five gives chips for indexes 0
                        // to 2, while a null or empty list leaves ll_body empty.
                        if (length > 3) {
                            length = 3;
                        }
                        for (int i = 0; i < length; i++) {
                            final View view = LayoutInflater.from(context).inflate(R.layout.item_ad_label, null);
                            TextView tv_lable_title = view.findViewById(R.id.tv_lable_title);
                            // A label with null text keeps the layout's default text but still
                            // gets the blue colour and border.
                            if (enterpriseBean.labelsList.get(i).lableStr != null) {
                                tv_lable_title.setText(enterpriseBean.labelsList.get(i).lableStr);
                            }
                            tv_lable_title.setTextColor(context.getResources().getColor(R.color.star_dream_blue));
                            tv_lable_title.setBackgroundResource(R.drawable.blue_border);
                            ll_body.addView(view);
                        }

                    }
                    // The adapter takes the service list from the same answer, then the loading
                    // state is closed according to whether the adapter ended up empty.
                    adapter.refresh(enterpriseBean.provideServiceList);
                    adapter.notifyDataSetChanged();
                    refreshLoad.complete(false, adapter.isEmpty());

                }

                @Override
                public void onFailure() {
                    super.onFailure();
                    // On failure the adapter keeps its previous rows, and the loading state is
                    // closed the same way as on success.
                    refreshLoad.complete(false, adapter.isEmpty());
                }

            });

}

@Override
protected void onResume() {
    super.onResume();
    startDatas();
}

@Override
/**
 * 设置布局
 **/
public int getContentViewId() {
    return R.layout.activity_my_mechanism;
}

}
