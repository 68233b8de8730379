/*
 * Stand-in for Getui's GWS extension (part of com.getui:gtc, Getui's own repository, not served
 * here); the repo holds a copy of the extension's thread and util classes, not this one.
 * AppContext: the context those classes read; null until someone sets it.
 */
package com.getui.gtc.extension.distribution.gws.core;

import android.content.Context;

public final class AppContext {
    public static volatile Context context;

    private AppContext() {
    }
}
