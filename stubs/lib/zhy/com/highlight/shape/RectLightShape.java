// Stand-in for Highlight 1.7.x: a rounded rectangle round the target.
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class RectLightShape implements LightShape {
    private float dx;
    private float dy;
    private float rx = 6;
    private float ry = 6;

    public RectLightShape() {
    }

    /** The target's rectangle grown by dx, dy, with corner radii rx, ry; no blur here. */
    public RectLightShape(float dx, float dy, float rx, float ry, float blurRadius) {
        this.dx = dx;
        this.dy = dy;
        this.rx = rx;
        this.ry = ry;
    }

    @Override
    public void shape(Canvas canvas, RectF rect, Paint paint) {
        RectF grown = new RectF(rect);
        grown.inset(-dx, -dy);
        canvas.drawRoundRect(grown, rx, ry, paint);
    }
}
