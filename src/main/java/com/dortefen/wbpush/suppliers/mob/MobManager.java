/*
 * Reads the MobSDK credentials from manifest meta-data, initializes MobSDK when both are present,
 * and handles the privacy-grant flow. The privacy flow reports the grant result, registers a
 * MobReceiver for incoming messages and then, after a delay, fetches the registration ID and
 * passes it on as a "mob" token.
 */
package com.dortefen.wbpush.suppliers.mob;

import android.content.Context;
import android.text.TextUtils;

import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.dortefen.wbpush.PLog;
import com.dortefen.wbpush.PUtils;
import com.dortefen.wbpush.PushClient;
import com.dortefen.wbpush.utils.ExecutorUtils;

public class MobManager {

    private Context mContext;


    /**
     * Meta-data key for the app key; readConfig only checks that it is present.
     */
    public static final String MOB_APP_KEY = "Mob-AppKey";
    public static final String MOB_APP_SECRET = "Mob-AppSecret";
    private MobReceiver mobReceiver;

    public MobManager(Context context) {
        this.mContext = context;
        readConfig();
    }

    /**
     * Set once by readConfig in the constructor and checked by doRegister.
     */
    private boolean isConfigSuccess;

    private void readConfig() {
        PLog.d(PushSupplierForMob.TAG, "readConfig ");
        String appKey = PUtils.getMetaValue(mContext, MOB_APP_KEY);
        final String appSecret = PUtils.getMetaValue(mContext, MOB_APP_SECRET);
        // A value counts as missing when it is null, empty or the literal text "null", and both
        // key and secret must pass. For example, key "abc" with secret "null" gives false.
        isConfigSuccess = !TextUtils.isEmpty(appKey) && !appKey.equals("null") && !TextUtils.isEmpty(appSecret) && !appSecret.equals("null");
        PLog.d(PushSupplierForMob.TAG, "readConfig  isConfigSuccess：" + isConfigSuccess);
    }

    /**
     * 注册mob 推送
     */
    public void doRegister() {
        // Either guard stops registration before MobSDK.init is reached.
        if (null == mContext) {
            PLog.e(PushSupplierForMob.TAG, "doRegister,context is empty,register has been aborted.");
            return;
        }
        PLog.d(PushSupplierForMob.TAG, "doRegister, isConfigSuccess：" + isConfigSuccess + ".");
        if (!isConfigSuccess) {
            PLog.e(PushSupplierForMob.TAG, "doRegister,information of app_key and so on  is empty.");
            return;
        }
        try {
            // Exceptions from initialization are logged and not rethrown, so a failed init leaves
            // the caller running.
            MobSDK.init(mContext);
        } catch (Exception e) {
            PLog.e(PushSupplierForMob.TAG, e.toString() + " in doRegister.");
        }
    }


    /**
     * 提交MobPush隐私协议授权结果，并注册消息接收器、获取注册ID
     */
    public void grantMob(boolean granted) {
        PLog.d(PushSupplierForMob.TAG, "grantMob:" + granted);
        MobSDK.submitPolicyGrantResult(granted, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {
                PLog.d(PushSupplierForMob.TAG, "grantMob  onComplete");
            }

            @Override
            public void onFailure(Throwable e) {
                PLog.e(PushSupplierForMob.TAG, "grantMob  onFailure");
            }
        });
        //注册消息接收器
        mobReceiver = new MobReceiver();

        // The receiver is added before the registration ID is requested, so messages can be
        // delivered once registration completes.
        MobPush.addPushReceiverInMain(mContext, mobReceiver);

        // The ID request is posted to the UI thread with a delay of 200, which runs after the
        // grant submission and receiver setup above.
        ExecutorUtils.getInstance().runOnUIThreadDelayed(new Runnable() {
            @Override
            public void run() {
                MobPush.getRegistrationId(new MobPushCallback<String>() {
                    @Override
                    public void onCallback(String s) {
                        PLog.d(PushSupplierForMob.TAG, "MobPushCallback token:" + s);
                        // The registration ID is forwarded as it is, with no empty check.
                        PushClient.onTokenArrive(PushSupplierForMob.MOBPUSH, s, true);
                    }
                });
                PLog.d(PushSupplierForMob.TAG, "MobPush.getRegistrationId");
            }
        }, 200);
    }

}
