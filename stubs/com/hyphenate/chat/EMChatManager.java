package com.hyphenate.chat;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Hyphenate SDK's EMChatManager (com.hyphenate.chat, not served here): keeps in
 * memory, per logged-in user, the conversations with the messages that user sent. Nobody answers.
 */
public class EMChatManager {

    private final EMClient client;
    private final Map<String, Map<String, EMConversation>> byUser = new HashMap<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    private Map<String, EMConversation> conversations() {
        String user = client.getCurrentUser();
        if (user == null) {
            return new LinkedHashMap<>();
        }
        Map<String, EMConversation> map = byUser.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            byUser.put(user, map);
        }
        return map;
    }

    /** the logged-in user's conversations by the other party's name; none when nobody is logged in */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations());
    }

    /** keeps the message in its conversation; with nobody logged in it is not kept */
    public synchronized void sendMessage(EMMessage message) {
        String user = client.getCurrentUser();
        if (user == null) {
            return;
        }
        Map<String, EMConversation> map = conversations();
        EMConversation conversation = map.get(message.getTo());
        if (conversation == null) {
            conversation = new EMConversation(message.getTo());
            map.put(message.getTo(), conversation);
        }
        // The message only joins its conversation here, and no status callback runs, unlike
        // Hyphenate, which sends it to the server and reports through the message's callback.
        conversation.messages.add(message);
    }
}
