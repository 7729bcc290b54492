package com.torritor.qlj.utils.callback;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Which rows of a RecyclerView with a LinearLayoutManager are on screen.
 */
public class LinearVisibilityTracker {
    private final LinearLayoutManager layoutManager;
    final RecyclerView recyclerView;

    public LinearVisibilityTracker(LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
    }

    int firstVisible() {
        return layoutManager.findFirstVisibleItemPosition();
    }

    int lastVisible() {
        return layoutManager.findLastVisibleItemPosition();
    }

    /** The first row shown whole, else the first row shown. */
    int mostVisible() {
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        return position == RecyclerView.NO_POSITION ? firstVisible() : position;
    }

    View viewAt(int position) {
        return layoutManager.findViewByPosition(position);
    }
}
