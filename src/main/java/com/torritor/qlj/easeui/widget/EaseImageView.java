/*
 * Draws the image through a clip path rebuilt on every draw from the current shape, then strokes
 * that same path as the border; each setter stores its value and asks for a redraw.
 */
package com.torritor.qlj.easeui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An avatar image clipped to a shape (1 a circle, 2 a rounded rectangle, 0 as it is) with an
 * optional border.
 */
public class EaseImageView extends ImageView {

    private int shapeType;
    private int borderWidth;
    private int borderColor;
    private int radius;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public EaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Shape 0 skips clipping and the border alike, even when a border width is set.
        if (shapeType == 0) {
            super.onDraw(canvas);
            return;
        }
        // Insets by half the border width so the stroke, which is centred on the path, stays
        // inside the view; e.g. width 4 on a 100x100 view gives bounds 2 to 98.
        float inset = borderWidth / 2f;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        clip.reset();
        if (shapeType == 1) {
            clip.addOval(bounds, Path.Direction.CW);
        } else {
            // Any shape other than 0 or 1 lands here and gets the rounded rectangle.
            clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        }
        // Save and restore limit the clip to the image, so the border drawn afterwards is not cut
        // down to the inner half of its stroke.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        // A zero or negative width draws no border.
        if (borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            canvas.drawPath(clip, borderPaint);
        }
    }
}
