/*
 * Stand-in for the Mob SDK (MobSDK / MobPush, Mob's own repository, not served here).
 * MobPushCallback: the answer to one MobPush request.
 */
package com.mob.pushsdk;

public interface MobPushCallback<T> {
    void onCallback(T data);
}
