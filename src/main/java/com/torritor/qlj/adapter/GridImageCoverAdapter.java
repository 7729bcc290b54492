/*
 * Picture grid identical to GridImageAdapter, under its own type.
 */
package com.torritor.qlj.adapter;

import android.content.Context;

public class GridImageCoverAdapter extends GridImageAdapter {

    public GridImageCoverAdapter(Context context) {
        super(context);
    }
}
