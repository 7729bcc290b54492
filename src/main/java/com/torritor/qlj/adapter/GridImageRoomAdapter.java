/*
 * Reuses the parent grid adapter unchanged, adding a listener type that extends the parent's
 * add-picture listener and a setter that forwards it.
 */
package com.torritor.qlj.adapter;

import android.content.Context;

public class GridImageRoomAdapter extends GridImageAdapter {

    public interface OnAddClickListener extends OnAddPicClickListener {
    }

    public GridImageRoomAdapter(Context context) {
        super(context);
    }

    public void setOnAddClickListener(OnAddClickListener listener) {
        setOnAddPicClickListener(listener);
    }
}
