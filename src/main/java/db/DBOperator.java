/*
 * Persists push-related records of six kinds in one SQLite database and picks the table from the
 * runtime type of the object passed in. save inserts at most one row per call, query reads the
 * rows matching one key and returns the last one read, delete removes every row matching a key,
 * and queryAll returns a whole table as a list. All four share the single PushDbHelper, whose
 * database file is chosen when the object is built. Callers normally reach the object through
 * getInstance. Exceptions are logged and swallowed, so failures show up as null results or missing
 * rows rather than as thrown errors.
 */
package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dortefen.wbpush.ErrorLogger;
import com.dortefen.wbpush.MessageType;
import com.dortefen.wbpush.PLog;
import com.dortefen.wbpush.Push;
import com.dortefen.wbpush.parameter.bean.AliveReportParameter;
import com.dortefen.wbpush.parameter.bean.ArriveReportParameter;
import com.dortefen.wbpush.parameter.bean.DeviceResponseInfo;
import com.dortefen.wbpush.parameter.bean.HistoryMessage;
import com.dortefen.wbpush.parameter.bean.MessageInfo;
import com.dortefen.wbpush.parameter.bean.PushMessageModel;
import com.dortefen.wbpush.parameter.bean.TokenParameter;
import com.dortefen.wbpush.parameter.bean.UnCallBackMessage;
import com.dortefen.wbpush.parameter.bean.UserInfo;
import com.dortefen.wbpush.utils.PushUtils;

import crypto.CryptoUtils;
import logic.JsonLogic;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * T is used only for instanceof dispatch and unchecked casts, so the runtime class of the argument
 * decides the table, not the declared type; an object of a type not listed in a method is ignored
 * or yields null.
 */
public final class DBOperator<T> {
    /**
     * Shared by every read and write; it is created once in the constructor and never replaced.
     */
    public final PushDbHelper helper;
    /**
     * Filled lazily by getInstance; stays null until the first call with a non-null context.
     */
    public static DBOperator instance;

    /**
     * The file name depends on PushUtils.IS_RELEASE_ENV, so release and test environments keep
     * separate data; the application context is passed so the helper does not hold a shorter-lived
     * context.
     */
    public DBOperator(Context context) {
        if (PushUtils.IS_RELEASE_ENV) {
            this.helper = new PushDbHelper(context.getApplicationContext(), "WBPush.db");
        } else {
            this.helper = new PushDbHelper(context.getApplicationContext(), "TEST_WBPush.db");
        }
    }

    /**
     * Returns null and logs for a null context instead of throwing. The double check creates the
     * instance once under the class lock; later calls return it and ignore their context.
     */
    public static DBOperator getInstance(Context context) {
        if (context == null) {
            PLog.d("b", "DBOperator constructor parameter context cannot be null.");
            return null;
        }
        if (instance == null) {
            synchronized (DBOperator.class) {
                if (instance == null) {
                    instance = new DBOperator(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Each handled type inserts a new row and never updates one, so saving the same key twice
     * leaves two rows. Later reads keep the last row the cursor yields. Any failure, including a
     * null nested field, is caught at the bottom and nothing is inserted.
     */
    public final void save(T data) {
        try {
            SQLiteDatabase db;
            ContentValues values;
            // Opening is inside the try, so a database that cannot be opened is only logged.
            db = this.helper.getWritableDatabase();
            values = new ContentValues();
            if (data instanceof TokenParameter) {
                TokenParameter parameter= (TokenParameter) data;
                values.put("appid", parameter.appid);
                values.put("version", parameter.version);
                values.put("devid", parameter.devid);
                JSONArray tokenArray = new JSONArray();
                JSONObject tokenJsonObject;
                // Only tokens whose type Push reports as supported are kept, and a null token
                // becomes an empty string. Example: two entries where one type is unsupported
                // store a one-element JSON array.
                for (int i = 0; i < parameter.token_list.size(); i++) {
                    tokenJsonObject = new JSONObject();
                    TokenParameter.TokenInfo tokenInfo = parameter.token_list.get(i);
                    if (Push.getInstance().isSupportPushType(tokenInfo.type)) {
                        tokenJsonObject.put("type", tokenInfo.type);
                        tokenJsonObject.put("token", tokenInfo.token == null ? "" : tokenInfo.token);
                        tokenArray.put(tokenJsonObject);
                    }
                }
                // The token list is stored as JSON text in one column, and query hands that same
                // text back to the TokenParameter constructor.
                values.put("tokens", tokenArray.toString());
                // parameter.info must be non-null; otherwise the exception reaches the outer catch
                // and no row is written.
                values.put("brand", parameter.info.brand);
                values.put("imei", parameter.info.imei);
                values.put("mac", parameter.info.mac);
                values.put("appver", parameter.info.appver);
                values.put("devtmodel", parameter.info.devtmodel);
                values.put("osver", parameter.info.osver);
                values.put("pn", parameter.info.pn);
                db.insert("TokenParameter", null, values);
                return;
            }

            if (data instanceof ArriveReportParameter) {
                ArriveReportParameter parameter = (ArriveReportParameter) data;
                // The whole object goes into the data column as JSON, and queryAll parses it back;
                // msgid is kept in its own column so delete can match on it. An empty string is
                // stored when conversion returns null.
                JSONObject jsonObject = JsonLogic.toJsonObject(parameter);
                String jsonText = jsonObject != null ? jsonObject.toString() : "";
                values.put("msgid", parameter.msgid);
                values.put("data", jsonText);
                PLog.d("b", "save ArriveReportParameter:" + jsonText);
                db.insert("UnReportMessage", null, values);
                return;
            }

            if (data instanceof AliveReportParameter) {
                AliveReportParameter parameter = (AliveReportParameter) data;
                values.put("appid", parameter.appid);
                values.put("version", parameter.version);
                values.put("devid", parameter.devid);
                UserInfo user = parameter.userInfo;
                // A missing UserInfo stores an empty userid instead of failing.
                values.put("userid", user != null ? user.getUserid() : "");
                values.put("time", parameter.time);
                db.insert("AliveReportParameter", null, values);
                return;
            }

            // A row is written only when a server message exists with a non-empty user, because
            // query looks these rows up by userid; otherwise the call returns without saving
            // anything.
            if (data instanceof UnCallBackMessage) {
                UnCallBackMessage parameter = (UnCallBackMessage) data;
                PushMessageModel pushMessageModel = parameter.pushMessageModel;
                if (pushMessageModel != null) {
                    MessageInfo messageInfo = pushMessageModel.serveMessage;
                    if (messageInfo != null && !TextUtils.isEmpty(messageInfo.user)) {
                        pushMessageModel = parameter.pushMessageModel;
                        messageInfo = pushMessageModel.serveMessage;
                        values.put("userid", messageInfo.user);
                        values.put("msgid", messageInfo.msgid);
                        values.put("customer", messageInfo.customer);
                        // Booleans are stored as 1 or 0, and readUnCallBackMessage turns them back
                        // with a comparison to 1.
                        values.put("passthrough", messageInfo.passthrough ? 1 : 0);
                        values.put("intent_uri", messageInfo.intent_uri);
                        values.put("web_uri", messageInfo.web_uri);
                        values.put("custom_info_type", messageInfo.custom_info_type);
                        values.put("appid", messageInfo.appid);
                        values.put("channel_id", messageInfo.channel_id);
                        values.put("channel_name", messageInfo.channel_name);
                        values.put("isReceiver", pushMessageModel.isReceiver? 1 : 0);
                        values.put("pushType", pushMessageModel.pushType);
                        // Only PassThrough is stored as 1 and every other type as 0, so on reading
                        // any non-PassThrough type comes back as Notify.
                        values.put("messageType", pushMessageModel.messageType == MessageType.PassThrough ? 1 : 0);
                        values.put("title", pushMessageModel.title);
                        values.put("description", pushMessageModel.description);
                        db.insert("UnCallBackMessage", null, values);
                        return;
                    }
                }
                return;
            }

            if (data instanceof DeviceResponseInfo) {
                DeviceResponseInfo deviceResponseInfo = (DeviceResponseInfo) data;
                values.put("devid", deviceResponseInfo.deviceId);
                values.put("binduser", deviceResponseInfo.bindUser);
                values.put("msgCode", deviceResponseInfo.msgCode);
                values.put("msgdesc", deviceResponseInfo.msgdesc);
                // Failures while encrypting are caught here, so the row is still inserted at the
                // end of this branch, only without an accessinfo value.
                try {
                    ArrayList<DeviceResponseInfo.AccessInfo> accessInfos = new ArrayList<>();
                    // accessinfo is stored encrypted with the push seed
                    if (deviceResponseInfo.pushConfigInfo == null) {
                        // With no config list, the encrypted text "0" is stored instead of a JSON
                        // array. Reading it back, new JSONArray("0") fails, is logged, and leaves
                        // an empty access list.
                        values.put("accessinfo", CryptoUtils.encrypt(PushUtils.ENCRYPT_SEED, "0"));
                    } else {
                        // Entries are copied into a plain ArrayList, and that list is what gets
                        // serialized and encrypted.
                        for (int i = 0; i < deviceResponseInfo.pushConfigInfo.size(); i++) {
                            accessInfos.add(deviceResponseInfo.pushConfigInfo.get(i));
                        }
                        values.put("accessinfo", CryptoUtils.encrypt(PushUtils.ENCRYPT_SEED, JsonLogic.toJsonString(accessInfos)));
                    }
                    // The logged list is empty when the config list was null, because the copy
                    // loop did not run.
                    PLog.d("b", "save accessinfo: " + JsonLogic.toJsonString(accessInfos));
                } catch (Exception e) {
                    PLog.d("b", "save error:" + e.toString());
                }
                db.insert("DeviceResponseInfo", null, values);
                return;
            }

            if (data instanceof HistoryMessage) {
                HistoryMessage historyMessage = (HistoryMessage) data;
                values.put("msgid", historyMessage.msgid);
                values.put("customer", historyMessage.customer);
                // query and queryAll read this column with getInt and treat only 1 as true.
                values.put("passthrough", historyMessage.passthrough);
                values.put("receivertime", historyMessage.receivertime);
                db.insert("HistoryMessage", null, values);
            }
        } catch (Exception e) {
            // Nothing is rethrown; the caller cannot tell from this method whether the insert
            // happened.
            ErrorLogger.logException(e, new StringBuilder("DBOperator save exception: "), "b");
        }
    }

    /**
     * The key is matched against a different column per type: appid for tokens and alive reports,
     * userid for callback messages, devid for device responses, msgid for history. The row kept is
     * the last one the cursor yields. The result is null for no match, an unhandled type, or any
     * exception.
     */
    public final T query(T data, String key) {
        Cursor cursor= null;
        try {
            // A writable handle is used for reads as well, the same as in save and delete.
            SQLiteDatabase db = this.helper.getWritableDatabase();
            String[] keys = { key };
            if (data instanceof TokenParameter) {
                TokenParameter parameter = null;
                cursor = db.query("TokenParameter",
                        new String[]{"appid", "version", "devid", "tokens", "brand", "imei", "mac", "appver", "devtmodel", "osver", "pn"},
                        "appid=?", keys, null, null, null);
                // Each row overwrites the previous result, so with duplicate appid rows only the
                // last one read is returned.
                while (cursor.moveToNext()) {
                    parameter = new TokenParameter(cursor.getString(cursor.getColumnIndex("appid")),
                            cursor.getInt(cursor.getColumnIndex("version")), cursor.getString(cursor.getColumnIndex("devid")),
                            cursor.getString(cursor.getColumnIndex("tokens")), cursor.getString(cursor.getColumnIndex("brand")),
                            cursor.getString(cursor.getColumnIndex("imei")), cursor.getString(cursor.getColumnIndex("mac")),
                            cursor.getString(cursor.getColumnIndex("appver")), cursor.getString(cursor.getColumnIndex("devtmodel")),
                            cursor.getString(cursor.getColumnIndex("osver")), cursor.getString(cursor.getColumnIndex("pn")));
                }
                return (T) parameter;
            }

            if (data instanceof AliveReportParameter) {
                AliveReportParameter reportParameter = null;
                // Rows arrive highest time first and the loop keeps the final one, so the row
                // returned is the one with the lowest time value for that appid.
                cursor = db.query("AliveReportParameter", new String[]{"appid", "version", "devid", "userid", "time"},
                        "appid=?", keys, null, null, "time DESC");
                while (cursor.moveToNext()) {
                    // Only the userid is stored, so UserInfo is rebuilt with an empty second
                    // field.
                    reportParameter = new AliveReportParameter(cursor.getString(cursor.getColumnIndex("appid")),
                            cursor.getInt(cursor.getColumnIndex("version")), cursor.getString(cursor.getColumnIndex("devid")),
                            new UserInfo(cursor.getString(cursor.getColumnIndex("userid")), ""), cursor.getString(cursor.getColumnIndex("time")));
                }
                return (T) reportParameter;
            }

            if (data instanceof UnCallBackMessage) {
                UnCallBackMessage callBackMessage = null;
                // The single comma-joined entry is placed into the SELECT text as written, so it
                // selects all sixteen columns that readUnCallBackMessage needs.
                cursor = db.query("UnCallBackMessage",
                        new String[]{"userid,source,msgid,customer,passthrough,intent_uri,web_uri,custom_info_type,appid,channel_id,channel_name,isReceiver,pushType,messageType,title,description"},
                        "userid=?", keys, null, null, "userid");
                while (cursor.moveToNext()) {
                    callBackMessage = readUnCallBackMessage(cursor);
                }
                return (T) callBackMessage;
            }

            if (data instanceof DeviceResponseInfo) {
                DeviceResponseInfo responseInfo = null;
                cursor = db.query("DeviceResponseInfo",
                        new String[]{"devid", "msgCode", "msgdesc", "accessinfo", "binduser"},
                        "devid=?", keys, null, null, "devid");
                while (cursor.moveToNext()) {
                    ArrayList<DeviceResponseInfo.AccessInfo> pushConfigInfo;
                    try {
                        // If decryption fails, continue skips this row, and the result stays as
                        // the previous row or null.
                        String infoJsonString = CryptoUtils.decrypt(PushUtils.ENCRYPT_SEED, cursor.getString(cursor.getColumnIndex("accessinfo")));
                        pushConfigInfo = new ArrayList<>();
                        try {
                            // A parse failure is only logged, and pushConfigInfo keeps the entries
                            // added before it. The encrypted "0" stored for a missing config gives
                            // an empty list here.
                            JSONArray accessInfoArray = new JSONArray(infoJsonString);
                            for (int i = 0; i < accessInfoArray.length(); i++) {
                                JSONObject accessInfoObject = accessInfoArray.getJSONObject(i);
                                String type = accessInfoObject.getString("type");
                                String accessid = accessInfoObject.getString("accessid");
                                String accesskey = accessInfoObject.getString("accesskey");
                                // The constructor takes accesskey before accessid, the reverse of
                                // the order in which they are read above.
                                pushConfigInfo.add(new DeviceResponseInfo.AccessInfo(type, accesskey, accessid));
                            }
                        } catch (Exception e) {
                            PLog.e("b", "string to accessinfo exception: " + e.toString());
                        }
                        PLog.d("b", "-- query accessinfo: " + infoJsonString + " ----");
                    } catch (Exception e) {
                        PLog.d("b", "-- query error:" + e.toString() + " --");
                        continue;
                    }
                    // binduser counts as true only when the stored value is 1.
                    responseInfo = new DeviceResponseInfo(
                            cursor.getInt(cursor.getColumnIndex("msgCode")),
                            cursor.getString(cursor.getColumnIndex("msgdesc")),
                            cursor.getString(cursor.getColumnIndex("devid")),
                            cursor.getInt(cursor.getColumnIndex("binduser")) == 1, pushConfigInfo);
                }
                return (T) responseInfo;
            }

            if (data instanceof HistoryMessage) {
                HistoryMessage historyMessage = null;
                cursor = db.query("HistoryMessage",
                        new String[]{"msgid", "customer", "passthrough", "receivertime"},
                        "msgid=?", keys, null, null, "msgid");
                while (cursor.moveToNext()) {
                    historyMessage = new HistoryMessage(cursor.getString(cursor.getColumnIndex("msgid")),
                            cursor.getString(cursor.getColumnIndex("customer")), cursor.getInt(cursor.getColumnIndex("passthrough")) == 1,
                            cursor.getLong(cursor.getColumnIndex("receivertime")));
                }
                return (T) historyMessage;
            }
            // Reached for any type that has no table here.
            return null;
        } catch (Exception e) {
            PLog.e("b", "DBOperater: query exception: " + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * The cursor must already be on a row and must include every column read below. A missing
     * column gives index -1, which the getters reject. Shared by query and queryAll so both build
     * callback messages the same way; messageType 1 becomes PassThrough and anything else Notify.
     */
    public static UnCallBackMessage readUnCallBackMessage(Cursor cursor) {
        UnCallBackMessage parameter = new UnCallBackMessage();
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.msgid = cursor.getString(cursor.getColumnIndex("msgid"));
        messageInfo.customer = cursor.getString(cursor.getColumnIndex("customer"));
        messageInfo.passthrough = cursor.getInt(cursor.getColumnIndex("passthrough")) == 1;
        messageInfo.intent_uri = cursor.getString(cursor.getColumnIndex("intent_uri"));
        messageInfo.web_uri = cursor.getString(cursor.getColumnIndex("web_uri"));
        messageInfo.custom_info_type = cursor.getInt(cursor.getColumnIndex("custom_info_type"));
        messageInfo.appid = cursor.getString(cursor.getColumnIndex("appid"));
        messageInfo.channel_id = cursor.getString(cursor.getColumnIndex("channel_id"));
        messageInfo.channel_name = cursor.getString(cursor.getColumnIndex("channel_name"));
        messageInfo.user = cursor.getString(cursor.getColumnIndex("userid"));
        messageInfo.source = cursor.getString(cursor.getColumnIndex("source"));
        PushMessageModel pushMessageModel = new PushMessageModel();
        pushMessageModel.serveMessage = messageInfo;
        pushMessageModel.isReceiver = cursor.getInt(cursor.getColumnIndex("isReceiver")) == 1;
        pushMessageModel.messageType = cursor.getInt(cursor.getColumnIndex("messageType")) == 1 ? MessageType.PassThrough : MessageType.Notify;
        pushMessageModel.pushType = cursor.getString(cursor.getColumnIndex("pushType"));
        pushMessageModel.title = cursor.getString(cursor.getColumnIndex("title"));
        pushMessageModel.description = cursor.getString(cursor.getColumnIndex("description"));
        parameter.pushMessageModel = pushMessageModel;
        return parameter;
    }

    /**
     * Removes every row whose key column matches, so duplicates left by save go together. Callback
     * messages are deleted by msgid even though query finds them by userid. Tokens and alive
     * reports are deleted by appid. Unhandled types do nothing.
     */
    public final void delete(T data, String key) {
        try {
            SQLiteDatabase db = this.helper.getWritableDatabase();
            String[] keys = { key };
            if (data instanceof TokenParameter) {
                db.delete("TokenParameter", "appid=?", keys);
                return;
            }

            if (data instanceof ArriveReportParameter) {
                db.delete("UnReportMessage", "msgid=?", keys);
                return;
            }

            if (data instanceof AliveReportParameter) {
                db.delete("AliveReportParameter", "appid=?", keys);
                return;
            }

            if (data instanceof UnCallBackMessage) {
                db.delete("UnCallBackMessage", "msgid=?", keys);
                return;
            }

            if (data instanceof DeviceResponseInfo) {
                db.delete("DeviceResponseInfo", "devid=?", keys);
                return;
            }

            if (data instanceof HistoryMessage) {
                db.delete("HistoryMessage", "msgid=?", keys);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e, new StringBuilder("DBOperator: delete exception: "), "b");
        }
    }

    /**
     * Returns a raw list whose element class matches the argument's type. An empty table gives an
     * empty list, while an unhandled type or an exception gives null. Each table has its own sort
     * order, used here as the list order.
     */
    public final ArrayList queryAll(Object data) {
        Cursor cursor = null;
        ArrayList rows;
        try {
            SQLiteDatabase writableDatabase = helper.getWritableDatabase();
            if (data instanceof TokenParameter) {
                cursor = writableDatabase.query("TokenParameter",
                        new String[]{"appid,version,devid,tokens,brand,imei,mac,appver,devtmodel,osver,pn"},
                        null, null, null, null, "appid");
                rows = new ArrayList();
                while (cursor.moveToNext()) {
                    rows.add(
                            new TokenParameter(cursor.getString(cursor.getColumnIndex("appid")),
                                    cursor.getInt(cursor.getColumnIndex("version")),
                                    cursor.getString(cursor.getColumnIndex("devid")),
                                    cursor.getString(cursor.getColumnIndex("tokens")),
                                    cursor.getString(cursor.getColumnIndex("brand")),
                                    cursor.getString(cursor.getColumnIndex("imei")),
                                    cursor.getString(cursor.getColumnIndex("mac")),
                                    cursor.getString(cursor.getColumnIndex("appver")),
                                    cursor.getString(cursor.getColumnIndex("devtmodel")),
                                    cursor.getString(cursor.getColumnIndex("osver")),
                                    cursor.getString(cursor.getColumnIndex("pn"))
                            ));
                }
            } else if (data instanceof ArriveReportParameter) {
                // Only the JSON data column is used to rebuild each report; the msgid column
                // serves the ordering.
                cursor = writableDatabase.query("UnReportMessage", new String[]{"msgid,data"},
                        null, null, null, null, "msgid");
                rows = new ArrayList();
                while (cursor.moveToNext()) {
                    ArriveReportParameter tmpArrive = JsonLogic.parseObject(cursor.getString(cursor.getColumnIndex("data")), ArriveReportParameter.class);
                    // Rows whose JSON does not parse to a report are dropped, so the list can be
                    // shorter than the table.
                    if (tmpArrive != null) {
                        rows.add(tmpArrive);
                    }
                }
            } else if (data instanceof AliveReportParameter) {
                cursor = writableDatabase.query("AliveReportParameter", new String[]{"appid,version,devid,userid,time"},
                        null, null, null, null, "time DESC");
                rows = new ArrayList();
                while (cursor.moveToNext()) {
                    rows.add(
                            new AliveReportParameter(cursor.getString(cursor.getColumnIndex("appid")),
                                    cursor.getInt(cursor.getColumnIndex("version")),
                                    cursor.getString(cursor.getColumnIndex("devid")),
                                    new UserInfo(cursor.getString(cursor.getColumnIndex("userid")), ""),
                                    cursor.getString(cursor.getColumnIndex("time")))
                    );
                }
            } else if (data instanceof UnCallBackMessage) {
                cursor = writableDatabase.query("UnCallBackMessage",
                        new String[]{"userid,source,msgid,customer,passthrough,intent_uri,web_uri,custom_info_type,appid,channel_id,channel_name,isReceiver,pushType,messageType,title,description"},
                        null, null, null, null, "userid");
                rows = new ArrayList();
                while (cursor.moveToNext()) {
                    rows.add(readUnCallBackMessage(cursor));
                }
            } else if (data instanceof DeviceResponseInfo) {
                cursor = writableDatabase.query("DeviceResponseInfo",
                        new String[]{"devid,msgCode,msgdesc,accessinfo,binduser"},
                        null, null, null, null, "devid");
                rows = new ArrayList<>();
                while (cursor.moveToNext()) {
                    // Unlike query, a decrypt or parse failure does not skip the row: it is still
                    // added with whatever access entries were parsed, possibly none.
                    ArrayList<DeviceResponseInfo.AccessInfo> pushConfigInfo = new ArrayList<>();
                    try {
                        String infoJsonString = CryptoUtils.decrypt(PushUtils.ENCRYPT_SEED, cursor.getString(cursor.getColumnIndex("accessinfo")));
                        try {
                            JSONArray accessInfoArray = new JSONArray(infoJsonString);
                            for (int i = 0; i < accessInfoArray.length(); i++) {
                                JSONObject accessInfoObject = accessInfoArray.getJSONObject(i);
                                String type = accessInfoObject.getString("type");
                                String accessid = accessInfoObject.getString("accessid");
                                String accesskey = accessInfoObject.getString("accesskey");
                                pushConfigInfo.add(new DeviceResponseInfo.AccessInfo(type, accesskey, accessid));
                            }
                        } catch (Exception e) {
                            PLog.e("b", "string to accessinfo exception: " + e.toString());
                        }
                    } catch (Exception e) {
                        PLog.d("b", "query error:" + e.toString());
                    }
                    DeviceResponseInfo tmpDeviceResponseInfo = new DeviceResponseInfo(cursor.getInt(cursor.getColumnIndex("msgCode")),
                            cursor.getString(cursor.getColumnIndex("msgdesc")),
                            cursor.getString(cursor.getColumnIndex("devid")),
                            cursor.getInt(cursor.getColumnIndex("binduser")) == 1, pushConfigInfo);
                    rows.add(tmpDeviceResponseInfo);
                }
            } else if (data instanceof HistoryMessage) {
                cursor = writableDatabase.query("HistoryMessage", new String[]{"msgid,customer,passthrough,receivertime"},
                        null, null, null, null, "msgid");
                rows = new ArrayList();
                while (cursor.moveToNext()) {
                    rows.add(
                            new HistoryMessage(cursor.getString(cursor.getColumnIndex("msgid")),
                                    cursor.getString(cursor.getColumnIndex("customer")),
                                    cursor.getInt(cursor.getColumnIndex("passthrough")) == 1,
                                    cursor.getLong(cursor.getColumnIndex("receivertime")))
                    );
                }
            } else {
                // Null here tells an unhandled type apart from an empty table, which returns an
                // empty list.
                rows = null;
            }
            return rows;
        } catch (Exception e) {
            PLog.e("b", "getCount getAllData error:" + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached only after an exception has been caught and logged.
        return null;
    }
}
