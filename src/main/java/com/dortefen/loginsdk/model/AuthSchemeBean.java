/*
 * Holds one partner app's authorisation entry as five strings and moves it to and from JSON
 * through the shared decode and encode pair. Its values are set by the full constructor or by
 * decode and are read afterwards through getters; the class has no setters.
 */
package com.dortefen.loginsdk.model;

import org.json.JSONObject;

/**
 * A partner app that can authorise a login for this app: its source name, app id at the passport,
 * package, the MD5 of its signing certificate and the scheme it is opened with.
 */
public class AuthSchemeBean implements IBaseCommonBeanAction {

    private String authSource;
    private String authAppId;
    private String packageName;
    private String md5Sign;
    private String scheme;

    public AuthSchemeBean() {
    }

    public AuthSchemeBean(String authSource, String authAppId, String packageName, String md5Sign, String scheme) {
        this.authSource = authSource;
        this.authAppId = authAppId;
        this.packageName = packageName;
        this.md5Sign = md5Sign;
        this.scheme = scheme;
    }

    public String getAuthSource() {
        return authSource;
    }

    public String getAuthAppId() {
        return authAppId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getMd5Sign() {
        return md5Sign;
    }

    public String getScheme() {
        return scheme;
    }

    /**
     * Lays the object over the current fields. Each absent key keeps the field's present value, so
     * decoding into a fresh bean leaves missing fields null. A null object changes nothing.
     */
    @Override
    public void decode(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        authSource = jsonObject.optString("authSource", authSource);
        authAppId = jsonObject.optString("authAppId", authAppId);
        packageName = jsonObject.optString("packageName", packageName);
        md5Sign = jsonObject.optString("md5Sign", md5Sign);
        scheme = jsonObject.optString("scheme", scheme);
    }

    /**
     * Uses putOpt, so a null field writes no key. Decoding this output into a new bean gives back
     * the same five values, with unset ones still null.
     */
    @Override
    public void encode(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            jsonObject.putOpt("authSource", authSource);
            jsonObject.putOpt("authAppId", authAppId);
            jsonObject.putOpt("packageName", packageName);
            jsonObject.putOpt("md5Sign", md5Sign);
            jsonObject.putOpt("scheme", scheme);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
