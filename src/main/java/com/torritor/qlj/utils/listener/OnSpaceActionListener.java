package com.torritor.qlj.utils.listener;

/**
 * An action on one of the user's spaces in a list (the swipe menu's delete).
 */
public interface OnSpaceActionListener {
    void onSpaceStatusChange(int position, String spaceId, String status);
}
