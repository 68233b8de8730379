/*
 * Carries the status every passport answer shares, and reads or writes it at the root of the JSON
 * object. Subclasses call decode and encode here first, then handle their own keys.
 */
package com.dortefen.loginsdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Code and message of every passport answer. Code 0 is success.
 */
public class BaseCommonBean implements IBaseCommonBeanAction {

    /**
     * Starts at -1, so an answer that was never decoded, or had no "code", does not count as
     * success.
     */
    protected int code = -1;
    protected String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSucc() {
        return code == 0;
    }

    @Override
    public void decode(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        code = jsonObject.optInt("code", code);
        msg = jsonObject.optString("msg", msg);
    }

    @Override
    public void encode(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            jsonObject.put("code", code);
            jsonObject.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
