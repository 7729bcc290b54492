/*
 * Shows the given sort options in a RecyclerView. A tap marks only that option in the caller's own
 * list, refreshes the adapter, closes the popup and passes the position and the option's name to
 * the listener.
 */
package com.torritor.qlj.utils.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torritor.qlj.R;
import com.torritor.qlj.adapter.OptionSortAdapter;
import com.torritor.qlj.bean.SortDataModel;

import java.util.List;

/**
 * Drop-down list of sort orders; the one picked is marked and handed to the listener.
 */
public class SortPopupWindow extends PopupWindow {

    public interface OnSortSelectListener {
        void onSortSelected(int position, String item);
    }

    public SortPopupWindow(final List<SortDataModel> items, Context context, final OnSortSelectListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_sort, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A solid background from the white colour resource; with outside touch enabled, a touch
        // outside closes the popup.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.white)));
        setOutsideTouchable(true);
        RecyclerView list = (RecyclerView) getContentView().findViewById(R.id.rv_sort_popup);
        list.setLayoutManager(new LinearLayoutManager(context));
        final OptionSortAdapter adapter = new OptionSortAdapter(context, items);
        adapter.setOnItemClickListener(new OptionSortAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Exactly one item ends up marked: tapping position 2 of four sets show true on
                // item 2 and false on items 0, 1 and 3. The change stays in the caller's list.
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setShow(i == position);
                }
                adapter.notifyDataSetChanged();
                dismiss();
                // Runs after dismiss, so the popup is already closed.
                listener.onSortSelected(position, items.get(position).getName());
            }
        });
        list.setAdapter(adapter);
    }
}
