/*
 * Runs phone-number authentication through the AuthnHelper SDK for three request kinds: phone
 * info, login auth and mobile auth. Each public request method maps to an integer type and calls
 * executeRequest, which picks an AuthOperation from a lazily filled SparseArray, builds a
 * TokenCallback and starts the SDK call. The SDK's JSON answer becomes an AuthResult, is reported,
 * and is then either returned through the type-specific return method or passed to the caller as
 * an error. initialize must run first, because it sets the helper, app id and app key that
 * requests read.
 */
package operator.auth;

import aa.Logger2;
import aa.SdkConfig;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.dortefen.xxzl.ianus.fastlogin.IanusV2;
import com.dortefen.xxzl.ianus.fastlogin.IanusV2CallBack;

import org.json.JSONObject;

import operator.AuthResult;
import operator.AuthUtils;
import operator.BaseOperator;
import operator.OperatorCallback;

public class MobileOperatorAuth extends BaseOperator {
    /**
     * Keyed by request type: 3 is phone info, 1 is login auth and 2 is mobile auth. It stays empty
     * until initOperations runs.
     */
    public SparseArray<AuthOperation> operations = new SparseArray();
    public String appId;
    public String appKey;
    public AuthnHelper authHelper;

    public static String getAppId(MobileOperatorAuth auth) {
        return auth.appId;
    }

    public static String getAppKey(MobileOperatorAuth auth) {
        return auth.appKey;
    }

    public static AuthnHelper getAuthHelper(MobileOperatorAuth auth) {
        return auth.authHelper;
    }

    @Override
    public void initialize(Context context) {
        Logger2.debug("MobileOperator", "init: start");
        setOperatorType("yd");
        setContext(context.getApplicationContext());
        // In NO_HELPER_MODE authHelper is left unset, and executeRequest's use of it at that point
        // falls into its catch block.
        if (SdkConfig.getInstance().getMode() != SdkConfig.NO_HELPER_MODE) {
            authHelper = AuthnHelper.getInstance(getContext());
        }

        // The app id and key are captured once here and passed unchanged to every SDK call made by
        // the operations.
        appId = SdkConfig.getInstance().getAppId();
        appKey = SdkConfig.getInstance().getAppKey();

        Logger2.debug("MobileOperator", "init: end");
    }

    @Override
    public void requestPhoneInfo(String tokenKey, IanusV2CallBack callBack, int timeOut) {
        executeRequest(3, tokenKey, callBack, null, timeOut);
    }

    @Override
    public void requestMobileAuth(String tokenKey, IanusV2CallBack callBack, Bundle bundle, int timeOut) {
        executeRequest(2, tokenKey, callBack, bundle, timeOut);
    }

    @Override
    public void requestLoginAuth(String tokenKey, IanusV2CallBack callBack, Bundle bundle, int timeOut) {
        executeRequest(1, tokenKey, callBack, bundle, timeOut);
    }

    /**
     * Copies fields of the SDK JSON into an AuthResult; a null JSON yields null, which the caller
     * treats as no response.
     */
    public AuthResult parseTokenResult(JSONObject token, boolean isPhoneInfo) {
        System.currentTimeMillis();
        if (token == null) {
            return null;
        }
        AuthResult result = new AuthResult();
        // resultCode must be a numeric string, since parseInt throws NumberFormatException on a
        // missing or non-numeric value.
        result.setResultCode(Integer.parseInt(token.optString("resultCode")));
        result.setDesc(token.optString("desc"));
        result.setResultDesc(token.optString("resultDesc"));
        result.setToken(token.optString("token"));
        result.setSecurityPhone(token.optString("securityphone"));
        return result;
    }

    /**
     * Shared driver for all three request kinds: it resolves the operation, fixes the session id,
     * wires the SDK answer to report and return steps, and starts the request.
     */
    public void executeRequest(int authType, String tokenKey, IanusV2CallBack callBack, Bundle bundle, int timeOut) {

        initOperations();
        final AuthOperation operation = operations.get(authType);
        // Any authType without an entry, meaning anything other than 1, 2 or 3, ends at once with
        // result code 2 and no data.
        if (operation == null) {
            callBack.onResult(2, null, null, null);
            return;
        }

        String sessionId;
        // Mobile auth and calls without a bundle always start a new session. Other calls reuse the
        // sessionId that returnPhoneInfoResult put into its bundle, so a login that follows phone
        // info keeps the same session.
        if (bundle == null || authType == 2) {
            sessionId = AuthUtils.newSessionId();
        } else {
            sessionId = bundle.getString("sessionId");
        }
        String finalSessionId = sessionId;
        TokenCallback tokenCallback = new TokenCallback() {

            @Override
            public void onGetTokenComplete(JSONObject jsonObject) {
                AuthResult result = parseTokenResult(jsonObject, false);

                // The outcome is reported before the caller is told. A null answer is reported as
                // no response with a fixed message, and any other answer with the SDK result code
                // and no message.
                operation.reportResult(tokenKey, finalSessionId, result == null ? IanusV2.ERR_MOBILE_NO_RESPONSE : result.getResultCode(), this, result == null ? "\u79fb\u52a8SDK\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a" : null);
                if (result == null) {
                    callBack.onResult(IanusV2.ERR_MOBILE_NO_RESPONSE, "\u79fb\u52a8SDK\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a", null, null);
                    return;
                }
                try {
                    // Only code 103000 goes to the type-specific return method; any other code is
                    // passed on with its resultDesc and no data.
                    if (result.getResultCode() == 103000) {
                        operation.returnResult(tokenKey, result, callBack, finalSessionId);
                    } else {
                        callBack.onResult(result.getResultCode(), result.getResultDesc(), null, null);
                    }
                } catch (Throwable e) {
                    // Because the answer was already reported above, a failure while returning the
                    // result produces a second report carrying the handle-failure code.
                    operation.reportResult(tokenKey, finalSessionId, IanusV2.ERR_MOBILE_RESPONSE_HANDLE_FAILD, this, e.getMessage());
                    e.printStackTrace();
                    callBack.onResult(IanusV2.ERR_MOBILE_RESPONSE_HANDLE_FAILD, e.getMessage(), null, null);
                }
            }
        };

        try {
            // The callback is marked as started before the timeout is set and the SDK call begins,
            // and it is passed to every report for this request.
            tokenCallback.markStart();
            // timeOut is in seconds and is converted to milliseconds for the SDK; for example, 5
            // becomes 5000.
            authHelper.setOverTime(timeOut * 1000);
            operation.startRequest(tokenCallback);
        } catch (Throwable e) {
            // This catches anything thrown while setting the timeout or starting the request,
            // reports it as an SDK exception, and ends the request through the caller's callback.
            operation.reportResult(tokenKey, sessionId, IanusV2.ERR_MOBILE_SDK_EXCEPTION, tokenCallback, e.getMessage());
            e.printStackTrace();
            callBack.onResult(IanusV2.ERR_MOBILE_SDK_EXCEPTION, e.getMessage(), null, null);
        }
    }

    public void returnLoginResult(String tokenKey, AuthResult result, IanusV2CallBack callBack, String sessionId) {
        // Returns success with code 0 and a token result built for login; it matches the
        // mobile-auth variant except for the integer passed to buildTokenResult.
        callBack.onResult(0, "suc", AuthUtils.buildTokenResult(result.getToken(), tokenKey, 460, sessionId, "yd"), null);
    }

    public void returnMobileAuthResult(String tokenKey, AuthResult result, IanusV2CallBack callBack, String sessionId) {
        callBack.onResult(0, "suc", AuthUtils.buildTokenResult(result.getToken(), tokenKey, 470, sessionId, "yd"), null);
    }

    /**
     * The phone info result carries the SDK code, description and security phone, and the bundle
     * hands back the session id so that a later request can reuse it.
     */
    public void returnPhoneInfoResult(String tokenKey, AuthResult result, IanusV2CallBack callBack, String sessionId) {
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", sessionId);
        callBack.onResult(0, "suc", buildPhoneInfoResult(result.getResultCode(), result.getDesc(), result.getSecurityPhone()), bundle);
    }

    /**
     * Fills the three operations only when the array is empty, so repeated requests reuse the same
     * instances.
     */
    public void initOperations() {
        if (operations.size() == 0) {
            operations.put(3, new AuthOperation() {

                @Override
                public void reportResult(String tokenKey, String sessionId, int resultCode, OperatorCallback callback, String errorMsg) {
                    reportPhoneInfo(tokenKey, sessionId, resultCode, callback, errorMsg);
                }

                @Override
                public void returnResult(String tokenKey, AuthResult result, IanusV2CallBack callBack, String sessionId) {
                    returnPhoneInfoResult(tokenKey, result, callBack, sessionId);
                }

                @Override
                public void startRequest(TokenCallback tokenCallback) {
                    getAuthHelper(MobileOperatorAuth.this).getPhoneInfo(getAppId(MobileOperatorAuth.this), getAppKey(MobileOperatorAuth.this), tokenCallback);
                }
            });
            operations.put(1, new AuthOperation() {

                @Override
                public void reportResult(String tokenKey, String sessionId, int resultCode, OperatorCallback callback, String errorMsg) {
                    reportLoginAuth(tokenKey, sessionId, resultCode, callback, errorMsg);
                }

                @Override
                public void returnResult(String tokenKey, AuthResult result, IanusV2CallBack callBack, String sessionId) {
                    returnLoginResult(tokenKey, result, callBack, sessionId);
                }

                @Override
                public void startRequest(TokenCallback tokenCallback) {
                    getAuthHelper(MobileOperatorAuth.this).loginAuth(getAppId(MobileOperatorAuth.this), getAppKey(MobileOperatorAuth.this), tokenCallback);
                }
            });
            operations.put(2, new AuthOperation() {

                @Override
                public void reportResult(String tokenKey, String sessionId, int resultCode, OperatorCallback callback, String errorMsg) {
                    reportMobileAuth(tokenKey, sessionId, resultCode, callback, errorMsg);
                }

                @Override
                public void returnResult(String tokenKey, AuthResult result, IanusV2CallBack callBack, String sessionId) {
                    returnMobileAuthResult(tokenKey, result, callBack, sessionId);
                }

                @Override
                public void startRequest(TokenCallback tokenCallback) {
                    getAuthHelper(MobileOperatorAuth.this).mobileAuth(getAppId(MobileOperatorAuth.this), getAppKey(MobileOperatorAuth.this), tokenCallback);
                }
            });
        }
    }

    /**
     * Strategy for one request kind: startRequest begins the SDK call, reportResult records the
     * outcome, and returnResult delivers a successful result to the caller.
     */
    public interface AuthOperation {

        void returnResult(String tokenKey, AuthResult result, IanusV2CallBack callBack, String sessionId);

        void reportResult(String tokenKey, String sessionId, int resultCode, OperatorCallback callback, String errorMsg);

        void startRequest(TokenCallback tokenCallback);
    }
}
