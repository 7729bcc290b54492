// Stand-in for AMap map2d: what a new marker looks like.
package com.amap.api.maps2d.model;

public final class MarkerOptions {
    boolean draggable;
    BitmapDescriptor icon;

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
