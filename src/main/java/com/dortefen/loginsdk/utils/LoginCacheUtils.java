package com.dortefen.loginsdk.utils;

import android.webkit.CookieManager;

import com.dortefen.loginsdk.log.LOGGER;

/**
 * Clears what the previous account left in the web layer before another account's tickets are
 * written.
 */
public final class LoginCacheUtils {

    private static final String TAG = "LoginCacheUtils";

    private LoginCacheUtils() {
    }

    /**
     * Removes the WebView cookies, which carry the previous account's tickets to web pages.
     */
    public static void clear() {
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        } catch (Throwable e) {
            // No WebView on this device: there are no web cookies to clear.
            LOGGER.d(TAG, "clear", e);
        }
    }
}
