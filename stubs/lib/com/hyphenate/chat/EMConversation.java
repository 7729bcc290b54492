// Stand-in for Hyphenate chat's conversation (com.hyphenate.chat.EMConversation): its messages in
// memory, oldest first. Only sent messages are kept, so none is unread.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    private final String conversationId;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String conversationId, EMConversationType type) {
        this.conversationId = conversationId;
        this.type = type;
    }

    public String conversationId() {
        return conversationId;
    }

    public EMConversationType getType() {
        return type;
    }

    public EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public int getAllMsgCount() {
        return messages.size();
    }

    /**
     * Fixed at zero in this stub, while Hyphenate's conversation counts its received messages not
     * yet read.
     */
    public int getUnreadMsgCount() {
        return 0;
    }

    public void markAllMessagesAsRead() {
    }

    void addMessage(EMMessage message) {
        messages.add(message);
    }
}
