package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMMessage;

/**
 * Stand-in for EaseUI's EaseCommonUtils (com.hyphenate.easeui, not served here): the short text
 * of a message for a conversation list.
 */
public class EaseCommonUtils {

    public static String getMessageDigest(EMMessage message, Context context) {
        return message == null || message.getText() == null ? "" : message.getText();
    }
}
