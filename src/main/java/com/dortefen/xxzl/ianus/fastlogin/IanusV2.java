/*
 * Wraps the three LoginManager singleton calls (quick-login check, quick login, phone-number
 * check) and turns any exception they throw into an ERR_INNER_EXCEPTION callback. Results
 * otherwise arrive through the IanusV2CallBack, whose onResult takes an int code, a message and
 * two further arguments. It also defines the integer error codes, message strings, operator types
 * and level values.
 */
package com.dortefen.xxzl.ianus.fastlogin;

import aa.Logger2;

import android.content.Context;
import android.os.Bundle;

import login.LoginManager;

public class IanusV2 {
	private static final String TAG = "IanusV2";
	/**
	 * Each error value from -3 to 14 is used by exactly one constant, so a code maps back to a
	 * single name.
	 */
	public final static int ERR_SUCC = 0;
	public final static int ERR_GET_CFG_FROM_SRV_FAILED = 1;    // 从服务器获取配置失败
    public final static int ERR_UNKNOW_OPERATOR = -1;
    public final static int ERR_INNER_EXCEPTION = -2;
    public final static int ERR_CHANEL_DISABLE = -3;

	public final static String MSG_SUCC = "suc";
    /**
     * The message strings are kept as Unicode escapes and are meant to be read together with the
     * matching ERR_ constant.
     */
    public final static String MSG_GET_CFG_FROM_SRV_FAILED = "\u62c9\u53d6\u670d\u52a1\u914d\u7f6e\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u4e0e\u670d\u52a1\u5668\u662f\u5426\u6b63\u5e38";


    public final static int ERR_UNSPORT_METHOD = 2;
    public final static String MSG_ERR_UNSPORT_METHOD = "\u6682\u4e0d\u652f\u6301\u8be5\u80fd\u529b";



	/**
	 * Operator type values 1 to 3 are separate from the error codes, although the two ranges
	 * overlap numerically.
	 */
	public final static int OP_TYPE_CTC = 1;

    public final static int OP_TYPE_CMC = 2;
    public final static int OP_TYPE_CUC = 3;

    /**
     * 电信SDK异常
     */
    public final static int ERR_CTC_SDK_EXCEPTION = 11;
    public final static int ERR_CTC_NO_RESPONSE = 3;
    public final static String MSG_CTC_NO_RESPONSE = "\u7535\u4fe1SDK\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a";

    public final static int ERR_CTC_MISS_ACCESS_CODE = 4;
	public final static String MSG_CTC_ERR_ACCESS_TOKEN_NULL = "\u7f3a\u5c11\u7535\u4fe1access code\uff0c\u8bf7\u5148\u9884\u53d6\u53f7";

	public final static int ERR_MOBILE_RESPONSE_HANDLE_FAILD = 7;

    public final static int ERR_INIT_EXCEPTION = 13;

    /**
     * 移动
     */
	public final static int ERR_MOBILE_NO_RESPONSE = 8;
	public final static String MSG_MOBILE_NO_NET_RESPONSE = "\u79fb\u52a8SDK\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a";

    /**
     * 移动SDK异常
     */
	public final static int ERR_MOBILE_SDK_EXCEPTION = 9;


    public final static int ERR_PERMATION_DENY = 10;
    public final static String MSG_NO_PERMATION = "\u8fd0\u8425\u5546SDK\u6743\u9650\u4e0d\u8db3\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u548c\u8bfb\u53d6\u624b\u673a\u72b6\u6001\u7684\u6743\u9650";


	public static final int ERR_CTC_FAILD_HANDLE_RESPONSE = 6;
	public static final int ERR_UNICOM_HANDLE_RESPONSE_FAILED = 5;
    public static final int ERR_UNICOM_EXCETION = 12;
	// 联通处理结果异常
    public static final int ERR_UNICOM_RESPONSE_HANDLE_FAILED = 14;


    /**
     * These level values are not used anywhere in this class.
     */
    public static final int LEVEL_PHONE_VERIFY = 470;

    public static final int LEVEL_QUIK_LOGIN = 460;





    /**
     * Holds no state, so every call behaves the same on any instance.
     */
    public IanusV2(){
    }

	/**
	 * 检查是否可以快登
	 * @param context
	 *
	 * 	参数是上下文信息
	 */
    public void canQuikLogin(Context context, String jsonParams, IanusV2CallBack callBack,int actionType) {
        try {
            Logger2.debug(TAG, "canQuikLogin: start");
            // context, jsonParams, callBack and actionType are passed through as given; a result
            // from LoginManager reaches the same callBack.
            LoginManager.getInstance().canQuikLogin(context,jsonParams,callBack,actionType);
            Logger2.debug(TAG, "canQuikLogin: end");
        } catch (Exception e) {
            e.printStackTrace();
            // The last two callback arguments are always null on this error path; a null callBack
            // would throw here instead of reporting the error.
            callBack.onResult(ERR_INNER_EXCEPTION, e.getMessage(), null, null);
        }
    }


		/**
	 * 快登
	 * @param context
	 * 上下文
	 * @param params
	 * 参数
	 */

    public void quickLogin(Context context, String params,IanusV2CallBack callBack,Bundle bundle,int actionType){
        try
        {
            Logger2.debug(TAG, "quikLogin: start");
            // Unlike canQuikLogin, this also forwards the Bundle, which may carry extra options
            // for LoginManager.
            LoginManager.getInstance().quickLogin(context,params,callBack,bundle,actionType);
            Logger2.debug(TAG, "quikLogin: end");
        }  catch (Exception e) {
            e.printStackTrace();
            callBack.onResult(ERR_INNER_EXCEPTION, e.getMessage(), null, null);
        }
    }

    /**
	 * 验证手机号码
	 * @param context
	 * 上下文
	 * @param accessToken
	 * 参数
	 */
    public void checkPhoneNumber(Context context,String accessToken,IanusV2CallBack callBack,Bundle bundle,int actionType){
        // Same pattern: accessToken and the Bundle are passed to LoginManager as given, and
        // exceptions become an ERR_INNER_EXCEPTION callback.
        try
        {
            Logger2.debug(TAG, "checkPhoneNumber: start");
            LoginManager.getInstance().checkPhoneNumber(context,accessToken,callBack,bundle,actionType);
            Logger2.debug(TAG, "checkPhoneNumber: end");
        }   catch (Exception e) {
                e.printStackTrace();
            callBack.onResult(ERR_INNER_EXCEPTION, e.getMessage(), null, null);
            }
		}

}
