/*
 * Defines integer result codes for biometric login and turns them into user-facing Chinese text.
 * There are three groups: a low SOTER group (0 to 12, plus -1 and -2), an SDK group from 1001
 * upward, and face and hardware lockout values. getErrorMessage maps any code to a description,
 * and isLockoutCode picks out lockout codes. getBiometricMessage builds a lockout hint for
 * fingerprint or face, and isNonRetryable adds its own list on top of isLockoutCode. Every member
 * is static and the only state is constants, so the methods can be called in any order.
 */
package com.dortefen.loginsdk.utils;

import com.dortefen.loginsdk.log.LOGGER;

/**
 * 生物识别结果错误码
 */
public class BiometricErrorCode {
    /**
     * Log tag used only by getBiometricMessage when it logs each code and the message it built.
     */
    private static final String TAG = "BiometricErrorCode";
    // ---------------------------------SOTER 错误码---------------------------------
    public static final int ERROR_UNKNOWN = -1;

    /**
     * Codes 0 to 12 form the SOTER group, and getErrorMessage reports 0 as success rather than as
     * an error.
     */
    public static final int SUCCESS = 0;

    public static final int ERROR_PARAM = 1;

    public static final int ERROR_UNSUPPORTED_DEVICE = 2;

    public static final int ERROR_NO_ASK = 3;

    public static final int ERROR_APP_KEY_GENERATE = 4;

    public static final int ERROR_ASK_REMOVE = 5;

    public static final int ERROR_AUTHKEY_GENERATE = 6;

    public static final int ERROR_AUTHKEY_REMOVE = 7;

    public static final int ERROR_NETWORK = 8;

    /**
     * Value 9 has no constant, so getErrorMessage sends it to the default unknown-error text, as
     * it does ERROR_UNKNOWN (-1).
     */
    public static final int ERROR_CHALLENGE_STATE = 10;

    public static final int ERROR_NOT_IMPLEMENTED = 11;

    public static final int ERROR_INIT_FAILED = 12;

    // ---------------------------------错误码---------------------------------

    /**
     * 当前未见异常
     */
    public static final int ERROR_NONE = 1001;
    /**
     * 拉取服务端soter可用状态失败
     */
    public static final int ERROR_FETCH_SOTER_STATUS = 1002;
    /**
     * 上传ASK失败
     */
    public static final int ERROR_UPLOAD_ASK = 1003;
    /**
     * 上传authKey失败
     */
    public static final int ERROR_UPLOAD_AUTHKEY = 1004;
    /**
     * Authkey过期
     */
    public static final int ERROR_AUTHKEY_EXPIRED = 1005;
    /**
     * Authkey未找到
     */
    public static final int ERROR_AUTHKEY_NOT_FOUND = 1006;
    /**
     * 初始化签名失败
     */
    public static final int ERROR_INIT_SIGN = 1007;
    /**
     * 网络结构体未初始化
     */
    public static final int ERROR_NETWORK_STRUCT_UNINIT = 1008;
    /**
     * 业务场景数据未添加
     */
    public static final int ERROR_BUSINESS_SCENE_MISSING = 1009;
    /**
     * 未实现网络请求体
     */
    public static final int ERROR_NO_REQUEST_IMPL = 1010;

    /**
     * context实例不存在
     */
    public static final int ERROR_NO_CONTEXT = 1011;

    /**
     * 未录入指纹数据
     */
    public static final int ERROR_NO_FINGERPRINT_DATA = 1012;

    /**
     * 未录入生物特征信息
     */
    public static final int ERROR_NO_BIOMETRIC_FEATURE = 1013;

    /**
     * 获取挑战因子失败
     */
    public static final int ERROR_GET_CHALLENGE = 1014;

    /**
     * 请求指纹认证服务失败
     */
    public static final int ERROR_FINGERPRINT_AUTH_REQUEST = 1015;

    /**
     * 指纹认证失败
     */
    public static final int ERROR_FINGERPRINT_AUTH = 1016;

    /**
     * 生物特征校验失败
     */
    public static final int ERROR_BIOMETRIC_VERIFY_FAILED = 1017;

    /**
     * 签名失败
     */
    public static final int ERROR_SIGN_FAILED = 1018;

    /**
     * 上传签名失败
     */
    public static final int ERROR_UPLOAD_SIGN_FAILED = 1019;

    /**
     * 用户取消操作
     */
    public static final int ERROR_USER_CANCELED = 1020;

    /**
     * 指纹认证服务冻结
     */
    public static final int ERROR_FINGERPRINT_LOCKED_TEMP = 1021;

    /**
     * 生物特征校验服务被冻结
     */
    public static final int ERROR_FINGERPRINT_LOCKED = 1022;

    /**
     * 添加任务失败
     */
    public static final int ERROR_ADD_TASK_FAILED = 1023;
    /**
     * 业务场景值未传入
     */
    public static final int ERROR_BUSINESS_VALUE_MISSING = 1024;
    /**
     * 账号盐值过长
     */
    public static final int ERROR_ACCOUNT_SALT_TOO_LONG = 1025;
    /**
     * 自定义ASK名称错误
     */
    public static final int ERROR_CUSTOM_ASK_NAME = 1026;
    /**
     * 签名不可用
     */
    public static final int ERROR_SIGN_UNAVAILABLE = 1027;
    /**
     * soter 已初始化
     */
    public static final int ERROR_SOTER_INITIALIZED = 1028;


    // ---------------------------------锁定错误码---------------------------------
    /**
     * 锁定状态码
     */
    public static final int ERROR_LOCKED_OUT = 1022;
    /**
     * 锁定状态码
     */
    public static final int ERROR_FACE_LOCKOUT = 10308;
    /**
     * 锁定状态码
     */
    public static final int ERROR_FACE_LOCKOUT_TEMP = 10308;
    /**
     * 锁定状态码
     */
    public static final int ERROR_HARDWARE_LOCKOUT = 10309;
    /**
     * 锁定状态码
     */
    public static final int ERROR_HARDWARE_LOCKOUT_TEMP = 10309;
    /**
     * 认证过程出现异常
     */
    public static final int ERROR_AUTH_PROCESS = -2;

    /**
     * Any code without a case, such as -1 or 9, falls to the default unknown-error text. Java
     * rejects duplicate case labels, so names that share a value can appear only once here, and
     * adding a case for the second name of such a pair will not compile.
     */
    public static String getErrorMessage(int errCode) {
        switch (errCode) {
            // ------------------------------SOTER错误码------------------------------
            case SUCCESS:
                return "认证成功";
            case ERROR_PARAM:
                return "参数异常";
            case ERROR_UNSUPPORTED_DEVICE:
                return "该设备不支持soter";
            case ERROR_NO_ASK:
                return "ASK应用秘钥不存在";
            case ERROR_APP_KEY_GENERATE:
                return "应用秘钥生成失败";
            case ERROR_ASK_REMOVE:
                return "ASK移除失败";
            case ERROR_AUTHKEY_GENERATE:
                return "Authkey生成失败";
            case ERROR_AUTHKEY_REMOVE:
                return "Authkey移除失败";
            case ERROR_NETWORK:
                return "网络请求失败";
            case ERROR_CHALLENGE_STATE:
                return "挑战因子状态异常";
            case ERROR_NOT_IMPLEMENTED:
                return "未注入指纹组件实现";
            case ERROR_INIT_FAILED:
                return "初始化失败";
            case ERROR_AUTH_PROCESS:
                return "认证过程出现异常";
            // ERROR_NONE means nothing went wrong, so it yields no text instead of a description.
            case ERROR_NONE:
                return "";
            case ERROR_FETCH_SOTER_STATUS:
                return "拉取服务端soter可用状态失败";
            case ERROR_UPLOAD_ASK:
                return "上传ASK失败";
            case ERROR_UPLOAD_AUTHKEY:
                return "上传Authkey失败";
            case ERROR_AUTHKEY_EXPIRED:
                return "Authkey过期";
            case ERROR_AUTHKEY_NOT_FOUND:
                return "Authkey未找到";
            case ERROR_INIT_SIGN:
                return "初始化签名失败";
            case ERROR_NETWORK_STRUCT_UNINIT:
                return "网络结构体未初始化";
            case ERROR_BUSINESS_SCENE_MISSING:
                return "业务场景数据未添加";
            case ERROR_NO_REQUEST_IMPL:
                return "未实现网络请求体";
            case ERROR_NO_CONTEXT:
                return "context实例不存在";
            case ERROR_NO_FINGERPRINT_DATA:
                return "未录入指纹数据";
            case ERROR_NO_BIOMETRIC_FEATURE:
                return "未录入生物特征信息";
            case ERROR_GET_CHALLENGE:
                return "获取挑战因子失败";
            case ERROR_FINGERPRINT_AUTH_REQUEST:
                return "请求指纹认证服务失败";
            case ERROR_FINGERPRINT_AUTH:
                return "指纹认证失败";
            case ERROR_BIOMETRIC_VERIFY_FAILED:
                return "生物特征校验失败";
            case ERROR_SIGN_FAILED:
                return "签名失败";
            case ERROR_UPLOAD_SIGN_FAILED:
                return "上传签名失败";
            case ERROR_USER_CANCELED:
                return "用户取消";
            case ERROR_FINGERPRINT_LOCKED_TEMP:
                return "指纹认证服务冻结，请稍候再试";
            // ERROR_FACE_LOCKOUT and ERROR_FACE_LOCKOUT_TEMP are both 10308, so this one case
            // serves both names.
            case ERROR_FACE_LOCKOUT:
                return "人脸认证服务冻结，请稍候再试";
            // 1022 (also ERROR_FINGERPRINT_LOCKED) and 10309 (also ERROR_HARDWARE_LOCKOUT_TEMP)
            // share the generic biometric-lockout text, while 1021 gets the fingerprint-specific
            // text above.
            case ERROR_LOCKED_OUT:
            case ERROR_HARDWARE_LOCKOUT:
                return "生物特征校验服务被冻结，请稍候再试";
            case ERROR_ADD_TASK_FAILED:
                return "添加任务失败";
            case ERROR_BUSINESS_VALUE_MISSING:
                return "业务场景值未传入";
            case ERROR_ACCOUNT_SALT_TOO_LONG:
                return "账号盐值过长";
            case ERROR_CUSTOM_ASK_NAME:
                return "自定义ASK名称错误";
            case ERROR_SIGN_UNAVAILABLE:
                return "签名不可用";
            case ERROR_SOTER_INITIALIZED:
                return "soter已初始化";
            default:
                return "未知异常";
        }
    }

    /**
     * 判断是否是锁定的状态码
     * @param errCode 错误码
     * @return 是否为锁定状态
     */
    public static boolean isLockoutCode(int errCode) {
        // The five labels match 1021, 1022, 2569, 10309 and 10308. Because the TEMP and non-TEMP
        // names of the face and hardware pairs have equal values, both names of each pair count as
        // lockouts.
        switch (errCode) {
            case ERROR_FINGERPRINT_LOCKED_TEMP:
            case ERROR_LOCKED_OUT:
            case 2569:
            case ERROR_HARDWARE_LOCKOUT_TEMP:
            case ERROR_FACE_LOCKOUT:
                return true;
        }
        // Every other code, including 0 and ERROR_UNKNOWN, is not a lockout.
        return false;
    }

    /**
     * 根据指纹识别结果获取提示文字，只提示锁定相关的提示
     *
     * @param errCode 错误码
     * @param faceType 1：指纹，2：人脸
     * @return message
     */
    public static String getBiometricMessage(int errCode, int faceType) {
        // Starts empty, so any code other than the four lockout values checked below returns an
        // empty message.
        String msg = "";
        // 锁定状态
        if (errCode == BiometricErrorCode.ERROR_FINGERPRINT_LOCKED
                || errCode == BiometricErrorCode.ERROR_FINGERPRINT_LOCKED_TEMP
                || errCode == BiometricErrorCode.ERROR_FACE_LOCKOUT
                || errCode == BiometricErrorCode.ERROR_HARDWARE_LOCKOUT) {
            // The type argument, not the code, picks the prefix: 1 gives fingerprint and 2 gives
            // face, and any other value leaves no prefix. Example: code 10308 with faceType 1
            // yields the fingerprint wording.
            if (faceType == 1) {
                msg = "指纹";
            } else if (faceType == 2) {
                msg = "人脸";
            }
            msg += "验证已达限额，系统已锁定，请稍后重试";
        }

        // Logs every call, including codes that produce no message.
        LOGGER.d(TAG, "getBiometricMsg: code " + errCode + " msg :" + msg);
        return msg;
    }

    /**
     * Failures a retry on this device cannot fix: no usable sensor or enrolled biometric, a key
     * that is gone or expired, signing not available, or a lockout. The login page switches to
     * another way of logging in for these.
     */
    public static boolean isNonRetryable(int errCode) {
        // Example: ERROR_NETWORK (8) reaches default, and isLockoutCode(8) is false, so the result
        // is false. Code 1021 also reaches default, but isLockoutCode returns true for it.
        switch (errCode) {
            case ERROR_UNSUPPORTED_DEVICE:
            case ERROR_NO_ASK:
            case ERROR_NOT_IMPLEMENTED:
            case ERROR_AUTHKEY_EXPIRED:
            case ERROR_AUTHKEY_NOT_FOUND:
            case ERROR_NO_FINGERPRINT_DATA:
            case ERROR_NO_BIOMETRIC_FEATURE:
            case ERROR_SIGN_UNAVAILABLE:
                return true;
            default:
                // Delegating here means any code added to isLockoutCode becomes non-retryable too,
                // without listing it again.
                return isLockoutCode(errCode);
        }
    }
}
