/*
 * Static helpers for the SDK pages: a secure window flag, showing and hiding the soft keyboard,
 * network state via NetworkUtils, and the device id. Each method with parameters does nothing, or
 * returns false or an empty string, when a required argument is null. The Activity form of
 * hideSoftInputFromWindow only finds a window token and passes it to the token form, which makes
 * the InputMethodManager call.
 */
package com.dortefen.loginsdk.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Window, keyboard and device helpers for the SDK pages.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * Marks the window secure, so screenshots and recents thumbnails of login pages are blank.
     */
    public static void setWindowSecure(Window window) {
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public static void hideSoftInputFromWindow(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // Without a focused view the decor view's token is used; any view attached to the same
            // window carries that window's token.
            focus = activity.getWindow() != null ? activity.getWindow().getDecorView() : null;
        }
        if (focus != null) {
            hideSoftInputFromWindow(activity, focus.getWindowToken());
        }
    }

    public static void hideSoftInputFromWindow(Context context, IBinder windowToken) {
        if (context == null || windowToken == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 puts no condition on the hide, so a keyboard that was forced open is hidden
            // too.
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    public static void showSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // Focus comes first because the input method opens for the focused view. SHOW_IMPLICIT
        // marks the request as implicit rather than forced.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable();
    }

    /**
     * The device id when the app holds the phone-state permission, else an empty string.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId needs the phone-state permission. When the call throws instead of
            // returning, the catch below turns that into an empty id.
            String id = tm != null ? tm.getDeviceId() : null;
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }
}
