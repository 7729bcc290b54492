package com.torritor.qlj.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Banner pages shrink and fade a little as they slide away from the middle.
 */
public class BannerTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View page, float position) {
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(Math.max(0.5f, 1 - Math.abs(position) / 2));
    }
}
