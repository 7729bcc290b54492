// Stand-in for youth Banner 1.4.x: the item click listener.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
