package com.torritor.qlj.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/**
 * The one-line digest of a message that the conversation list shows.
 */
public class MessageDigestHelper {

    public static String getDigest(EMMessage message, Context context) {
        switch (message.getType()) {
            case TXT:
                return ((EMTextMessageBody) message.getBody()).getMessage();
            default:
                return "";
        }
    }
}
