package com.dortefen.loginsdk.saas.model;

import org.json.JSONObject;

/**
 * A company (SaaS) account the user may log in as: its name and the token that logs in with it.
 */
public class CompanyBean {

    private String name;
    private String token;

    public void decode(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        name = jsonObject.optString("name", name);
        token = jsonObject.optString("token", token);
    }

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }
}
