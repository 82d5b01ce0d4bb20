/*
 * Shows one order's details. initView reads the orderId extra, closes the screen if it is missing,
 * hides the three action views and calls getOrderDetail. That request stores the OrderBean in
 * XMBGlobalData.orderBean, fills the views, and picks the status text and visible actions from the
 * order's state plus the mode in GlobalData.type. Pay opens PaymentActivity, message opens
 * EvaluateActivity through XMBGlobalData fields, and cancel sends a PUT setting the state to 4,
 * then closes.
 */
package com.mellelin.stardream.my;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.PaymentActivity;
import com.mellelin.stardream.R;
import com.mellelin.stardream.my.set.EvaluateActivity;
import com.mellelin.stardream.response.OrderBean;
import com.mellelin.stardream.utils.XMBGlobalData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.GlobalData;
import com.pelvotia.anlib.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class MyOrderDetailActivity extends AfinalActivity implements View.OnClickListener {
    /**
     * Read from the intent extras; it stays null when there are no extras or no orderId, which
     * ends initView early.
     */
    String orderId;

    @Bind(R.id.tv_username)
    TextView tv_username;
    @Bind(R.id.tv_order_type)
    TextView tv_order_type;
    @Bind(R.id.tv_remark)
    TextView tv_remark;
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_creationtime)
    TextView tv_creationtime;
    @Bind(R.id.tv_pay_time)
    TextView tv_pay_time;
    @Bind(R.id.tv_order_num)
    TextView tv_order_num;
    @Bind(R.id.tv_message)
    TextView tv_message;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;
    @Bind(R.id.tv_pay_code)
    TextView tv_pay_code;
    @Bind(R.id.tv_pay)
    TextView tv_pay;

    @Bind(R.id.img_user_logo)
    ImageView img_user_logo;
    @Bind(R.id.img_order_pic)
    ImageView img_order_pic;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_order_detail;
    }

    @Override
    public void initView(View view) {
        setBack(this, "订单详情");
        // This listener is replaced by the one set in getOrderDetail's onSuccess once the order
        // has loaded.
        tv_message.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
        }

        // Without an id there is nothing to request, so a toast is shown and the screen finishes
        // before any other view is set up.
        if (orderId == null) {
            ToastUtil.showToast(mContext, "无效订单");
            finish();
            return;
        }

        // Loaded once here so that onSuccess can show it when the order has no annunciate object.
        dw = getResources().getDrawable(R.mipmap.xx_000_xxx);
        // All three actions start hidden, so none can be tapped while the request is still
        // pending.
        tv_cancel.setVisibility(View.GONE);
        tv_message.setVisibility(View.GONE);
        tv_pay.setVisibility(View.GONE);

        getOrderDetail();

    }

    @Override
    public void onClick(View v) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.alpha_action);
        switch (v.getId()) {
            case R.id.ll_close:
                finish();
                break;
            case R.id.tv_message:
                v.startAnimation(animation);
                // The message view is only made visible after onSuccess has set orderBean, so the
                // id read here comes from the loaded order.
                XMBGlobalData.replyId = XMBGlobalData.orderBean.xmbOrderId;
                XMBGlobalData.type = "8";
                Intent intent = new Intent();
                intent.setClass(mContext, EvaluateActivity.class);
                startActivity(intent);
                break;
        }

    }


    private void getOrderDetail() {
        Map<String, String> params = new HashMap<>();
        String url = "https://api.orders.example/admin/xmborder/" + orderId;
        // Everything after the request, including the action listeners, runs inside onSuccess.
        httpGet(params, url, new HttpCallback<OrderBean>() {
            @Override
            public void onSuccess(OrderBean orderBean) {
                // Stored globally so the click handlers below read the order at tap time rather
                // than a captured copy.
                XMBGlobalData.orderBean = orderBean;

                tv_username.setText(XMBGlobalData.orderBean.memberName);
                tv_remark.setText(XMBGlobalData.orderBean.remark);
                tv_creationtime.setText("创建时间：" + XMBGlobalData.orderBean.creationtime);
                tv_pay_time.setText("支付时间：" + XMBGlobalData.orderBean.payTime);
                tv_price.setText("¥" + XMBGlobalData.orderBean.amount);
                tv_order_num.setText("订单编号：" + XMBGlobalData.orderBean.orderCode);
                tv_pay_code.setText("支付编号：" + XMBGlobalData.orderBean.payid);
                // The pay code text is filled in, but the view is then hidden.
                tv_pay_code.setVisibility(View.GONE);

                // Types "1", "2" and "3" map to full payment, deposit and balance; any other value
                // leaves the type label untouched.
                if (XMBGlobalData.orderBean.type.equals("1")) {
                    tv_order_type.setText("订单类型：全款");
                } else if (XMBGlobalData.orderBean.type.equals("2")) {
                    tv_order_type.setText("订单类型：定金");
                } else if (XMBGlobalData.orderBean.type.equals("3")) {
                    tv_order_type.setText("订单类型：尾款");
                }

                ImageLoader.getInstance().displayImage(XMBGlobalData.orderBean.memberImage, img_user_logo);
                if (XMBGlobalData.orderBean.annunciate != null)
                    ImageLoader.getInstance().displayImage(XMBGlobalData.orderBean.annunciate.getThumbnail(), img_order_pic);
                else
                    img_order_pic.setImageDrawable(dw);

                // The status texts below show state 1 as pending, 2 as paid, 3 as completed and 4
                // as cancelled. All actions are hidden first so each branch only has to reveal
                // what it needs.
                int state = Integer.parseInt(XMBGlobalData.orderBean.state);
                tv_cancel.setVisibility(View.GONE);
                tv_message.setVisibility(View.GONE);
                tv_pay.setVisibility(View.GONE);


                // Example: a state 1 order in outgoing mode (type "2") shows 待付款 with cancel and
                // pay visible, while the same order in incoming mode shows 待收款 and no actions.
                if (state == 1) {
                    if (GlobalData.type.equals("1")) {
                        tv_cancel.setVisibility(View.GONE);
                        tv_message.setVisibility(View.GONE);
                        tv_pay.setVisibility(View.GONE);

                        tv_status.setText("待收款");
                    } else {
                        tv_status.setText("待付款");
                        tv_cancel.setVisibility(View.VISIBLE);
                        tv_message.setVisibility(View.GONE);
                        tv_pay.setVisibility(View.VISIBLE);
                    }

                    if (GlobalData.type.equals("1")) {
                        tv_cancel.setVisibility(View.GONE);
                        tv_message.setVisibility(View.GONE);
                        tv_pay.setVisibility(View.GONE);
                    }
                } else if (state == 2) {
                    tv_cancel.setVisibility(View.GONE);
                    tv_message.setVisibility(View.VISIBLE);
                    tv_pay.setVisibility(View.GONE);

                    if (GlobalData.type.equals("1")) {
                        tv_status.setText("已收款");
                    } else {
                        tv_status.setText("已付款");
                    }
                } else if (state == 3) {
                    tv_status.setText("已完成");
                    tv_cancel.setVisibility(View.GONE);
                    tv_message.setVisibility(View.GONE);
                    tv_pay.setVisibility(View.GONE);

                    if (GlobalData.type.equals("1")) {
                        tv_cancel.setVisibility(View.GONE);
                        tv_message.setVisibility(View.GONE);
                        tv_pay.setVisibility(View.GONE);
                    }
                } else if (state == 4) {
                    tv_status.setText("已取消");

                    if (GlobalData.type.equals("1")) {
                        tv_cancel.setVisibility(View.GONE);
                        tv_message.setVisibility(View.GONE);
                        tv_pay.setVisibility(View.GONE);
                    }
                }


                // These listeners are set again on each successful load and replace any set
                // earlier.
                tv_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // PaymentActivity receives the order id and amount as the extras orderId
                        // and amount.
                        intent.putExtra("orderId", XMBGlobalData.orderBean.xmbOrderId);
                        intent.putExtra("amount", XMBGlobalData.orderBean.amount);
                        intent.setClass(mContext, PaymentActivity.class);
                        startActivity(intent);
                    }
                });

                tv_message.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears XMBGlobalData.artist and sets type "8" and replyId from the order
                        // before opening EvaluateActivity. The onClick path above sets the same
                        // type and id but leaves artist as it was.
                        XMBGlobalData.artist = null;
                        Intent intent = new Intent();
                        XMBGlobalData.type = "8";
                        XMBGlobalData.replyId = XMBGlobalData.orderBean.xmbOrderId;
                        intent.setClass(mContext, EvaluateActivity.class);
                        startActivity(intent);
                    }
                });

                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancel();
                    }
                });

            }
        });
    }

    /**
     * Fallback image for the order picture; it stays null until initView loads it.
     */
    Drawable dw = null;

    // Sets the current order's state to 4 (cancelled)
    private void cancel() {
        // Reads the order from XMBGlobalData. The cancel listener is only set in getOrderDetail's
        // onSuccess, so the order is always loaded by the time this runs.
        try {
            Map params = new HashMap<>();
            params.put("xmbOrderId", XMBGlobalData.orderBean.xmbOrderId);
            params.put("state", "4");
            String url = "https://api.orders.example/admin/xmborder";
            httpPUT(params, url, new HttpCallback() {
                @Override
                public void onSuccess(Object o) {
                    // On success, shows the msg value and closes the detail screen. An exception
                    // while building the request is printed and leaves the screen open.
                    ToastUtil.showToast(mContext, msg);
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
