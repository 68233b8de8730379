/*
 * Holds a push client's runtime settings in one shared instance and persists them to the app's
 * SharedPreferences. The settings are the app id and key, device id, package name, channel tokens,
 * per-type access info, the current user and the alias set. Getters check the in-memory field
 * first and fall back to stored values. User ids, alias data, the user list and the app key are
 * stored encrypted with PushUtils.ENCRYPT_SEED. Storing a single user removes any stored user
 * list, and storing a list removes the single user. The duplicate-message check loads the
 * received-message history from the database once and keeps it in memory.
 */
package push.parameter;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dortefen.wbpush.ErrorLogger;
import com.dortefen.wbpush.PLog;
import com.dortefen.wbpush.parameter.bean.DeviceIDInfo;
import com.dortefen.wbpush.parameter.bean.DeviceInfo;
import com.dortefen.wbpush.parameter.bean.DeviceResponseInfo;
import com.dortefen.wbpush.parameter.bean.HistoryMessage;
import com.dortefen.wbpush.parameter.bean.TokenParameter;
import com.dortefen.wbpush.parameter.bean.UserInfo;
import com.dortefen.wbpush.utils.PushUtils;

import crypto.CryptoUtils;
import crypto.KeyDecryptor;

import db.DBOperator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;

/**
 * 该类包含了主要的应用程序信息
 */
public final class ParameterManager {
    private static final String tag = "ParameterManager";
    private static final String BRAND_MI = "mi";
    private static final String SAVE_USER_ID_SUCCESS = "send_userid_success";
    private static final String BIND_TOKEN_TIME = "bind_token_time";
    private static final String ALIAS = "alias";
    private static final String ALIAS_LIST_JSON = "alias_list_json";
    private static final String SAVE_ALIAS_TIME = "save_alias_time";
    private static final String USER_ID = "userid";
    private static final String USER_SOURCE = "user_source";
    private static final String SAVE_USER_ID_TIME = "save_userid_time";
    private static final String ENCRYPTED_KEY = "ENCRYPTED_KEY";
    private static final String PN_NAME = "pn";
    private static final String USER_LIST = "user_list";
    private static final String SAVE_USER_LIST_TIME = "save_user_list_time";
    private static final String DEVICE_ID = "device_id";
    private static final String APP_ID = "appid";
    private static final String APP_KEY = "appkey";
    /**
     * Length of the key prefix that decryptKey cuts from the reversed plaintext; any characters
     * after it are parsed as the key version.
     */
    private static final int ENCRYPT_KEY_LENGTH = 16;
    /**
     * Static, so it is shared across instances; decryptKey sets it together with the instance
     * field securityKey.
     */
    public static int securityKeyVersion;
    /**
     * Created lazily by getInstance; being public, it can also be read or replaced directly
     * without the lock.
     */
    public static ParameterManager instance;
    public boolean isRegistered;
    public boolean isRunning;
    public String appKey;
    public String appId;
    public String deviceId;
    public String packageName;
    public String securityKey = "";
    /**
     * Maps an access type to its DeviceResponseInfo.AccessInfo. Every read and write below
     * synchronizes on the map itself rather than on this object.
     */
    public final HashMap accessInfoMap = new HashMap<>();
    /**
     * Mapping name to token. buildTokenParameter reads it as a String-to-String map and skips
     * entries whose token is empty.
     */
    public final ConcurrentHashMap tokenInfoMap = new ConcurrentHashMap<>();
    public boolean pendingSync = false;
    public boolean enableBinderUserID;
    public UserInfo userInfo;
    /**
     * Pending users, guarded by this object's lock. While it is non-empty, its head replaces
     * userInfo as the current user.
     */
    public final ArrayList<UserInfo> userInfoQueue = new ArrayList<>();
    /**
     * Null until the first isDuplicateMessage call loads it from the database; after that the
     * loaded list is reused and not refreshed here.
     */
    public ArrayList<HistoryMessage> historyMessages;
    public String userListJson;
    public List<UserInfo> userInfoList;
    /**
     * A copy-on-write set keeps insertion order, so saveAlias sees a stable "first" alias.
     */
    public Set<String> aliasSet = new CopyOnWriteArraySet<>();
    /**
     * Held only in memory; the persisted bind time under BIND_TOKEN_TIME is handled separately by
     * saveLastBindTokenTime and clearLastBindTokenTime.
     */
    public long lastBindTokenTime = 0L;
    /**
     * getAccessId and getAccessKey do not read this field; each declares a local of the same name.
     */
    public String accessType = BRAND_MI;

    /**
     * Returns false when the context is null, when the flag was never written, or when reading
     * preferences throws.
     */
    public static boolean isSendUserIdSuccess(Context appContext) {
        boolean success = false;

        if (null == appContext) {
            PLog.e(tag, "getSendUserIdSuccess context is null");
            return false;
        }

        try {
            SharedPreferences sp = PushUtils.getSharePreference(appContext);
            success = sp.getBoolean(SAVE_USER_ID_SUCCESS, false);
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("getSendUserIdSuccess error:"), tag);
        }

        return success;

    }

    /**
     * Stores the current time from getLocalTimeSeconds. apply() writes asynchronously, and any
     * exception is only logged.
     */
    public static void saveLastBindTokenTime(Context appContext) {
        try {
            SharedPreferences.Editor editor = PushUtils.getSharePreference(appContext).edit();
            editor.putLong(BIND_TOKEN_TIME, getLocalTimeSeconds());
            editor.apply();
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("setLastBinderTokenTime error: "), tag);
        }
    }

    /**
     * Takes epoch milliseconds minus the default zone's raw offset, then divides by 1000. With a
     * +8h zone the result is 28800 less than plain epoch seconds. Every timestamp saved in this
     * class uses this value.
     */
    public static long getLocalTimeSeconds() {
        return (Calendar.getInstance().getTimeInMillis() - TimeZone.getDefault().getRawOffset()) / 1000L;
    }

    /**
     * Writes 0 rather than removing the key, so readers see 0 for "never bound".
     */
    public static void clearLastBindTokenTime(Context appContext) {
        try {
            SharedPreferences.Editor editor = PushUtils.getSharePreference(appContext).edit();
            editor.putLong(BIND_TOKEN_TIME, 0L);
            editor.apply();
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("clearLastBinderTokenTime error: "), tag);
        }
    }

    /**
     * Persists the flag that isSendUserIdSuccess reads. clearStoredUserInfo removes it, but
     * saveUserList leaves it in place.
     */
    public static void saveSendUserIdSuccess(Context appContext, boolean success) {
        if (null == appContext) {
            PLog.e(tag, "saveSendUserIdSuccess context is null");
            return;
        }

        try {
            SharedPreferences.Editor editor = PushUtils.getSharePreference(appContext).edit();
            editor.putBoolean(SAVE_USER_ID_SUCCESS, success);
            editor.apply();
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("saveSendUserIdSuccess error:"), tag);
        }

    }

    /**
     * Removes all three alias keys that saveAlias writes, in a single apply.
     */
    public static void clearStoredAlias(Context appContext) {
        if (null == appContext) {
            PLog.e(tag, "clearStoredAlias context is null");
            return;
        }

        try {
            SharedPreferences.Editor editor = PushUtils.getSharePreference(appContext).edit();
            editor.remove(ALIAS);
            editor.remove(ALIAS_LIST_JSON);
            editor.remove(SAVE_ALIAS_TIME);
            editor.apply();
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("clearStoredAlias error:"), tag);
        }

    }

    /**
     * Removes the user id, source, save time and send-success flag. A stored user list is kept.
     */
    public static void clearStoredUserInfo(Context appContext) {
        if (null == appContext) {
            PLog.e(tag, "clearStoredUserInfo context is null");
            return;
        }

        try {
            SharedPreferences.Editor editor = PushUtils.getSharePreference(appContext).edit();
            editor.remove(USER_ID);
            editor.remove(USER_SOURCE);
            editor.remove(SAVE_USER_ID_TIME);
            editor.remove(SAVE_USER_ID_SUCCESS);
            editor.apply();
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("clearStoredUserInfo error:"), tag);
        }

    }

    /**
     * 获取当前类的唯一实例
     */
    public static synchronized ParameterManager getInstance() {
        // The method is synchronized, so concurrent first calls cannot create two instances.
        if (null == instance) {
            instance = new ParameterManager();
        }
        return instance;
    }

    /**
     * 将密钥保存到本地
     */
    public static void saveEncryptedKey(Context appContext, String encryptedKey) {
        // An empty or null key is ignored, so an earlier stored key is never overwritten with
        // blank.
        if (null == appContext || TextUtils.isEmpty(encryptedKey)) {
            return;
        }
        try {
            SharedPreferences.Editor editor = PushUtils.getSharePreference(appContext).edit();
            editor.putString(ENCRYPTED_KEY, encryptedKey);
            editor.apply();
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("save encryptedKey to sharedPreference with the error: "), tag);
        }
    }

    /**
     * The fallback is a user with empty id and source. It is returned on a null context and also
     * when decryption or reading throws partway.
     */
    public static UserInfo getSavedUserInfo(Context context) {
        //userid or userSource
        UserInfo userInfo = new UserInfo("", "");

        if (null == context) {
            PLog.e(tag, "getSavedUserInfo context is null");
            return userInfo;
        }

        try {
            SharedPreferences sp = PushUtils.getSharePreference(context);
            String encryptedUserid = sp.getString(USER_ID, "");
            String userid = encryptedUserid;

            // An empty stored id is passed through unchanged; only a non-empty value is decrypted,
            // which mirrors how saveUserInfo stores it.
            if (!TextUtils.isEmpty(encryptedUserid)) {
                userid = CryptoUtils.decrypt(PushUtils.ENCRYPT_SEED, encryptedUserid);
            }

            String source = sp.getString(USER_SOURCE, "");
            userInfo = new UserInfo(userid, source);
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("getSavedUserInfo error:"), tag);
        }

        return userInfo;
    }

    /**
     * Builds the registration payload from the in-memory appId, deviceId and packageName. None of
     * these is loaded from preferences here, so callers must have set them first.
     */
    public TokenParameter buildTokenParameter(Context context) {
        String deviceAppId = appId;
        String deviceToken = deviceId;
        DeviceIDInfo deviceIDInfo = new DeviceIDInfo(4, deviceAppId, deviceToken);
        DeviceInfo deviceInfo = PushUtils.getDeviceInfo(context, appId, packageName);
        ArrayList<TokenParameter.TokenInfo> tokenInfos = new ArrayList<>();

        // Iterating a ConcurrentHashMap is weakly consistent. Tokens added or removed during the
        // loop may or may not appear, but no exception is thrown.
        for (Map.Entry<String, String> entry : ((ConcurrentHashMap<String, String>) tokenInfoMap).entrySet()) {
            String token = entry.getValue();
            if (TextUtils.isEmpty(token)) {
                continue;
            }

            String mappingName = entry.getKey();

            TokenParameter.TokenInfo tokenInfo = new TokenParameter.TokenInfo(mappingName, token);
            tokenInfos.add(tokenInfo);
        }

        return new TokenParameter(deviceIDInfo, deviceInfo, tokenInfos);
    }

    /**
     * 设置包名，并保存到本地
     */
    public void setPackageName(Context context, String packageName) {
        // A null name clears the field to "" and returns before the preference write, so the last
        // stored name stays on disk.
        if (null == packageName) {
            this.packageName = "";
            return;
        }

        this.packageName = packageName;

        // Without a context, the name is held in memory only.
        if (null == context) {
            return;
        }

        try {
            SharedPreferences.Editor editor = PushUtils.getSharePreference(context).edit();
            editor.putString(PN_NAME, packageName);
            editor.apply();
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("setAppID error:"), tag);
        }

    }

    /**
     * Writes nothing when the set is empty, so earlier stored aliases remain until
     * clearStoredAlias runs.
     */
    public void saveAlias(Context context) {
        if (null == context) {
            PLog.e(tag, "saveAlias context is null");
            return;
        }

        if (null != aliasSet && !aliasSet.isEmpty()) {
            try {
                SharedPreferences.Editor editor = PushUtils.getSharePreference(context).edit();
                // ALIAS keeps only the first alias in insertion order. The full set goes to
                // ALIAS_LIST_JSON: for example {"a","b"} becomes the encrypted text of ["a","b"].
                String firstEntryFromSet = aliasSet.iterator().next();
                String encrytpedAlias = CryptoUtils.encrypt(PushUtils.ENCRYPT_SEED,
                        firstEntryFromSet);
                editor.putString(ALIAS, encrytpedAlias);
                List aliasList = new ArrayList(aliasSet);
                //对列表进行json序列化
                JSONArray jsonArray = new JSONArray();

                for (Object obj : aliasList) {
                    jsonArray.put(obj);
                }

                String jsonString = jsonArray.toString();
                //对字符串加密
                String encryptString = CryptoUtils.encrypt(PushUtils.ENCRYPT_SEED, jsonString);
                editor.putString(ALIAS_LIST_JSON, encryptString);
                editor.putLong(SAVE_ALIAS_TIME, getLocalTimeSeconds());
                editor.apply();
            } catch (Exception e) {
                ErrorLogger.logError(e, new StringBuilder("saveAlias error:"), tag);
            }

        } else {
            PLog.e(tag, "saveAlias alias is empty,not save");
        }

    }

    /**
     * Stores whichever user getCurrentUserInfo returns, which is the queue head if there is one.
     * It also copies that user into the userInfo field before writing.
     */
    public void saveUserInfo(Context context) {
        if (null == context) {
            PLog.e(tag, "saveUserInfo context is null");
            return;
        }

        userInfo = getCurrentUserInfo();
        // A null id stops the save, but an empty id is still stored, unencrypted, as "".
        if (null == userInfo || userInfo.getUserid() == null) {
            PLog.e(tag, "saveUserInfo userid is empty,not save");
            return;
        }

        try {
            SharedPreferences.Editor editor = PushUtils.getSharePreference(context).edit();

            String encryptedUserid = userInfo.getUserid();

            // Only a non-empty id is encrypted; getSavedUserInfo relies on this to skip decryption
            // for "".
            if (!TextUtils.isEmpty(encryptedUserid)) {

                encryptedUserid = CryptoUtils.encrypt(PushUtils.ENCRYPT_SEED, encryptedUserid);
            }

            editor.putString(USER_ID, encryptedUserid);

            String userSource = userInfo.getSource();

            if (null == userSource) {
                userSource = "";
            }

            editor.putString(USER_SOURCE, userSource);
            editor.putLong(SAVE_USER_ID_TIME, getLocalTimeSeconds());
            //清除userlist
            editor.remove(USER_LIST);
            // Dropping the list keys keeps single-user and user-list storage mutually exclusive;
            // saveUserList does the reverse.
            editor.remove(SAVE_USER_LIST_TIME);
            editor.apply();
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("saveUserInfo error:"), tag);
        }

    }

    /**
     * Looks up the "mi" entry under the map's lock and returns "" when no entry exists for that
     * type.
     */
    public String getAccessId() {
        String accessType = BRAND_MI;
        PLog.d(tag, "getAccessID:" + accessType);
        synchronized (accessInfoMap) {
            DeviceResponseInfo.AccessInfo accessInfo = (DeviceResponseInfo.AccessInfo) accessInfoMap.get(accessType);
            if (null == accessInfo) {
                return "";
            }
            return accessInfo.accessId;
        }
    }

    /**
     * Changes only the in-memory time; preferences are untouched.
     */
    public synchronized void setLastBindTokenTime(long value) {
        lastBindTokenTime = value;
    }

    /**
     * Always removes the queue head, whatever the argument is. The argument is only compared with
     * the removed head for the log. The removed user becomes userInfo, so getCurrentUserInfo keeps
     * returning it once the queue is empty.
     */
    public synchronized void exitQueueUserInfo(UserInfo userInfo) {
        UserInfo retUserInfo = null;
        if (userInfoQueue != null && userInfoQueue.size() > 0) {
            retUserInfo = this.userInfoQueue.remove(0);
            this.userInfo = retUserInfo;
        }
        PLog.d(tag, "exitQueueUserInfo ret :" + (retUserInfo != null && retUserInfo.equals(userInfo)));
    }

    /**
     * Replaces the whole map under its lock. A null list leaves it empty, and entries sharing a
     * type keep the later one.
     */
    public void setAccessInfos(ArrayList<DeviceResponseInfo.AccessInfo> accessInfos) {
        synchronized (accessInfoMap) {
            accessInfoMap.clear();
            if (null != accessInfos) {
                for (DeviceResponseInfo.AccessInfo info : accessInfos) {
                    this.accessInfoMap.put(info.type, info);
                }
            }
        }
    }

    /**
     * Rejects only a real conflict. If either id is empty or null, the method returns true.
     * Example: server "a1", local "" gives true; server "a1", local "b2" gives false.
     */
    public boolean checkAppId(Context context, String serverProvidedAppId) {
        String localAppId = getAppId(context);

        if (!TextUtils.isEmpty(serverProvidedAppId) && !TextUtils.isEmpty(localAppId)
                && !serverProvidedAppId.equals(localAppId)) {
            PLog.e(tag, "服务端提供的appid: " + serverProvidedAppId + ",本地appid: " + localAppId);
            return false;
        }

        return true;
    }

    public boolean hasAccessType(String type) {
        synchronized (accessInfoMap) {
            return accessInfoMap.containsKey(type);
        }
    }

    /**
     * Same lookup as getAccessId, but returns the access key; "" when no "mi" entry exists.
     */
    public String getAccessKey() {
        String accessType = BRAND_MI;

        PLog.d(tag, "getAccessID:" + accessType);
        synchronized (accessInfoMap) {
            DeviceResponseInfo.AccessInfo accessInfo = ((DeviceResponseInfo.AccessInfo) accessInfoMap.get(accessType));

            if (null == accessInfo) {
                return "";
            }

            return accessInfo.accessKey;
        }
    }

    /**
     * Synchronized so that the lazy load and the scan of historyMessages cannot interleave between
     * threads. An empty or null msgid counts as new.
     */
    public synchronized boolean isDuplicateMessage(Context context, String msgid) {
        if (TextUtils.isEmpty(msgid)) {
            return false;
        }

        if (null == historyMessages) {
            DBOperator dbOperator = DBOperator.getInstance(context);
            new HistoryMessage(msgid, null, false, 0L);
            String[] whereArgs = new String[1];
            // 删除一周之前收到的消息记录
            long beforeTime = Long.valueOf(
                    String.valueOf(((Calendar.getInstance().getTimeInMillis() - TimeZone.getDefault().getRawOffset()) / 1000L)))
                    - 7 * 24 * 60 * 60 * 1000L / 1000L;
            // Before the first load, deletes rows whose receivertime is older than seven days:
            // 7*24*60*60*1000/1000 = 604800 seconds before getLocalTimeSeconds-style now. A failed
            // delete is logged and the load still runs.
            try {
                SQLiteDatabase writableDatabase = dbOperator.helper.getWritableDatabase();
                whereArgs[0] = String.valueOf(beforeTime);
                writableDatabase.delete("HistoryMessage", "receivertime<?", whereArgs);
            } catch (Exception e) {
                ErrorLogger.logError(e, new StringBuilder("DBOperator: deleteBeforeTime exception: "), "b");
            }
            // The loaded list is kept for later calls, so messages recorded elsewhere after this
            // point are not seen by this check.
            historyMessages = DBOperator.getInstance(context).queryAll(new HistoryMessage(msgid, null, false, 0L));
        }

        boolean exist = false;

        // queryAll may still yield null, in which case every message is treated as new and the
        // next call tries the load again.
        if (null == historyMessages) {
            return false;
        }

        for (int i = 0; i < historyMessages.size(); i++) {
            // The comparison ignores case, so "ABC" and "abc" count as the same message id.
            if (msgid.equalsIgnoreCase(historyMessages.get(i).msgid)) {
                exist = true;
                break;
            }
        }

        return exist;
    }

    /**
     * The queue head wins over userInfo. With an empty queue, the field is returned, which may be
     * null.
     */
    public synchronized UserInfo getCurrentUserInfo() {
        UserInfo currentUserInfo = userInfo;

        if (null != userInfoQueue && userInfoQueue.size() > 0) {
            currentUserInfo = userInfoQueue.get(0);
        }

        return currentUserInfo;
    }

    /**
     * Decrypts the server-sent key with the app key, reverses the plaintext, and splits it.
     * Example: reversed text "abcdefghijklmnop3" gives securityKey "abcdefghijklmnop" and
     * securityKeyVersion 3.
     */
    public void decryptKey(Context context, String encryptResult) {
        if ((null == context) || TextUtils.isEmpty(encryptResult)) {
            PLog.e(tag, "The parameters of decryptKey method was incorrect");
            return;
        }

        try {
            String secretKey = getInstance().getAppKey(context);
            // Uses getAppKey, so the key may come from memory or from decrypted preferences. A
            // null result goes straight into the decryptor.
            byte[] decryptedBytes = KeyDecryptor.decrypt(secretKey, encryptResult);

            if (null == decryptedBytes) {
                PLog.e(tag, "decryptKey failed for the reason of decryptedBytes is empty.");
                return;
            }

            // new String(byte[]) decodes with the platform default charset.
            String strVal = new String(decryptedBytes);
            StringBuilder stringBuilder = new StringBuilder(strVal);

            stringBuilder.reverse();
            strVal = stringBuilder.toString();

            int preLength = strVal.length();
            // Text of exactly 16 characters is also rejected, because it would leave no version
            // digits.
            if (preLength <= ENCRYPT_KEY_LENGTH) {
                PLog.e(tag, "decrypted key length(" + preLength + ") is less than " + ENCRYPT_KEY_LENGTH);
                return;
            }
            // A non-numeric suffix makes parseInt throw before securityKey is assigned, so both
            // values keep their old contents.
            securityKeyVersion = Integer.parseInt(strVal.substring(ENCRYPT_KEY_LENGTH));
            securityKey = strVal.substring(0, ENCRYPT_KEY_LENGTH);
            PLog.d(tag, "decryptKey with the result of KEY_VERSION = " + securityKeyVersion);
        } catch (Exception exception) {
            ErrorLogger.logError(exception, new StringBuilder("decryptKey with the error of "), tag);
        }
    }

    /**
     * A stored id is returned but not copied into the field, so every call without an in-memory id
     * reads preferences again. The result is null only when the field is empty and there is no
     * context.
     */
    public String getAppId(Context context) {
        String result = appId;
        if (!TextUtils.isEmpty(appId)) {
            return result;
        }
        if (context == null) {
            return null;
        }

        result = PushUtils.getSharePreference(context).getString(APP_ID, "");
        return result;
    }

    /**
     * Returns null when nothing is stored or when decryption throws. As with getAppId, the
     * decrypted key is not cached in the field.
     */
    public String getAppKey(Context context) {
        String result = appKey;
        if (!TextUtils.isEmpty(appKey)) {
            return result;
        }

        if (null == context) {
            return null;
        }

        // Reset from the empty field value so that a missing stored key yields null rather than
        // "".
        result = null;
        try {
            String storedAppKey = PushUtils.getSharePreference(context).getString(APP_KEY, "");
            if (!TextUtils.isEmpty(storedAppKey)) {
                result = CryptoUtils.decrypt(PushUtils.ENCRYPT_SEED, storedAppKey);
            }
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("getAppKey error:"), tag);
        }

        return result;
    }

    /**
     * An empty or null json is stored as-is without encryption. Storing a list also clears the
     * in-memory current user and queue.
     */
    public void saveUserList(Context context, String json) {
        if (null == context) {
            PLog.e(tag, "saveUserList context is null");
            return;
        }

        try {
            SharedPreferences.Editor editor = PushUtils.getSharePreference(context).edit();
            String encryptedJson = json;
            if (!TextUtils.isEmpty(json)) {
                encryptedJson = CryptoUtils.encrypt(PushUtils.ENCRYPT_SEED, json);
            }
            editor.putString(USER_LIST, encryptedJson);
            editor.putLong(SAVE_USER_LIST_TIME, getLocalTimeSeconds());
            // The queue and userInfo are shared with the synchronized user-queue methods, so they
            // are cleared under the same lock.
            synchronized (this) {
                userInfo = null;
                userInfoQueue.clear();
            }
            // Removing the single-user keys is the counterpart of saveUserInfo removing USER_LIST.
            editor.remove(USER_ID);
            editor.remove(USER_SOURCE);
            editor.remove(SAVE_USER_ID_TIME);
            editor.apply();
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("saveUserInfos error:"), tag);
        }

    }

    public synchronized int getUserInfoQueueSize() {
        if (userInfoQueue != null) {
            return userInfoQueue.size();
        }

        return 0;
    }

    /**
     * Returns the in-memory id when it is non-empty. Otherwise it returns the field value itself
     * (null or "") when there is no context.
     */
    public String getDeviceId(Context context) {
        String deviceId = this.deviceId;

        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        if (null == context) {
            return deviceId;
        }

        try {
            SharedPreferences sp = PushUtils.getSharePreference(context);
            // If the key is absent, the preference default is the current field value, so the
            // result never turns a "" field into null.
            deviceId = sp.getString(DEVICE_ID, this.deviceId);
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("get sharedPreferences deviceID error: "), tag);
        }

        return deviceId;
    }

    /**
     * The field is set before the write, so memory holds the new id even when persisting throws
     * and is only logged.
     */
    public void setAppId(Context context, String appId) {
        this.appId = appId;

        try {
            SharedPreferences.Editor editor = PushUtils.getSharePreference(context).edit();
            editor.putString(APP_ID, this.appId);
            editor.apply();
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("setAppID error:"), tag);
        }

    }

    /**
     * Stored encrypted under APP_KEY, which getAppKey decrypts with the same seed.
     */
    public void setAppKey(Context context, String appKey) {
        this.appKey = appKey;

        try {
            SharedPreferences.Editor editor = PushUtils.getSharePreference(context).edit();
            editor.putString(APP_KEY, CryptoUtils.encrypt(PushUtils.ENCRYPT_SEED, this.appKey));
            editor.apply();
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("setAppKey error:"), tag);
        }

    }

    /**
     * A null context updates memory only; otherwise the id is written in plain text under
     * DEVICE_ID.
     */
    public void setDeviceId(Context context, String deviceId) {
        this.deviceId = deviceId;

        if (null == context) {
            return;
        }

        try {
            SharedPreferences.Editor editor = PushUtils.getSharePreference(context).edit();
            editor.putString(DEVICE_ID, deviceId);
            editor.apply();
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("store deviceID to sharedPreferences error: "), tag);
        }

    }

}
