package com.dortefen.wbpush.supplier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dortefen.wbpush.PushConfig;

/**
 * One vendor channel. Push calls these hooks in its own steps: initPush at init, onPrivacyGrant
 * when the user answers the privacy prompt, onGetDeviceID once the push server has given a device
 * id, onConnectService and onIntentArrived from the launcher activity, onPermissionsGranted after a
 * permission request.
 */
public interface IPushSupplier {
    String getPushType();

    void initPush(Context context, PushConfig config);

    void onPrivacyGrant(Context context, boolean isGranted);

    void onGetDeviceID(Context context, PushConfig config);

    void onConnectService(Activity launcherActivity);

    /**
     * @return true when the intent carried a message of this vendor and it was handled.
     */
    boolean onIntentArrived(Activity launcherActivity, Intent intent);

    void onPermissionsGranted(Context context);
}
