// Stand-in for Android-PickerView 4.1's option picker (com.bigkoo.pickerview.view.OptionsPickerView).
package com.bigkoo.pickerview.view;

public class OptionsPickerView<T> {
}
