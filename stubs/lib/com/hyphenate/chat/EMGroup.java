// Stand-in for Hyphenate chat's group (com.hyphenate.chat.EMGroup).
package com.hyphenate.chat;

public class EMGroup {
    private final String groupName;

    EMGroup(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }
}
