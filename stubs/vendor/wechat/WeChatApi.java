/*
 * Stand-in for the WeChat OpenSDK that the login SDK's WXAuth adapter drives. (The real SDK is
 * served: com.tencent.mm.opensdk:wechat-sdk-android:6.8.0, an AAR on Maven Central.) A plain
 * stand-in that logs what it is asked (tag "StandIn"): WeChat counts as installed when the package
 * com.tencent.mm is on the device, and openWeChat launches it. An auth request cannot be handed to
 * WeChat from here, so it is answered ERR_UNSUPPORT with no code.
 */
package vendor.wechat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

public final class WeChatApi {

    private static final String TAG = "StandIn";

    public static final String PACKAGE = "com.tencent.mm";

    /** errCode of an auth answer: agreed. */
    public static final int ERR_OK = 0;
    /** errCode of an auth answer: WeChat could not be asked. */
    public static final int ERR_UNSUPPORT = -5;

    public interface AuthListener {
        void onAuthResult(int errCode, String code);
    }

    private WeChatApi() {
    }

    public static boolean isWeChatInstalled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean openWeChat(Context context) {
        Log.i(TAG, "WeChatApi.openWeChat");
        if (context == null) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(PACKAGE);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public static void sendAuth(Context context, String scope, AuthListener listener) {
        Log.i(TAG, "WeChatApi.sendAuth scope=" + scope + ": not sent, no WeChat OpenSDK here");
        if (listener == null) {
            return;
        }
        listener.onAuthResult(ERR_UNSUPPORT, null);
    }
}
