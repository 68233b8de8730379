/*
 * Binds to the agreement views inside protocolLayout and fills the text from ProtocolManager, or
 * from LoginProtocolController.buildText when that returns null; the text's links are made
 * clickable. The constructor also registers a global layout listener on the activity's decor view.
 * Every layout pass then runs checkKeyboard, which compares the window's hidden height with a
 * quarter of the root height and calls the listener only when the shown state flips. release
 * removes that registration and drops the activity and listener; after it, checkKeyboard returns
 * at once.
 */
package com.dortefen.loginsdk.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dortefen.loginsdk.R;

/**
 * The agreement box at the bottom of a login page (checkbox login_dialog_protocol_check and text
 * login_dialog_protocol_txt inside the given layout). It also watches the soft keyboard and tells
 * the page when it shows or hides, so the page can make room.
 */
public class FollowKeyboardProtocolController {

    public static final int ACTION_KEYBOARD_SHOW = 1;
    public static final int ACTION_KEYBOARD_HIDE = 2;

    public interface keyboardListener {
        void onAction(int action);
    }

    private Activity activity;
    private final ViewGroup protocolLayout;
    private final CheckBox checkBox;
    private keyboardListener keyboardListener;
    /**
     * Holds the last reported state. It starts false, so a page that opens with the keyboard
     * already up reports SHOW once.
     */
    private boolean keyboardShowing;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            checkKeyboard();
        }
    };

    public FollowKeyboardProtocolController(Activity activity, Bundle extras, int tipsType, ViewGroup protocolLayout) {
        this.activity = activity;
        this.protocolLayout = protocolLayout;
        // If the views are missing, checkBox stays null: isProtocolChecked then returns false and
        // setProtocolChecked does nothing.
        this.checkBox = protocolLayout != null
                ? (CheckBox) protocolLayout.findViewById(R.id.login_dialog_protocol_check) : null;
        TextView textView = protocolLayout != null
                ? (TextView) protocolLayout.findViewById(R.id.login_dialog_protocol_txt) : null;
        if (textView != null) {
            CharSequence text = ProtocolManager.getInstance().getProtocol(tipsType);
            textView.setText(text != null ? text : LoginProtocolController.buildText(activity, tipsType));
            // LinkMovementMethod makes the clickable spans in the agreement text respond to taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    public void setKeyboardListener(keyboardListener listener) {
        this.keyboardListener = listener;
    }

    public boolean isProtocolChecked() {
        return checkBox != null && checkBox.isChecked();
    }

    public void setProtocolChecked(boolean checked) {
        if (checkBox != null) {
            checkBox.setChecked(checked);
        }
    }

    /**
     * True while the agreement box is on screen.
     */
    public boolean isProtocolShowing() {
        // isShown also requires the view to be attached and every ancestor to be visible, so a
        // visible box inside a hidden parent counts as not showing.
        return protocolLayout != null && protocolLayout.getVisibility() == View.VISIBLE
                && protocolLayout.isShown();
    }

    public void release() {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        // Cleared after the listener is removed, because the removal needs the activity's window.
        activity = null;
        keyboardListener = null;
    }

    /**
     * The keyboard counts as shown when it covers more than a quarter of the window.
     */
    private void checkKeyboard() {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        // Example: a 2000 px root with a visible bottom of 1200 hides 800 px, which is more than
        // 500, so the keyboard is shown. A bottom of 1900 hides 100 px and counts as hidden.
        int hidden = decor.getRootView().getHeight() - visible.bottom;
        boolean showing = hidden > decor.getRootView().getHeight() / 4;
        // Listeners hear transitions only, not every layout pass.
        if (showing != keyboardShowing) {
            keyboardShowing = showing;
            if (keyboardListener != null) {
                keyboardListener.onAction(showing ? ACTION_KEYBOARD_SHOW : ACTION_KEYBOARD_HIDE);
            }
        }
    }
}
