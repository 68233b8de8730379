/*
 * Adapts Xiaomi push to IPushSupplier. initPush only stores the config, and registration with
 * MiPushClient happens later from onPermissionsGranted or onGetDeviceID. Each of these registers
 * only when mi push is enabled and ParameterManager holds access info for "mi". Incoming messages,
 * whether passed to handleMessage or carried in an activity Intent, are forwarded to PushReceiver
 * with type "mi".
 */
package com.dortefen.wbpush.suppliers.xiaomi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dortefen.wbpush.MessageType;
import com.dortefen.wbpush.PLog;
import com.dortefen.wbpush.PushConfig;
import com.dortefen.wbpush.supplier.IPushSupplier;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushConfiguration;

import app.push.PushReceiver;

import push.parameter.ParameterManager;

public class PushSupplierForXiaomi implements IPushSupplier {
    static final String TAG = "Supplier-Xiaomi";

    public static final String XMPUSH = "mi";

    private PushConfig generalPushConfig;
    private PushConfiguration mMiPushConfig;

    /**
     * 处理接收到的小米推送消息
     *
     * @param context   应用程序上下文
     * @param miMessage 小米消息
     */
    public static void handleMessage(Context context, MiPushMessage miMessage) {
        // The message content becomes the attachment, while the title and description are passed
        // separately.
        String attachment = miMessage.getContent();
        PushReceiver.getInstance().handleMessage(context, MessageType.Notify,
                attachment, true, miMessage.getTitle(), miMessage.getDescription(),
                XMPUSH);
    }

    @Override
    public String getPushType() {
        return XMPUSH;
    }

    @Override
    public void initPush(Context context, PushConfig pushConfig) {
        //初始化
        generalPushConfig = pushConfig;
    }

    @Override
    public void onPrivacyGrant(Context context, boolean isGrant) {
    }

    @Override
    public void onPermissionsGranted(Context context) {
        // Uses the config saved by initPush, so nothing registers if initPush has not run.
        if (generalPushConfig == null || !generalPushConfig.isEnableMiPush()) {
            return;
        }
        ParameterManager parameterManager = ParameterManager.getInstance();
        boolean containsKey;
        // Membership is read while holding the map's monitor, and only the boolean result is used
        // afterwards.
        synchronized (parameterManager.accessInfoMap) {
            containsKey = parameterManager.accessInfoMap.containsKey(PushSupplierForXiaomi.XMPUSH);
        }
        if (!containsKey) {
            return;
        }
        if (mMiPushConfig == null) {
            PLog.d(TAG, "handleGrantedPermissions register mipush with default config");
            // The credentials are the access id and key read from the ParameterManager singleton
            // at call time.
            MiPushClient.registerPush(context, ParameterManager.getInstance().getAccessId(), ParameterManager.getInstance().getAccessKey());
        } else {
            PLog.d(TAG, "handleGrantedPermissions register mipush with PushConfiguration");
            MiPushClient.registerPush(context, ParameterManager.getInstance().getAccessId(), ParameterManager.getInstance().getAccessKey(), mMiPushConfig);
        }
    }

    @Override
    public void onConnectService(Activity activity) {

    }

    @Override
    public void onGetDeviceID(Context context, PushConfig generalPushConfig) {
        // This check and the next use the config passed in, not the field stored by initPush.
        if (generalPushConfig == null) {
            PLog.d(TAG, "onGetDeviceID config is null");
            return;
        }

        if (!generalPushConfig.isEnableMiPush()) {
            PLog.d(TAG, "onGetDeviceID config mipush disable");
            return;
        }

        ParameterManager parameterManager = ParameterManager.getInstance();
        boolean containsKey;
        synchronized (parameterManager.accessInfoMap) {
            containsKey = parameterManager.accessInfoMap.containsKey(PushSupplierForXiaomi.XMPUSH);
        }
        if (!containsKey) {
            PLog.d(TAG, "onGetDeviceID AccessInfos not contains mi");
            return;
        }

        if (mMiPushConfig == null) {
            PLog.d(TAG, "------------ onGetDeviceID mipush with default config ------------");
            MiPushClient.registerPush(context, ParameterManager.getInstance().getAccessId(), ParameterManager.getInstance().getAccessKey());
        } else {
            PLog.d(TAG, "------------ onGetDeviceID mipush with PushConfiguration ------------");
            MiPushClient.registerPush(context, ParameterManager.getInstance().getAccessId(), ParameterManager.getInstance().getAccessKey(), mMiPushConfig);
        }
    }

    @Override
    public boolean onIntentArrived(Activity activity, Intent data) {
        try {
            // The message is expected as a Serializable extra under key_message. A missing extra
            // returns false, and so does a null Intent or an extra of another type, whose
            // exception is caught below.
            MiPushMessage miPushMessage = (MiPushMessage) data.getSerializableExtra("key_message");
            if (miPushMessage == null) {
                PLog.d(TAG, "onIntentArrived is called: Message is Null");
                return false;
            }
            PLog.d(TAG, "onIntentArrived is called: handleMessage: " + miPushMessage.toString());
            handleMessage(activity, miPushMessage);
            // Returns true only after the message has been passed to handleMessage.
            return true;
        } catch (Throwable t) {
            PLog.e(TAG, "onIntentArrived error: " + t.toString());
            return false;
        }
    }
}
