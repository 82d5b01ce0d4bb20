package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Hyphenate SDK's EMConversation (com.hyphenate.chat, not served here): the
 * messages sent to one other party, kept in memory.
 */
public class EMConversation {

    private final String conversationId;
    final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String conversationId) {
        this.conversationId = conversationId;
    }

    public String conversationId() {
        return conversationId;
    }

    /** only sent messages are kept, and nobody answers, so none is unread */
    public int getUnreadMsgCount() {
        return 0;
    }

    public EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }
}
