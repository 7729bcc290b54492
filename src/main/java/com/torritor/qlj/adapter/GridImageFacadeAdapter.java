/*
 * Same grid as GridImageAdapter, with no behaviour of its own.
 */
package com.torritor.qlj.adapter;

import android.content.Context;

public class GridImageFacadeAdapter extends GridImageAdapter {

    public GridImageFacadeAdapter(Context context) {
        super(context);
    }
}
