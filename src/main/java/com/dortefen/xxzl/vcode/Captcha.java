/*
 * Starts a captcha: stores the given context in the static appContext, which other code reads
 * through getContext, logs an "onInit" event with the language and session, then builds and shows
 * a CaptchaDialog for that session and listener. Failures in logging or in the dialog are caught
 * and printed, so showCode never throws to its caller.
 */
package com.dortefen.xxzl.vcode;

import android.content.Context;

import captcha.ui.CaptchaDialog;

import request.CaptchaLogger;

import org.json.JSONObject;

/**
 * 验证码初始化，展示入口
 *
 * 1.{@link #showCode(Context, String, CaptchaListener, String)} 开始验证
 * 2.{@link CaptchaListener} 中将会返回验证的结果
 */
public class Captcha {
    public static final int STATE_OK = 1;
    public static final int STATE_CANCEL = -1;
    public static final int STATE_FAILED = -2;
    public static final String LANG_ZH = "zh-CN";
    public static final String LANG_TW = "zh-TW";
    public static final String LANG_EN = "en";
    public static Context appContext;

    public static Context getContext() {
        return appContext;
    }

    /**
     * Defaults the language to LANG_ZH.
     */
    @Deprecated
    public static void showCode(Context context, String sessionId, CaptchaListener listener) {
        showCode(context, sessionId, listener, LANG_ZH);
    }

    /**
     * 验证码展示接口
     *
     * @param context   上下文
     * @param sessionId 会话信息
     * @param listener  回调监听
     * @param lang      语言
     */
    public static void showCode(Context context, String sessionId, CaptchaListener listener, String lang) {
        // Set before the null check, so a null context also clears appContext, and the init event
        // is still logged.
        appContext = context;
        try {
            JSONObject obj = new JSONObject();
            obj.put("lang", lang);
            obj.put("session", sessionId);
            CaptchaLogger.log(sessionId, "", -1,
                    "onInit", obj);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (context == null) {
            return;
        }
        try {
            CaptchaDialog dialog = new CaptchaDialog(context,lang);
            dialog.setCaptchaId(sessionId);
            dialog.setListener(listener);
            dialog.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
