/*
 * A GridLayoutManager that measures itself from its items, so the RecyclerView takes the size of
 * its content instead of filling or scrolling. onMeasure asks measureItem to measure each position
 * in turn, and measureItem writes into the shared measuredSize array. onMeasure then sums the size
 * of one item per row (or column) along the scroll direction and takes the cross size from the
 * first item. An exact size from the parent overrides the total.
 */
package com.torritor.qlj.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FullyGridLayoutManager extends GridLayoutManager {
    /**
     * Out-parameter reused by every measureItem call; index 0 holds width and index 1 height,
     * margins included.
     */
    private int[] measuredSize = new int[2];

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        int count = getItemCount();
        int span = getSpanCount();

        for (int i = 0; i < count; i++) {
            measureItem(recycler, i, View.MeasureSpec.makeMeasureSpec(i,
                            View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i,
                            View.MeasureSpec.UNSPECIFIED), measuredSize);

            if (getOrientation() == RecyclerView.HORIZONTAL) {

                // Only the first item of each row adds to the height, so all rows are taken as
                // tall as their first item. For example, 7 items with span 3 add items 0, 3 and 6,
                // giving three rows.
                if (i % span == 0) {
                    width = width + measuredSize[0];
                }
                if (i == 0) {
                    height = measuredSize[1];
                }
            } else {
                if (i % span == 0) {
                    height = height + measuredSize[1];
                }
                if (i == 0) {
                    // The width comes from item 0 alone, and it is its measured width with
                    // margins, not the span count times that width.
                    width = measuredSize[0];
                }
            }
        }

        // Only EXACTLY changes the result; under AT_MOST or UNSPECIFIED the summed content size is
        // used even if it is larger than the given size.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Writes the item's size plus margins into measuredDimension; positions at or past the item
     * count leave the array unchanged.
     */
    private void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
        if (position < getItemCount()) {
            try {
                View view = recycler.getViewForPosition(position);

                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    // The parent's padding is subtracted from the given specs, so each item is
                    // measured against the space left inside the padding.
                    view.measure(
                            ViewGroup.getChildMeasureSpec(widthSpec,
                                    getPaddingLeft() + getPaddingRight(), p.width),
                            ViewGroup.getChildMeasureSpec(heightSpec,
                                    getPaddingTop() + getPaddingBottom(), p.height));

                    measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;

                    // Returning the view to the recycler lets the real layout pass reuse it
                    // instead of creating another.
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
