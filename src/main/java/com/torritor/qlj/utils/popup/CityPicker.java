/*
 * One row per city is inflated when the popup is built; a tap sends the row's index, name and id
 * to the listener and then closes the popup.
 */
package com.torritor.qlj.utils.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torritor.qlj.R;
import com.torritor.qlj.bean.HomeCity;

import java.util.List;

/**
 * The cities the home feed and the space search offer; a tap picks one and closes the popup.
 */
public class CityPicker extends PopupWindow {

    public interface CityPickerListener {
        void onCitySelected(int position, String cityName, String cityId);
    }

    public CityPicker(final List<HomeCity.ResdataBean> cities, Activity activity, final CityPickerListener listener) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_city_picker, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout list = (LinearLayout) getContentView().findViewById(R.id.ll_city_list);
        // Rows are created once, so later changes to the list add no rows, yet a click reads the
        // list at click time by its captured index.
        for (int i = 0; i < cities.size(); i++) {
            final int position = i;
            TextView row = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_city_picker, list, false);
            row.setText(cities.get(i).getName());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss, so it sees the popup still showing.
                    listener.onCitySelected(position, cities.get(position).getName(), cities.get(position).getId());
                    dismiss();
                }
            });
            list.addView(row);
        }
        // A non-null background with outside touch enabled lets a touch outside close the popup.
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setOutsideTouchable(true);
    }
}
