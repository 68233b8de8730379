package app.upload;

import android.content.Context;
import android.text.TextUtils;

/**
 * Process-wide settings of the upload SDK, filled by WUploadManager.init and its setters.
 */
public class UploadConstants {

    /** The storage API host the SDK uses when none is set; the setting "wos.apiHost" replaces it. */
    public static final String DEFAULT_HOST = "https://wos4.storage.example/";

    /** Name of the parameter that carries the SDK version with every request. */
    public static final String PARAM_NAME = "sdkversion";

    public static String appId;
    public static String bucket;
    /** Set by WUploadManager.setGlobalApiHost; ends with '/'. */
    public static String apiHost;
    public static int sliceSize = 4194304;
    public static Context applicationContext;
    public static boolean DEBUG = false;
    public static boolean onlineServer = true;

    public static String getParamValue() {
        return "android_1.4.7.3";
    }

    public static String getApiHost() {
        return TextUtils.isEmpty(apiHost) ? getDefaultHost() : apiHost;
    }

    public static String getDefaultHost() {
        String host = System.getProperty("wos.apiHost", DEFAULT_HOST);
        return host.endsWith("/") ? host : host + "/";
    }

    public static void setOnlineServer(boolean isOnline) {
        onlineServer = isOnline;
    }

    public static void setOpenLog(boolean isOpen) {
        DEBUG = isOpen;
    }
}
