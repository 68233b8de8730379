/*
 * Drives vivo push registration. The constructor reads the app id and key from manifest meta-data
 * and initializes the vivo PushClient. register() then checks configuration, the main process and
 * device support before calling turnOnPush with a PushStateListener. On state 0 the listener reads
 * the registration id, stops the retry policy and forwards the id to PushReceiver as a "vivo"
 * token. States 1000, 1003 and 1005 schedule another attempt through RetryPolicy, whose task calls
 * register() again. isConfigured is the shared gate: a missing key, a null context or an SDK init
 * exception leaves it false, and register() then returns at once.
 */
package com.dortefen.wbpush.suppliers.vivo;

import static com.dortefen.wbpush.suppliers.vivo.PushSupplierForVivo.TAG;
import static com.dortefen.wbpush.suppliers.vivo.PushSupplierForVivo.VPUSH;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.push.util.VivoPushException;
import com.dortefen.wbpush.ErrorLogger;
import com.dortefen.wbpush.PLog;

import app.push.PushReceiver;

import java.lang.ref.WeakReference;

import retry.RetryPolicy;
import retry.RetryTask;

import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

public final class VPushManager {

    /**
     * Delays handed to RetryPolicy, each double the one before: 2000, 4000, 8000.
     */
    public static final int[] RETRY_DELAYS = {2000, 4000, 8000};
    /**
     * May be null; the constructor then skips all setup, leaving isConfigured false so register()
     * returns at its first check.
     */
    public final Context context;
    /**
     * Re-entry point for retries: the RetryPolicy below holds this task, and running it repeats
     * every check in register() and the turnOnPush call.
     */
    public final Runnable retryRegisterTask = new Runnable() {
        @Override
        public final void run() {
            VPushManager.this.register();
        }
    };
    public String appId;
    public String apiKey;
    /**
     * The listener replaces this with a fresh policy if it is null, and marks it finished after a
     * successful registration.
     */
    public RetryPolicy retryTimer = new RetryPolicy(RETRY_DELAYS, retryRegisterTask);
    public boolean isConfigured;
    public PushStateListener stateListener = null;


    public VPushManager(Context context) {
        this.context = context;
        if (context == null) {
            PLog.e(TAG, "context is null");
            return;
        }
        // Created once and reused for every turnOnPush call, including retried ones.
        stateListener = new PushStateListener(this);
        // Order matters: loadMetaConfig sets isConfigured from the meta-data first, and
        // initPushSdk can then override it to false if the SDK throws.
        loadMetaConfig();
        initPushSdk();
    }

    public final void initPushSdk() {
        try {
            PushClient.getInstance(context).initialize();
        } catch (VivoPushException e) {
            e.printStackTrace();
            // An initialization failure clears the flag even when the meta-data was complete,
            // which blocks every later register() call.
            isConfigured = false;
            PLog.d(TAG, e.getMessage());
        }
    }

    public final void register() {
        // 1、注册  vivoPush

        if (!isConfigured) {
            PLog.e(TAG, "doRegister: 未配置APP_KEY等信息");
            return;
        }

        if (!com.dortefen.wbpush.utils.PushUtils.isMainProcess(context)) {
            PLog.e(TAG, "doRegister: 未在主进程初始化");
            return;
        }

        boolean supported;
        if (context == null) {
            PLog.e(TAG, "context is null");
            supported = false;
        } else {
            // Uses the application context for the support check; an unsupported device ends
            // registration and no retry is scheduled.
            supported = PushClient.getInstance(context.getApplicationContext()).isSupport();
        }
        if (!supported) {
            PLog.e(TAG, "doRegister: 不支持VPush");
            return;
        }

        try {
            PLog.d(TAG, "[init Vivo Push]");
            if (context == null) {
                PLog.e(TAG, "context is null");
            } else {
                try {
                    // checkManifest failures are only logged, so registration still goes on to
                    // turnOnPush.
                    PushClient.getInstance(context).checkManifest();
                } catch (Exception ex) {
                    PLog.e(TAG, ex.toString());
                }
            }
            // The result comes back through stateListener.onStateChanged; exceptions thrown here
            // go to ErrorLogger and do not schedule a retry.
            PushClient.getInstance(context.getApplicationContext()).turnOnPush(stateListener);
        } catch (Exception e) {
            ErrorLogger.log(e, new StringBuilder("doRegister turnOnPush exception: "), TAG);
        }
    }

    public final void loadMetaConfig() {
        apiKey = com.dortefen.wbpush.utils.PushUtils.getMetaValue(context, "com.vivo.push.api_key");
        appId = com.dortefen.wbpush.utils.PushUtils.getMetaValue(context, "com.vivo.push.app_id");
        // A value counts as missing if it is empty or the literal text "null". For example, apiKey
        // "k1" with appId "null" gives isConfigured false.
        if (TextUtils.isEmpty(apiKey) || apiKey.equals("null") || TextUtils.isEmpty(appId) || appId.equals("null")) {
            isConfigured = false;
            PLog.e(TAG, "未配置 AppKey or AppId");
        } else {
            isConfigured = true;
        }
    }

    public final class PushStateListener implements IPushActionListener {
        public final WeakReference<VPushManager> managerRef;

        public PushStateListener(VPushManager manager) {
            managerRef = new WeakReference<>(manager);
        }

        @Override
        public final void onStateChanged(int state) {
            switch (state) {
                case 0:
                    // State 0 is handled as success; an empty regId is ignored, and the retry
                    // policy is left as it is.
                    String regId = PushClient.getInstance(VPushManager.this.context).getRegId();
                    PLog.d(TAG, "PUSH REGID ID：" + regId);
                    if (!TextUtils.isEmpty(regId)) {
                        // Setting finished and zeroing retryCount stops the 1000, 1003 and 1005
                        // branches from scheduling any further retry.
                        RetryPolicy t = VPushManager.this.retryTimer;
                        if (t != null) {
                            t.finished = true;
                            t.retryCount = 0;
                        }
                        if (VPushManager.this.context != null) {
                            PushReceiver.getInstance().onTokenArrive(VPUSH, regId, true);
                        }
                    }
                    break;
                case 1:
                    PLog.d(TAG, "PUSH初始化异常，请重现初始化PUSH");
                    break;
                case 102: {
                    PLog.d(TAG, "PUSH初始化异常，请重现初始化PUSH");
                    VPushManager manager = managerRef.get();
                    if (manager != null) {
                        PLog.d(TAG, "[init Vivo Push]");
                        Context managerContext = manager.context;
                        if (managerContext == null) {
                            PLog.e(TAG, "context is null");
                        } else {
                            try {
                                // State 102 only re-runs the manifest check and logs any failure;
                                // it does not call register() again.
                                PushClient.getInstance(managerContext).checkManifest();
                            } catch (Exception ex) {
                                PLog.e(TAG, ex.toString());
                            }
                        }
                    }
                    break;
                }
                case 101:
                    PLog.d(TAG, "系统不支持");
                    break;
                case 1000: {
                    VPushManager manager = managerRef.get();
                    if (manager != null) {
                        PLog.d(TAG, "未知异常");
                        RetryPolicy t = manager.retryTimer;
                        if (t != null) {
                            // schedule another attempt while retries remain
                            if (t.retryCount < t.maxRetries && !t.finished) {
                                // RetryTask is built from the policy that holds retryRegisterTask.
                                // Nothing is queued once finished is set or retryCount has reached
                                // maxRetries.
                                t.executor.execute(new RetryTask(t));
                            }
                        } else {
                            // When no policy exists, a new one is only created here and no attempt
                            // is queued in this callback. A later 1000, 1003 or 1005 state is
                            // needed to schedule one.
                            manager.retryTimer = new RetryPolicy(RETRY_DELAYS, manager.retryRegisterTask);
                        }
                    }
                    break;
                }
                case 1001:
                    PLog.d(TAG, "一天内调用次数超标");
                    break;
                case 1002:
                    PLog.d(TAG, "操作频率过快");
                    break;
                // States 1003 and 1005 repeat the retry handling of state 1000.
                case 1003: {
                    VPushManager manager = managerRef.get();
                    if (manager != null) {
                        PLog.d(TAG, "操作超时");
                        RetryPolicy t = manager.retryTimer;
                        if (t != null) {
                            if (t.retryCount < t.maxRetries && !t.finished) {
                                t.executor.execute(new RetryTask(t));
                            }
                        } else {
                            manager.retryTimer = new RetryPolicy(RETRY_DELAYS, manager.retryRegisterTask);
                        }
                    }
                    break;
                }
                case 1004:
                    PLog.d(TAG, "应用处于黑名单");
                    break;
                case 1005: {
                    VPushManager manager = managerRef.get();
                    if (manager != null) {
                        PLog.d(TAG, "当前push服务不可用");
                        RetryPolicy t = manager.retryTimer;
                        if (t != null) {
                            if (t.retryCount < t.maxRetries && !t.finished) {
                                t.executor.execute(new RetryTask(t));
                            }
                        } else {
                            manager.retryTimer = new RetryPolicy(RETRY_DELAYS, manager.retryRegisterTask);
                        }
                    }
                    break;
                }
                // Other states, like 1, 101, 1001, 1002 and 1004 above, are only logged and end
                // registration without a retry.
                default:
                    PLog.d(TAG, "PUSH初始化异常 DEFAULT：code :" + state);
                    break;
            }
        }
    }
}
