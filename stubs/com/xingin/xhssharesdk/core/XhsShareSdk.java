/*
 * Stand-in for the Xiaohongshu share SDK (com.xingin.xhssharesdk, Xiaohongshu's own repository, not
 * served here).
 * XhsShareSdk: a plain stand-in that logs what it was asked (tag "StandIn"). The share SDK is not
 * available here, so registerApp fails (onError, called before it returns) and shareNote shares
 * nothing.
 */
package com.xingin.xhssharesdk.core;

import android.content.Context;
import android.util.Log;

import com.xingin.xhssharesdk.callback.XhsShareRegisterCallback;
import com.xingin.xhssharesdk.model.config.XhsShareGlobalConfig;
import com.xingin.xhssharesdk.model.sharedata.XhsNote;

public final class XhsShareSdk {
    /** Error code the stand-in answers with: the share SDK is not available. */
    public static final int ERROR_NOT_AVAILABLE = -1;

    private XhsShareSdk() {
    }

    public static void registerApp(Context context, String appKey, XhsShareGlobalConfig config,
                                   XhsShareRegisterCallback callback) {
        Log.i("StandIn", "Xiaohongshu XhsShareSdk.registerApp(appKey=" + appKey + "): share SDK not available");
        if (callback != null) {
            callback.onError(ERROR_NOT_AVAILABLE, "Xiaohongshu share SDK is not available",
                    new IllegalStateException("Xiaohongshu share SDK is not available"));
        }
    }

    public static void shareNote(Context context, XhsNote note) {
        Log.i("StandIn", "Xiaohongshu XhsShareSdk.shareNote(title=" + (note == null ? null : note.title)
                + "): not shared, share SDK not available");
    }
}
