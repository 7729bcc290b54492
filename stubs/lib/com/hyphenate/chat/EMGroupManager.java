// Stand-in for Hyphenate chat's group manager: no groups are kept here.
package com.hyphenate.chat;

public class EMGroupManager {
    public void loadAllGroups() {
    }

    public EMGroup getGroup(String groupId) {
        return null;
    }
}
