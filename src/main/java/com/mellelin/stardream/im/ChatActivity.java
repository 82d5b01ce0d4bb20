/*
 * Shows and sends the text messages of one chat, using the chat SDK's stored conversation as the
 * only source for the list. initView reads the account and builds an adapter that turns each
 * EMMessage into one row of text. onResume and every send call refresh, which rebuilds the whole
 * list from the conversation and scrolls to the last row, so the list never keeps stale messages
 * of its own.
 */
package com.mellelin.stardream.im;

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
 * 单聊：与 Intent 中 "userId"（对方的环信账号）的会话，标题取 XXName.name。
 */
public class ChatActivity extends AfinalActivity implements View.OnClickListener {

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
        // When XXName.name is unset, the account id itself becomes the title, so the screen always
        // has a heading.
        setBack(XXName.name != null ? XXName.name : userId);
        lv_chat = findViewById(R.id.lv_chat);
        et_chat = findViewById(R.id.et_chat);
        findViewById(R.id.tv_send).setOnClickListener(this);
        // Each row uses the one-TextView layout simple_list_item_1. getView replaces the toString
        // text that ArrayAdapter would show with the text from EaseCommonUtils.getMessageDigest.
        adapter = new ArrayAdapter<EMMessage>(this, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setText(EaseCommonUtils.getMessageDigest(getItem(position), mContext));
                return tv;
            }
        };
        lv_chat.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * 会话在第一条消息之后才有
     */
    private void refresh() {
        // The lookup is by account in the map of loaded conversations. A null result leaves the
        // list empty instead of failing.
        EMConversation conversation = EMClient.getInstance().chatManager().getAllConversations().get(userId);
        adapter.clear();
        if (conversation != null) {
            adapter.addAll(conversation.getAllMessages());
        }
        // This jumps to the last row, so after a send the new message is in view.
        lv_chat.setSelection(adapter.getCount() - 1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_send) {
            String content = et_chat.getText().toString().trim();
            // trim runs first, so input made only of spaces counts as empty and is refused with a
            // toast.
            if (content.length() == 0) {
                ToastUtil.showToast(mContext, "消息不能为空");
                return;
            }
            EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(content, userId));
            et_chat.setText("");
            // The list reloads right after sending, so the new message shows without waiting for
            // onResume.
            refresh();
        }
    }
}
