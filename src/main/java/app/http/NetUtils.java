/*
 * Network helpers for the HTTP layer. openWithProxy routes a URL through the system's default HTTP
 * proxy when one is configured. hasNetworkAccess reports connectivity from Captcha's context, and
 * hasPermission checks whether that context's own package holds a permission.
 */
package app.http;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.text.TextUtils;

import com.dortefen.xxzl.vcode.Captcha;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.URL;
import java.net.URLConnection;

public class NetUtils {

    public static URLConnection openWithProxy(URL url) throws IOException {

        String proxyHost = Proxy.getDefaultHost();
        int proxyPort = Proxy.getDefaultPort();

        // Android's Proxy returns an empty host or port -1 when no proxy is set, so a direct
        // connection is opened in that case.
        if (TextUtils.isEmpty(proxyHost) || proxyPort == -1)
            return url.openConnection();

        SocketAddress address = new InetSocketAddress(proxyHost, proxyPort);
        java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, address);

        return url.openConnection(proxy);
    }

    public static boolean hasNetworkAccess() {

        Context context = Captcha.getContext();
        // With no context available, the check cannot be made, so the network is assumed reachable
        // rather than blocking requests.
        if (context == null)
            return true;
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivity == null)
            return false;

        // getActiveNetworkInfo requires ACCESS_NETWORK_STATE, so without that permission the code
        // optimistically reports true instead of querying.
        if (!hasPermission(Manifest.permission.ACCESS_NETWORK_STATE))
            return true;
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Compares against the app's own package name. For example,
     * hasPermission(ACCESS_NETWORK_STATE) is true only if the manifest grants it.
     */
    public static boolean hasPermission(String name) {
        return Captcha.getContext().getPackageManager().checkPermission(name, Captcha.getContext().getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }
}
