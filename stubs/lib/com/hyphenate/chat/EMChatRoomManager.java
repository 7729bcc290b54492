// Stand-in for Hyphenate chat's chat room manager (com.hyphenate.chat.EMChatRoomManager): no chat
// rooms are kept here.
package com.hyphenate.chat;

public class EMChatRoomManager {
    public EMChatRoom getChatRoom(String roomId) {
        return null;
    }
}
