package aa;

import android.content.Context;

import java.nio.charset.StandardCharsets;

import app.http2.NetworkContext;

/**
 * Configuration of the fast-login SDK: the app id and key given by the carrier console, the mode, and
 * the signing of request parameters.
 */
public final class SdkConfig {

    /** Mode in which no carrier helper (AuthnHelper) is created. */
    public static final int NO_HELPER_MODE = 1;

    private static final SdkConfig INSTANCE = new SdkConfig();

    private String appId;
    private String appKey;
    private int mode;

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public int getMode() {
        return mode;
    }

    /** Version name of the host app, or an empty string before a context is registered. */
    public String getAppVersion() {
        Context context = NetworkContext.getInstance(null).getContext();
        if (context == null) {
            return "";
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** Hex MD5 of the joined parameter values followed by the app key. */
    public String sign(String data) {
        String key = appKey == null ? "" : appKey;
        return Codec.toHex(Digest.digest((data + key).getBytes(StandardCharsets.UTF_8)));
    }
}
