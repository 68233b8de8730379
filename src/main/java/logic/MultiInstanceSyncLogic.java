/*
 * Shares state between processes of one app through shared preferences. A process marks a named
 * point as accessed together with the current time and its own process name, and another process
 * reads those keys to learn whether a different process reached that point within the last 300
 * seconds. One instance is kept per application context; creating it resolves the process name and
 * builds an unstarted timer and task. register stores a listener under the "device_id" key and
 * starts polling; the task calls onComplete once that key holds a non-empty value, then removes it
 * and cancels the timer.
 */
package logic;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;
import android.text.TextUtils;

import com.dortefen.wbpush.ErrorLogger;
import com.dortefen.wbpush.PLog;
import com.dortefen.wbpush.PushAvailableListener;
import com.dortefen.wbpush.utils.PushUtils;
import push.parameter.ParameterManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 这里采取轮询的方式来同步多实例间的状态
 */
public final class MultiInstanceSyncLogic {
    /**
     * Application context from getInstance, used for preference access and the process lookup.
     */
    public final Context context;
    /**
     * Replaced in the constructor; compared with the stored process name in isAccessed.
     */
    public String processName = "unknown_process_name";
    /**
     * Maps a point name to the preference key it waits on; the polling task only checks this map
     * for null.
     */
    public final HashMap<String, String> pointNames = new HashMap<>();
    /**
     * Keyed by preference key; each key is polled until its stored string is non-empty.
     */
    public final HashMap<String, SyncCallback> callbacks = new HashMap<>();
    /**
     * Guards pointNames and callbacks between register and the timer thread.
     */
    public final Object lock = new Object();
    public Timer timer;
    public TimerTask syncTask;
    /**
     * Raw map from application context to instance, so every context of one app shares a single
     * instance.
     */
    public static final HashMap instances = new HashMap();

    /**
     * Returns null for a null context. Otherwise it looks up or creates the instance under both
     * the class lock and the map lock.
     */
    public static synchronized MultiInstanceSyncLogic getInstance(Context context) {
        if (context == null) {
            return null;
        } else {
            synchronized(instances) {
                Context appContext = context.getApplicationContext();
                MultiInstanceSyncLogic multiInstanceSyncLogic = (MultiInstanceSyncLogic)instances.get(appContext);
                if (multiInstanceSyncLogic == null) {
                    // The instance keeps the application context used as the map key.
                    multiInstanceSyncLogic = new MultiInstanceSyncLogic(appContext);
                    instances.put(appContext, multiInstanceSyncLogic);
                }

                return multiInstanceSyncLogic;
            }
        }
    }

    public MultiInstanceSyncLogic(Context context) {
        this.context = context;
        this.processName = getProcessName(context);
        this.initTimer();
    }

    /**
     * Walks the running app processes for the entry whose pid equals this process's pid. It
     * returns the "unknown_process_name" placeholder when the list is null, when no entry matches,
     * or on any exception.
     */
    public static String getProcessName(Context context) {
        if (context == null) {
            return "unknown_process_name";
        } else {
            try {
                int pid = Process.myPid();
                // "activity" is the value of Context.ACTIVITY_SERVICE.
                ActivityManager am = (ActivityManager)context.getSystemService("activity");
                List processInfoList = am.getRunningAppProcesses();
                if (processInfoList == null) {
                    return "unknown_process_name";
                } else {

                    Iterator i = processInfoList.iterator();

                    RunningAppProcessInfo info;
                    do {
                        if (!i.hasNext()) {
                            return "unknown_process_name";
                        }

                        info = (RunningAppProcessInfo)i.next();
                    } while(info.pid != pid);

                    return info.processName;
                }
            } catch (Exception e) {
                ErrorLogger.logException(e, new StringBuilder("getProcessName exception: "), "MultiInstanceSyncLogic");
                return "unknown_process_name";
            }
        }
    }

    /**
     * Only builds the timer and task; nothing runs until register schedules the task.
     */
    public final void initTimer() {
        this.timer = new Timer();
        this.syncTask = new TimerTask() {
            @Override
            public void run() {
                if (MultiInstanceSyncLogic.this.pointNames != null && MultiInstanceSyncLogic.this.callbacks != null) {
                    synchronized(MultiInstanceSyncLogic.this.lock) {
                        // With no callbacks left, a tick cancels the timer, and the loop below
                        // then runs over an empty set.
                        if (MultiInstanceSyncLogic.this.callbacks.size() == 0) {
                            MultiInstanceSyncLogic.this.timer.cancel();
                        }

                        String value;
                        String key;
                        SyncCallback callback;
                        for (Iterator keyIterator = MultiInstanceSyncLogic.this.callbacks.keySet().iterator(); keyIterator.hasNext(); ) {
                            key = (String)keyIterator.next();
                            // An absent key and an empty value both read as "" and keep polling.
                            value = PushUtils.getSharePreference(MultiInstanceSyncLogic.this.context).getString(key, "");
                            if (!TextUtils.isEmpty(value)) {
                                callback = MultiInstanceSyncLogic.this.callbacks.get(key);
                                if (callback != null) {
                                    callback.onComplete();
                                }

                                // The timer is cancelled at the first completed key, so later
                                // ticks stop even if other keys remain.
                                MultiInstanceSyncLogic.this.timer.cancel();
                                MultiInstanceSyncLogic.this.callbacks.remove(key);
                            }
                        }

                    }
                }
            }
        };
    }

    /**
     * Always registers under the fixed "device_id" key whatever the caller passes, then schedules
     * the task outside the lock. The first poll runs after 3000 ms and then every 3000 ms.
     */
    public final synchronized void register(PushAvailableListener callback) {
        synchronized(this.lock) {
            if (this.pointNames != null) {
                this.pointNames.put("get_device_id_point", "device_id");
            }

            if (this.callbacks != null) {
                this.callbacks.put("device_id", callback);
            }
        }

        this.timer.schedule(this.syncTask, 3000L, 3000L);
    }

    /**
     * Writes three keys derived from pointName, for example "p" gives "p_accessed", "p_time" and
     * "p_process_name". The time is in seconds from ParameterManager, and apply() commits
     * asynchronously.
     */
    public final synchronized void setAccessed(String pointName, boolean accessed) {
        try {
            SharedPreferences.Editor editor = PushUtils.getSharePreference(this.context).edit();
            editor.putBoolean(String.format("%s_accessed", pointName), accessed);
            editor.putLong(String.format("%s_time", pointName), ParameterManager.getLocalTimeSeconds());
            editor.putString(String.format("%s_process_name", pointName), this.processName);
            editor.apply();
        } catch (Exception e) {
            ErrorLogger.logException(e, new StringBuilder("setAccessed exception: "), "MultiInstanceSyncLogic");
        }

    }

    /**
     * True only when the flag is set, it is no older than 300 seconds, and it was written by a
     * different process. For example, written at 1000 s by process A and read by process B at 1200
     * s gives true, at 1301 s gives false, and read by A at any time gives false.
     */
    public final synchronized boolean isAccessed(String pointName) {
        if (this.context == null) {
            return false;
        } else {
            boolean isAccessed = false;
            try {
                SharedPreferences pointSp = PushUtils.getSharePreference(this.context);
                isAccessed = pointSp.getBoolean(String.format("%s_accessed", pointName), false);
                long accessedTime = pointSp.getLong(String.format("%s_time", pointName), 0L);
                String value = pointSp.getString(String.format("%s_process_name", pointName), "unknown_process_name");
                // An unset time reads as 0, so a missing point always counts as timed out.
                if (accessedTime + 300L < ParameterManager.getLocalTimeSeconds()) {
                    isAccessed = false;
                    PLog.d("MultiInstanceSyncLogic", "isAccessed key " + pointName + " is time out duration:300");
                }

                if (value.equals(this.processName)) {
                    PLog.d("MultiInstanceSyncLogic", "isAccessed key " + pointName + " is the same process, not sync:300");
                    isAccessed = false;
                }
            } catch (Exception e) {
                ErrorLogger.logException(e, new StringBuilder("isAccessed exception: "), "MultiInstanceSyncLogic");
                return isAccessed;
            }

            return isAccessed;
        }
    }

    /**
     * Called by the polling task once the preference key it is registered under holds a non-empty
     * value.
     */
    public interface SyncCallback {
        void onComplete();
    }
}
