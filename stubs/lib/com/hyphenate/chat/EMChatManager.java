// Stand-in for Hyphenate chat's chat manager (com.hyphenate.chat.EMChatManager): conversations are
// kept in memory; a sent message is stored in its conversation and counts as delivered.
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();

    public void loadAllConversations() {
    }

    public EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    public void sendMessage(EMMessage message) {
        message.setStatus(EMMessage.Status.SUCCESS);
        getConversation(message.getTo(), EMConversation.EMConversationType.Chat, true).addMessage(message);
    }

    void clear() {
        conversations.clear();
    }
}
