/*
 * Stand-in for the XPopup library (com.lxj.xpopup, published on JitPack only, not served here).
 * BottomPopupView: a popup whose own view spans the screen's width at its bottom edge, no taller
 * than getMaxHeight(). Written from the app's popups and callers, not from the library.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    int contentGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    boolean fillsWidth() {
        return true;
    }
}
