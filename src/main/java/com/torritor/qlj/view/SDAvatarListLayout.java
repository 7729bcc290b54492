/*
 * Builds five round image views in a horizontal row when it is constructed. It does not store the
 * listener: it passes the list of those views to the listener as soon as one is set, and the
 * caller loads images into them.
 */
package com.torritor.qlj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of overlapping round avatar slots; the screen fills the slots it is handed.
 */
public class SDAvatarListLayout extends LinearLayout {
    private static final int SLOTS = 5;

    public interface AvatarListListener {
        void onAvatarsReady(List<SDCircleImageView> avatars);
    }

    private final List<SDCircleImageView> avatars = new ArrayList<>();

    public SDAvatarListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // This is 28 dp in pixels; at density 2.0 each slot is 56 pixels square.
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < SLOTS; i++) {
            SDCircleImageView avatar = new SDCircleImageView(context);
            LayoutParams params = new LayoutParams(size, size);
            // Each slot after the first is pulled left by a quarter of its size, for example 14
            // pixels at 56. This is what makes the avatars overlap.
            params.leftMargin = i == 0 ? 0 : -size / 4;
            addView(avatar, params);
            avatars.add(avatar);
        }
    }

    public void setAvatarListListener(AvatarListListener listener) {
        listener.onAvatarsReady(avatars);
    }
}
