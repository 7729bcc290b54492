// Stand-in for AMap map2d: the map's control switches (kept only).
package com.amap.api.maps2d;

public class UiSettings {
    private boolean zoomControls = true;
    private boolean zoomGestures = true;
    private boolean scrollGestures = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
    }
}
