/*
 * Builds one text row per month at construction; a tap closes the popup and then passes the row's
 * index and string to the listener.
 */
package com.torritor.qlj.utils.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torritor.qlj.R;

import java.util.List;

/**
 * A list of months (yyyy-MM); the one tapped goes to the listener and the popup closes.
 */
public class MonthPopupWindow extends PopupWindow {

    public interface MonthSelectListener {
        void onMonthSelected(int position, String month);
    }

    public MonthPopupWindow(final List<String> months, Context context, final MonthSelectListener listener) {
        // Wraps its content in both directions and is focusable.
        super(LayoutInflater.from(context).inflate(R.layout.popup_month, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout list = (LinearLayout) getContentView().findViewById(R.id.ll_month_list);
        LayoutInflater inflater = LayoutInflater.from(context);
        // A null list is allowed and yields an empty popup.
        for (int i = 0; months != null && i < months.size(); i++) {
            final int position = i;
            TextView item = (TextView) inflater.inflate(R.layout.popup_month_item, list, false);
            item.setText(months.get(i));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // The index is captured per row, and the month is read from the list at click
                    // time.
                    listener.onMonthSelected(position, months.get(position));
                }
            });
            list.addView(item);
        }
        // A transparent background with outside touch enabled lets a touch outside the list close
        // it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }
}
