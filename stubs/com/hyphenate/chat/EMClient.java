package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

/**
 * Stand-in for the Hyphenate SDK's EMClient (com.hyphenate.chat, not served here): there is no
 * chat server; the client keeps, in memory on this device, which user is logged in, and its chat
 * manager keeps that user's conversations.
 */
public class EMClient {

    /** the SDK's error codes for these cases */
    public static final int INVALID_USER_NAME = 101;
    public static final int INVALID_PASSWORD = 102;
    public static final int USER_ALREADY_LOGIN = 200;

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);
    private volatile String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    String getCurrentUser() {
        return currentUser;
    }

    /**
     * The callback runs at once on the calling thread and any nonempty password is accepted here,
     * while Hyphenate's login is asynchronous and checks the account with its server.
     */
    public void login(String userName, String password, EMCallBack callback) {
        if (userName == null || userName.trim().isEmpty()) {
            callback.onError(INVALID_USER_NAME, "invalid user name");
        } else if (password == null || password.isEmpty()) {
            callback.onError(INVALID_PASSWORD, "invalid password");
        } else if (currentUser != null) {
            callback.onError(USER_ALREADY_LOGIN, "already logged in as " + currentUser);
        } else {
            currentUser = userName;
            callback.onSuccess();
        }
    }

    public int logout(boolean unbindToken) {
        currentUser = null;
        return 0;
    }
}
