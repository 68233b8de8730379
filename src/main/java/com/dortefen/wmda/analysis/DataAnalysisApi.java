/*
 * Static entry point for the lightweight analytics. The first create stores the application
 * context and registers the lifecycle helper. Clients are cached per appId/appKey pair. The
 * privacy flag is read by the event code before storing or uploading.
 */
package com.dortefen.wmda.analysis;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.dortefen.wmda.analysis.api.IDataAnalysisClient;
import com.dortefen.wmda.analysis.core.AnalysisClient;
import com.dortefen.wmda.analysis.core.DataAnalysisLifeCycleHelper;
import com.dortefen.wmda.analysis.util.Logger2;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 轻量统计入口
 */
public final class DataAnalysisApi {

    private static volatile Context applicationContext;

    /**
     * Starts as true, so events are accepted until setPrivacyGranted(false) is called.
     */
    private static volatile boolean privacyGranted = true;

    /**
     * Keyed by appId + "-" + appKey; for example, "a" and "b" give "a-b".
     */
    private static final ConcurrentHashMap<String, IDataAnalysisClient> clients = new ConcurrentHashMap<>();

    private DataAnalysisApi() {
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static boolean isPrivacyGranted() {
        return privacyGranted;
    }

    /**
     * 用户是否同意隐私政策；未同意时事件不入库、不上报
     */
    public static void setPrivacyGranted(boolean granted) {
        privacyGranted = granted;
    }

    /**
     * 取得（第一次调用时创建）appId/appKey 对应的客户端。第一次调用时监听应用进入后台，进入后台时立即上报。
     */
    public static IDataAnalysisClient create(Context context, String appId, String appKey) {
        if (context == null) {
            Logger2.error("create: context is null");
            return null;
        }
        // Only the first successful create stores the context and starts lifecycle watching; later
        // calls reuse them.
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext();
            watchLifecycle();
        }
        String key = appId + "-" + appKey;
        IDataAnalysisClient client = clients.get(key);
        if (client == null) {
            client = new AnalysisClient(appId, appKey);
            // If another thread put a client for the same key between get and putIfAbsent, that
            // one is returned and the new one is discarded, so each key maps to a single client.
            IDataAnalysisClient old = clients.putIfAbsent(key, client);
            if (old != null) {
                client = old;
            }
        }
        return client;
    }

    private static void watchLifecycle() {
        Runnable register = new Runnable() {
            @Override
            public void run() {
                DataAnalysisLifeCycleHelper helper = DataAnalysisLifeCycleHelper.getInstance();
                ProcessLifecycleOwner.get().getLifecycle().addObserver(helper);
                helper.enabled = true;
            }
        };
        // ProcessLifecycleOwner observers must be added on the main thread, so the registration
        // runs directly on it or is posted there. enabled is set only after the observer is added.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            register.run();
        } else {
            new Handler(Looper.getMainLooper()).post(register);
        }
    }
}
