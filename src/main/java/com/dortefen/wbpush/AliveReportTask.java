/*
 * Builds one alive (online) report for the device and the current user, checks it against the last
 * report stored in the local AliveReportParameter table, and posts it to the alive-report
 * endpoint. run collects the user, the device ids, a seconds timestamp, the package name, the app
 * version and an alias, then reads the stored reports to decide whether to skip. The
 * report_alive_point flag is set before the post and cleared on each callback path. The table is
 * emptied before posting and is refilled with the new report only when the server answers with
 * code 0.
 */
package com.dortefen.wbpush;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dortefen.wbpush.parameter.bean.AliveReportParameter;
import com.dortefen.wbpush.parameter.bean.DeviceIDInfo;
import com.dortefen.wbpush.parameter.bean.MessageReponseInfo;
import com.dortefen.wbpush.parameter.bean.UserInfo;
import com.dortefen.wbpush.utils.PushUtils;

import crypto.CryptoUtils;
import db.DBOperator;
import http.HttpCallback;
import http.HttpClientManager;
import error.ErrorMessageProvider;
import logic.JsonLogic;
import logic.MultiInstanceSyncLogic;
import push.parameter.ParameterManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * 在线上报任务执行类，实现了Runnable接口的run方法。
 */
public final class AliveReportTask implements Runnable {
    /**
     * Push instance that supplies the context for preferences, the database and HTTP calls, and
     * that receives error notifications from the callback.
     */
    public final Push push;

    /**
     * Only stores the Push; all work happens in run, which reads push.context each time it needs
     * one.
     */
    public AliveReportTask(Push push) {
        this.push = push;
    }

    /**
     * Works synchronously up to the asynchronous post and may return early when the report is not
     * due or the flag is held; the server result is handled later in the callback.
     */
    @Override
    public final void run() {
        ParameterManager parameterManager = ParameterManager.getInstance();
        Context context = push.context;

        UserInfo user = null;
        String time = null;
        String pn = null;
        String apkversion = null;
        String userCustom = null;

        //获取当前用户信息
        user = parameterManager.getCurrentUserInfo();
        //判断用户信息是否为空信息
        if ((user == null || TextUtils.isEmpty(user.getUserid())) && context != null) {
            // Falls back to the user saved in preferences when there is no current user or its
            // user id is empty; this is skipped when there is no context.
            user = ParameterManager.getSavedUserInfo(context);
        }
        // Guarantees a non-null user with an empty id and name, so the report can always be built.
        user = user == null ? new UserInfo("", "") : user;

        //获取设备信息
        DeviceIDInfo device = new DeviceIDInfo(4, parameterManager.appId, parameterManager.deviceId);

        //获取当前时间戳格式
        Calendar now = Calendar.getInstance();
        // Epoch seconds shifted by the default zone's raw offset, without daylight saving; in a
        // zone at UTC+8 the value is 28800 lower than plain epoch seconds. The same string is
        // parsed back later for the throttle check.
        long timeMillis = (now.getTimeInMillis() - TimeZone.getDefault().getRawOffset()) / 1000L;
        time = String.valueOf(timeMillis);
        pn = parameterManager.packageName;
        apkversion = PushUtils.getAPPVersionName(context);
        Set<String> aliasSet = parameterManager.aliasSet;
        if (aliasSet != null && !aliasSet.isEmpty()) {
            // Only the first alias the set's iterator yields is reported, so when there are
            // several aliases the choice follows the set's iteration order.
            userCustom = aliasSet.iterator().next();
        } else {
            try {
                // With no in-memory alias, the alias stored in preferences is used; it is stored
                // encrypted and is decrypted only when non-empty.
                userCustom = PushUtils.getSharePreference(context).getString("alias", "");
                if (!TextUtils.isEmpty(userCustom)) {
                    userCustom = CryptoUtils.decrypt(PushUtils.ENCRYPT_SEED, userCustom);
                }
            } catch (Exception e) {
                ErrorLogger.log(e, new StringBuilder("getSavedAlias error: "), "ParameterManager");
                // A failed read or decrypt reports an empty alias instead of stopping the report.
                userCustom = "";
            }
        }
        AliveReportParameter aliveReportParameter = new AliveReportParameter(device, user, time, pn, apkversion, userCustom);

        //查询已保存的在线上报条数
        DBOperator dbOperator = DBOperator.getInstance(push.context);
        // Stays 0 when the count query fails, and 0 turns off the throttle below.
        int aliveCount = 0;
        Cursor cursor = null;
        try {
            SQLiteDatabase writableDatabase = dbOperator.helper.getWritableDatabase();
            PLog.d("b", "getCount tableName: ".concat("AliveReportParameter"));
            // Row count of the stored alive reports; a failed moveToFirst or read is logged and
            // leaves the count at 0, and the cursor is closed in finally either way.
            cursor = writableDatabase.rawQuery("select count(*) from ".concat("AliveReportParameter"), null);
            try {
                cursor.moveToFirst();
                aliveCount = cursor.getInt(0);
            } catch (Exception e) {
                PLog.e("b", "getCount moveToFirst error:" + e.toString());
            }
        } catch (Exception e) {
            ErrorLogger.log(e, new StringBuilder("getCount error:"), "b");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Stored reports; only the time of the first entry is used below.
        ArrayList<AliveReportParameter> insertedData = DBOperator.getInstance(push.context).queryAll(aliveReportParameter);//查询出已经保存的信息

        //判断从该次启动距离上次是否超过2h,并判断是否已经一天
        if (aliveCount > 0 && insertedData != null && !insertedData.isEmpty()) {
            // curCount holds the stored report's seconds and pastCount holds the new report's
            // seconds; both are parsed from decimal strings.
            long curCount = Integer.parseInt(insertedData.get(0).time);
            long pastCount = Integer.parseInt(aliveReportParameter.time);
            // Skips the report when the new time is within 7200 seconds of the stored one and less
            // than a whole day has passed; e.g. stored 1000 and new 5000 give 8200 > 5000 and 4000
            // / 86400 = 0, so run returns, while new 9000 fails the first test and the report is
            // sent.
            if ((7200L + curCount) > pastCount) {
                if (((pastCount - curCount) / 60L / 60L / 24L) == 0L) {
                    PLog.d("PushService", "------------ reportAliveMessage is not time ------------");
                    return;
                }
            }
        }
        // This is a cross-instance guard, checked and then set, so one instance posts at a time.
        // The flag is released on failure and on every response, parsed or not.
        if (MultiInstanceSyncLogic.getInstance(push.context) != null && MultiInstanceSyncLogic.getInstance(push.context).isAccessed("report_alive_point")) {
            PLog.d("PushService", "------------ other instance is report alive message ------------");
            return;
        }
        if (MultiInstanceSyncLogic.getInstance(push.context) != null) {
            MultiInstanceSyncLogic.getInstance(push.context).setAccessed("report_alive_point", true);
        }
        DBOperator deleteOperator = DBOperator.getInstance(push.context);
        try {
            // Empties the table before posting, so after a failed post nothing is stored and the
            // next run is not throttled; a delete error is only logged.
            deleteOperator.helper.getWritableDatabase().delete("AliveReportParameter", "", null);
        } catch (Exception e) {
            ErrorLogger.log(e, new StringBuilder("DBOperator: deleteAll exception: "), "b");
        }
        // Request body, which is also written to the debug log.
        JSONObject jsonObject = JsonLogic.toJsonObject(aliveReportParameter);
        PLog.d("PushService", "------------ reportAliveMessage AliveReportParameter:" + jsonObject.toString() + " ------------");
        // Posts with the app id as the header argument; the callback runs later, after run has
        // returned.
        HttpClientManager.getInstance(push.context).postAsyncWithHeader(PushUtils.LIVE_report, new HttpCallback() {
            // On network failure, reports NETWORK_ERROR through push.notifyErrorInfo and releases
            // the flag without storing anything.
            @Override
            public final void onFailure(String errorMessage) {
                PLog.e("PushService", "reportAliveMessage postAsync failed with the error message of " + errorMessage);
                push.notifyErrorInfo(ErrorCode.NETWORK_ERROR, ErrorMessageProvider.getInstance().getErrorMessage(push.context, ErrorCode.NETWORK_ERROR));
                if (MultiInstanceSyncLogic.getInstance(push.context) != null) {
                    MultiInstanceSyncLogic.getInstance(push.context).setAccessed("report_alive_point", false);
                }
            }

            // Releases the flag on every path: an empty body, a body that parses to null, or a
            // parsed response with any code.
            @Override
            public final void onSuccess(String response) {
                if (TextUtils.isEmpty(response)) {
                    if (MultiInstanceSyncLogic.getInstance(push.context) != null) {
                        MultiInstanceSyncLogic.getInstance(push.context).setAccessed("report_alive_point", false);
                    }
                    return;
                }
                PLog.d("PushService", "reportAliveMessage postAsync successes:" + response);
                MessageReponseInfo messageReponseInfo = JsonLogic.parseObject(response, MessageReponseInfo.class);
                if (messageReponseInfo == null) {
                    PLog.e("PushService", "report aliveMessage responseInfo is null");
                    if (MultiInstanceSyncLogic.getInstance(push.context) != null) {
                        MultiInstanceSyncLogic.getInstance(push.context).setAccessed("report_alive_point", false);
                    }
                    return;
                }
                int nCode = messageReponseInfo.msgCode;
                if (nCode == 0) {
                    // Code 0 stores this report, which makes its time the reference for the next
                    // throttle check.
                    DBOperator.getInstance(push.context).save(aliveReportParameter);
                } else {
                    // Any other code is passed on with the server's description; nothing is
                    // stored, so the next run posts again.
                    push.notifyErrorInfo(nCode, messageReponseInfo.msgdesc);
                }
                if (MultiInstanceSyncLogic.getInstance(push.context) != null) {
                    MultiInstanceSyncLogic.getInstance(push.context).setAccessed("report_alive_point", false);
                }
            }
        }, jsonObject.toString(), ParameterManager.getInstance().getAppId(push.context));
    }

}
