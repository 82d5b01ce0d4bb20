package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for EaseUI's EaseConversationListFragment (com.hyphenate.easeui, not served here): lists
 * the logged-in user's conversations (the other party and the last message) and reports a click.
 */
public class EaseConversationListFragment extends Fragment {

    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }

    private EaseConversationListItemClickListener listItemClickListener;

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        this.listItemClickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Conversations keep the order in which each was first written to here, unlike EaseUI,
        // which sorts them by their last message's time, newest first.
        final List<EMConversation> conversations =
                new ArrayList<>(EMClient.getInstance().chatManager().getAllConversations().values());
        List<String> rows = new ArrayList<>();
        for (EMConversation conversation : conversations) {
            rows.add(conversation.conversationId() + "\n"
                    + EaseCommonUtils.getMessageDigest(conversation.getLastMessage(), getContext()));
        }
        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listItemClickListener != null) {
                    listItemClickListener.onListItemClicked(conversations.get(position));
                }
            }
        });
        return listView;
    }
}
