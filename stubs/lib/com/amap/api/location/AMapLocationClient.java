// Stand-in for AMap location (com.amap.api.location.AMapLocationClient): no device fix here; the
// location comes from the system properties amap.location.lat, .lng, .province, .city, .district
// and .address, and is handed to the listener on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    private boolean started;

    public void startLocation() {
        started = true;
        final AMapLocation location = current();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** The location the setting names. */
    public static AMapLocation current() {
        String province = System.getProperty("amap.location.province", "北京市");
        String city = System.getProperty("amap.location.city", "北京市");
        String district = System.getProperty("amap.location.district", "东城区");
        return new AMapLocation(Double.parseDouble(System.getProperty("amap.location.lat", "39.9")),
                Double.parseDouble(System.getProperty("amap.location.lng", "116.4")), province, city,
                System.getProperty("amap.location.address", province + city + district));
    }
}
