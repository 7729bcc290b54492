/*
 * Two-level region picker. A province tap marks the province, clears the city list and reports
 * level 1, so the caller can fetch that province's cities and pass them to updateLocations. A city
 * tap marks the city, reports level 2 with the remembered province and closes the popup.
 * provinceName and provinceId carry state from the first tap to the second.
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
import com.torritor.qlj.adapter.LoctionCityAdapter;
import com.torritor.qlj.adapter.LoctionProvinceAdapter;
import com.torritor.qlj.bean.LoctionModel;

import java.util.List;

/**
 * Region picker: provinces on the left, the chosen province's cities on the right. A province
 * asks the listener for its cities (level 1); a city is the final pick (level 2).
 */
public class AddressPopupWindow extends PopupWindow {

    public interface AddressSelectListener {
        /**
         * Level 1 sends the province name, its id as parentId, its level, the id again as
         * regionName and an empty cityName. Level 2 sends the province plus city name, the city id
         * as parentId, the city level, provinceId and the city id.
         */
        void onPopupResult(int level, String text, String parentId, String level1, String regionName, String cityName);
    }

    private final LoctionProvinceAdapter provinceAdapter;
    private final LoctionCityAdapter cityAdapter;
    private String provinceName;
    private String provinceId;

    public AddressPopupWindow(Context context, List<LoctionModel.ResdataBean> locations, final AddressSelectListener listener) {
        // Full width, wrapped height and focusable, so the popup takes input while shown.
        super(LayoutInflater.from(context).inflate(R.layout.popup_address, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        RecyclerView provinceList = (RecyclerView) view.findViewById(R.id.rv_address_province);
        RecyclerView cityList = (RecyclerView) view.findViewById(R.id.rv_address_city);
        provinceList.setLayoutManager(new LinearLayoutManager(context));
        cityList.setLayoutManager(new LinearLayoutManager(context));
        provinceAdapter = new LoctionProvinceAdapter(context, locations);
        // The city list starts with no data and fills only through updateLocations.
        cityAdapter = new LoctionCityAdapter(context, null);
        provinceList.setAdapter(provinceAdapter);
        cityList.setAdapter(cityAdapter);
        provinceAdapter.setOnProvinceSelectListener(new LoctionProvinceAdapter.OnProvinceSelectListener() {
            @Override
            public void onProvinceSelected(int position, String name, String id, String level) {
                provinceName = name;
                provinceId = id;
                provinceAdapter.setSelectedPosition(position);
                provinceAdapter.notifyDataSetChanged();
                // Clearing before the callback keeps the previous province's cities from being
                // tapped while the new ones load.
                cityAdapter.setSelectedPosition(-1);
                cityAdapter.clearCities();
                listener.onPopupResult(1, name, id, level, id, "");
            }
        });
        cityAdapter.setOnCitySelectListener(new LoctionCityAdapter.OnCitySelectListener() {
            @Override
            public void onCitySelected(int position, String name, String id, String level) {
                cityAdapter.setSelectedPosition(position);
                cityAdapter.notifyDataSetChanged();
                // Concatenated with no separator; for example, province "A" and city "B" give
                // "AB".
                listener.onPopupResult(2, provinceName + name, id, level, provinceId, id);
                dismiss();
            }
        });
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setOutsideTouchable(true);
    }

    /** Shows the regions fetched for the chosen province. */
    public void updateLocations(String level, List<LoctionModel.ResdataBean> locations) {
        cityAdapter.replaceCities(locations);
    }
}
