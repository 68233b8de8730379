/*
 * Puts plain text on the system clipboard under the label "loginsdk" and reports success as a
 * boolean.
 */
package com.dortefen.loginsdk.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.dortefen.loginsdk.data.LoginConfig;

/**
 * Copies text to the system clipboard.
 */
public final class ClipboardAbility {

    private ClipboardAbility() {
    }

    public static boolean copyContent(String content) {
        Context context = LoginConfig.getAppContext();
        // Empty text is refused rather than clearing the clipboard. A missing app context or
        // clipboard service also gives false.
        if (context == null || TextUtils.isEmpty(content)) {
            return false;
        }
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm == null) {
                return false;
            }
            cm.setPrimaryClip(ClipData.newPlainText("loginsdk", content));
            return true;
        } catch (Exception e) {
            // Any exception from the service call becomes false instead of reaching the page.
            return false;
        }
    }
}
