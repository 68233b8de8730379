/*
 * Passes each call from a vendor channel unchanged to the PushReceiver singleton, which Push.init
 * wires to Push as its listener.
 */
package com.dortefen.wbpush;

import com.dortefen.wbpush.parameter.bean.PushMessageModel;
import com.dortefen.wbpush.utils.PushUtils;

import app.push.PushReceiver;

/**
 * Static entry for the vendor channels: hands their tokens, messages and errors to PushReceiver.
 */
public final class PushClient {
    /**
     * Copied from PushUtils.CUSTOMER_MESSAGE_TYPE_PASSTHROUGH when this class initializes.
     */
    public static final boolean CUSTOMER_MESSAGE_TYPE_PASSTHROUGH = PushUtils.CUSTOMER_MESSAGE_TYPE_PASSTHROUGH;

    public static void onTokenArrive(String pushType, String token, boolean result) {
        PushReceiver.getInstance().onTokenArrive(pushType, token, result);
    }

    public static void onMessageArrive(PushMessageModel model) {
        PushReceiver.getInstance().onMessageArrive(model);
    }

    public static void onError(int errorCode) {
        // Channels give no push type here, so "" goes on in its place.
        PushReceiver.getInstance().onError(errorCode, "");
    }
}
