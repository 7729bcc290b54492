/*
 * Each click closes the sheet first. The three app buttons then hand their code to the listener,
 * while tv_finish matches no case and only closes the sheet.
 */
package com.torritor.qlj.utils.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torritor.qlj.R;

/**
 * Bottom sheet of map apps to navigate with; hands "1" (AMap), "2" (Baidu) or "3" (Tencent) to the
 * listener.
 */
public class MapChoosePopup extends PopupWindow implements View.OnClickListener {

    public interface MapChooseListener {
        void onMapSelected(String type);
    }

    private final MapChooseListener listener;

    public MapChoosePopup(Context context, MapChooseListener listener) {
        super(context);
        this.listener = listener;
        // Inflated with no parent and set through setContentView, with full width, wrapped height
        // and focus, so the popup receives key and touch input.
        View view = LayoutInflater.from(context).inflate(R.layout.popup_map_navigation, null);
        view.findViewById(R.id.btn_take_photo).setOnClickListener(this);
        view.findViewById(R.id.baidu_map).setOnClickListener(this);
        view.findViewById(R.id.tencent_map).setOnClickListener(this);
        view.findViewById(R.id.tv_finish).setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A fully transparent background, so only the layout's own drawing is seen.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the switch means the listener runs with the sheet already closed.
        dismiss();
        switch (v.getId()) {
            case R.id.btn_take_photo:
                listener.onMapSelected("1");
                break;
            case R.id.baidu_map:
                listener.onMapSelected("2");
                break;
            case R.id.tencent_map:
                listener.onMapSelected("3");
                break;
        }
    }
}
