/*
 * Shows the message screen as a tabbed pager of three fragments and opens on the tab chosen by the
 * caller. initView reads the optional xop extra, builds the fragment list in tab order and hands
 * it to TitleViewPager with the screen width before switching tabs. A conversation list fragment
 * is also created with a click handler that opens ChatActivity for the tapped conversation id.
 */
package com.mellelin.stardream.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.mellelin.stardream.R;
import com.mellelin.stardream.im.ChatActivity;
import com.mellelin.stardream.my.fragment.MyMessageFragment;
import com.mellelin.stardream.my.fragment.MyMessageXXFragment;
import com.mellelin.stardream.widget.TitleViewPager;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class MyMessageActivity extends AfinalActivity implements View.OnClickListener {

@Bind(R.id.ll_close)
LinearLayout llClose;
TitleViewPager titleViewPager;
List<Fragment> fragments = new ArrayList<>();
/**
 * Tab index to open; it is 0, the first fragment, when no extra is given, since getInt falls back
 * to 0.
 */
int xop = 0;

/**
 * 页面调用onClick方法时的相应
 **/
@Override
public void onClick(View v) {
    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.alpha_action);
    v.startAnimation(animation);
}

@Override
@SuppressWarnings("unchecked")
/**
 * 页面控件初始化方法
 **/
public void initView(View contentView) {
    setBack("消息");
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
        xop = bundle.getInt("xop");
    }

    EaseConversationListFragment easeConversationListFragment = new EaseConversationListFragment();
    // List order is tab order: 0 is MyMessageXXFragment, 1 is MyMessageFragment.create(2) and 2 is
    // MyMessageFragment.create(1), so xop 2 selects create(1).
    fragments.add(new MyMessageXXFragment());
    easeConversationListFragment.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener() {
        @Override
        public void onListItemClicked(EMConversation conversation) {
            String conversationId = conversation.conversationId();
            startActivity(new Intent(MyMessageActivity.this, ChatActivity.class).putExtra("userId", conversationId));
        }
    });
    fragments.add(MyMessageFragment.create(2));
    fragments.add(MyMessageFragment.create(1));
    titleViewPager = new TitleViewPager(contentView, getSupportFragmentManager(), fragments,
            DeviceUtils.screenWidth(mContext));
    titleViewPager.switchTab(xop);
}

@Override
/**
 * 设置布局
 **/
public int getContentViewId() {
    return R.layout.activity_my_message;
}

}
