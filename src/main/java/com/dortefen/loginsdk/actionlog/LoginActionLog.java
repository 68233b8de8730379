package com.dortefen.loginsdk.actionlog;

import android.content.Context;

/**
 * Entry point for the pages' client action log; entries go to the host's ILoginAction through
 * ActionLogManager.
 */
public final class LoginActionLog {

    private LoginActionLog() {
    }

    /**
     * @param context the page writing the entry (not needed to write it)
     * @param params  key,value pairs
     */
    public static void writeClientLog(Context context, String page, String action, String... params) {
        writeClientLog(page, action, params);
    }

    public static void writeClientLog(String page, String action, String... params) {
        ActionLogManager.getInstance().writeActionLog(page, action, params);
    }
}
