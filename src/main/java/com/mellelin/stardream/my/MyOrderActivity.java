/*
 * Shows an order screen with two toggle buttons for incoming and outgoing orders above a
 * TitleViewPager holding four order fragments. initView starts in incoming mode, and onClick
 * switches mode by restyling the buttons, rewriting the two status labels, returning the pager to
 * its first tab and posting an OrderStatusEvent on the default EventBus. The mode is also kept in
 * the shared GlobalData.type as "1" or "2", which MyOrderDetailActivity reads to word an order's
 * status as received or paid.
 */
package com.mellelin.stardream.my;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.mellelin.stardream.R;
import com.mellelin.stardream.event.OrderStatusEvent;
import com.mellelin.stardream.my.fragment.MyOrderFragment;
import com.mellelin.stardream.my.fragment.MyOrderFragment1;
import com.mellelin.stardream.my.fragment.MyOrderFragment2;
import com.mellelin.stardream.my.fragment.MyOrderFragment3;
import com.mellelin.stardream.widget.TitleViewPager;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.utils.DeviceUtils;
import com.pelvotia.anlib.utils.GlobalData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyOrderActivity extends AfinalActivity implements View.OnClickListener {

    /**
     * Four fragments in pager order; index 0 is the tab that both toggle buttons return to.
     */
    List<Fragment> fragments = new ArrayList<>();
    TitleViewPager titleViewPager;
    View view;
    @Bind(R.id.tv_in_order)
    TextView tvInOrder;
    @Bind(R.id.tv_out_order)
    TextView tvOutOrder;
    @Bind(R.id.o1_txt)
    TextView o1_txt;
    @Bind(R.id.o2_txt)
    TextView o2_txt;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initView(View view) {
        this.view = view;
        // Starts in incoming mode ("1") so the shared type matches the receive-side labels set
        // just below before any click happens.
        GlobalData.type = "1";
        setBack("订单");

        o1_txt.setText("待收款");
        o2_txt.setText("已收款");

        tvInOrder.setOnClickListener(this);
        tvOutOrder.setOnClickListener(this);
        fragments.add(new MyOrderFragment());
        fragments.add(new MyOrderFragment1());
        fragments.add(new MyOrderFragment2());
        fragments.add(new MyOrderFragment3());

        // Built after the fragment list is filled, since the list is passed in here together with
        // the screen width.
        titleViewPager = new TitleViewPager(view, getSupportFragmentManager(), fragments, DeviceUtils.screenWidth(mContext));

    }

    @Override
    public void onClick(View v) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.alpha_action);
        v.startAnimation(animation);
        // Only the two toggle buttons are registered with this listener; each branch restyles both
        // buttons so exactly one looks selected.
        switch (v.getId()) {
            case R.id.tv_in_order:
                v.startAnimation(animation);
                tvInOrder.setBackgroundResource(R.drawable.org_border_bg);
                tvOutOrder.setBackgroundResource(R.drawable.white_border);
                tvInOrder.setTextColor(getResources().getColor(R.color.white));
                tvOutOrder.setTextColor(getResources().getColor(R.color.font_3));
                GlobalData.type = "1";

                // Subscribers get 1 for incoming mode and 2 for outgoing, the same values stored
                // in GlobalData.type.
                EventBus.getDefault().post(new OrderStatusEvent(1));
                o1_txt.setText("待收款");
                o2_txt.setText("已收款");

                titleViewPager.switchTab(0);
                break;
            case R.id.tv_out_order:
                v.startAnimation(animation);
                tvOutOrder.setBackgroundResource(R.drawable.org_border_bg);
                tvInOrder.setBackgroundResource(R.drawable.white_border);
                tvOutOrder.setTextColor(getResources().getColor(R.color.white));
                tvInOrder.setTextColor(getResources().getColor(R.color.font_3));
                GlobalData.type = "2";
                o1_txt.setText("待付款");
                o2_txt.setText("已付款");

                // The outgoing branch resets the tab before posting its event, while the incoming
                // branch posts first and resets the tab afterwards.
                titleViewPager.switchTab(0);
                EventBus.getDefault().post(new OrderStatusEvent(2));
                break;
        }
    }
}
