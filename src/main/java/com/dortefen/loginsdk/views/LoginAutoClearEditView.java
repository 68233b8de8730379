/*
 * An edit text whose end compound drawable, a 16dp grey circle, works as a clear button. Both the
 * text watcher and focus changes call updateClearButton, which shows the circle only while the
 * view is focused and holds text. onTouchEvent treats a finger lifted over the circle as a clear:
 * it empties the text and passes the old text to the listener.
 */
package com.dortefen.loginsdk.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input with a clear button at its end, shown while it has focus and holds text. Tapping the
 * button empties the input and tells the OnClickClearListener what was cleared.
 */
public class LoginAutoClearEditView extends AppCompatEditText {

    public interface OnClickClearListener {
        void onClick(String content);
    }

    private final Drawable clearDrawable;
    private OnClickClearListener clearListener;

    public LoginAutoClearEditView(Context context) {
        this(context, null);
    }

    public LoginAutoClearEditView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public LoginAutoClearEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#CCCCCC"));
        circle.setSize(size, size);
        // setCompoundDrawables uses the drawable's own bounds, unlike the intrinsic-bounds
        // variant, so the bounds are set here to size by size.
        circle.setBounds(0, 0, size, size);
        clearDrawable = circle;
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Sets the starting state: the circle stays hidden unless the view already has focus and
        // text.
        updateClearButton();
    }

    public void setClearClickListener(OnClickClearListener listener) {
        this.clearListener = listener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearButton();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the end (right) drawable, which updateClearButton sets only while the button
        // is shown.
        Drawable end = getCompoundDrawables()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - end.getBounds().width()) {
            String content = getText() == null ? "" : getText().toString();
            setText("");
            if (clearListener != null) {
                clearListener.onClick(content);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void updateClearButton() {
        if (clearDrawable == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        boolean show = hasFocus() && !TextUtils.isEmpty(getText());
        // The start, top and bottom drawables are kept; only the end slot changes.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }
}
