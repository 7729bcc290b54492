/*
 * Inflates the map-navigation sheet and wires all four of its clickable views, cancel included, to
 * one caller's listener. No click here dismisses the sheet, so the listener has to close it for
 * every choice.
 */
package com.torritor.qlj.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torritor.qlj.R;

/**
 * Bottom sheet of map apps to navigate with (AMap, Baidu, Tencent) and a cancel row; clicks go to
 * the given listener.
 */
public class ActionPopupWindow extends PopupWindow {

    public ActionPopupWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_map_navigation, null);
        // Unlike MapChoosePopup, the caller must tell the buttons apart by view id.
        view.findViewById(R.id.btn_take_photo).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.baidu_map).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.tencent_map).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.tv_finish).setOnClickListener(itemsOnClick);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
