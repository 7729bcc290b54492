/*
 * Inherits every behaviour of GridImageAdapter, adding nothing new.
 */
package com.torritor.qlj.adapter;

import android.content.Context;

public class GridImageKitchenAdapter extends GridImageAdapter {

    public GridImageKitchenAdapter(Context context) {
        super(context);
    }
}
