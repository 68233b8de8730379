/*
 * Answers whether the active network is connected, using the ConnectivityManager of the
 * application context from LoginConfig. isConnected and isNetworkConnected only delegate to
 * isNetworkAvailable, so all three give the same answer.
 */
package com.dortefen.loginsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dortefen.loginsdk.data.LoginConfig;

/**
 * Connectivity of the active network, read on the application context.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable() {
        Context context = LoginConfig.getAppContext();
        // With no application context from LoginConfig, the answer is false instead of a crash.
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            }
            NetworkInfo info = cm.getActiveNetworkInfo();
            // With no active network, info is null, which counts as not connected.
            return info != null && info.isConnected();
        } catch (Exception e) {
            // No ACCESS_NETWORK_STATE permission or a broken service: report offline.
            return false;
        }
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable();
    }
}
