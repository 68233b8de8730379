/*
 * Turns JSON text into push response and report beans, and turns beans and push access-config
 * lists back into JSON. parseObject picks a branch by matching the requested class's simple name,
 * ignoring case, against four bean types. It reads only the keys that are present and returns null
 * for any other type or on failure, so callers must null-check. toJsonString writes the same
 * "type", "accessid" and "accesskey" keys that the device-response branch reads from "push", so
 * its output can be parsed back that way. toJsonObject hands each bean to that bean's own static
 * converter.
 */
package logic;

import com.dortefen.wbpush.ErrorLogger;
import com.dortefen.wbpush.PLog;
import com.dortefen.wbpush.parameter.bean.AliasParameter;
import com.dortefen.wbpush.parameter.bean.AliveReportParameter;
import com.dortefen.wbpush.parameter.bean.ArriveReportParameter;
import com.dortefen.wbpush.parameter.bean.DeviceIDParameter;
import com.dortefen.wbpush.parameter.bean.DeviceInfo;
import com.dortefen.wbpush.parameter.bean.DeviceResponseInfo;
import com.dortefen.wbpush.parameter.bean.MessageInfo;
import com.dortefen.wbpush.parameter.bean.MessageReponseInfo;
import com.dortefen.wbpush.parameter.bean.TokenParameter;
import com.dortefen.wbpush.parameter.bean.UserIDParameter;
import com.dortefen.wbpush.parameter.bean.UserInfo;
import com.dortefen.wbpush.parameter.bean.UserListParameter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods; TAG labels every log line written from here.
 */
public final class JsonLogic {
    private static final String TAG = "JsonLogic";

    // 将Json字符串转换
    public static <T> T parseObject(String jsonText, Class<T> cls) {
        try {
            JSONObject json = new JSONObject(jsonText);
            if (DeviceResponseInfo.class.getSimpleName().equalsIgnoreCase(cls.getSimpleName())) {
                try {
                    DeviceResponseInfo deviceResponseInfo = new DeviceResponseInfo();
                    if (json.has("devid")) {
                        deviceResponseInfo.deviceId = json.getString("devid");
                    }
                    if (json.has("binduser")) {
                        deviceResponseInfo.bindUser = json.getBoolean("binduser");
                    }
                    if (json.has("msgcode")) {
                        // "msgcode" is read as a string and then parsed, so "200" becomes 200. A
                        // non-numeric value throws, and the branch's catch returns null, dropping
                        // every field already read.
                        deviceResponseInfo.msgCode = Integer.parseInt(json.getString("msgcode"));
                    }
                    if (json.has("msgdesc")) {
                        deviceResponseInfo.msgdesc = json.getString("msgdesc");
                    }
                    if (json.has("data")) {
                        deviceResponseInfo.data = json.getString("data");
                    }

                    deviceResponseInfo.pushConfigInfo = new ArrayList<>();//必须先创建对象，避免null
                    if (json.has("push")) {//解析pushconfigInfo列表
                        try {
                            // A "push" value that does not parse as an array is logged by the
                            // catch below; the list stays empty and the other fields are still
                            // returned.
                            JSONArray jsonArray = new JSONArray(json.getString("push"));
                            for (int i = 0; i < jsonArray.length(); i++) {//遍历设备配置列表
                                try {
                                    // An element that is not an object is logged by the inner
                                    // catch, and the loop goes on with the next index.
                                    JSONObject deviceObject = jsonArray.getJSONObject(i);
                                    // Entries missing any one of the three keys are skipped
                                    // without logging.
                                    if (deviceObject.has(
                                            "type") && deviceObject.has(
                                            "accessid") && deviceObject.has(
                                            "accesskey")) {
                                        // The constructor receives type, then accesskey, then
                                        // accessid, which is key before id.
                                        deviceResponseInfo.pushConfigInfo.add(
                                                new DeviceResponseInfo.AccessInfo(
                                                        deviceObject.getString(
                                                                "type"),
                                                        deviceObject.getString(
                                                                "accesskey"),
                                                        deviceObject.getString(
                                                                "accessid")));
                                    }

                                } catch (JSONException e) {
                                    PLog.e(TAG, "parse JSONObject push exception: " + e.toString());
                                }
                            }
                        } catch (JSONException e) {
                            PLog.e(TAG, "parse JSONArray error: " + e.toString());
                        }
                    }
                    // The cast is unchecked; it matches cls only because this branch was chosen by
                    // class name.
                    return(T) deviceResponseInfo;
                } catch (Exception e) {
                    PLog.e(TAG, "DeviceResponseInfo parseObject exception: " + e.toString());
                    return null;
                }

            } else if (MessageReponseInfo.class.getSimpleName().equalsIgnoreCase(
                    cls.getSimpleName())) {
                try {
                    // Reads the same msgcode, msgdesc and data keys as the device branch, with the
                    // same integer parsing of "msgcode".
                    MessageReponseInfo messageReponseInfo = new MessageReponseInfo();
                    if (json.has("msgcode")) {
                        messageReponseInfo.msgCode = Integer.parseInt(
                                json.getString("msgcode"));
                    }
                    if (json.has("msgdesc")) {
                        messageReponseInfo.msgdesc = json.getString(
                                "msgdesc");
                    }
                    if (json.has("data")) {
                        messageReponseInfo.data = json.getString(
                                "data");
                    }
                    return(T) messageReponseInfo;
                } catch (Exception e) {
                    PLog.e(TAG, "MessageReponseInfo parseObject exception: " + e.toString());
                    return null;
                }
            } else if (ArriveReportParameter.class.getSimpleName().equalsIgnoreCase(
                    cls.getSimpleName())) {
                try {
                    ArriveReportParameter arriveParameter = new ArriveReportParameter();
                    if (json.has("msgid")) {
                        arriveParameter.msgid = json.getString(
                                "msgid");
                    }
                    if (json.has("op")) {
                        arriveParameter.op = json.getString("op");
                    }
                    if (json.has("pushtype")) {
                        arriveParameter.pushtype = json.getString(
                                "pushtype");
                    }
                    if (json.has("time")) {
                        arriveParameter.time = json.getString("time");
                    }
                    if (json.has("brand")) {
                        arriveParameter.brand = json.getString("brand");
                    }
                    if (json.has("osver")) {
                        arriveParameter.osver = json.getString("osver");
                    }
                    if (json.has("pn")) {
                        arriveParameter.pn = json.getString("pn");
                    }
                    if (json.has("appver")) {
                        arriveParameter.appver = json.getString("appver");
                    }
                    if (json.has("devtmodel")) {
                        arriveParameter.devtmodel = json.getString(
                                "devtmodel");
                    }
                    if (json.has("appid")) {
                        arriveParameter.appid = json.getString("appid");
                    }
                    if (json.has("version")) {
                        // "version" is the only field here read with getInt; a value it cannot
                        // convert throws, and the whole bean is discarded as null.
                        arriveParameter.version = json.getInt("version");
                    }
                    if (json.has("devid")) {
                        arriveParameter.devid = json.getString("devid");
                    }
                    // source and userid default to empty strings so userInfo is always set, even
                    // when both keys are absent; for example {"userid":"u1"} gives UserInfo("u1",
                    // "").
                    String source = "";
                    String userId = "";
                    if (json.has("source")) {
                        source = json.getString("source");
                    }
                    if (json.has("userid")) {
                        userId = json.getString("userid");
                    }
                    arriveParameter.userInfo = new UserInfo(userId,source);
                    return(T) arriveParameter;
                } catch (Exception e) {
                    PLog.e(TAG, "MessageReponseInfo parseObject exception: " + e.toString());
                    return null;
                }
            } else if (MessageInfo.class.getSimpleName().equalsIgnoreCase(cls.getSimpleName())) {
                // Decoding is delegated to MessageInfo.decode, and this branch has no catch of its
                // own, so its exceptions reach the outer handler and give null.
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.decode(json);
                return(T) messageInfo;
            }
            // A cls that matches none of the four names gets null, not an empty bean.
            return null;
        } catch (Exception e) {
            ErrorLogger.logException(e, new StringBuilder("parse error "), TAG);
            return null;
        }
    }

    /**
     * Builds one JSON object per AccessInfo in list order. An element that fails to serialize is
     * logged and left out. A failure in the loop itself, such as a null list, is logged too, and
     * whatever was built so far is returned. An empty or null list gives "[]"; one entry of type
     * "t" gives a one-element array with keys type, accessid and accesskey.
     */
    public static String toJsonString(ArrayList<DeviceResponseInfo.AccessInfo> accessInfo) {
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < accessInfo.size(); i++) {
                DeviceResponseInfo.AccessInfo deviceAccessInfo = accessInfo.get(i);
                try {
                    JSONObject data = new JSONObject();
                    data.put("type", deviceAccessInfo.type);
                    data.put("accessid",
                            deviceAccessInfo.accessId);
                    data.put("accesskey",
                            deviceAccessInfo.accessKey);
                    array.put(data);
                } catch (Exception e) {
                    PLog.d(TAG, "AccessInfo to string exception" + e.toString());
                }
            }
        } catch (Exception e) {
            PLog.d(TAG, "AccessInfo to string exception" + e.toString());
        }
        return array.toString();
    }

    // 将对象转换为JSONObject
    @Deprecated
    public static <T> JSONObject toJsonObject(T obj) {
        try {
            if (obj instanceof ArriveReportParameter) {
                return ArriveReportParameter.toJsonObject((ArriveReportParameter) obj);
            } else if (obj instanceof AliveReportParameter) {
                return AliveReportParameter.toJsonObject((AliveReportParameter) obj);
            } else if (obj instanceof TokenParameter) {
                return TokenParameter.toJsonObject((TokenParameter) obj);
            } else if (obj instanceof UserIDParameter) {
                return UserIDParameter.toJsonObject((UserIDParameter) obj);
            } else if (obj instanceof UserListParameter) {
                return UserListParameter.toJsonObject((UserListParameter) obj);
            } else if (obj instanceof AliasParameter) {
                return AliasParameter.toJsonObject((AliasParameter) obj);
            } else if (obj instanceof DeviceIDParameter) {
                return DeviceIDParameter.toJsonObject((DeviceIDParameter) obj);
            } else if (obj instanceof DeviceInfo) {
                return DeviceInfo.toJsonObject((DeviceInfo) obj);
            }
            return new JSONObject();
        } catch (Exception e) {
            ErrorLogger.logException(e, new StringBuilder("toJSONObject exception: "), TAG);
            return new JSONObject();
        }
    }

}
