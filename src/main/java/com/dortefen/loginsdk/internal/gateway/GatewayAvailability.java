package com.dortefen.loginsdk.internal.gateway;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dortefen.loginsdk.config.ConfigStore;
import com.dortefen.loginsdk.data.LoginConfig;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.GatewayInfoBean;
import com.dortefen.xxzl.ianus.fastlogin.IanusV2;
import com.dortefen.xxzl.ianus.fastlogin.IanusV2CallBack;

import org.json.JSONObject;

/**
 * Carrier one-tap login through the operator SDK (IanusV2). prefetchPhoneInfo asks the carrier
 * for the masked number of the SIM (needs cellular data); fetchPhoneInfo then gets the session
 * and token the passport's gateway login takes. Nothing is asked of the carrier before the
 * privacy notice was accepted or when the config turned the gateway off ("close-gateway").
 */
public final class GatewayAvailability {

    private static final String TAG = "GatewayAvailability";

    private static final GatewayAvailability INSTANCE = new GatewayAvailability();

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile GatewayInfoBean gatewayInfo;
    private volatile String gatewayResult;

    private GatewayAvailability() {
    }

    public static GatewayAvailability getInstance() {
        return INSTANCE;
    }

    /**
     * True when one-tap login may be offered: allowed by config and consent, and the last prefetch
     * found a number.
     */
    public static boolean isAvailable() {
        GatewayInfoBean info = INSTANCE.gatewayInfo;
        return allowed() && info != null && info.getCode() == 0;
    }

    private static boolean allowed() {
        return LoginConfig.appContext != null && !LoginConfig.isPrivacyRestricted()
                && !ConfigStore.getBoolean("close-gateway", false);
    }

    /**
     * Prefetches in the background so a later login page can offer one-tap login.
     */
    public static void warmUp() {
        if (allowed() && INSTANCE.gatewayInfo == null) {
            INSTANCE.prefetchPhoneInfo(null);
        }
    }

    public GatewayInfoBean getGatewayInfo() {
        return gatewayInfo;
    }

    /**
     * Raw carrier answer of the last successful prefetch (what the passport matches a number by).
     */
    public String getGatewayResult() {
        return gatewayResult;
    }

    private static int timeoutSeconds() {
        return ConfigStore.getInt("gateway-timeout", 3);
    }

    private void deliver(final LoginClient.IGatewayCallBack callBack, final GatewayInfoBean bean) {
        if (callBack == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onGatewayCallBack(bean);
            }
        });
    }

    private static GatewayInfoBean failure(int code, String msg) {
        GatewayInfoBean bean = new GatewayInfoBean();
        bean.setCode(code);
        bean.setMsg(msg);
        return bean;
    }

    private static JSONObject parse(String data) {
        if (TextUtils.isEmpty(data)) {
            return new JSONObject();
        }
        try {
            return new JSONObject(data);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private static int operatorOf(JSONObject json) {
        int operator = json.optInt("operator", 0);
        if (operator == 0) {
            String name = json.optString("operatorType", json.optString("operator_type"));
            if ("yd".equalsIgnoreCase(name) || "cm".equalsIgnoreCase(name)) {
                operator = IanusV2.OP_TYPE_CMC;
            } else if ("lt".equalsIgnoreCase(name) || "cu".equalsIgnoreCase(name)) {
                operator = IanusV2.OP_TYPE_CUC;
            } else if ("dx".equalsIgnoreCase(name) || "ct".equalsIgnoreCase(name)) {
                operator = IanusV2.OP_TYPE_CTC;
            }
        }
        return operator;
    }

    /**
     * Asks the carrier for the SIM's masked number; the callback gets code 0 with phone and
     * operator, or the carrier's error.
     */
    public void prefetchPhoneInfo(final LoginClient.IGatewayCallBack callBack) {
        Context context = LoginConfig.appContext;
        if (!allowed() || context == null) {
            deliver(callBack, failure(IanusV2.ERR_CHANEL_DISABLE, "网关登录不可用"));
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("appId", LoginConfig.appId);
            params.put("timeout", timeoutSeconds());
        } catch (Exception ignored) {
            // only strings and ints are put
        }
        new IanusV2().canQuikLogin(context, params.toString(), new IanusV2CallBack() {
            @Override
            public void onResult(int code, String msg, String data, Bundle bundle) {
                GatewayInfoBean bean;
                if (code == IanusV2.ERR_SUCC) {
                    JSONObject json = parse(data);
                    bean = new GatewayInfoBean();
                    bean.setCode(0);
                    bean.setMsg(msg);
                    bean.setPhone(json.optString("securityphone", json.optString("phone")));
                    bean.setOperator(operatorOf(json));
                    bean.setSessionId(bundle != null ? bundle.getString("sessionId") : json.optString("sessionId"));
                    gatewayInfo = bean;
                    gatewayResult = data;
                } else {
                    LOGGER.d(TAG, "prefetchPhoneInfo: code " + code);
                    bean = failure(code, msg);
                    gatewayInfo = null;
                }
                deliver(callBack, bean);
            }
        }, IanusV2.LEVEL_QUIK_LOGIN);
    }

    /**
     * Gets the session and token of a one-tap login for a prefetched number.
     */
    public void fetchPhoneInfo(final GatewayInfoBean prefetched, final LoginClient.IGatewayCallBack callBack) {
        Context context = LoginConfig.appContext;
        if (!allowed() || context == null || prefetched == null || prefetched.getCode() != 0) {
            deliver(callBack, failure(IanusV2.ERR_CHANEL_DISABLE, "网关登录不可用"));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", prefetched.getSessionId());
        bundle.putInt("operator", prefetched.getOperator());
        JSONObject params = new JSONObject();
        try {
            params.put("appId", LoginConfig.appId);
            params.put("timeout", timeoutSeconds());
        } catch (Exception ignored) {
            // only strings and ints are put
        }
        new IanusV2().quickLogin(context, params.toString(), new IanusV2CallBack() {
            @Override
            public void onResult(int code, String msg, String data, Bundle result) {
                GatewayInfoBean bean;
                if (code == IanusV2.ERR_SUCC) {
                    JSONObject json = parse(data);
                    bean = new GatewayInfoBean();
                    bean.setCode(0);
                    bean.setMsg(msg);
                    bean.setPhone(prefetched.getPhone());
                    int operator = operatorOf(json);
                    bean.setOperator(operator != 0 ? operator : prefetched.getOperator());
                    String sessionId = json.optString("sessionId");
                    bean.setSessionId(!TextUtils.isEmpty(sessionId) ? sessionId : prefetched.getSessionId());
                    bean.setData(data);
                } else {
                    bean = failure(code, msg);
                }
                deliver(callBack, bean);
            }
        }, bundle, IanusV2.LEVEL_QUIK_LOGIN);
    }

    /**
     * Prefetch data for a login page: the cached prefetch when there is one, else a new one.
     */
    public void fetchGatewayInfo(LoginClient.IGatewayCallBack callBack) {
        GatewayInfoBean info = gatewayInfo;
        if (info != null && info.getCode() == 0 && allowed()) {
            deliver(callBack, info);
        } else {
            prefetchPhoneInfo(callBack);
        }
    }
}
