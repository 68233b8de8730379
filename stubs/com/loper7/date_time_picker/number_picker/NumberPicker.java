/*
 * Stand-in for DateTimePicker (com.github.loperSeven:DateTimePicker, JitPack only, not served here).
 * NumberPicker: one column of a date/time picker; the app's layout declares five of them. Built on
 * the platform NumberPicker.
 */
package com.loper7.date_time_picker.number_picker;

import android.content.Context;
import android.util.AttributeSet;

public class NumberPicker extends android.widget.NumberPicker {
    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
