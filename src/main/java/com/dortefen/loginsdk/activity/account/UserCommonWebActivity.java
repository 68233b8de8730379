/*
 * Either loads a web page chosen from the launch Request, or, in "get_real_url" mode, POSTs the
 * caller's params and passes the JSON text of the reply to a callback taken from CallbackRegistry.
 * The real-URL path runs onCreate, then requestRealUrl, then the HTTP callback, then
 * deliverRealUrl, then finish. onDestroy sends a cancel JSON if the activity closes before an
 * answer. realUrlCallback is cleared before every invocation, so the callback fires at most once.
 */
package com.dortefen.loginsdk.activity.account;

import android.os.Bundle;
import android.text.TextUtils;

import com.dortefen.loginsdk.activity.LoginBaseWebActivity;
import com.dortefen.loginsdk.external.ILoginCallback;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.CallbackRegistry;
import com.dortefen.loginsdk.internal.LoginRouter;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.network.ApiConfig;
import com.dortefen.loginsdk.network.HttpHelper;
import com.dortefen.loginsdk.network.RequestCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's general web page (operate 22: help centre and other H5 pages; operate 41: the appeal
 * page). With web jump type "get_real_url" it asks the passport for the real address of an H5
 * page with the caller's params and hands the answer (JSON text) to the callback registered in
 * LoginClient.launchH5, then closes.
 */
public class UserCommonWebActivity extends LoginBaseWebActivity {

    private static final String TAG = "UserCommonWebActivity";
    /**
     * These are intent extra keys; the code that starts this activity must use the same strings.
     */
    private static final String JUMP_TYPE = "com.dortefen:loginsdk:web_jump_type";
    private static final String REAL_URL_PARAMS = "com.dortefen:loginsdk:web_jump_get_real_url_params";
    private static final String BUSINESS_TOKEN = "com.dortefen:loginsdk:web_jump_business_token";

    private ILoginCallback<String> realUrlCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Request request = LoginRouter.getRequest(getIntent());
        // Real-URL mode is checked first and returns early, so no page URL is resolved or loaded.
        if ("get_real_url".equals(getIntent().getStringExtra(JUMP_TYPE))) {
            // The callback is looked up by the business token from the intent. If none is found,
            // realUrlCallback stays null and the answer is dropped, though the page still closes.
            realUrlCallback = CallbackRegistry.take(getIntent().getStringExtra(BUSINESS_TOKEN));
            requestRealUrl();
            return;
        }
        String url = null;
        // URL resolution order: the request's KEY_JUMP_LOGIN_URL param first, then the appeal page
        // for operate 41. If both are empty, the activity finishes.
        if (request != null && request.getParams() != null) {
            url = request.getParams().getString(Request.KEY_JUMP_LOGIN_URL);
        }
        if (TextUtils.isEmpty(url) && request != null && request.getOperate() == 41) {
            url = ApiConfig.url("h5/appeal");
        }
        if (TextUtils.isEmpty(url)) {
            LOGGER.d(TAG, "no url to load");
            finish();
            return;
        }
        onMatchPage(url, "");
    }

    @SuppressWarnings("unchecked")
    private void requestRealUrl() {
        Map<String, String> params = new HashMap<>();
        Object extra = getIntent().getSerializableExtra(REAL_URL_PARAMS);
        // Only a Map extra is copied, and its entries are cast to String. A missing or non-Map
        // extra still sends the POST, just with empty params.
        if (extra instanceof Map) {
            params.putAll((Map<String, String>) extra);
        }
        // mLoadingView comes from the base class. The loading state stays on until deliverRealUrl
        // finishes the activity.
        mLoadingView.stateToLoading();
        HttpHelper.createRequest("h5/realurl", "POST", null, params, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty body is replaced by the fixed code -1 JSON, so the callback always
                // receives JSON text.
                deliverRealUrl(TextUtils.isEmpty(result) ? "{\"code\":-1,\"msg\":\"请求错误\"}" : result);
            }

            @Override
            public void onError(Exception e) {
                LOGGER.d(TAG, "requestRealUrl", e);
                deliverRealUrl("{\"code\":-1,\"msg\":\"请求错误\"}");
            }
        }).execute();
    }

    private void deliverRealUrl(String result) {
        // The field is cleared before the callback runs, so the onDestroy that follows finish()
        // does not send a second "cancel" result.
        ILoginCallback<String> callback = realUrlCallback;
        realUrlCallback = null;
        if (callback != null) {
            callback.onResult(result);
        }
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closed before the answer came: the caller still hears once.
        if (realUrlCallback != null) {
            ILoginCallback<String> callback = realUrlCallback;
            realUrlCallback = null;
            callback.onResult("{\"code\":-1,\"msg\":\"取消\"}");
        }
    }
}
