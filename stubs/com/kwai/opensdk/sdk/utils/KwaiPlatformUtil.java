/*
 * Stand-in for the Kwai open SDK (com.github.kwaiopen:kwai-opensdk, JitPack only, not served here).
 * KwaiPlatformUtil: which installed Kwai app takes a request: the first of the request's platforms
 * ("kwai_app": com.smile.gifmaker, "nebula_app": com.kuaishou.nebula) whose app is installed, or
 * null when none is.
 */
package com.kwai.opensdk.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.kwai.opensdk.sdk.model.base.BaseReq;

public final class KwaiPlatformUtil {
    private KwaiPlatformUtil() {
    }

    public static String getPackageNameByReq(Context context, BaseReq req) {
        for (String platform : req.getPlatformArray()) {
            String packageName = packageOf(platform);
            if (packageName != null && isInstalled(context, packageName)) {
                return packageName;
            }
        }
        return null;
    }

    private static String packageOf(String platform) {
        if ("kwai_app".equals(platform)) {
            return "com.smile.gifmaker";
        }
        if ("nebula_app".equals(platform)) {
            return "com.kuaishou.nebula";
        }
        return null;
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
