/*
 * Process-wide holder of the application context used by the networking code. getInstance stores
 * the application context when it is given one and otherwise just returns the single instance. A
 * context must therefore be registered once before checkPermission2 is used. fetchCaptcha is a
 * shortcut that starts a CaptchaFetcher request.
 */
package app.http2;

import android.content.Context;
import android.content.pm.PackageManager;

public class NetworkContext {

    public Context context;

    public static NetworkContext getInstance(Context context) {
        if (context != null) {
            // Storing the application context rather than the given one avoids holding on to an
            // Activity.
            InstanceHolder.getInstance().context = context.getApplicationContext();
        }
        return InstanceHolder.getInstance();
    }

    public static boolean checkPermission2(String permission) {
        Context context = getInstance(null).getContext();

        // A null context throws NullPointerException here; NetUtils calls this only after it has
        // confirmed a context is registered.
        return context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    public void fetchCaptcha(String storeId, CaptchaService.CaptchaListener2 listener) {
        CaptchaFetcher fetcher = new CaptchaFetcher();
        fetcher.requestCaptcha(storeId, listener);
    }

    public Context getContext() {
        return context;
    }

    public static class InstanceHolder {
        public static NetworkContext instance = new NetworkContext();

        public static NetworkContext getInstance() {
            return instance;
        }
    }
}
