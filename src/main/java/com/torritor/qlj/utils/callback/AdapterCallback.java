/*
 * Both entry points read row positions through the tracker. onScrolled announces newly visible
 * rows and drops an active row once it leaves the visible range, while onScrollIdle later promotes
 * the most visible row. activePosition and activeView are the state the two share, and deactivate
 * runs before any new row is made active.
 */
package com.torritor.qlj.utils.callback;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Autoplay for video lists: once scrolling stops, the row most in view becomes the active one; a
 * row that scrolls away is made inactive, and rows that come into view are announced.
 */
public class AdapterCallback {
    private final LinearVisibilityTracker tracker;
    private final VideoPlayListener listener;
    private int activePosition = RecyclerView.NO_POSITION;
    /**
     * Kept so the inactive callback still gets a view when the row has been detached and viewAt
     * finds none.
     */
    private View activeView;
    /**
     * Visible range of the previous onScrolled call. Because it starts at NO_POSITION, every row
     * on screen at the first call counts as newly visible.
     */
    private int firstSeen = RecyclerView.NO_POSITION;
    private int lastSeen = RecyclerView.NO_POSITION;

    public AdapterCallback(LinearVisibilityTracker tracker, VideoPlayListener listener) {
        this.tracker = tracker;
        this.listener = listener;
    }

    public void onScrolled(int scrollState) {
        int first = tracker.firstVisible();
        int last = tracker.lastVisible();
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        for (int i = first; i <= last; i++) {
            // For example, a previous range of 3 to 6 and a current range of 5 to 8 announce only
            // 7 and 8.
            if (i < firstSeen || i > lastSeen) {
                View view = tracker.viewAt(i);
                if (view != null) {
                    listener.onItemVisible(view, i);
                }
            }
        }
        firstSeen = first;
        lastSeen = last;
        if (activePosition != RecyclerView.NO_POSITION && (activePosition < first || activePosition > last)) {
            deactivate();
        }
    }

    public void onScrollIdle(int delayMillis) {
        tracker.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Read when the delay ends, not when posted; the row that is already active is
                // left alone.
                int position = tracker.mostVisible();
                if (position == RecyclerView.NO_POSITION || position == activePosition) {
                    return;
                }
                deactivate();
                View view = tracker.viewAt(position);
                if (view != null) {
                    activePosition = position;
                    activeView = view;
                    listener.onItemActive(view, position);
                }
            }
        }, delayMillis);
    }

    private void deactivate() {
        View view = tracker.viewAt(activePosition);
        if (view == null) {
            view = activeView;
        }
        if (view != null) {
            listener.onItemInactive(view, activePosition);
        }
        activePosition = RecyclerView.NO_POSITION;
        activeView = null;
    }
}
