// Stand-in for Highlight 1.7.x: a circle round the target.
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class CircleLightShape implements LightShape {
    @Override
    public void shape(Canvas canvas, RectF rect, Paint paint) {
        canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, paint);
    }
}
