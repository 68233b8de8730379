package com.dortefen.wbpush.parameter.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The push server's part of a message (its "custom content"): the id, the app's own content and
 * how to show and open it. passthrough false asks the SDK to show a pass-through message as a
 * notification; custom_info_type is the content type (PushUtils.MESSAGE_CONTENT_TYPE_*).
 */
public class MessageInfo {
    public String msgid;
    public String customer;
    public boolean passthrough;
    public String intent_uri;
    public String web_uri;
    public String appid;
    public int custom_info_type;
    public String channel_id;
    public String channel_name;
    public String user;
    public String source;
    public boolean isGzip;

    public void decode(JSONObject json) throws JSONException {
        msgid = json.optString("msgid");
        customer = json.optString("customer");
        passthrough = json.optInt("passthrough", 0) == 1;
        intent_uri = json.optString("intent_uri");
        web_uri = json.optString("web_uri");
        appid = json.optString("appid");
        custom_info_type = json.optInt("custom_info_type", 0);
        channel_id = json.optString("channel_id");
        channel_name = json.optString("channel_name");
        user = json.optString("user");
        source = json.optString("source");
        isGzip = json.optInt("isGzip", 0) == 1;
    }

    /**
     * Writes the keys decode reads.
     */
    public void encode(JSONObject json) throws JSONException {
        json.put("msgid", msgid);
        json.put("customer", customer);
        json.put("passthrough", passthrough ? 1 : 0);
        json.put("intent_uri", intent_uri);
        json.put("web_uri", web_uri);
        json.put("appid", appid);
        json.put("custom_info_type", custom_info_type);
        json.put("channel_id", channel_id);
        json.put("channel_name", channel_name);
        json.put("user", user);
        json.put("source", source);
        json.put("isGzip", isGzip ? 1 : 0);
    }
}
