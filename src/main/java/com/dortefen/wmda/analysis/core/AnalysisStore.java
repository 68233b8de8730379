/*
 * Process-wide singleton holding per-app state that the insert and upload tasks share: cached UUID
 * records, session counters and last event times, each in a ConcurrentHashMap. It also builds the
 * device and visit description, BaseProto.Base, on the first getBaseInfo call and returns that
 * same object afterwards. The only way to reach the store is StoreHolder.getInstance.
 */
package com.dortefen.wmda.analysis.core;

import android.content.Context;
import android.os.Build;

import com.dortefen.wmda.analysis.DataAnalysisApi;
import com.dortefen.wmda.data.BaseProto;
import com.dortefen.wmda.analysis.util.DeviceUtil;
import com.dortefen.wmda.analysis.util.Logger2;

import java.util.concurrent.ConcurrentHashMap;

public final class AnalysisStore {

    /**
     * 保存UUID记录
     */
    private ConcurrentHashMap<String, DatabaseHelper.UuidRecord> uuidInfos = new ConcurrentHashMap<>();

    ConcurrentHashMap<String, Long> lastEventTimes = new ConcurrentHashMap<>();


    /**
     * Keyed by appId + "-" + appKey. InsertEventTask creates each entry on first use.
     */
    ConcurrentHashMap<String, AnalysisClient.SessionEntry> sessions = new ConcurrentHashMap<>();

    private BaseProto.Base baseInfo;

    /**
     * Holder idiom: INSTANCE is created when StoreHolder is first loaded, and the JVM does that
     * once and thread-safely.
     */
    public static final class StoreHolder {
        private static final AnalysisStore INSTANCE = new AnalysisStore();

        public static AnalysisStore getInstance() {
            return INSTANCE;
        }
    }

    public final BaseProto.Base getBaseInfo() {
        // Built on the first call and then cached, so the APN, operator and app version are a
        // snapshot from that moment and are never refreshed.
        if (this.baseInfo == null) {
            this.baseInfo = new BaseProto.Base();

            final Context context = DataAnalysisApi.getApplicationContext();

            BaseProto.Device device = new BaseProto.Device();
            // MAC, IMEI and Android ID are always sent as empty strings.
            device.mac = "";

            String devBrand = Build.BRAND;
            device.devBrand = devBrand != null ? devBrand : "";

            String devMutex = Build.MODEL;
            device.devMobel = devMutex != null ? devMutex : "";

            device.res = DeviceUtil.getResolution(context);

            device.os = "Android";
            String osv = Build.VERSION.RELEASE;
            device.osv = osv != null ? osv : "";

            device.imei = "";
            device.androidid = "";

            BaseProto.Visit visit = new BaseProto.Visit();
            visit.clientType = 1;

            visit.clientVer = DeviceUtil.getAppVersion(context);
            visit.apn = DeviceUtil.getApn(context);
            visit.operator = DeviceUtil.getOperator();

            this.baseInfo.device = device;
            this.baseInfo.visit = visit;

            Logger2.debug("BaseInfo \n" + this.baseInfo.toString());
        }

        return this.baseInfo;
    }


    private AnalysisStore() {

    }

    /**
     * UploadScheduler uses the same "appId-appKey" key when it reads and caches records here.
     */
    public final DatabaseHelper.UuidRecord getUuidInfo(String key) {
        return uuidInfos.get(key);
    }

    public final void putUuidInfo(String key, DatabaseHelper.UuidRecord uuidRecord) {
        uuidInfos.put(key, uuidRecord);
    }
}
