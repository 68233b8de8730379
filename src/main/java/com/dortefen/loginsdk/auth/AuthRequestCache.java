package com.dortefen.loginsdk.auth;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.dortefen.loginsdk.auth.bean.AuthSignInfo;
import com.dortefen.loginsdk.auth.bean.ResponseAuthBean;
import com.dortefen.loginsdk.auth.provider.AuthProviderActivity;
import com.dortefen.loginsdk.data.LoginConfig;
import com.dortefen.loginsdk.data.LoginEnvironment;
import com.dortefen.loginsdk.external.LoginSdk;
import com.dortefen.loginsdk.internal.LoginCallbackRegistry;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.AuthInfoBean;
import com.dortefen.loginsdk.model.AuthSchemeBean;
import com.dortefen.loginsdk.utils.ErrorCode;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Login through a partner app, both ways.
 * <p>
 * As receiver: requestAuth opens the partner (provider) app, only when the installed app of the
 * registered package is signed with the registered certificate; its answer comes back through
 * handleResponseData / onAuthTokenFinished and is accepted only when it names this app (package
 * and signing-cert MD5) as receiver.
 * <p>
 * As provider: handleRequestData accepts a request only when it names this app as provider
 * (package and MD5) and its receiver app is installed, keeps it for AuthProviderActivity, and
 * verifyReceiver checks the receiver the passport granted the code to against the installed app
 * before the code is handed on.
 */
public final class AuthRequestCache {

    private static final String TAG = "AuthRequestCache";

    /**
     * Extra of the Intent that carries the encoded request to the provider app.
     */
    public static final String EXTRA_AUTH_DATA = "com.dortefen:loginsdk:auth_request_data";

    private static final AuthRequestCache INSTANCE = new AuthRequestCache();

    private AuthSignInfo requestBean;

    private AuthRequestCache() {
    }

    public static AuthRequestCache getInstance() {
        return INSTANCE;
    }

    /* ---------------- signatures ---------------- */

    /**
     * MD5 (lower-case hex) of the signing certificate of the installed package, or null when the
     * package is not installed.
     */
    static String signatureMd5(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            Signature[] signatures = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
                if (info.signingInfo != null) {
                    signatures = info.signingInfo.getApkContentsSigners();
                }
            }
            if (signatures == null || signatures.length == 0) {
                PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                signatures = info.signatures;
            }
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            LOGGER.d(TAG, "signatureMd5: " + packageName, e);
            return null;
        }
    }

    private static String normalize(String md5) {
        return md5 == null ? "" : md5.replace(":", "").trim().toLowerCase();
    }

    /**
     * True when the package is installed and signed with the certificate of that MD5.
     */
    static boolean isSignedBy(Context context, String packageName, String md5) {
        String actual = signatureMd5(context, packageName);
        return actual != null && !TextUtils.isEmpty(md5) && actual.equals(normalize(md5));
    }

    private static String encode(JSONObject json) {
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    private static JSONObject decode(String data) throws Exception {
        return new JSONObject(new String(Base64.decode(data, Base64.URL_SAFE | Base64.NO_WRAP), StandardCharsets.UTF_8));
    }

    /* ---------------- as receiver ---------------- */

    public AuthSchemeBean getAuthScheme(String authSource) {
        LoginSdk.LoginConfig config = LoginEnvironment.getLoginConfig();
        if (config == null || TextUtils.isEmpty(authSource)) {
            return null;
        }
        for (AuthSchemeBean scheme : config.getAuthSchemes()) {
            if (authSource.equals(scheme.getAuthSource())) {
                return scheme;
            }
        }
        return null;
    }

    public boolean isSupportAuth(String authSource) {
        return getAuthScheme(authSource) != null;
    }

    /**
     * Opens the provider app with the request; false when the provider is not installed, is not
     * signed with its registered certificate, or cannot be opened.
     */
    public boolean requestAuth(String authSource) {
        AuthSchemeBean scheme = getAuthScheme(authSource);
        Context context = LoginConfig.appContext;
        if (scheme == null || context == null) {
            return false;
        }
        if (!isSignedBy(context, scheme.getPackageName(), scheme.getMd5Sign())) {
            LOGGER.d(TAG, "requestAuth: provider missing or not genuine: " + scheme.getPackageName());
            return false;
        }
        AuthSignInfo info = new AuthSignInfo();
        info.setProviderPackageName(scheme.getPackageName());
        info.setProviderMd5Sign(normalize(scheme.getMd5Sign()));
        info.setReceiverPackageName(context.getPackageName());
        info.setReceiverScheme(scheme.getScheme());
        info.setReceiverAppToken(LoginConfig.appId);
        info.setReceiverSource(LoginConfig.loginAppSource);
        JSONObject json = new JSONObject();
        info.encode(json);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme.getScheme()));
        intent.setPackage(scheme.getPackageName());
        intent.putExtra(EXTRA_AUTH_DATA, encode(json));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LOGGER.d(TAG, "requestAuth:", e);
            return false;
        }
    }

    /**
     * The provider app's answer, as the host received it.
     */
    public void handleResponseData(String responseData) {
        ResponseAuthBean bean = new ResponseAuthBean();
        try {
            bean.decode(decode(responseData));
        } catch (Exception e) {
            LOGGER.d(TAG, "handleResponseData:", e);
            bean.setCode(-135);
            bean.setMsg(ErrorCode.getErrorMsg(-135));
        }
        onAuthTokenFinished(bean);
    }

    /**
     * Accepts a granted code only when it was granted to this app (package and signing cert);
     * the waiting page then hears onReceiveAuthTokenFinished.
     */
    public void onAuthTokenFinished(ResponseAuthBean bean) {
        AuthInfoBean info = new AuthInfoBean();
        boolean ok = false;
        if (bean != null) {
            info.setCode(bean.getCode());
            info.setMsg(bean.getMsg());
            info.setAuthCode(bean.getAuthCode());
            info.setState(bean.getState());
            info.setReceiverPackageName(bean.getReceiverPackageName());
            info.setReceiverMd5Sign(bean.getReceiverMd5Sign());
            ok = bean.getCode() == 0;
            Context context = LoginConfig.appContext;
            if (ok && (context == null || !TextUtils.equals(bean.getReceiverPackageName(), context.getPackageName())
                    || !normalize(bean.getReceiverMd5Sign()).equals(signatureMd5(context, context.getPackageName())))) {
                LOGGER.d(TAG, "onAuthTokenFinished: answer not meant for this app");
                ok = false;
                info.setCode(-135);
                info.setAuthCode(null);
                info.setMsg(ErrorCode.getErrorMsg(-135));
            }
        } else {
            info.setCode(-135);
            info.setMsg(ErrorCode.getErrorMsg(-135));
        }
        LoginCallbackRegistry.notifyCallbacks(LoginCallbackRegistry.EVENT_AUTH_TOKEN_FINISHED, ok, info.getMsg(), info);
    }

    /* ---------------- as provider ---------------- */

    /**
     * A partner app's request, as the host received it. It is kept, and the authorisation page
     * opens, only when it names this app as provider and its receiver app is installed.
     */
    public void handleRequestData(String requestData) {
        Context context = LoginConfig.appContext;
        AuthSignInfo info = new AuthSignInfo();
        try {
            info.decode(decode(requestData));
        } catch (Exception e) {
            LOGGER.d(TAG, "handleRequestData:", e);
            return;
        }
        if (context == null
                || !TextUtils.equals(info.getProviderPackageName(), context.getPackageName())
                || !normalize(info.getProviderMd5Sign()).equals(signatureMd5(context, context.getPackageName()))
                || signatureMd5(context, info.getReceiverPackageName()) == null) {
            LOGGER.d(TAG, "handleRequestData: request rejected");
            return;
        }
        requestBean = info;
        Intent intent = new Intent(context, AuthProviderActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public AuthSignInfo getRequestBean() {
        return requestBean;
    }

    /**
     * True when the code was granted to the app that asked: the same package as the kept request,
     * installed and signed with the certificate the passport named.
     */
    public boolean verifyReceiver(ResponseAuthBean bean) {
        AuthSignInfo request = requestBean;
        if (bean == null || request == null) {
            return false;
        }
        return TextUtils.equals(bean.getReceiverPackageName(), request.getReceiverPackageName())
                && isSignedBy(LoginConfig.appContext, bean.getReceiverPackageName(), bean.getReceiverMd5Sign());
    }

    public void clearRequest() {
        requestBean = null;
    }

    /**
     * The answer for the receiver app, in the form handleResponseData reads.
     */
    public static String encodeResponse(ResponseAuthBean bean) {
        JSONObject json = new JSONObject();
        bean.encode(json);
        return encode(json);
    }
}
