/*
 * Shows short toasts on the application context from LoginConfig. The int overload turns the
 * resource into text and passes it to the String overload, which alone decides which thread shows
 * the toast. Every other public method only forwards to one of these two.
 */
package com.dortefen.loginsdk.utils;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.dortefen.loginsdk.data.LoginConfig;
import com.dortefen.loginsdk.thread.ThreadHelper;

/**
 * Short toasts on the application context. Empty texts and unknown resources are skipped; calls
 * from a worker thread are posted to the main thread.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(final String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        final Context context = LoginConfig.getAppContext();
        if (context == null) {
            return;
        }
        // Comparing loopers tells whether this is the main thread. The text and context are final
        // so the posted Runnable can capture them.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            ThreadHelper.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void showToast(int resId) {
        Context context = LoginConfig.getAppContext();
        // A resId of 0 is never a valid resource, so it is skipped before getString, which would
        // throw for it.
        if (context == null || resId == 0) {
            return;
        }
        showToast(context.getString(resId));
    }

    public static void show(String text) {
        showToast(text);
    }

    public static void show(int resId) {
        showToast(resId);
    }

    public static void showText(String text) {
        showToast(text);
    }

    public static void showRes(int resId) {
        showToast(resId);
    }

    public static void showToastText(String text) {
        showToast(text);
    }

    public static void showToastRes(int resId) {
        showToast(resId);
    }
}
