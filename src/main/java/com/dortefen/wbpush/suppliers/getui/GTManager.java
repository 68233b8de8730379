/*
 * Wraps Getui SDK setup for one context. On construction it reads the GETUI_APPID meta-data value
 * once and records whether it is usable. Both entry points then do nothing when the context is
 * null or that value was unusable. doRegister initializes the Getui PushManager, while
 * dynamicGuard registers WPushGActivity with it through a method looked up by reflection. Failures
 * in either are logged and swallowed.
 */
package com.dortefen.wbpush.suppliers.getui;

import android.content.Context;
import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.dortefen.wbpush.PLog;
import com.dortefen.wbpush.PUtils;
import com.dortefen.wbpush.activity.WPushGActivity;

import java.lang.reflect.Method;

/**
 * 个推管理
 */
public class GTManager {

    public static final String GT_APP_ID = "GETUI_APPID";

    private boolean isConfigSuccess; //applicationId配置是否成功
    private Context mContext;

    public GTManager(Context context) {
        PLog.d(PushSupplierForGetui.TAG, "GTManager Constructor ");

        mContext = context;
        readConfig();
    }

    private void readConfig() {
        String appid = PUtils.getMetaValue(mContext, GT_APP_ID);
        // Both an empty value and the literal text "null" count as not configured, and the flag
        // stays fixed for this instance's lifetime.
        isConfigSuccess = !(TextUtils.isEmpty(appid) || appid.equals("null"));

        PLog.d(PushSupplierForGetui.TAG,"readConfig  isConfigSuccess：" + isConfigSuccess);
    }

    /**
     * 如果配置参数集齐，则启动个推注册，激活设备。
     */
    public void doRegister() {
        if (mContext == null) {
            PLog.e(PushSupplierForGetui.TAG, "doRegister, context is empty, register has been aborted.");
            return;
        }

        PLog.d(PushSupplierForGetui.TAG, "doRegister, isConfigSuccess：" + isConfigSuccess + ".");

        if (!isConfigSuccess) {
            PLog.e(PushSupplierForGetui.TAG, "doRegister, app_key and so on is empty.");
            return;
        }

        try {
            //初始化推送
            PushManager.getInstance().initialize(mContext);

        } catch (Exception e) {
            PLog.e(PushSupplierForGetui.TAG, "doRegister,error. ." + e.toString());
        }
    }

    public void dynamicGuard() {
        if (mContext == null) {
            PLog.e(PushSupplierForGetui.TAG, "dynamicGuard,context is empty,register has been aborted.");
            return;
        }

        PLog.d(PushSupplierForGetui.TAG, "dynamicGuard,isConfigSuccess：" + isConfigSuccess + ".");

        if (!isConfigSuccess) {
            PLog.e(PushSupplierForGetui.TAG, "dynamicGuard,information of app_key and so on  is empty.");
            return;
        }

        try {

            //通过反射注册个推的自旋activity
            Class[] classes = {Context.class, Class.class};
            // The lookup needs exactly the (Context, Class) signature; if the SDK has no such
            // method, NoSuchMethodException is caught below.
            Method tempGTMethod = PushManager.class.getDeclaredMethod("registerPushActivity", classes);
            tempGTMethod.setAccessible(true);
            tempGTMethod.invoke(PushManager.getInstance(), mContext.getApplicationContext(), WPushGActivity.class);

            PLog.d(PushSupplierForGetui.TAG, "init gt guard true ");
        }  catch (Throwable ee) {
            ee.printStackTrace();
            PLog.d(PushSupplierForGetui.TAG, "init gt guard false Exception");
        }
    }

}
