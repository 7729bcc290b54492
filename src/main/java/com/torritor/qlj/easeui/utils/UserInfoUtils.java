package com.torritor.qlj.easeui.utils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

/**
 * Names of chat partners, as the chat's messages carry them.
 */
public class UserInfoUtils {

    /** The nickname of the chat account, from the last message of its chat; null when unknown. */
    public static String getUserInfo(String username) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(username);
        if (conversation == null || conversation.getLastMessage() == null) {
            return null;
        }
        EMMessage message = conversation.getLastMessage();
        return username.equals(message.getTo()) ? message.getStringAttribute("to_username", null)
                : message.getStringAttribute("from_username", null);
    }
}
