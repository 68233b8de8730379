/*
 * Shows request progress and its outcome in one lazily built dialog whose layout holds a loading
 * container and a result container. stateToLoading and stateToResult set the state, fetch the
 * shared dialog, switch the visible container and show it. stateToNormal dismisses it but keeps it
 * for reuse, and onDestroy drops it. The back key handler and the button clicks read the state
 * field.
 */
package com.dortefen.loginsdk.views.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.external.OnBackListener;
import com.dortefen.wmda.autobury.WmdaAgent;

/**
 * Dialog form of the loading overlay. Loading shows a non-cancellable spinner dialog; Result
 * shows a message with a left and right button, reported through OnButClickListener; Normal
 * dismisses it.
 */
public class RequestLoadingDialog {

    public enum State {
        Normal, Loading, Result
    }

    public interface OnButClickListener {
        void onLeft(State state, Object viewBind);

        void onRight(State state, Object viewBind);
    }

    private final Context context;
    private Dialog dialog;
    /**
     * Set before any dialog is obtained, so it reflects the last requested state even when the
     * Activity is finishing and nothing is shown.
     */
    private State state = State.Normal;
    private OnButClickListener butClickListener;
    private OnBackListener backListener;

    public RequestLoadingDialog(Context context) {
        this.context = context;
    }

    public void setOnButClickListener(OnButClickListener listener) {
        this.butClickListener = listener;
    }

    /**
     * Asked first when back is pressed on the dialog; returning true keeps the dialog as it is.
     */
    public void setBackListener(OnBackListener listener) {
        this.backListener = listener;
    }

    public State getState() {
        return state;
    }

    public void stateToLoading() {
        state = State.Loading;
        Dialog d = obtainDialog();
        if (d == null) {
            return;
        }
        View root = d.findViewById(R.id.loginsdk_loading_container);
        root.setVisibility(View.VISIBLE);
        d.findViewById(R.id.loginsdk_result_container).setVisibility(View.GONE);
        show(d);
    }

    public void stateToResult(String title, String message, String left, String right) {
        state = State.Result;
        Dialog d = obtainDialog();
        if (d == null) {
            return;
        }
        d.findViewById(R.id.loginsdk_loading_container).setVisibility(View.GONE);
        d.findViewById(R.id.loginsdk_result_container).setVisibility(View.VISIBLE);
        TextView titleView = d.findViewById(R.id.title);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) d.findViewById(R.id.message)).setText(message);
        // The left label goes on the negative button and the right label on the positive one. An
        // empty label hides that button.
        bindButton((Button) d.findViewById(R.id.negativeButton), left, true);
        bindButton((Button) d.findViewById(R.id.positiveButton), right, false);
        show(d);
    }

    public void stateToNormal() {
        state = State.Normal;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void onDestroy() {
        // Dismissal alone would keep the dialog for reuse. Clearing it afterwards makes the next
        // state change inflate a new one.
        stateToNormal();
        dialog = null;
    }

    private void bindButton(Button button, String label, final boolean left) {
        button.setText(label);
        button.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                // With no listener, either button closes the result. With one, the dialog stays
                // until the listener changes the state. viewBind is always passed as null here.
                if (butClickListener == null) {
                    stateToNormal();
                } else if (left) {
                    butClickListener.onLeft(state, null);
                } else {
                    butClickListener.onRight(state, null);
                }
            }
        });
    }

    private Dialog obtainDialog() {
        // Returns null for a finishing Activity so the callers skip showing. A non-Activity
        // context is used as it is.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        if (dialog == null) {
            dialog = new Dialog(context, R.style.LoginSDK_RequestDialog);
            dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.loginsdk_request_loading_dialog, null));
            // Touches outside do nothing. Closing is left to the buttons, back and the state
            // calls.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                    // Only the release of back is acted on. Other events return false and get the
                    // dialog's default handling.
                    if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
                        return false;
                    }
                    if (backListener != null && backListener.onBack()) {
                        return true;
                    }
                    // A result can be closed with back; a running request cannot.
                    if (state == State.Result) {
                        stateToNormal();
                    }
                    // Back is always consumed, so it never cancels the dialog. In Loading the
                    // dialog stays; in Result it closes through stateToNormal, keeping state in
                    // step.
                    return true;
                }
            });
        }
        return dialog;
    }

    private void show(Dialog d) {
        // Avoids showing an already visible dialog again, for example when moving from Loading to
        // Result.
        if (!d.isShowing()) {
            d.show();
        }
    }
}
