/*
 * Stand-in for AndroidPicker / WheelPicker (com.github.gzu-liyujiang.AndroidPicker, JitPack only, not
 * served here). WheelView: a scrolling wheel over a list of options, shown through a WheelFormatter
 * (or toString when none is set). Built on the platform NumberPicker.
 */
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends NumberPicker {
    private final List<Object> data = new ArrayList<>();
    private WheelFormatter formatter;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWrapSelectorWheel(false);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setFormatter(WheelFormatter formatter) {
        this.formatter = formatter;
        refresh();
    }

    public void setData(List<?> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        refresh();
    }

    /** Selects the option at position; a position outside the list selects the first option. */
    public void setDefaultPosition(int position) {
        setValue(position >= 0 && position < data.size() ? position : 0);
    }

    public int getCurrentPosition() {
        return data.isEmpty() ? -1 : getValue();
    }

    public Object getCurrentItem() {
        int position = getCurrentPosition();
        return position < 0 ? null : data.get(position);
    }

    private void refresh() {
        int position = getValue();
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, data.size() - 1));
        String[] texts = new String[Math.max(1, data.size())];
        texts[0] = "";
        for (int i = 0; i < data.size(); i++) {
            Object item = data.get(i);
            texts[i] = item == null ? "" : formatter != null ? formatter.formatItem(item) : item.toString();
        }
        setDisplayedValues(texts);
        setValue(Math.min(position, getMaxValue()));
    }
}
