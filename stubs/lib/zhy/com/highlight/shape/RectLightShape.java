// Stand-in for Highlight 1.7.x: a rounded rectangle round the target.
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class RectLightShape implements LightShape {
    @Override
    public void shape(Canvas canvas, RectF rect, Paint paint) {
        canvas.drawRoundRect(rect, 6, 6, paint);
    }
}
