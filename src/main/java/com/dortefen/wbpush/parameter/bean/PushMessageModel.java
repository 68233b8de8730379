/*
 * Holds one vendor-delivered message and round-trips it through JSON. encode writes the flat
 * fields plus a nested "serveMessage" object built by MessageInfo.encode, and decode reads the
 * same keys back. Both methods swallow and log their exceptions.
 */
package com.dortefen.wbpush.parameter.bean;

import com.dortefen.wbpush.MessageType;
import com.dortefen.wbpush.PLog;

import org.json.JSONObject;

/**
 * A message as a vendor channel delivered it, with the push server's MessageInfo.
 */
public class PushMessageModel {
    public String title;
    public String description;
    public MessageType messageType;
    public String pushType;
    public boolean isReceiver;
    public MessageInfo serveMessage;

    public void encode(JSONObject json) {
        try {
            json.put("title", title);
            json.put("description", description);
            // The enum is stored by its name. A null type puts null, which removes the key, so
            // decode then reads "" and restores null.
            json.put("messageType", messageType == null ? null : messageType.name());
            json.put("pushType", pushType);
            json.put("isReceiver", isReceiver);
            if (serveMessage != null) {
                JSONObject serve = new JSONObject();
                serveMessage.encode(serve);
                json.put("serveMessage", serve);
            }
        } catch (Exception e) {
            PLog.e("PushMessageModel", "encode exception: " + e.toString());
        }
    }

    public void decode(JSONObject json) {
        try {
            // optString returns "" for a missing key, so a null title that was encoded comes back
            // as "".
            title = json.optString("title");
            description = json.optString("description");
            String type = json.optString("messageType");
            // valueOf throws for a name that is not a constant. The catch then stops decoding, so
            // pushType, isReceiver and serveMessage keep their previous values.
            messageType = type.length() == 0 ? null : MessageType.valueOf(type);
            pushType = json.optString("pushType");
            isReceiver = json.optBoolean("isReceiver");
            // When the key is absent, serveMessage is not reset and keeps whatever it held before
            // decode.
            JSONObject serve = json.optJSONObject("serveMessage");
            if (serve != null) {
                serveMessage = new MessageInfo();
                serveMessage.decode(serve);
            }
        } catch (Exception e) {
            PLog.e("PushMessageModel", "decode exception: " + e.toString());
        }
    }
}
