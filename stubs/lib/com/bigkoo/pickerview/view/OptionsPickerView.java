// Stand-in for Android-PickerView 4.1's option picker (com.bigkoo.pickerview.view.OptionsPickerView):
// a dialog with the custom layout on top and one NumberPicker wheel per column; the second
// column's options follow the first column's choice. returnData() hands the chosen indexes to
// the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {
    private final OnOptionsSelectListener listener;
    private final Dialog dialog;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private List<List<T>> options2;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes, CustomListener customListener) {
        this.listener = listener;
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, root, false);
            root.addView(custom);
            if (customListener != null) {
                customListener.customLayout(custom);
            }
        }
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        wheel1 = new NumberPicker(context);
        wheel2 = new NumberPicker(context);
        wheel2.setVisibility(View.GONE);
        wheels.addView(wheel1);
        wheels.addView(wheel2);
        root.addView(wheels);
        dialog.setContentView(root);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (options2 != null) {
                    fill(wheel2, options2.get(newVal));
                }
            }
        });
    }

    private static void fill(NumberPicker wheel, List<?> items) {
        String[] names = new String[Math.max(1, items.size())];
        for (int i = 0; i < names.length; i++) {
            // Items are labelled with String.valueOf, whereas the real picker labels items that
            // implement its IPickerViewData with getPickerViewText.
            names[i] = i < items.size() ? String.valueOf(items.get(i)) : "";
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(0);
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        this.options2 = options2;
        fill(wheel1, options1);
        wheel2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        if (options2 != null && !options2.isEmpty()) {
            fill(wheel2, options2.get(wheel1.getValue()));
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void returnData() {
        // The third index is always 0 because this stub has no third column, which the real
        // picker's three-list setPicker would fill.
        listener.onOptionsSelect(wheel1.getValue(), options2 == null ? 0 : wheel2.getValue(), 0, null);
    }
}
