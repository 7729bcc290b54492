// Stand-in for Highlight 1.7.x: how a target is outlined.
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public interface LightShape {
    void shape(Canvas canvas, RectF rect, Paint paint);
}
