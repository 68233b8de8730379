/*
 * Registers with OPPO push through HeytapPushManager using the OPPO_APP_KEY and OPPO_APP_SECRET
 * meta-data, and retries failed registrations through a RetryPolicy. A nested callback gets the
 * registration result. On success, it stops retrying, forwards the token to PushReceiver and asks
 * for notification status. That status comes back to the same callback and is also forwarded. The
 * callback holds the manager only weakly, so results are ignored once the manager is collected.
 */
package com.dortefen.wbpush.suppliers.oppo;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dortefen.wbpush.PLog;
import com.dortefen.wbpush.utils.PushUtils;

import app.push.PushReceiver;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import retry.RetryPolicy;
import retry.RetryTask;
import com.heytap.msp.push.HeytapPushManager;

/**
 * OPPO 推送
 */
public final class OppoPushManager {
    /**
     * Filled by readConfig from meta-data and passed as they are to HeytapPushManager.register.
     */
    public String appKey;
    public String appSecret;
    /**
     * True only when both appKey and appSecret are non-empty; doRegister refuses to run otherwise.
     */
    public boolean configured = false;
    public final Context context;
    /**
     * One callback instance is created per manager and reused for every register call.
     */
    public final OppoPushCallback callback;
    public RetryPolicy retryPolicy;
    /**
     * Three retry intervals passed to RetryPolicy, which also gets retryRunnable as the work to
     * repeat.
     */
    public static final int[] RETRY_INTERVALS =
            new int[]{2000, 4000, 8000};

    public OppoPushManager(@NonNull final Context context) {
        super();
        this.context = context;
        callback = new OppoPushCallback(this);
        // retryRunnable is already set at this point, because instance field initializers run
        // before the constructor body, even though it is declared further down.
        retryPolicy = new RetryPolicy(RETRY_INTERVALS, retryRunnable);
        readConfig();
    }

    /**
     * Each retry simply calls doRegister again, so the config, process and support checks run
     * again on every attempt.
     */
    public final Runnable retryRunnable = new Runnable() {
        @Override
        public final void run() {
            doRegister();
        }
    };

    public static final class OppoPushCallback implements com.heytap.msp.push.callback.ICallBackResultService {
        /**
         * A weak reference, so the SDK holding this callback does not keep the manager alive.
         */
        public final WeakReference<OppoPushManager> managerRef;

        public OppoPushCallback(final OppoPushManager manager) {
            managerRef = new WeakReference<OppoPushManager>(manager);
        }

        @Override
        public final void onRegister(final int code,
                                     final String token, final String packageName,
                                     final String miniPackageName) {
            PLog.d(PushSupplierForOppo.TAG,
                    "onRegister, code=" + code + " token=" + token +
                            " packageName=" + packageName +
                            " miniPackageName=" + miniPackageName);
            final OppoPushManager manager;
            // If the manager is gone, the result is logged above and then dropped.
            if (null != managerRef) {
                manager = managerRef.get();
            } else {
                manager = null;
            }
            if (null != manager) {
                // Code 0 means success. The policy is marked finished with its count reset so that
                // no retry already scheduled goes on.
                if (code == 0) {
                    final RetryPolicy retryPolicy = manager.retryPolicy;
                    if (null != retryPolicy) {
                        retryPolicy.finished = true;
                        retryPolicy.retryCount = 0;
                    }
                    if (code == 0) {
                        PushReceiver.getInstance().onTokenArrive(PushSupplierForOppo.OPUSH, token, true);
                    }
                    // 获取 oppo 通知状态
                    PushSupplierForOppo.getNotificationStatus();
                } else {
                    final RetryPolicy retryPolicy = manager.retryPolicy;
                    // A missing policy is only recreated here and no retry is scheduled. A retry
                    // runs only when a policy exists that is not finished and has used fewer than
                    // maxRetries attempts.
                    if (null == retryPolicy) {
                        manager.retryPolicy = new RetryPolicy(RETRY_INTERVALS, manager.retryRunnable);
                    } else if (retryPolicy.retryCount < retryPolicy.maxRetries && !retryPolicy.finished) {
                        retryPolicy.executor.execute(new RetryTask(retryPolicy));
                    }
                }
            }
        }

        @Override
        public final void onUnRegister(final int code,
                                       final String packageName, final String miniPackageName) {
            PLog.d(PushSupplierForOppo.TAG,
                    "onUnRegister, code=" + code + " packageName=" + packageName +
                            " miniPackageName=" + miniPackageName);
        }

        @Override
        public final void onSetPushTime(final int code,
                                        final String pushTime) {
            PLog.d(PushSupplierForOppo.TAG,
                    "SetPushTime, code=" + code + ",pushTime=" + pushTime);
        }

        @Override
        public final void onGetPushStatus(final int code,
                                          final int status) {
            PLog.d(PushSupplierForOppo.TAG,
                    "onGetPushStatus, code=" + code + " status=" + status);
        }

        @Override
        public final void onGetNotificationStatus(final int code,
                                                  final int status) {
            PLog.d(PushSupplierForOppo.TAG,
                    "onGetNotificationStatus, code=" + code + ",status=" + status);
            // Status is forwarded only for code 0, and only while the manager is still reachable.
            if (code == 0) {
                final OppoPushManager manager;
                if (null != managerRef) {
                    manager = managerRef.get();
                } else {
                    manager = null;
                }
                if (null != manager) {
                    PLog.d(PushSupplierForOppo.TAG, "onGetNotificationStatus,status:"
                            + status);
                    PushReceiver.getInstance().onNotificationStatus(status);
                }
            }
        }

        @Override
        public final void onError(int errorCode, String reason, String packageName, String miniProgramPkg) {
            PLog.e(PushSupplierForOppo.TAG,
                    "onError, code=" + errorCode + " message=" + reason +
                            " packageName=" + packageName +
                            " miniProgramPkg=" + miniProgramPkg);
        }

    }

    /**
     * Checks run in order: config present, main process, device support. The first failure logs
     * and returns without registering.
     */
    public final void doRegister() {
        if (!configured) {
            PLog.e(PushSupplierForOppo.TAG, "doRegister: 未配置APP_KEY等信息");
            return;
        }
        if (!PushUtils.isMainProcess(context)) {
            PLog.e(PushSupplierForOppo.TAG, "doRegister: 未在主进程初始化");
            return;
        }
        if (!HeytapPushManager.isSupportPush(context)) {
            PLog.e(PushSupplierForOppo.TAG, "doRegister: 不支持OPush");
            return;
        }
        try {
            PLog.d(PushSupplierForOppo.TAG,
                    "oppo sdk version:" + HeytapPushManager.getSDKVersionName());
            // The result is delivered asynchronously to callback.onRegister; exceptions thrown
            // here are only logged.
            HeytapPushManager.register(context, appKey, appSecret, callback);
        } catch (Exception e) {
            PLog.e(PushSupplierForOppo.TAG,
                    e.getMessage() + "   in doRegister");
        }
    }

    /**
     * Runs once from the constructor. Changes to meta-data take effect only in a new manager.
     */
    public final void readConfig() {
        appKey = PushUtils.getMetaValue(context, "OPPO_APP_KEY");
        appSecret = PushUtils.getMetaValue(context, "OPPO_APP_SECRET");
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            configured = false;
        } else {
            configured = true;
        }
    }
}
