// Stand-in for AMap map2d: a marker on the map.
package com.amap.api.maps2d.model;

import android.graphics.Bitmap;

public final class Marker {
    private final MarkerOptions options;
    private LatLng position;
    private boolean removed;

    /** Made by AMap.addMarker. */
    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void remove() {
        removed = true;
    }

    /** The icon's bitmap for MapView to draw; none once removed. */
    public Bitmap icon() {
        return removed || options.icon == null ? null : options.icon.bitmap;
    }
}
