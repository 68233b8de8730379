/*
 * Stand-in for the Getui push SDK (com.getui:gtsdk, Getui's own repository, not served here).
 * GTCmdMessage: the result of a Getui command; the app reads nothing from it.
 */
package com.igexin.sdk.message;

public class GTCmdMessage {
}
