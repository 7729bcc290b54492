/*
 * Picture grid identical to GridImageAdapter, kept as its own type.
 */
package com.torritor.qlj.adapter;

import android.content.Context;

public class GridImageBalconyAdapter extends GridImageAdapter {

    public GridImageBalconyAdapter(Context context) {
        super(context);
    }
}
