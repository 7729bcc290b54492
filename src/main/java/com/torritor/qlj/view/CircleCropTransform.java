/*
 * Glide calls transform to make the circular bitmap, and uses updateDiskCacheKey, equals and
 * hashCode to tell this transformation's cached results apart from others. Every instance crops
 * the same way, so all instances compare equal, share one hash and feed the same bytes to the
 * cache key.
 */
package com.torritor.qlj.view;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide transformation that crops an image to a circle.
 */
public class CircleCropTransform extends BitmapTransformation {
    /**
     * The class name's bytes act as the cache key, so any two instances produce the same key.
     */
    private static final byte[] ID = "com.torritor.qlj.view.CircleCropTransform".getBytes();

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleCropTransform;
    }

    @Override
    public int hashCode() {
        return CircleCropTransform.class.getName().hashCode();
    }
}
