/*
 * Stand-in for the Xiaohongshu share SDK (com.xingin.xhssharesdk, Xiaohongshu's own repository, not
 * served here).
 * XhsShareSdkTools: whether notes can be shared: code -1 when the Xiaohongshu app (com.xingin.xhs) is
 * not installed, 0 when it is (the stand-in knows no version limits).
 */
package com.xingin.xhssharesdk;

import android.content.Context;
import android.content.pm.PackageManager;

public final class XhsShareSdkTools {
    private static final String XHS_PACKAGE = "com.xingin.xhs";

    private XhsShareSdkTools() {
    }

    /** The answer of isSupportShareNote. */
    public static final class SupportResult {
        private final int checkResultCode;

        SupportResult(int checkResultCode) {
            this.checkResultCode = checkResultCode;
        }

        public int getCheckResultCode() {
            return checkResultCode;
        }
    }

    public static SupportResult isSupportShareNote(Context context) {
        try {
            context.getPackageManager().getPackageInfo(XHS_PACKAGE, 0);
            return new SupportResult(0);
        } catch (PackageManager.NameNotFoundException e) {
            return new SupportResult(-1);
        }
    }
}
