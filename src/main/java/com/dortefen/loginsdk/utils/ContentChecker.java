/*
 * Validates login form fields against precompiled patterns and shows a ToastUtils toast for the
 * first rule that fails, so each call shows at most one message. The phone, SMS code and user-name
 * checks return true when the input is valid. isPasswordTooSimple and checkIsStrContainCHI return
 * true when it is rejected, so callers must read the two groups with opposite meaning.
 * isFastDoubleClick keeps one static timestamp that all callers share.
 */
package com.dortefen.loginsdk.utils;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input checks for the login forms. A failed check shows its own toast and returns the failing
 * result, so callers only stop.
 */
public final class ContentChecker {

    /**
     * Exactly eleven digits starting with 1. For example, 13800000000 passes, while 23800000000
     * and 1380000000 fail.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern SMS_CODE = Pattern.compile("^\\d{4,8}$");
    /**
     * 4 to 20 letters, digits, underscores or characters in U+4E00 to U+9FA5. isUserNameValid also
     * rejects names made only of digits.
     */
    private static final Pattern USER_NAME = Pattern.compile("^[A-Za-z0-9_\\u4e00-\\u9fa5]{4,20}$");
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    private static final long DOUBLE_CLICK_MILLIS = 800L;
    private static long sLastClickTime;

    private ContentChecker() {
    }

    public static boolean isPhoneValid(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号");
            return false;
        }
        if (!PHONE.matcher(phone).matches()) {
            ToastUtils.showToast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    public static boolean isPhoneAndSMSCodeValid(Context context, String phone, String code) {
        return isPhoneAndSMSCodeValid(context, phone, code, true);
    }

    /**
     * @param showTip false checks silently, for enabling buttons while the user types
     */
    public static boolean isPhoneAndSMSCodeValid(Context context, String phone, String code, boolean showTip) {
        // Checks the phone before the code, so a form reports the phone problem first. With
        // showTip false the same rules run without any toast.
        if (TextUtils.isEmpty(phone) || !PHONE.matcher(phone).matches()) {
            if (showTip) {
                ToastUtils.showToast(TextUtils.isEmpty(phone) ? "请输入手机号" : "请输入正确的手机号");
            }
            return false;
        }
        if (TextUtils.isEmpty(code) || !SMS_CODE.matcher(code).matches()) {
            if (showTip) {
                ToastUtils.showToast(TextUtils.isEmpty(code) ? "验证码未填写" : "请输入正确的验证码");
            }
            return false;
        }
        return true;
    }

    public static boolean isUserNameValid(Context context, String userName) {
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showToast("请输入用户名");
            return false;
        }
        // isDigitsOnly rejects names such as 12345678 that the pattern alone would accept.
        if (!USER_NAME.matcher(userName).matches() || TextUtils.isDigitsOnly(userName)) {
            ToastUtils.showToast("用户名为4-20位字母、数字、下划线或汉字，且不能全为数字");
            return false;
        }
        return true;
    }

    /**
     * Only checks that both fields are filled; format rules live in isUserNameValid and
     * isPasswordTooSimple.
     */
    public static boolean isUserNameAndPasswordValid(Context context, String userName, String password) {
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showToast("请输入用户名");
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast("密码未填写");
            return false;
        }
        return true;
    }

    /**
     * True (with a toast) when the password is shorter than 6 or longer than 16 characters, is one
     * repeated character, or is a run of consecutive digits such as 123456.
     */
    public static boolean isPasswordTooSimple(Context context, String password) {
        if (password == null || password.length() < 6 || password.length() > 16) {
            ToastUtils.showToast("密码不少于6位或超过16位");
            return true;
        }
        boolean sameChar = true;
        boolean ascending = true;
        boolean descending = true;
        // Each flag stays true only if every adjacent pair keeps its rule: 111111 sets sameChar,
        // 123456 ascending and 654321 descending, while 123457 clears all three. A pair that is
        // not two digits clears both sequence flags, so abcdef passes.
        for (int i = 1; i < password.length(); i++) {
            char prev = password.charAt(i - 1);
            char cur = password.charAt(i);
            sameChar &= cur == prev;
            ascending &= Character.isDigit(cur) && Character.isDigit(prev) && cur == prev + 1;
            descending &= Character.isDigit(cur) && Character.isDigit(prev) && cur == prev - 1;
        }
        if (sameChar || ascending || descending) {
            ToastUtils.showToast("密码过于简单，请重新设置");
            return true;
        }
        return false;
    }

    /**
     * True (with a toast) when the text holds a Chinese character.
     */
    public static boolean checkIsStrContainCHI(Context context, String str) {
        if (str != null && CHINESE.matcher(str).find()) {
            ToastUtils.showToast("密码不能包含中文");
            return true;
        }
        return false;
    }

    /**
     * True when called again within 800 ms of the previous call.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // The very first call returns false. Every call, fast or not, restarts the window, so taps
        // 500 ms apart keep returning true.
        boolean fast = sLastClickTime != 0 && now - sLastClickTime < DOUBLE_CLICK_MILLIS;
        sLastClickTime = now;
        return fast;
    }
}
