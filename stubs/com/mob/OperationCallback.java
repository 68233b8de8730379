/*
 * Stand-in for the Mob SDK (MobSDK / MobPush, Mob's own repository, not served here).
 * OperationCallback: the answer to one Mob operation.
 */
package com.mob;

public abstract class OperationCallback<T> {
    public abstract void onComplete(T data);

    public abstract void onFailure(Throwable t);
}
