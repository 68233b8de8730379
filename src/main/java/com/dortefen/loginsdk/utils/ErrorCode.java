package com.dortefen.loginsdk.utils;

import android.util.SparseArray;

/**
 * Messages for the SDK's local result codes (negative values and the few positive ones the pages
 * report), and the passport codes that mean the login ticket can no longer be used.
 */
public final class ErrorCode {

    /**
     * Passport answers for a ticket (PPU) that is unknown or has been invalidated.
     */
    public static final int TICKET_INVALID = 2311;

    /**
     * Passport answer for a ticket that has expired.
     */
    public static final int TICKET_EXPIRED = 2312;

    private static final SparseArray<String> MESSAGES = new SparseArray<>();

    static {
        MESSAGES.put(4, "网络连接失败，请检查网络设置");
        MESSAGES.put(101, "登录取消");
        MESSAGES.put(-4, "参数错误");
        MESSAGES.put(-102, "生物识别开启结果丢失，请重试");
        MESSAGES.put(-104, "参数校验失败");
        MESSAGES.put(-108, "登录失败，请稍后重试");
        MESSAGES.put(-109, "登录失败");
        MESSAGES.put(-113, "生物识别登录失败，请稍后重试");
        MESSAGES.put(-114, "登录成功");
        MESSAGES.put(-115, "取消生物识别登录");
        MESSAGES.put(-116, "生物识别验证失败");
        MESSAGES.put(-119, "找回密码失败，请稍后重试");
        MESSAGES.put(-121, "取消找回密码");
        MESSAGES.put(-125, "取消登录");
        MESSAGES.put(-129, "取消绑定");
        MESSAGES.put(-135, "授权失败，请确认授权应用已安装");
        MESSAGES.put(-136, "授权成功");
        MESSAGES.put(-137, "用户取消授权");
        MESSAGES.put(-138, "当前功能不可用");
        MESSAGES.put(-142, "取消换绑");
        MESSAGES.put(-145, "请求失败，请稍后重试");
        MESSAGES.put(-151, "操作失败，请稍后重试");
        MESSAGES.put(-999, "网络不可用，请检查网络设置");
    }

    private ErrorCode() {
    }

    public static String getErrorMsg(int code) {
        String msg = MESSAGES.get(code);
        return msg != null ? msg : "未知错误(" + code + ")";
    }

    /**
     * False for the codes that mean the current login ticket is unusable and the user has to log
     * in again.
     */
    public static boolean isTicketAvailable(int code) {
        return code != TICKET_INVALID && code != TICKET_EXPIRED;
    }
}
