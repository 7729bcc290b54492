/*
 * Lets the banner widget draw each page by loading its picture URL with Glide into the page's
 * ImageView.
 */
package com.torritor.qlj.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torritor.qlj.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Shows a banner page's picture URL with Glide.
 */
public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Casts the path to String, so banner items must be strings; the placeholder shows until
        // Glide finishes loading.
        Glide.with(context).load((String) path).apply(new RequestOptions().placeholder(R.drawable.img_placeholder)).into(imageView);
    }
}
