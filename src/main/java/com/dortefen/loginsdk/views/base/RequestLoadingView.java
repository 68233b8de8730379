/*
 * Full-size overlay that dims the page and shows a centred spinner box with an optional message.
 * stateToNormal and stateToLoading set the state, and applyState turns it into visibility. The
 * constructor builds everything in code and applies the initial Normal state, so the overlay
 * starts hidden.
 */
package com.dortefen.loginsdk.views.base;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Overlay over a page while a request runs. Normal hides it; Loading shows a spinner and an
 * optional message and swallows touches.
 */
public class RequestLoadingView extends FrameLayout {

    public enum State {
        Normal, Loading, Error
    }

    /**
     * Buttons of an overlay that offers choices.
     */
    public interface OnButClickListener {
        void onLeft(State state, Object viewBind);

        void onRight(State state, Object viewBind);
    }

    private State state = State.Normal;
    private final TextView messageView;
    private OnButClickListener listener;

    public RequestLoadingView(Context context) {
        this(context, null);
    }

    public RequestLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // About 40 percent black (0x66 of 0xFF), dimming the page under the overlay.
        setBackgroundColor(Color.argb(0x66, 0, 0, 0));
        // Being clickable, the visible overlay consumes touches, so the page beneath cannot be
        // used while loading.
        setClickable(true);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(40, 40, 40, 40);
        content.setBackgroundColor(Color.argb(0xCC, 0x33, 0x33, 0x33));
        content.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setGravity(Gravity.CENTER);
        content.addView(messageView);
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        applyState();
    }

    public State getState() {
        return state;
    }

    public void setOnButClickListener(OnButClickListener listener) {
        this.listener = listener;
    }

    public void stateToNormal() {
        state = State.Normal;
        applyState();
    }

    public void stateToLoading() {
        stateToLoading(null);
    }

    public void stateToLoading(String message) {
        state = State.Loading;
        // A null message clears any earlier text, so stateToLoading() shows the spinner alone.
        messageView.setText(message);
        applyState();
    }

    private void applyState() {
        setVisibility(state == State.Normal ? GONE : VISIBLE);
        // The message view is hidden when its text is empty, leaving just the spinner in the box.
        messageView.setVisibility(TextUtils.isEmpty(messageView.getText()) ? GONE : VISIBLE);
    }
}
