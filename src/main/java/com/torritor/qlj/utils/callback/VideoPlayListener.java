package com.torritor.qlj.utils.callback;

import android.view.View;

/**
 * Told by AdapterCallback which list row plays its video, which rows come into view and which stop.
 */
public interface VideoPlayListener {

    void onItemActive(View view, int position);

    void onItemVisible(View view, int position);

    void onItemInactive(View view, int position);
}
