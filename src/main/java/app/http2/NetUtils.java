package app.http2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.text.TextUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;

public class NetUtils {

    @SuppressWarnings("deprecation")
    public static URLConnection openUrlConnection(URL url) throws IOException {

        // Uses the device's default proxy. A port of -1 means none is configured.
        String proxyHost = Proxy.getDefaultHost();
        int proxyPort = Proxy.getDefaultPort();
        if (!TextUtils.isEmpty(proxyHost) && proxyPort != -1) {

            // Use the system's default HTTP proxy
            java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort));
            return url.openConnection(proxy);
        } else {

            return url.openConnection();
        }
    }

    public static boolean isNetworkAvailable() {
        Context context = NetworkContext.getInstance(null).getContext();
        // Without a registered context the network is assumed to be available.
        if (context == null) {
            return true;
        }

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when the system gives no ConnectivityManager or no network is connected.
        if (connectivity == null) {
            return false;
        }
        // checkPermission2 needs a registered context, which the check above ensures. Without the
        // permission the state cannot be read, and the network is assumed to be available.
        if (!NetworkContext.checkPermission2("android.permission.ACCESS_NETWORK_STATE")) {
            return true;
        }

        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

}
