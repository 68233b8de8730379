/*
 * Keeps one lazily created instance that, when constructed, finds the running Application through
 * reflection and passes it to WLog.init. Its other methods forward straight to static DllAgent
 * calls. packData and unpackData catch any Throwable from DllAgent, print it and return null, so
 * callers must check for null.
 */
package com.dortefen.xxzl.security;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;

import com.dortefen.wblog.WLog;
import com.dortefen.xxzl.security.jni.DllAgent;

/**
 * 以下说明
 * 1.XzNetSecInit中将会进行初始化
 * 2.所有加密/解密结果均通过XzNSPackResult返回
 */
@Keep
public class XzNetSec {

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile XzNetSec gInstance = null;

    @Keep
    public XzNetSec() {
        WLog.init(getContext());
    }

    @Keep
    public static XzNetSec getInstance() {
        if (gInstance == null) {
            synchronized (XzNetSec.class) {
                if (gInstance == null) {
                    gInstance = new XzNetSec();
                }
            }
        }
        return gInstance;
    }

    private Application myContext = null;

    @SuppressLint("PrivateApi")
    private Context getContext() {
        synchronized (XzNetSec.class) {
            if (myContext == null) {
                try {
                    // currentApplication is a static method, so the invoke target is null; if
                    // reflection fails the field stays null and the next call tries again.
                    myContext = (Application) Class.forName("android.app.ActivityThread")
                            .getMethod("currentApplication").invoke(null, (Object[]) null);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
            return myContext;
        }
    }

    /**
     * 加解密初始化
     */
    @Keep
    public void XzNetSecInit() {
        DllAgent.init();
    }

    @Keep
    public void setAppKey(String appKey) {
        DllAgent.setAppId(appKey);
    }


    @Keep
    public XzNSPackResult packData(String md5, String appId, String data, String channel, String token) {
        try {
            return DllAgent.packData(md5, appId, data, channel, token);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Also reached when DllAgent itself returns null, so a null result does not tell the two
        // cases apart.
        return null;
    }

    @Keep
    public XzNSPackResult unpackData(String appId, String body, String identifier, String loginAppId, String userId) {
        try {
            return DllAgent.unpackData(appId, body, identifier, loginAppId, userId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

}
