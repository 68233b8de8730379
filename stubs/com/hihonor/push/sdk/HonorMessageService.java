/*
 * Stand-in for Honor Push (com.hihonor.mcs:push, Honor's own repository, not served here).
 * HonorMessageService: the service the app extends for Honor callbacks. The stand-in never calls
 * them; a test may call them directly.
 */
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HonorMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(HonorPushDataMsg msg) {
    }

    public void onNewToken(String token) {
    }
}
