/*
 * Picture grid identical to GridImageAdapter, kept as separate type.
 */
package com.torritor.qlj.adapter;

import android.content.Context;

public class GridImageLivingRoomAdapter extends GridImageAdapter {

    public GridImageLivingRoomAdapter(Context context) {
        super(context);
    }
}
