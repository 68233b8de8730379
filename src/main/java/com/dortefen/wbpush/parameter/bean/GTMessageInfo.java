package com.dortefen.wbpush.parameter.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Getui transmit payload: title, content and the push server's custom_content.
 */
public class GTMessageInfo {
    public String title;
    public String content;
    public MessageInfo custom_content;

    /**
     * custom_content may come as an object or as JSON text; without it the field stays null.
     */
    public void decode(JSONObject json) throws JSONException {
        title = json.optString("title");
        content = json.optString("content");
        Object custom = json.opt("custom_content");
        JSONObject customJson = null;
        if (custom instanceof JSONObject) {
            customJson = (JSONObject) custom;
        } else if (custom instanceof String && ((String) custom).length() > 0) {
            customJson = new JSONObject((String) custom);
        }
        if (customJson != null) {
            custom_content = new MessageInfo();
            custom_content.decode(customJson);
        }
    }
}
