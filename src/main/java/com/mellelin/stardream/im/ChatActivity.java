package com.mellelin.stardream.im;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.XXName;
import com.mellelin.stardream.R;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.utils.ToastUtil;

/**
 * 单聊：与 Intent 中 "userId"（对方的环信账号）的会话。标题取 XXName.name，
 * 自己发的消息靠右、对方的靠左；进入页面时把会话标为已读。
 */
public class ChatActivity extends AfinalActivity implements View.OnClickListener {

    private EMConversation conversation;
    private String userId;
    private ListView lv_chat;
    private EditText et_chat;
    private ArrayAdapter<EMMessage> adapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_im_chat;
    }

    @Override
    public void initView(View view) {
        userId = getIntent().getStringExtra("userId");
        setBack(XXName.name != null ? XXName.name : userId);
        lv_chat = (ListView) findViewById(R.id.lv_chat);
        et_chat = (EditText) findViewById(R.id.et_chat);
        findViewById(R.id.tv_send).setOnClickListener(this);
        adapter = new ArrayAdapter<EMMessage>(this, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                EMMessage message = getItem(position);
                tv.setText(EaseCommonUtils.getMessageDigest(message, mContext));
                tv.setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
                return tv;
            }
        };
        lv_chat.setAdapter(adapter);
        conversation = EMClient.getInstance().chatManager().getConversation(userId, EMConversation.EMConversationType.Chat, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        conversation.markAllMessagesAsRead();
        adapter.clear();
        adapter.addAll(conversation.getAllMessages());
        lv_chat.setSelection(adapter.getCount() - 1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_send) {
            String content = et_chat.getText().toString().trim();
            if (content.length() == 0) {
                ToastUtil.showToast(mContext, "消息不能为空");
                return;
            }
            EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(content, userId));
            et_chat.setText("");
            refresh();
        }
    }
}
