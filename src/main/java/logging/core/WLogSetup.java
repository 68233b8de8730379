/*
 * Holds process-wide state for the logging code. initialize stores the application context, chains
 * an uncaught-exception handler and an activity callback that both flush logs, records the package
 * name and queues removal of older preference data. The process name, preference file name and
 * device id are computed lazily and cached in static fields. Preferences are split between the
 * main process and the others, and getPref and putPref return empty or do nothing until the
 * context is set.
 */
package logging.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.dortefen.wblog.WLog;

import java.util.UUID;

public class WLogSetup {

    public static Context appContext;
    public static String processName;
    public static String packageName;
    public static String deviceId;
    public static String prefsName;

    
    public static void initialize(Context context) {
        Log.d("WLogInfo", "wlog sdk build time 2021-11-24 12:35 version 1.1.8");
        appContext = context.getApplicationContext();
        
        // The handler is constructed before it is installed, so its field captures the previous
        // default handler.
        Thread.setDefaultUncaughtExceptionHandler(new WrappedHandler());
        
        ((Application) appContext).registerActivityLifecycleCallbacks(new WrappedAppLifecycleCallBacks());
        
        packageName = appContext.getPackageName();
        
        // packageName is set before ConfigCleaner is queued because the cleaner reads it to choose
        // the file to clear.
        TaskRunner.executor.execute(new ConfigCleaner());
    }
    
    public static String getProcessName() {
        if (TextUtils.isEmpty(processName)) {
            synchronized (WLogSetup.class) {
                if (TextUtils.isEmpty(processName)) {
                    processName = Application.getProcessName();
                }
            }
        }
        return processName;
    }

    /**
     * Compares the package name with the current process name; any exception, such as a null
     * packageName before initialize, yields false.
     */
    public static boolean isMainProcess() {
        try {
            return packageName.equals(getProcessName());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The main process uses wlog_shared_data_v1; other processes use the package name plus
     * _data_v1, so pkg gives pkg_data_v1 and the processes keep separate preferences.
     */
    public static String getPrefsName() {
        if (TextUtils.isEmpty(prefsName)) {
            synchronized (WLogSetup.class) {
                if (TextUtils.isEmpty(prefsName)) {
                    prefsName = isMainProcess() ? "wlog_shared_data_v1" : packageName + "_data_v1";
                }
            }
        }
        return prefsName;
    }

    public static String getPref(String key) {
        if (appContext != null) {
            SharedPreferences sharedPreferences = appContext.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
            return sharedPreferences.getString(key, "");
        }
        return "";
    }

    public static void putPref(String key, String value) {
        if (appContext != null) {
            SharedPreferences sharedPreferences = appContext.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString(key, value);
            edit.apply();
        }
    }

    /**
     * Returns the cached id, else the stored one, else a new random UUID. The id is written back
     * so later launches reuse it, and synchronized keeps concurrent first calls from generating
     * two ids.
     */
    public static synchronized String getDeviceId() {

        if (!TextUtils.isEmpty(deviceId)) return deviceId;

        String id = getPref("wlog_android_id");

        if (TextUtils.isEmpty(id)) {
            
            id = UUID.randomUUID().toString();
        }

        putPref("wlog_android_id", id);
        deviceId = id;
        return deviceId;
    }

    public static class WrappedAppLifecycleCallBacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Flushes buffered logs whenever any activity stops.
            WLog.flush();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    public static class WrappedHandler implements Thread.UncaughtExceptionHandler {

        // handler that was installed before this one
        public final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            // Flushes before delegating, so buffered records are written before the previous
            // handler runs, since that handler may end the process.
            WLog.flush();
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(t, e);
            }
        }
    }

    public static class ConfigCleaner implements Runnable {
        @Override
        public void run() {
            if (appContext != null) {
                // Clears the older preference files named without the _v1 suffix and leaves the
                // current ones untouched.
                String prefName = isMainProcess() ? "wlog_shared_data" : packageName + "_data";
                SharedPreferences sharedPreferences = appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
                sharedPreferences.edit().clear().apply();
            }
        }
    }
    
}
