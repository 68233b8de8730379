/*
 * Static helpers for a push SDK. They hold process-wide switches and endpoint strings, decide
 * whether the current process may run push code, build device metadata and post pass-through
 * messages as system notifications. IS_RELEASE_ENV selects the system property names in
 * setServerConfig and, on the first call only, the file name in getSharePreference, so it should
 * be set before either runs. notificationPassThrough is the main path: it resolves icons, gets or
 * creates a notification channel through reflection, builds the notification, then replaces its
 * content intent with one that carries the encoded message to a click handler. The process name
 * and package name are cached in static fields after the first lookup.
 */
package com.dortefen.wbpush.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dortefen.wbpush.ErrorLogger;
import com.dortefen.wbpush.MessageType;
import com.dortefen.wbpush.PLog;
import com.dortefen.wbpush.PUtils;
import com.dortefen.wbpush.R;
import com.dortefen.wbpush.activity.NotificationClickedActivity;
import com.dortefen.wbpush.parameter.bean.DeviceInfo;
import com.dortefen.wbpush.parameter.bean.MessageInfo;
import com.dortefen.wbpush.parameter.bean.PushMessageModel;
import com.dortefen.wbpush.receiver.NotificationClickedReceiver;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class PushUtils {
    private static final String TAG = PushUtils.class.getSimpleName();
    public static boolean ENABLE_UPDATE_HMS = false;

    // 默认为正式环境
    public static volatile boolean IS_RELEASE_ENV = true;
    // 自定义消息通知开关
    public static volatile boolean CUSTOMER_MESSAGE_TYPE_NOTIFY = false;
    public static volatile boolean CUSTOMER_MESSAGE_TYPE_PASSTHROUGH = true;
    /**
     * 默认的消息样式
     */
    public static final int DEFAULT_MESSAGE_CONTENT_TYPE = 0;
    /**
     * 通知类，Im的消息内容消息
     */
    public static final int MESSAGE_CONTENT_TYPE_IM_NORMAL = 1;
    /**
     * 通知类，Im的客服消息
     */
    public static final int MESSAGE_CONTENT_TYPE_IM_CUSTOMER_SERVICE = 2;
    /**
     * 透传类，其他运营类消息
     */
    public static final int MESSAGE_CONTENT_TYPE_OPERATION = 0;

    /**
     * Copied into DeviceInfo.sdkversion by getDeviceInfo.
     */
    private static final String SDK_VERSION = "2.1.0.0";

    /**
     * Passed as is to Intent.setClassName for the launcher intent in notificationPassThrough, and
     * never assigned in this class, so callers set it before posting notifications.
     */
    public static String MainActivityName;
    /**
     * Zero means not yet resolved. setLauncherIcon fills it once from the application icon, and
     * getUserDefaultPushIcon falls back to it only when resource lookup throws.
     */
    public static int LauncherIconID = 0;

    // 控制通知点击后是否自动跳转
    public static volatile boolean NOTIFICATION_CLICKED_JUMP = true;

    /**
     * 接口服务器，为空
     */
    public static String ENCRYPT_SEED = "";
    /**
     * Endpoint prefixes stay empty until setServerConfig runs. Each one ends in "?" so query
     * parameters can be appended directly.
     */
    public static String GetDeviceID = "";
    public static String BINDER_TOKEN = "";
    public static String BINDER_USEID = "";
    public static String BINDER_ALIAS = "";
    public static String UNBINDER_USEID = "";
    public static String MSG_report = "";
    public static String LIVE_report = "";

    /**
     * Lazily opens a single SharedPreferences using double-checked locking on the class. Because
     * the field is volatile, the instance published by one thread is seen by the others. The file
     * name is fixed on the first call, with a "TEST_" prefix when IS_RELEASE_ENV is false.
     * Changing the flag later still returns the cached instance, and the context is only read on
     * that first call.
     */
    public static SharedPreferences getSharePreference(@NonNull Context context) {
        if (preferences == null) {
            synchronized (PushUtils.class) {
                if (preferences == null) {
                    preferences = context.getSharedPreferences(IS_RELEASE_ENV ? PREFERENCE : "TEST_"
                            + PREFERENCE, Context.MODE_MULTI_PROCESS);
                }
            }
        }
        return preferences;
    }

    private static volatile SharedPreferences preferences;


    private static final String PREFERENCE = "WBPUSH";

    private static final String DEFAULT_CHANNEL_ID = "default_channel_mi_push";

    private static final String DEFAULT_CHANNEL_NAME = "notification";

    /**
     * This suffix and XGSERVICE are the process-name suffixes after ':' that canUse rejects,
     * compared ignoring case.
     */
    private static final String MISERVICE = "pushservice";

    private static final String XGSERVICE = "xg_service_v2";

    /**
     * The cache is checked with isEmpty, so an empty lookup result is retried on the next call
     * instead of being kept.
     */
    private static String processName;

    private static String sPackageName;

    /**
     * 获取当前进程名称
     */
    @Deprecated
    private static String getCurProcessName(Context context) {
        // The context is ignored; the name comes from the cached lookup.
        return getCurProcessName();
    }

    private static String getCurProcessName() {
        if (TextUtils.isEmpty(processName)) {
            // Application.getProcessName needs API 28; older systems are asked by reflection. The
            // name is cached per process after the first non-empty result.
            processName = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName() : getProcessNameReflection();
        }
        return processName;
    }

    /**
     * 显示通知，使用NotificationClickedReceiver响应点击
     *
     * @param context          上下文
     * @param pushMessageModel 展示内容
     */
    @Deprecated
    public static void notificationPassThrough(Context context, PushMessageModel pushMessageModel) {
        // Delegates with false, so clicks are delivered to NotificationClickedReceiver.
        notificationPassThrough(context, pushMessageModel, false);
    }

    /**
     * 显示通知
     *
     * @param context              上下文
     * @param pushMessageModel     展示内容
     * @param useActivityToMonitor 使用Activity监听点击事件,
     *                             true:表示使用NotificationClickedActivity为点击响应,
     *                             false 表示使用NotificationClickReceiver为点击响应
     */
    public static void notificationPassThrough(Context context, PushMessageModel pushMessageModel,
                                               boolean useActivityToMonitor) {
        // A null model, message body or context is logged and dropped, and nothing is posted.
        if (pushMessageModel == null || pushMessageModel.serveMessage == null || context == null) {
            PLog.e(TAG, "NotificationPassThrough " + "pushMessageModel == null || " + "pushMessageModel" +
                    ".serveMessage == null || context == null is true");
            return;
        }

        // Only PassThrough messages are shown here. Any other type is logged and returns without a
        // notification.
        if (pushMessageModel.messageType != MessageType.PassThrough) {
            PLog.e(TAG,
                    "NotificationPassThrough pushMessageModel" + ".messageType" + "(" + pushMessageModel.messageType +
                            ") " + "is not MessageType" + ".PassThrough");
            return;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context
                .NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            PLog.e(TAG, "NotificationPassThrough notificationManager is null");
            return;
        }

        // This must run before the icon lookup, because LauncherIconID is the fallback used when
        // that lookup throws.
        setLauncherIcon(context);
        int[] userDefaultPushIcon = getUserDefaultPushIcon(context, LauncherIconID);

        long pushTime = System.currentTimeMillis();
        // Launcher intent for MainActivityName, used as the builder's content intent. It is
        // replaced by the click-monitor intent below before notify.
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");

        intent.setClassName(getAPPPackageName(context), MainActivityName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses the single slot that matches this intent
        // and refreshes its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, intent,
                getPendingFlags());

        // Called on every SDK level. The channel setup inside is reflective and catches its own
        // failures, so where the channel calls do not exist the builder simply gets no channel id.
        Notification notification = build26Notification(notificationManager, userDefaultPushIcon,
                pushTime, pushMessageModel, pendingIntent, context);
        PLog.d(TAG,
                "notificationPassThrough getAPPPackageName:" + getAPPPackageName(context) + " intentUri:" + pushMessageModel.serveMessage.intent_uri);

        Intent notificationClickedIntent;
        if (useActivityToMonitor) {
            notificationClickedIntent = new Intent(context, NotificationClickedActivity.class);
            notificationClickedIntent.setAction("com.dortefen.wbpush.RECEIVE_NOTIFICATION_CLICKED");
            // Using msgid as the MIME type makes click intents for different messages unequal
            // under Intent.filterEquals. Their PendingIntents therefore stay separate even though
            // all use request code 0, and FLAG_UPDATE_CURRENT only overwrites extras for a
            // repeated msgid.
            notificationClickedIntent.setType(pushMessageModel.serveMessage.msgid);
            JSONObject jsonObject = new JSONObject();
            pushMessageModel.encode(jsonObject);
            // The whole model travels as a JSON string under "push_message_model", so the activity
            // and the receiver must read that same key.
            notificationClickedIntent.putExtra("push_message_model", jsonObject.toString());
            notification.contentIntent = PendingIntent.getActivity(context, 0, notificationClickedIntent,
                    getPendingFlags());
        } else {
            // Same payload as the activity branch, but delivered as a broadcast to
            // NotificationClickedReceiver.
            notificationClickedIntent = new Intent(context, NotificationClickedReceiver.class);
            notificationClickedIntent.setAction("com.dortefen.wbpush.RECEIVE_NOTIFICATION_CLICKED");
            notificationClickedIntent.setType(pushMessageModel.serveMessage.msgid);
            JSONObject jsonObject = new JSONObject();
            pushMessageModel.encode(jsonObject);
            notificationClickedIntent.putExtra("push_message_model", jsonObject.toString());
            notification.contentIntent = PendingIntent.getBroadcast(context, 0, notificationClickedIntent, getPendingFlags());
        }

        // Despite its name this is a random id in 0 to 2^31-2, not a time. Each message usually
        // gets its own notification instead of replacing an earlier one, though two equal draws
        // would overwrite.
        int nowTime = new Random().nextInt(Integer.MAX_VALUE);
        notificationManager.notify(nowTime, notification);
        PLog.d(TAG, "NotificationPassThrough notifyID:" + nowTime);
    }


    /**
     * Thin wrappers so callers can log through PLog with their own tag.
     */
    public static void LogD(String tag, String message) {
        PLog.d(tag, message);
    }

    public static void LogE(String tag, String message) {
        PLog.e(tag, message);
    }

    /**
     * @brief 16及以上的机型的通知 notificationBuilder 渠道
     */
    @TargetApi(16)
    private static Notification build16Notification(int[] userDefaultPushIcon, long pushTime,
                                                    PushMessageModel pushMessageModel, PendingIntent pendingIntent,
                                                    Context context) {
        // Same content as build26Notification but created with a plain builder, so no channel id
        // is set.
        PLog.d(TAG, "build16Notification");
        Notification.Builder notificationBuilder = new Notification.Builder(context);
        notificationBuilder.setContentText(pushMessageModel.description);
        notificationBuilder.setContentTitle(pushMessageModel.title);
        notificationBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setSmallIcon(userDefaultPushIcon[0]);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                userDefaultPushIcon[1]));
        notificationBuilder.setWhen(pushTime);
        Notification notification = notificationBuilder.build();
        // FLAG_AUTO_CANCEL removes the notification from the shade once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        return notification;
    }

    /**
     * @brief 26及以上机型单独设置的通知渠道
     */
    @TargetApi(26)
    private static Notification build26Notification(NotificationManager notificationManager,
                                                    int[] userDefaultPushIcon, long pushTime,
                                                    PushMessageModel pushMessageModel, PendingIntent pendingIntent,
                                                    Context context) {
        PLog.d(TAG, "build26Notification");
        // The builder comes back already carrying a channel id when the reflective channel setup
        // succeeded.
        Notification.Builder notificationBuilder = getNotificationChannelBuilder(context, notificationManager,
                pushMessageModel);
        notificationBuilder.setContentText(pushMessageModel.description);
        notificationBuilder.setContentTitle(pushMessageModel.title);
        notificationBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setSmallIcon(userDefaultPushIcon[0]);
        // Index 1 holds the large icon resource. BitmapFactory.decodeResource returns null when
        // the resource cannot be decoded, which leaves the notification without a large icon.
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                userDefaultPushIcon[1]));
        notificationBuilder.setWhen(pushTime);
        Notification notification = notificationBuilder.build();
        // Set on the built object, so tapping dismisses the notification whichever content intent
        // is attached later.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        return notification;
    }

    /**
     * Returns true for a process name without ':' (for example "com.app"), and for a suffix other
     * than the two service names (for example "com.app:remote"). "com.app:pushservice" returns
     * false and logs the suffix. A null name throws inside the try, which logs the error and
     * returns false; any other Throwable also yields false.
     */
    public static boolean canUse(Context context) {
        boolean isCanUse = false;
        try {
            String curProcessName = getCurProcessName();
            int indexOfShouHao = curProcessName.indexOf(':');
            if (indexOfShouHao >= 0) {
                if (!XGSERVICE.equalsIgnoreCase(curProcessName.substring(indexOfShouHao + 1)) && !MISERVICE.equalsIgnoreCase(curProcessName.substring(indexOfShouHao + 1))) {
                    isCanUse = true;
                } else {
                    LogE(TAG, "canUse Method with info of " + curProcessName.substring(indexOfShouHao + 1));
                }
            } else {
                isCanUse = true;
            }
        } catch (Exception e) {
            LogE(TAG, "canUse Method exception with " + e.getMessage());
        } catch (Throwable e) {
            LogD(TAG, "---- canUse false ----");
            return false;
        }

        LogD(TAG, "---- canUse " + isCanUse + " ----");
        return isCanUse;
    }

    /**
     * 获取包名 ,并且做了缓存处理
     */
    public static String getAPPPackageName(@NonNull Context context) {
        // After the first call the context is ignored and the cached name is returned.
        if (TextUtils.isEmpty(sPackageName)) {
            sPackageName = context.getPackageName();
        }
        return sPackageName;
    }

    /**
     * Returns "" when versionName is null or empty, or when the lookup throws before strRet is
     * assigned.
     */
    public static String getAPPVersionName(Context cxt) {
        String strRet = "";
        try {
            PackageManager pm = cxt.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(cxt.getPackageName(), 0);
            strRet = pi.versionName;
            if (strRet == null || strRet.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            PLog.e(TAG, "getAPPVersionName with the exception of " + e);
        }

        return strRet;
    }

    /**
     * 获取设备型号
     */
    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取设备品牌
     */
    public static String getDeviceBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * 获取系统版本
     */
    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * Only brand, model, OS release, app version, the two passed identifiers and the SDK version
     * are filled. imei, mac, ip and the location coordinates are sent as empty strings.
     */
    public static DeviceInfo getDeviceInfo(Context context, String appid, String pn) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.brand = PushUtils.getDeviceBrand();
        deviceInfo.imei = "";
        deviceInfo.mac = "";
        deviceInfo.appver = PushUtils.getAPPVersionName(context);
        deviceInfo.devtmodel = PushUtils.getDeviceModel();
        deviceInfo.osver = PushUtils.getSystemVersion();
        deviceInfo.appid = appid;
        deviceInfo.pn = pn;
        deviceInfo.ip = "";
        deviceInfo.sdkversion = SDK_VERSION;

        DeviceInfo.Location location = new DeviceInfo.Location();
        location.lat = "";
        location.lon = "";
        deviceInfo.location = location;
        return deviceInfo;
    }

    /**
     * 数据解码
     *
     * @return string 解码后的数据
     */
    public static String toURLDecoded(String paramString) {
        // An empty input or a decoding error both yield "". URLDecoder also turns '+' into a
        // space, so "a%20b+c" decodes to "a b c".
        if (TextUtils.isEmpty(paramString)) {
            LogE(TAG, "toURLEncoded error that paramString was empty");
            return "";
        }

        try {
            return URLDecoder.decode(paramString, "UTF-8");
        } catch (Exception localException) {
            LogE(TAG, "toURLEncoded error:" + paramString + " exception:" + localException);
        }
        return "";
    }

    /**
     * Builds a Notification.Builder and attaches a channel through reflection. It uses the
     * message's channel_id and channel_name, or the default pair when the id is empty. When the
     * channel is not registered, a non-default id is first swapped for the default, so the only
     * channel this method ever creates is the default one, with IMPORTANCE_HIGH. Any reflective
     * failure is logged, and the builder is returned without a channel id.
     */
    @TargetApi(26)
    private static Notification.Builder getNotificationChannelBuilder(Context context,
                                                                      NotificationManager notificationManager,
                                                                      PushMessageModel pushMessageModel) {
        Notification.Builder notificationBuilder = new Notification.Builder(context);
        try {
            MessageInfo serveMessage = pushMessageModel.serveMessage;
            String channerID = serveMessage.channel_id;
            String channerName = serveMessage.channel_name;
            if (TextUtils.isEmpty(channerID)) {
                channerID = DEFAULT_CHANNEL_ID;
                channerName = DEFAULT_CHANNEL_NAME;
            }
            Class notificationClz = notificationManager.getClass();
            Method getNotificationChannel = notificationClz.getMethod("getNotificationChannel", String.class);
            // Holding the result as Parcelable keeps the code from naming the NotificationChannel
            // type directly; null means no channel with that id is registered.
            Parcelable channel = (Parcelable) getNotificationChannel.invoke(notificationManager, channerID);
            if (channel == null) {
                // a missing non-default channel falls back to the default channel
                if (!channerID.equalsIgnoreCase(DEFAULT_CHANNEL_ID)) {
                    channerID = DEFAULT_CHANNEL_ID;
                    channerName = DEFAULT_CHANNEL_NAME;
                }
                Class channelClz = Class.forName("android.app.NotificationChannel");
                Constructor channelCon = channelClz.getConstructor(String.class, CharSequence.class, int.class);
                Parcelable newChannel =
                        (Parcelable) channelCon.newInstance(channerID, channerName,
                                NotificationManager.IMPORTANCE_HIGH);
                Method createNotificationChannel =
                        notificationClz.getMethod("createNotificationChannel", channelClz);
                createNotificationChannel.invoke(notificationManager, newChannel);
            }
            // setChannelId is also called through reflection, and it receives whatever id was
            // settled on above.
            Method setChannelId = notificationBuilder.getClass().getMethod("setChannelId", String.class);
            setChannelId.invoke(notificationBuilder, channerID);
        } catch (Exception e) {
            LogE(TAG, "设置通知渠道错误: " + e.toString());
        }
        return notificationBuilder;
    }

    /**
     * A process counts as the main one only when the entry with this pid has a name exactly equal
     * to the package name, so ":"-suffixed processes return false. A null manager, a null process
     * list or any exception also returns false.
     */
    public static boolean isMainProcess(Context context) {
        boolean isMainProcess = false;
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                LogE(TAG, "getCurProcessName activityManager is null");
                return false;
            }

            List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = activityManager
                    .getRunningAppProcesses();
            if (runningAppProcessInfos == null) {
                LogE(TAG, "getCurProcessName getRunningAppProcesses is null");
                return false;
            }

            int pid = android.os.Process.myPid();
            String packageName = context.getPackageName();
            for (ActivityManager.RunningAppProcessInfo info : runningAppProcessInfos) {
                if (info.pid == pid && packageName.equals(info.processName)) {
                    isMainProcess = true;
                    break;
                }
            }
        } catch (Exception e) {
            LogE(TAG, "isMainProcess error: " + e.toString());
        }
        return isMainProcess;
    }

    /**
     * Calls ActivityThread.currentProcessName on systems older than API 28. It returns "" on any
     * reflective failure, which makes getCurProcessName try again on its next call.
     */
    private static String getProcessNameReflection() {
        String currentProcessName = "";
        try {
            @SuppressLint("PrivateApi") Class<?> activityThread = Class.forName("android.app.ActivityThread");
            @SuppressLint("DiscouragedPrivateApi") Method currentProcessNameMethod =
                    activityThread.getDeclaredMethod("currentProcessName");
            currentProcessName = (String) currentProcessNameMethod.invoke(null);
        } catch (Exception ignored) {
        }
        return currentProcessName;
    }

    /**
     * Reads the package of the top activity in the most recent task, as reported by
     * getRunningTasks(1). Returns null when the ActivityManager service is unavailable.
     */
    private static String getRunningActivityPackageName(Context context) {
        ActivityManager m = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (m != null) {
            List<ActivityManager.RunningTaskInfo> runningTaskInfo = m.getRunningTasks(1);
            ComponentName runningActivity = runningTaskInfo.get(0).topActivity;
            return runningActivity.getPackageName();
        }
        return null;
    }

    public static String getMetaValue(Context context, String metaKey) {
        return PUtils.getMetaValue(context, metaKey);
    }

    /**
     * True only when an active network exists and reports itself connected. A null context gives
     * false.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
            return activeInfo != null && activeInfo.isConnected();
        }
        return false;
    }

    /**
     * 未定义展示图标的取默认的Icon
     *
     * @param context       上下文
     * @param defaultIconID 出错时使用的图标
     */
    private static int[] getUserDefaultPushIcon(Context context, int defaultIconID) {
        // Each icon is looked up by name in the app package, drawable first and then mipmap;
        // getIdentifier returns 0 when a resource is absent. If only one of the two is found, it
        // is used for both slots: for example, only a mipmap "mipush_notification" makes the small
        // icon copy the large one. If neither is found, the app icon is used for both, or the logo
        // when the icon is 0. An exception sets both to defaultIconID.
        int[] userDefaultPushIcon = {0, 0};
        try {
            userDefaultPushIcon[0] = context.getResources().getIdentifier("mipush_small_notification", "drawable",
                    getAPPPackageName(context));
            userDefaultPushIcon[1] = context.getResources().getIdentifier("mipush_notification", "drawable",
                    getAPPPackageName(context));
            if (userDefaultPushIcon[0] == 0) {
                userDefaultPushIcon[0] = context.getResources().getIdentifier("mipush_small_notification",
                        "mipmap", getAPPPackageName(context));
            }
            if (userDefaultPushIcon[1] == 0) {
                userDefaultPushIcon[1] = context.getResources().getIdentifier("mipush_notification", "mipmap",
                        getAPPPackageName(context));
            }
            if (userDefaultPushIcon[0] == 0 && userDefaultPushIcon[1] == 0) {
                userDefaultPushIcon[0] = context.getApplicationInfo().icon;
                if (userDefaultPushIcon[0] == 0) {
                    userDefaultPushIcon[0] = context.getApplicationInfo().logo;
                }
                userDefaultPushIcon[1] = userDefaultPushIcon[0];
            } else if (userDefaultPushIcon[0] == 0) {
                userDefaultPushIcon[0] = userDefaultPushIcon[1];
            } else if (userDefaultPushIcon[1] == 0) {
                userDefaultPushIcon[1] = userDefaultPushIcon[0];
            }
        } catch (Exception ex) {
            userDefaultPushIcon[0] = defaultIconID;
            userDefaultPushIcon[1] = defaultIconID;
            ErrorLogger.logError(ex, new StringBuilder("getUserDefaultPushIcon exception: "), TAG);
        }

        return userDefaultPushIcon;
    }

    /**
     * 配置图标
     *
     * @param context 上下文
     */
    public static void setLauncherIcon(Context context) {
        // Assigned only while still 0, so a value set earlier by the host app is kept.
        if (LauncherIconID == 0) {
            LauncherIconID = context.getApplicationInfo().icon;
        }
        PLog.d(TAG, "getLauncherIconID = " + LauncherIconID);
    }

    /**
     * Loads the encryption seed from a string resource, then reads the bind and report hosts from
     * system properties. The release or test property names are chosen by IS_RELEASE_ENV, and each
     * has a built-in default. For example, with the flag true and "wbpush.host.bind" set to H,
     * BINDER_TOKEN becomes H + "/bind_token?". Because the seed is read first, a missing resource
     * leaves every endpoint field at its earlier value.
     */
    public static void setServerConfig(Context context) {
        try {
            ENCRYPT_SEED = context.getString(R.string.wpush_key);
            String host_bind;
            String host_report;

            if (IS_RELEASE_ENV) {
                host_bind = System.getProperty("wbpush.host.bind", "https://bind-release.example");
                host_report = System.getProperty("wbpush.host.report", "https://report-release.example");
            } else {
                host_bind = System.getProperty("wbpush.host.bindTest", "https://bind-test.example");
                host_report = System.getProperty("wbpush.host.reportTest", "https://report-test.example");
            }
            GetDeviceID = host_bind + "/get_deviceid?";
            BINDER_TOKEN = host_bind + "/bind_token?";
            BINDER_USEID = host_bind + "/bind_user?";
            BINDER_ALIAS = host_bind + "/bind_alias?";
            UNBINDER_USEID = host_bind + "/unbind_user?";
            MSG_report = host_report + "/msg_report?";
            LIVE_report = host_report + "/live_report?";
            LogD(TAG, "---- readConfig, getDeviceID:" + GetDeviceID + " bindToken:" + BINDER_TOKEN + " bindUserID:" + BINDER_USEID + " bindAlias:" + BINDER_ALIAS + " msgReport:" + MSG_report + " liveReport:" + LIVE_report + " ----");
        } catch (Exception e) {
            LogE(TAG, "---- readConfig error:" + e.toString() + " ----");
        }
    }

    /**
     * From API 31 a PendingIntent must state its mutability explicitly, so FLAG_MUTABLE is added
     * there. FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent on
     * every level.
     */
    private static int getPendingFlags(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
        }
        return PendingIntent.FLAG_UPDATE_CURRENT;
    }
}
