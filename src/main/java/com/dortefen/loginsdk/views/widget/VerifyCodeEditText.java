/*
 * Code entry field that keeps the real EditText for input and editing but paints its own boxes and
 * digits. The text is made transparent and the cursor and background are removed. onDraw then
 * draws one square per position and the entered digits inside them. A LengthFilter and the
 * VerifyCodeWatcher are both set to boxCount, so input stops at the box count and completion is
 * reported at that same length.
 */
package com.dortefen.loginsdk.views.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Digit-only code input drawn as one box per digit. The number of boxes is the code length; the
 * listener hears each change and the moment the last box is filled.
 */
public class VerifyCodeEditText extends AppCompatEditText {

    private static final int DEFAULT_BOX_COUNT = 6;

    private final VerifyCodeWatcher watcher = new VerifyCodeWatcher(DEFAULT_BOX_COUNT);
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private int boxCount = DEFAULT_BOX_COUNT;

    public VerifyCodeEditText(Context context) {
        this(context, null);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setBackground(null);
        setTextColor(Color.TRANSPARENT);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(22 * getResources().getDisplayMetrics().scaledDensity);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(boxCount)});
        addTextChangedListener(watcher);
    }

    public void setBoxCount(int count) {
        // A zero or negative count falls back to 6. The filter and the watcher are updated
        // together, so the input cap and the completion length stay equal.
        boxCount = count > 0 ? count : DEFAULT_BOX_COUNT;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(boxCount)});
        watcher.setLength(boxCount);
        invalidate();
    }

    public void setVerifyCodeChangeListener(VerifyCodeWatcher.Listener listener) {
        watcher.setListener(listener);
    }

    public String getTextString() {
        Editable text = getText();
        return text == null ? "" : text.toString();
    }

    public void clearInput() {
        setText("");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getTextString();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float gap = 8 * getResources().getDisplayMetrics().density;
        // The box side is the smaller of the per-box width and the inner height. For example, a
        // 600 px width at density 3 (gap 24) with 6 boxes gives (600 - 120) / 6 = 80, so a field
        // 100 px high still draws 80 px squares.
        float box = Math.min((width - gap * (boxCount - 1)) / boxCount, getHeight() - getPaddingTop() - getPaddingBottom());
        float top = getPaddingTop();
        for (int i = 0; i < boxCount; i++) {
            float left = getPaddingLeft() + i * (box + gap);
            // The box at the current text length, the next one to fill, is highlighted. Once every
            // box is filled, none is highlighted.
            boxPaint.setColor(i == text.length() ? Color.parseColor("#FF552E") : Color.parseColor("#DDDDDD"));
            canvas.drawRect(left, top, left + box, top + box, boxPaint);
            if (i < text.length()) {
                String digit = String.valueOf(text.charAt(i));
                textPaint.getTextBounds(digit, 0, 1, textBounds);
                // The measured text bounds centre each digit horizontally and vertically inside
                // its box.
                canvas.drawText(digit, left + (box - textBounds.width()) / 2f,
                        top + (box + textBounds.height()) / 2f, textPaint);
            }
        }
    }
}
