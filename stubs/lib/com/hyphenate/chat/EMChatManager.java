// Stand-in for Hyphenate chat's chat manager.
package com.hyphenate.chat;

public class EMChatManager {
    public void loadAllConversations() {
    }
}
