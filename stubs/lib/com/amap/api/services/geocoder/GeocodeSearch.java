// Stand-in for AMap search (com.amap.api.services.geocoder.GeocodeSearch): AMap's servers can't be
// reached, so a point is named from the location setting (see AMapLocationClient): its province,
// city and district, and a few places around the point, named after the setting's address.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The real search can report an error code for a failed query; this stub always reports 1000,
 * AMap's success code, on the main thread.
 */
public class GeocodeSearch {
    private static final int SUCCESS = 1000;
    private static final String[] NEARBY = {"", "广场", "公园", "地铁站"};

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        AMapLocation here = AMapLocationClient.current();
        String district = System.getProperty("amap.location.district", "东城区");
        List<PoiItem> pois = new ArrayList<>();
        double step = query.radius / 111000.0 / NEARBY.length;
        for (int i = 0; i < NEARBY.length; i++) {
            pois.add(new PoiItem(String.valueOf(i + 1), new LatLonPoint(query.point.getLatitude() + i * step,
                    query.point.getLongitude() + i * step), here.getAddress() + NEARBY[i], district));
        }
        final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(here.getProvince(), here.getCity(), district, pois));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, SUCCESS);
                }
            }
        });
    }
}
