/*
 * Fills a detail screen from a MessageBean passed in the Intent. The time comes from showstart,
 * the text from guidetype, and the head picture is loaded from image by the shared ImageLoader.
 */
package com.mellelin.stardream.im;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelin.stardream.R;
import com.mellelin.stardream.response.MessageBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvotia.anlib.AfinalActivity;

/**
 * 消息详情：Intent 中的 "messageBean"，"type" 为 1 时是系统消息，否则是交易消息（与列表一致）。
 */
public class MessageDetailActivity extends AfinalActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_im_message_detail;
    }

    @Override
    public void initView(View view) {
        // A missing "type" reads as 0, so it gets the 交易消息 title.
        int type = getIntent().getIntExtra("type", 0);
        setBack(type == 1 ? "系统消息" : "交易消息");
        MessageBean messageBean = (MessageBean) getIntent().getSerializableExtra("messageBean");
        // Without a bean, only the title is set, and the views keep what the layout gives them.
        if (messageBean == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_time)).setText(messageBean.showstart);
        ((TextView) findViewById(R.id.tv_message)).setText(messageBean.guidetype);
        ImageLoader.getInstance().displayImage(messageBean.image, (ImageView) findViewById(R.id.iv_head));
    }
}
