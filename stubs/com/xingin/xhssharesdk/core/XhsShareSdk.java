/*
 * Stand-in for the Xiaohongshu share SDK (com.xingin.xhssharesdk, Xiaohongshu's own repository, not
 * served here).
 * XhsShareSdk: acts as the installed, working SDK: registerApp accepts the app (onSuccess, called
 * before it returns) and shareNote records the note in [SHARED] and answers a new session id, as the
 * SDK does when it hands the note to the Xiaohongshu app (logged with tag "StandIn"). With the system
 * property xhs.share.refuse=true the SDK refuses the app: registerApp calls onError.
 */
package com.xingin.xhssharesdk.core;

import android.content.Context;
import android.util.Log;

import com.xingin.xhssharesdk.callback.XhsShareRegisterCallback;
import com.xingin.xhssharesdk.model.config.XhsShareGlobalConfig;
import com.xingin.xhssharesdk.model.sharedata.XhsNote;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class XhsShareSdk {
    /** Error code of a refused registration. */
    public static final int ERROR_NOT_AVAILABLE = -1;
    /** Every note handed over by shareNote, in order. */
    public static final List<XhsNote> SHARED = new CopyOnWriteArrayList<>();

    private XhsShareSdk() {
    }

    public static void registerApp(Context context, String appKey, XhsShareGlobalConfig config,
                                   XhsShareRegisterCallback callback) {
        boolean refused = Boolean.getBoolean("xhs.share.refuse");
        Log.i("StandIn", "Xiaohongshu XhsShareSdk.registerApp(appKey=" + appKey + "): " + (refused ? "refused" : "registered"));
        if (callback == null) {
            return;
        }
        if (refused) {
            callback.onError(ERROR_NOT_AVAILABLE, "Xiaohongshu share SDK refused the app",
                    new IllegalStateException("Xiaohongshu share SDK refused the app"));
        } else {
            callback.onSuccess();
        }
    }

    public static String shareNote(Context context, XhsNote note) {
        String sessionId = UUID.randomUUID().toString();
        if (note != null) {
            SHARED.add(note);
        }
        Log.i("StandIn", "Xiaohongshu XhsShareSdk.shareNote(title=" + (note == null ? null : note.title)
                + "): handed over, session " + sessionId);
        return sessionId;
    }
}
