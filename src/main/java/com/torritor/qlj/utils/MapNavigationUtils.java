/*
 * Checks for three map apps by package name and opens a route in one of them by building its URI
 * and pinning an ACTION_VIEW intent to that package. Place names are URL-encoded first, and the
 * Baidu and Tencent URIs drop the start point when it is 0, 0.
 */
package com.torritor.qlj.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.torritor.qlj.base.BaseApplication;

import java.net.URLEncoder;
import java.io.UnsupportedEncodingException;

/**
 * Which map apps are installed, and hands a route to Baidu or Tencent maps.
 */
public class MapNavigationUtils {
    public static final String AMAP_PACKAGE = "com.autonavi.minimap";
    public static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    public static final String TENCENT_PACKAGE = "com.tencent.map";

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * exception is turned into false.
     */
    private static boolean isInstalled(String packageName) {
        try {
            BaseApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAmapInstalled() {
        return isInstalled(AMAP_PACKAGE);
    }

    public static boolean isBaiduInstalled() {
        return isInstalled(BAIDU_PACKAGE);
    }

    public static boolean isTencentInstalled() {
        return isInstalled(TENCENT_PACKAGE);
    }

    /**
     * Null becomes an empty name; UTF-8 is a charset every Java runtime supports, so the catch is
     * not expected to run.
     */
    private static String encode(String text) {
        try {
            return URLEncoder.encode(text == null ? "" : text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    public static void navigateToAmap(Context context, double toLat, double toLng, String toName) {
        // Only the destination and its name are sent. Because setPackage pins the intent,
        // startActivity throws ActivityNotFoundException when the app is missing, so check
        // isAmapInstalled first.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://route?sourceApplication=amap&dlat=" + toLat
                + "&dlon=" + toLng + "&dname=" + encode(toName) + "&dev=0&t=0"));
        intent.setPackage(AMAP_PACKAGE);
        context.startActivity(intent);
    }

    /** Route from the given start (0, 0 and no name: where the phone is) to the destination. */
    public static void navigateToBaidu(Context context, double fromLat, double fromLng, String fromName,
                                       double toLat, double toLng, String toName) {
        // A 0, 0 start is treated as none; otherwise a start of 31.2, 121.5 named A gives
        // origin=latlng:31.2,121.5|name:A& ahead of the destination.
        String origin = fromLat == 0 && fromLng == 0 ? "" : "origin=latlng:" + fromLat + "," + fromLng + "|name:" + encode(fromName) + "&";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?" + origin
                + "destination=latlng:" + toLat + "," + toLng + "|name:" + encode(toName) + "&coord_type=gcj02&mode=driving"));
        intent.setPackage(BAIDU_PACKAGE);
        context.startActivity(intent);
    }

    public static void navigateToTencent(Context context, double fromLat, double fromLng, String fromName,
                                         double toLat, double toLng, String toName) {
        // Same rule as Baidu, but the start goes after type=drive as &from=name&fromcoord=lat,lng.
        String from = fromLat == 0 && fromLng == 0 ? "" : "&from=" + encode(fromName) + "&fromcoord=" + fromLat + "," + fromLng;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("qqmap://map/routeplan?type=drive" + from
                + "&to=" + encode(toName) + "&tocoord=" + toLat + "," + toLng));
        intent.setPackage(TENCENT_PACKAGE);
        context.startActivity(intent);
    }
}
