package com.dortefen.loginsdk.network.fingerprint;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.dortefen.loginsdk.data.LoginConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * A stable id of this device for this app: SHA-256 of the Android id, the app package and the
 * device model, as hex. Empty before LoginSdk.register.
 */
public final class FingerprintProvider {

    private FingerprintProvider() {
    }

    public static String getFingerprint() {
        Context context = LoginConfig.appContext;
        if (context == null) {
            return "";
        }
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            String source = androidId + "|" + context.getPackageName() + "|" + Build.MANUFACTURER + "|" + Build.MODEL;
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
