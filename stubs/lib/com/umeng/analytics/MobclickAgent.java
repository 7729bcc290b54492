// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): there is no analytics service
// here, so page views are only counted in memory.
package com.umeng.analytics;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
    private static final Map<String, Integer> pageViews = new HashMap<>();

    public static synchronized void onPageStart(String page) {
        Integer views = pageViews.get(page);
        pageViews.put(page, views == null ? 1 : views + 1);
    }

    public static void onPageEnd(String page) {
    }
}
