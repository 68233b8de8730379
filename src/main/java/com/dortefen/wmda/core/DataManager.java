/*
 * Singleton holding the common request fields: cached visit and device info, the registered uuid
 * saved in SharedPreferences, and the current user id kept in memory only. init must run first;
 * before it, getHeader returns only the user part. Visit and device are built on the first
 * getHeader call and reused until init or onPrivacyChanged clears them. uuid and userId are
 * volatile, so the unsynchronized getters see the latest writes.
 */
package com.dortefen.wmda.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.dortefen.wmda.data.BaseProto;
import com.dortefen.wmda.util.Logger2;
import com.dortefen.wmda.util.WmdaUtils;

/**
 * 公参管理：访问、设备、用户信息，以及注册得到的 uuid
 */
public final class DataManager {
    private static final String TAG = "DataManager";
    private static final String KEY_UUID = "uuid";

    private static final DataManager INSTANCE = new DataManager();

    private Context context;
    private SharedPreferences preferences;
    private BaseProto.Visit visit;
    private BaseProto.Device device;
    private volatile String uuid = "";
    private volatile String userId = "";

    private DataManager() {
    }

    public static DataManager getInstance() {
        return INSTANCE;
    }

    synchronized void init(Context context, String appId) {
        this.context = context.getApplicationContext();
        // One preferences file per app id, "wmda_abc" for appId "abc"; WmdaCore saves its config
        // in the same file.
        preferences = this.context.getSharedPreferences("wmda_" + appId, Context.MODE_PRIVATE);
        uuid = preferences.getString(KEY_UUID, "");
        // Clearing both caches makes the next getHeader rebuild them from the new context.
        visit = null;
        device = null;
    }

    public String getUuid() {
        return uuid;
    }

    synchronized void setUuid(String uuid) {
        this.uuid = uuid == null ? "" : uuid;
        if (preferences != null) {
            // The in-memory value is set first so readers see it at once, while apply writes to
            // disk in the background.
            preferences.edit().putString(KEY_UUID, this.uuid).apply();
        }
    }

    public void setUserId(String userId) {
        // Not saved to disk, so after a process restart the user id is "" until setUserId is
        // called again.
        this.userId = userId == null ? "" : userId;
    }

    /**
     * 当前用户（事件入库时与事件一起保存）
     */
    public BaseProto.User getUser() {
        // A new object on each call, built from the two volatile fields, so callers can change it
        // without affecting this class.
        BaseProto.User user = new BaseProto.User();
        user.userId = userId;
        user.uuid = uuid;
        return user;
    }

    /**
     * 上报公参：访问信息、设备信息和当前用户
     */
    public synchronized BaseProto.Base getHeader() {
        BaseProto.Base base = new BaseProto.Base();
        if (context != null) {
            if (visit == null) {
                visit = buildVisit();
            }
            if (device == null) {
                device = buildDevice();
            }
            base.visit = visit;
            base.device = device;
        }
        // The user part is rebuilt on each call, while visit and device come from the cache; a
        // change of network type, for example, appears only after the cache is cleared.
        base.user = getUser();
        return base;
    }

    private BaseProto.Visit buildVisit() {
        BaseProto.Visit visit = new BaseProto.Visit();
        visit.clientType = BaseProto.Visit.APP;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            visit.clientVer = info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            Logger2.w(TAG, "clientVer: " + e);
        }
        visit.apn = WmdaUtils.getNetworkType(context);
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = tm == null ? null : tm.getNetworkOperatorName();
            visit.operator = operator == null ? "" : operator;
        } catch (Exception e) {
            Logger2.w(TAG, "operator: " + e);
        }
        return visit;
    }

    @SuppressLint("HardwareIds")
    private BaseProto.Device buildDevice() {
        BaseProto.Device device = new BaseProto.Device();
        device.devBrand = Build.BRAND == null ? "" : Build.BRAND;
        device.devMobel = Build.MODEL == null ? "" : Build.MODEL;
        device.os = "Android";
        device.osv = Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        device.res = metrics.widthPixels + "*" + metrics.heightPixels;
        // 设备标识只在用户同意隐私政策后读取
        if (WmdaCore.getInstance().isPrivacyGranted()) {
            try {
                String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                device.androidid = androidId == null ? "" : androidId;
            } catch (Exception e) {
                Logger2.w(TAG, "androidid: " + e);
            }
        }
        return device;
    }

    synchronized void onPrivacyChanged() {
        device = null;
    }
}
