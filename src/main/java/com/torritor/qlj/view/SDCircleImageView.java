/*
 * A RoundedImageView set to draw as an oval and to crop-fill its bounds. The one-argument
 * constructor lets code build it without XML attributes.
 */
package com.torritor.qlj.view;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A round avatar.
 */
public class SDCircleImageView extends RoundedImageView {

    public SDCircleImageView(Context context) {
        this(context, null);
    }

    public SDCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOval(true);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
