/*
 * Draws a stroked square outline whose colour marks the focus state. Each of the three focus calls
 * sets the paint colour, makes the view visible and asks for a redraw. Cancel only hides the view
 * and leaves the last colour in the paint.
 */
package com.torritor.qlj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The square drawn where the camera focuses: white while focusing, green on success, red on
 * failure; hidden when focusing is cancelled.
 */
public class FocusIndicator extends View {
    private final Paint paint = new Paint();

    public FocusIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        setVisibility(INVISIBLE);
    }

    public void focus() {
        show(Color.WHITE);
    }

    public void focusSuccess() {
        show(Color.GREEN);
    }

    public void focusFail() {
        show(Color.RED);
    }

    public void focusCancel() {
        setVisibility(INVISIBLE);
    }

    private void show(int color) {
        paint.setColor(color);
        setVisibility(VISIBLE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rectangle is inset by 2 pixels, half the 4-pixel stroke. The stroke is drawn centred
        // on the edge, so this inset keeps it inside the view's bounds.
        canvas.drawRect(2, 2, getWidth() - 2, getHeight() - 2, paint);
    }
}
