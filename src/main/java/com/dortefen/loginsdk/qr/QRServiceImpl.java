/*
 * Recognises passport login-authorisation QR codes and opens the authorisation page for them.
 * handleProtocol re-checks the code with isSupportProtocol, then starts QRAuthActivity with the
 * token and subject read from the query, passing the callback on. When the code is not supported
 * or no application context is set, the callback ends at once with code -4.
 */
package com.dortefen.loginsdk.qr;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.dortefen.loginsdk.data.LoginConfig;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.qr.ui.QRAuthActivity;
import com.dortefen.loginsdk.utils.ErrorCode;

/**
 * A passport authorisation QR code is a URL whose path ends with "/qrlogin" and whose query holds
 * the authorisation token ("token") and, optionally, what is being authorised ("subject").
 */
public class QRServiceImpl implements IQRService {

    private static final String TAG = "QRServiceImpl";
    private static final String PATH_SUFFIX = "/qrlogin";

    @Override
    public boolean isSupportProtocol(String bizType) {
        if (TextUtils.isEmpty(bizType)) {
            return false;
        }
        try {
            Uri uri = Uri.parse(bizType);
            String path = uri.getPath();
            // Example: a URL with path /a/qrlogin and query token=t1 passes. The same URL without
            // a token fails, and so does a path /qrlogin/x. Opaque strings have a null path and
            // stop at the first test.
            return path != null && path.endsWith(PATH_SUFFIX) && uri.isHierarchical()
                    && !TextUtils.isEmpty(uri.getQueryParameter("token"));
        } catch (Exception e) {
            LOGGER.d(TAG, "isSupportProtocol", e);
            return false;
        }
    }

    @Override
    public void handleProtocol(String bizType, IQRCallback callback) {
        Context context = LoginConfig.getAppContext();
        if (context == null || !isSupportProtocol(bizType)) {
            if (callback != null) {
                callback.onQRProcessFinished(-4, ErrorCode.getErrorMsg(-4));
            }
            return;
        }
        Uri uri = Uri.parse(bizType);
        QRAuthActivity.startQRAuth(context, uri.getQueryParameter("token"), uri.getQueryParameter("subject"), callback);
    }
}
