package com.dortefen.loginsdk.internal;

import com.dortefen.loginsdk.external.ILoginCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Holds callbacks that cannot travel in an Intent: the caller registers one and passes the token;
 * the page that finishes the work takes it back with the token.
 */
public final class CallbackRegistry {

    private static final Map<String, ILoginCallback<String>> CALLBACKS = new HashMap<>();

    private CallbackRegistry() {
    }

    public static synchronized String register(ILoginCallback<String> callback) {
        String token = UUID.randomUUID().toString();
        CALLBACKS.put(token, callback);
        return token;
    }

    /**
     * Removes and returns the callback of the token; null when unknown or already taken.
     */
    public static synchronized ILoginCallback<String> take(String token) {
        return token != null ? CALLBACKS.remove(token) : null;
    }
}
