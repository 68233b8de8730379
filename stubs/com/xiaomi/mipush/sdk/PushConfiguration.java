/*
 * Stand-in for Xiaomi MiPush (MiPush_SDK_Client jar, Xiaomi's own download, not served here).
 * PushConfiguration: registration options; the app only holds one.
 */
package com.xiaomi.mipush.sdk;

public class PushConfiguration {
}
