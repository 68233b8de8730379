/*
 * Shows the SDK's two-button dialog, either over a caller's activity or, with only the application
 * context, on an AlertActivity started in a new task. The context-only path parks the callback in
 * PENDING under a fresh id and passes the id and texts as Intent extras. AlertActivity reads them
 * back, calls show, and removes the entry when the dialog is dismissed. PENDING is a plain
 * HashMap, so both classes lock on it around each put, get and remove.
 */
package com.dortefen.loginsdk.alert;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.data.LoginConfig;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Two-button dialogs of the SDK. Given an activity, the dialog shows over it; without one (calls
 * from the SDK API) a small host page (AlertActivity) is started from the application context to
 * show it, and closes with it.
 */
public class AlertBusiness {

    private static final String TAG = "AlertBusiness";
    /**
     * Counts up from 1 for the process; getAndIncrement gives concurrent callers distinct ids.
     */
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    /**
     * Callbacks waiting for their host page, keyed by id; an entry leaves only when that page's
     * dialog is dismissed.
     */
    static final Map<Integer, IDialogCallback> PENDING = new HashMap<>();

    /**
     * Shows the dialog on a host page started from the application context.
     */
    public void showDialog(String title, String content, String positiveTitle, String negativeTitle,
                           IDialogCallback callback) {
        Context context = LoginConfig.getAppContext();
        // Without an application context nothing is shown and the callback is never called.
        if (context == null) {
            LOGGER.d(TAG, "showDialog: no context");
            return;
        }
        int id = NEXT_ID.getAndIncrement();
        synchronized (PENDING) {
            PENDING.put(id, callback);
        }
        Intent intent = new Intent(context, AlertActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("positive", positiveTitle);
        intent.putExtra("negative", negativeTitle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Shows the dialog over the given activity.
     */
    public void showDialog(Activity activity, String title, String content, String positiveTitle,
                           String negativeTitle, final IDialogCallback callback) {
        // The call is dropped when the activity is null or finishing, without calling the
        // callback.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // No onClosed is passed, because there is no host page to finish and no entry to remove.
        show(activity, title, content, positiveTitle, negativeTitle, callback, null);
    }

    static void show(Activity activity, String title, String content, String positiveTitle,
                     String negativeTitle, final IDialogCallback callback, final Runnable onClosed) {
        final Dialog dialog = new Dialog(activity, R.style.LoginSDK_RequestDialog);
        View root = LayoutInflater.from(activity).inflate(R.layout.loginsdk_request_dialog, null);
        dialog.setContentView(root);
        // Touching outside does not close the dialog; back still cancels it, which reaches
        // onBackClick.
        dialog.setCanceledOnTouchOutside(false);
        TextView titleView = root.findViewById(R.id.title);
        titleView.setText(title);
        // An empty or null title hides the title row, leaving just the message.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) root.findViewById(R.id.message)).setText(content);
        TextView positive = root.findViewById(R.id.positiveButton);
        positive.setText(positiveTitle);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                // Both buttons dismiss first, so with a host page the dismiss listener removes the
                // entry and finishes the page whichever button is pressed.
                dialog.dismiss();
                if (callback != null) {
                    callback.onPositiveBtnClick();
                }
            }
        });
        TextView negative = root.findViewById(R.id.negativeButton);
        negative.setText(negativeTitle);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                dialog.dismiss();
                if (callback != null) {
                    callback.onNegativeBtnClick();
                }
            }
        });
        dialog.setOnCancelListener(new android.content.DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(android.content.DialogInterface d) {
                if (callback != null) {
                    // Back cancels the dialog, and a cancel also dismisses it, so a host page is
                    // finished on this path too.
                    callback.onBackClick();
                }
            }
        });
        if (onClosed != null) {
            dialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(android.content.DialogInterface d) {
                    onClosed.run();
                }
            });
        }
        dialog.show();
    }
}
