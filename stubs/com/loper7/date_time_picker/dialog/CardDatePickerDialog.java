/*
 * Stand-in for DateTimePicker (com.github.loperSeven:DateTimePicker, JitPack only, not served here).
 * CardDatePickerDialog: a card at the bottom of the screen with a title, one wheel per date/time
 * field asked for (0 year, 1 month, 2 day, 3 hour, 4 minute, 5 second), optional "now" button and
 * chosen-date line, and cancel / confirm; confirm hands the chosen time (epoch ms, never before the
 * minimum time) to the listener. The wheels come from the picker layout when one is given (its
 * NumberPickers are matched by id name: year, month, day, hour, minute/min, second), else are built
 * in code. Written from the app's calls (builder, setMinTime, setTitle, showBackNow,
 * setBackGroundModel, setWrapSelectorWheel, setPickerLayout, setDisplayType, showFocusDateInfo,
 * setOnChoose, build), not from the library.
 */
package com.loper7.date_time_picker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CardDatePickerDialog extends Dialog {
    public static final int YEAR = 0;
    public static final int MONTH = 1;
    public static final int DAY = 2;
    public static final int HOUR = 3;
    public static final int MIN = 4;
    public static final int SECOND = 5;

    private static final int[] CALENDAR_FIELDS = {
            Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] ID_NAMES = {"year", "month", "day", "hour", "min", "second"};

    /** Told the chosen time in epoch milliseconds. */
    public interface OnChooseListener {
        void onChoose(long millisecond);
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    private final Builder options;
    private final Map<Integer, NumberPicker> pickers = new HashMap<>();
    private final Calendar selected = Calendar.getInstance();
    private TextView focusInfo;

    private CardDatePickerDialog(Builder options) {
        super(options.context);
        this.options = options;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        selected.setTimeInMillis(System.currentTimeMillis());
        atLeastMin();
        setContentView(buildContent(options.context));
        sync();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private View buildContent(Context context) {
        int padding = dp(context, 16);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(context, 12));
        card.setBackground(background);

        if (options.title != null && !options.title.isEmpty()) {
            TextView title = text(context, options.title, 16);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setGravity(Gravity.CENTER);
            card.addView(title, matchWrap());
        }

        View wheels;
        if (options.pickerLayout != 0) {
            wheels = LayoutInflater.from(context).inflate(options.pickerLayout, card, false);
            collectPickers(wheels, context.getResources());
        } else {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int type : options.displayType) {
                if (type >= YEAR && type <= SECOND && !pickers.containsKey(type)) {
                    NumberPicker picker = new NumberPicker(context);
                    pickers.put(type, picker);
                    row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                }
            }
            wheels = row;
        }
        for (Map.Entry<Integer, NumberPicker> entry : pickers.entrySet()) {
            final int type = entry.getKey();
            NumberPicker picker = entry.getValue();
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            picker.setOnValueChangedListener((p, oldValue, newValue) -> onPicked(type, newValue));
        }
        card.addView(wheels, matchWrap());

        if (options.focusDateInfo) {
            focusInfo = text(context, "", 14);
            focusInfo.setGravity(Gravity.CENTER);
            card.addView(focusInfo, matchWrap());
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(context, "取消", 15);
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(v -> dismiss());
        buttons.addView(cancel);
        if (options.backNow) {
            TextView now = text(context, "回到现在", 15);
            now.setPadding(padding, padding, padding, padding);
            now.setOnClickListener(v -> {
                selected.setTimeInMillis(System.currentTimeMillis());
                atLeastMin();
                sync();
            });
            buttons.addView(now);
        }
        View space = new View(context);
        buttons.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        TextView confirm = text(context, "确定", 15);
        confirm.setPadding(padding, padding, padding, padding);
        confirm.setOnClickListener(v -> {
            dismiss();
            if (options.onChoose != null) {
                options.onChoose.onChoose(selected.getTimeInMillis());
            }
        });
        buttons.addView(confirm);
        card.addView(buttons, matchWrap());

        LinearLayout outer = new LinearLayout(context);
        int margin = dp(context, 12);
        outer.setPadding(margin, margin, margin, margin);
        outer.addView(card, matchWrap());
        return outer;
    }

    /** Finds the layout's wheels by id name; wheels of fields not asked for are hidden. */
    private void collectPickers(View view, Resources resources) {
        if (view instanceof NumberPicker) {
            int id = view.getId();
            if (id != View.NO_ID) {
                String name;
                try {
                    name = resources.getResourceEntryName(id).toLowerCase(Locale.ROOT);
                } catch (Resources.NotFoundException e) {
                    name = "";
                }
                for (int type = YEAR; type <= SECOND; type++) {
                    if (name.contains(ID_NAMES[type]) && !pickers.containsKey(type)) {
                        if (options.displayType.contains(type)) {
                            pickers.put(type, (NumberPicker) view);
                        } else {
                            view.setVisibility(View.GONE);
                        }
                        return;
                    }
                }
            }
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectPickers(group.getChildAt(i), resources);
            }
        }
    }

    private void onPicked(int type, int value) {
        if (type == MONTH) {
            value -= 1;
        }
        if (type == MONTH || type == YEAR) {
            // Keep the day inside the new month (31 March -> April gives 30 April).
            int day = selected.get(Calendar.DAY_OF_MONTH);
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(CALENDAR_FIELDS[type], value);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            selected.set(CALENDAR_FIELDS[type], value);
        }
        atLeastMin();
        sync();
    }

    /**
     * Moves the selected time up to the minimum time when it is earlier; fields no wheel shows
     * (seconds, ms) are zeroed, rounding up to the next whole minute where that keeps it at or after
     * the minimum.
     */
    private void atLeastMin() {
        if (selected.getTimeInMillis() < options.minTime) {
            selected.setTimeInMillis(options.minTime);
        }
        selected.set(Calendar.MILLISECOND, 0);
        if (!options.displayType.contains(SECOND)) {
            selected.set(Calendar.SECOND, 0);
        }
        if (selected.getTimeInMillis() < options.minTime) {
            selected.add(options.displayType.contains(SECOND) ? Calendar.SECOND : Calendar.MINUTE, 1);
        }
    }

    /** Puts each wheel's range and value in line with the selected time. */
    private void sync() {
        Calendar min = Calendar.getInstance();
        if (options.minTime > 0) {
            min.setTimeInMillis(options.minTime);
        } else {
            min.add(Calendar.YEAR, -100);
        }
        int minYear = min.get(Calendar.YEAR);
        for (Map.Entry<Integer, NumberPicker> entry : pickers.entrySet()) {
            int type = entry.getKey();
            NumberPicker picker = entry.getValue();
            int low;
            int high;
            int value = selected.get(CALENDAR_FIELDS[type]);
            switch (type) {
                case YEAR:
                    low = minYear;
                    high = minYear + 200;
                    break;
                case MONTH:
                    low = 1;
                    high = 12;
                    value += 1;
                    break;
                case DAY:
                    low = 1;
                    high = selected.getActualMaximum(Calendar.DAY_OF_MONTH);
                    break;
                case HOUR:
                    low = 0;
                    high = 23;
                    break;
                default:
                    low = 0;
                    high = 59;
                    break;
            }
            picker.setDisplayedValues(null);
            picker.setMinValue(low);
            picker.setMaxValue(high);
            picker.setValue(value);
            picker.setWrapSelectorWheel(options.wrapSelectorWheel);
        }
        if (focusInfo != null) {
            focusInfo.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                    .format(new Date(selected.getTimeInMillis())));
        }
    }

    private static TextView text(Context context, String text, int sp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(0xFF333333);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return view;
    }

    private static LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static class Builder {
        private final Context context;
        private long minTime;
        private String title;
        private boolean backNow = true;
        private int backGroundModel;
        private boolean wrapSelectorWheel = true;
        private int pickerLayout;
        private List<Integer> displayType = new ArrayList<>(Arrays.asList(YEAR, MONTH, DAY, HOUR, MIN));
        private boolean focusDateInfo = true;
        private OnChooseListener onChoose;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        /** Earliest time that can be chosen, epoch ms. */
        public Builder setMinTime(long minTime) {
            this.minTime = minTime;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** Whether a button resets the wheels to now. */
        public Builder showBackNow(boolean show) {
            this.backNow = show;
            return this;
        }

        /** Kept for the caller; the card is always drawn as a rounded white card. */
        public Builder setBackGroundModel(int model) {
            this.backGroundModel = model;
            return this;
        }

        public Builder setWrapSelectorWheel(boolean wrap) {
            this.wrapSelectorWheel = wrap;
            return this;
        }

        /** A layout holding the wheels (NumberPickers whose id names say their field). */
        public Builder setPickerLayout(int layoutId) {
            this.pickerLayout = layoutId;
            return this;
        }

        /** The fields shown: 0 year, 1 month, 2 day, 3 hour, 4 minute, 5 second. */
        public Builder setDisplayType(List<Integer> types) {
            this.displayType = types != null ? new ArrayList<>(types) : new ArrayList<>();
            return this;
        }

        /** Whether a line under the wheels shows the chosen date. */
        public Builder showFocusDateInfo(boolean show) {
            this.focusDateInfo = show;
            return this;
        }

        public Builder setOnChoose(OnChooseListener listener) {
            this.onChoose = listener;
            return this;
        }

        public CardDatePickerDialog build() {
            return new CardDatePickerDialog(this);
        }
    }
}
