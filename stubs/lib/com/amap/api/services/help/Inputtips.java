// Stand-in for AMap search (com.amap.api.services.help.Inputtips): AMap's servers can't be
// reached, so the tips are computed from the query and the location setting (see
// AMapLocationClient): the keyword itself, then the keyword followed by a few common place words,
// each in the query's city (else the setting's) near the setting's point.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    /** The code of a good answer. */
    static final int SUCCESS = 1000;
    private static final String[] SUFFIXES = {"", "路", "小区", "广场"};

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        AMapLocation here = AMapLocationClient.current();
        String area = (query.city == null ? here.getCity() : query.city);
        final List<Tip> tips = new ArrayList<>();
        for (int i = 0; i < SUFFIXES.length; i++) {
            tips.add(new Tip(query.keyword + SUFFIXES[i], area,
                    new LatLonPoint(here.getLatitude() + i * 0.001, here.getLongitude() + i * 0.001)));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetInputtips(tips, SUCCESS);
                }
            }
        });
    }
}
