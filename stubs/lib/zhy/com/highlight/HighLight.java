// Stand-in for Highlight 1.7.x (zhy.com.highlight.HighLight): the first-visit guide overlay. It
// dims the screen over the activity, outlines each target view with its shape and lays the tip
// layout beside it where the position callback says; with enableNext() one target at a time.
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBaseCallback;
import zhy.com.highlight.shape.LightShape;

public class HighLight {

    public static class MarginInfo {
        public float topMargin;
        public float leftMargin;
        public float rightMargin;
        public float bottomMargin;
    }

    private static class Target {
        int viewId;
        int layoutId;
        OnBaseCallback position;
        LightShape shape;
    }

    private final Activity activity;
    private final List<Target> targets = new ArrayList<>();
    private boolean autoRemove = true;
    private boolean intercept = true;
    private boolean next;
    private int current;
    private FrameLayout overlay;
    private HighLightInterface.OnClickCallback clickCallback;

    public HighLight(Context context) {
        activity = (Activity) context;
    }

    public HighLight autoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    public HighLight intercept(boolean intercept) {
        this.intercept = intercept;
        return this;
    }

    public HighLight enableNext() {
        next = true;
        return this;
    }

    public HighLight setClickCallback(HighLightInterface.OnClickCallback clickCallback) {
        this.clickCallback = clickCallback;
        return this;
    }

    /** Calls back once the activity's content has been laid out. */
    public HighLight setOnLayoutCallback(final HighLightInterface.OnLayoutCallback layoutCallback) {
        final View content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                content.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                layoutCallback.onLayouted();
            }
        });
        return this;
    }

    public HighLight addHighLight(int viewId, int decorLayoutId, OnBaseCallback onPosCallback, LightShape lightShape) {
        Target target = new Target();
        target.viewId = viewId;
        target.layoutId = decorLayoutId;
        target.position = onPosCallback;
        target.shape = lightShape;
        targets.add(target);
        return this;
    }

    public boolean isShowing() {
        return overlay != null;
    }

    public boolean isNext() {
        return next;
    }

    public HighLight show() {
        if (overlay != null) {
            return this;
        }
        overlay = new Overlay(activity);
        overlay.setClickable(intercept);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallback != null) {
                    clickCallback.onClick();
                } else if (autoRemove) {
                    remove();
                }
            }
        });
        ((ViewGroup) activity.getWindow().getDecorView()).addView(overlay,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        current = 0;
        final View shownOverlay = overlay;
        overlay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                shownOverlay.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (overlay == shownOverlay) {
                    showTips();
                }
            }
        });
        return this;
    }

    /** Moves to the next target; past the last one the overlay goes. */
    public HighLight next() {
        current++;
        if (current >= targets.size()) {
            remove();
        } else {
            showTips();
        }
        return this;
    }

    public void remove() {
        if (overlay != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
            overlay = null;
        }
    }

    private List<Target> shown() {
        if (!next) {
            return targets;
        }
        List<Target> one = new ArrayList<>();
        if (current < targets.size()) {
            one.add(targets.get(current));
        }
        return one;
    }

    private RectF rectOf(View view) {
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        overlay.getLocationInWindow(origin);
        float left = at[0] - origin[0];
        float top = at[1] - origin[1];
        return new RectF(left, top, left + view.getWidth(), top + view.getHeight());
    }

    private void showTips() {
        overlay.removeAllViews();
        for (Target target : shown()) {
            View anchor = activity.findViewById(target.viewId);
            if (anchor == null) {
                continue;
            }
            RectF rect = rectOf(anchor);
            MarginInfo margin = new MarginInfo();
            target.position.getPosition(overlay.getWidth() - rect.right, overlay.getHeight() - rect.bottom, rect, margin);
            View tip = LayoutInflater.from(activity).inflate(target.layoutId, overlay, false);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = (margin.bottomMargin != 0 && margin.topMargin == 0 ? Gravity.BOTTOM : Gravity.TOP)
                    | (margin.rightMargin != 0 && margin.leftMargin == 0 ? Gravity.RIGHT : Gravity.LEFT);
            lp.setMargins((int) margin.leftMargin, (int) margin.topMargin, (int) margin.rightMargin, (int) margin.bottomMargin);
            overlay.addView(tip, lp);
        }
        overlay.invalidate();
    }

    private class Overlay extends FrameLayout {
        /**
         * The library cuts each target out of the dimmed layer as a clear hole; here the shape is
         * stroked in white on top of the dimming.
         */
        private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);

        Overlay(Context context) {
            super(context);
            setWillNotDraw(false);
            outline.setStyle(Paint.Style.STROKE);
            outline.setStrokeWidth(4);
            outline.setColor(Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The dim colour is fixed in this stub, whereas the library's maskColor lets it be
            // set.
            canvas.drawColor(0xB0000000);
            for (Target target : shown()) {
                View anchor = activity.findViewById(target.viewId);
                if (anchor != null) {
                    target.shape.shape(canvas, rectOf(anchor), outline);
                }
            }
        }
    }
}
