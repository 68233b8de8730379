package com.dortefen.loginsdk.utils;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;

/**
 * Prepares the agreement text a login page shows at its bottom, per kind of form, when the page
 * is created; the protocol views of that page read it from here.
 */
public final class ProtocolManager {

    private static final ProtocolManager INSTANCE = new ProtocolManager();

    private final SparseArray<CharSequence> protocols = new SparseArray<>();

    private ProtocolManager() {
    }

    public static ProtocolManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param params the page's request params (not needed for the text)
     */
    public void initProtocol(Activity activity, Bundle params, int tipsType) {
        if (activity == null) {
            return;
        }
        synchronized (protocols) {
            protocols.put(tipsType, LoginProtocolController.buildText(activity, tipsType));
        }
    }

    /**
     * The text prepared for this kind of form, or null before initProtocol.
     */
    CharSequence getProtocol(int tipsType) {
        synchronized (protocols) {
            return protocols.get(tipsType);
        }
    }
}
