// Stand-in for AMap map2d (com.amap.api.maps2d.MapView): no map tiles can be had here, so the view
// draws a plain ground with the markers the code adds at its centre, and hands a tap to the map's
// click listener with the camera's position.
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps2d.model.Marker;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(0xFFE8EEF2);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                map.click();
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public AMap getMap() {
        return map;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Marker marker : map.markers) {
            Bitmap icon = marker.icon();
            if (icon != null) {
                canvas.drawBitmap(icon, (getWidth() - icon.getWidth()) / 2f, getHeight() / 2f - icon.getHeight(), null);
            }
        }
    }
}
