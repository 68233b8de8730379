/*
 * A bean for a third-party authorization request that holds receiver and provider identifiers,
 * converted to and from JSON. It has six snake_case keys, and decode and encode use the same ones.
 * Decode copies each key that is present into its field, and encode writes back only the fields
 * that are non-empty.
 */
package com.dortefen.loginsdk.auth.bean;

import android.text.TextUtils;

import com.dortefen.loginsdk.model.IBaseCommonBeanAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方授权的数据bean
 */
public class AuthSignInfo implements IBaseCommonBeanAction {

    //授权回调scheme
    private String receiverScheme;
    //授权回调包名
    private String receiverPackageName;
    //授权回调token
    private String receiverAppToken;
    //授权提供方包名
    private String providerPackageName;
    //授权提供方包的签名md5
    private String providerMd5Sign;
    //授权回调方来源
    private String receiverSource;

    public String getProviderMd5Sign() {
        return providerMd5Sign;
    }

    public String getProviderPackageName() {
        return providerPackageName;
    }

    public String getReceiverAppToken() {
        return receiverAppToken;
    }

    public String getReceiverPackageName() {
        return receiverPackageName;
    }

    public String getReceiverScheme() {
        return receiverScheme;
    }

    public String getReceiverSource() {
        return receiverSource;
    }

    public void setProviderMd5Sign(String providerMd5Sign) {
        this.providerMd5Sign = providerMd5Sign;
    }

    public void setProviderPackageName(String providerPackageName) {
        this.providerPackageName = providerPackageName;
    }

    public void setReceiverAppToken(String receiverAppToken) {
        this.receiverAppToken = receiverAppToken;
    }

    public void setReceiverPackageName(String receiverPackageName) {
        this.receiverPackageName = receiverPackageName;
    }

    public void setReceiverScheme(String receiverScheme) {
        this.receiverScheme = receiverScheme;
    }

    public void setReceiverSource(String receiverSource) {
        this.receiverSource = receiverSource;
    }

    /**
     * Fills fields from a JSON object, treating a null object as a no-op. Fields whose key is
     * absent keep their current value, so decoding merges onto existing state rather than
     * resetting it.
     */
    @Override
    public void decode(JSONObject jsonObject) {
        if (jsonObject == null) return;
        if (jsonObject.has("receiver_scheme")) {
            // optString converts a non-string JSON value to text, so a numeric value still arrives
            // as a string here.
            String receiverSchemeStr = jsonObject.optString("receiver_scheme");
            this.setReceiverScheme(receiverSchemeStr);
        }
        if (jsonObject.has("receiver_package_name")) {
            String receiverSchemeStr = jsonObject.optString("receiver_package_name");
            this.setReceiverPackageName(receiverSchemeStr);
        }
        if (jsonObject.has("receiver_app_token")) {
            String receiverSchemeStr = jsonObject.optString("receiver_app_token");
            this.setReceiverAppToken(receiverSchemeStr);
        }
        if (jsonObject.has("provider_package_name")) {
            String receiverSchemeStr = jsonObject.optString("provider_package_name");
            this.setProviderPackageName(receiverSchemeStr);
        }
        if (jsonObject.has("provider_md5_sign")) {
            String receiverSchemeStr = jsonObject.optString("provider_md5_sign");
            this.setProviderMd5Sign(receiverSchemeStr);
        }
        if (jsonObject.has("receiver_source")) {
            String receiverSchemeStr = jsonObject.optString("receiver_source");
            this.setReceiverSource(receiverSchemeStr);
        }
    }

    /**
     * Writes only non-empty fields, so a null or empty field produces no key rather than an empty
     * string. For example, a bean with only receiverSource "x" encodes to {"receiver_source":"x"},
     * and decoding that back into a fresh bean leaves the other five fields null.
     */
    @Override
    public void encode(JSONObject jsonObject) {
        if (jsonObject == null) return;
        if (!TextUtils.isEmpty(getProviderMd5Sign())) {
            try {
                // Each put has its own try, so a failure on one key is logged and the remaining
                // keys are still written.
                jsonObject.put("provider_md5_sign", getProviderMd5Sign());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(getProviderPackageName())) {
            try {
                jsonObject.put("provider_package_name", getProviderPackageName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(getReceiverAppToken())) {
            try {
                jsonObject.put("receiver_app_token", getReceiverAppToken());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(getReceiverPackageName())) {
            try {
                jsonObject.put("receiver_package_name", getReceiverPackageName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(getReceiverScheme())) {
            try {
                jsonObject.put("receiver_scheme", getReceiverScheme());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(getReceiverSource())) {
            try {
                jsonObject.put("receiver_source", getReceiverSource());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
