/*
 * Same grid as GridImageAdapter; only the class name differs.
 */
package com.torritor.qlj.adapter;

import android.content.Context;

public class GridImageOtherAdapter extends GridImageAdapter {

    public GridImageOtherAdapter(Context context) {
        super(context);
    }
}
