/*
 * Title text view that styles itself bold, single-line and ellipsized in the middle, so a long
 * title keeps its start and end.
 */
package com.dortefen.loginsdk.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Title bar text: bold, one line, ellipsized in the middle.
 */
public class TitleTextView extends AppCompatTextView {

    public TitleTextView(Context context) {
        // Delegates so that both constructors get the same styling.
        this(context, null);
    }

    public TitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.DEFAULT_BOLD);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MIDDLE);
    }
}
