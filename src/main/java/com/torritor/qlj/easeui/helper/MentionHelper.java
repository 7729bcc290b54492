/*
 * Keeps one lazily created instance whose set of group ids answers whether a group was mentioned.
 */
package com.torritor.qlj.easeui.helper;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the group chats in which the user was mentioned.
 */
public class MentionHelper {

    private static MentionHelper instance;

    private final Set<String> mentionedGroups = new HashSet<>();

    /**
     * Synchronized so two threads calling this first cannot create two instances.
     */
    public static synchronized MentionHelper getInstance() {
        if (instance == null) {
            instance = new MentionHelper();
        }
        return instance;
    }

    public boolean hasMention(String groupId) {
        // A HashSet lookup: an unknown id, or null, gives false.
        return mentionedGroups.contains(groupId);
    }
}
