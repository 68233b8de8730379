/*
 * Stand-in for the XPopup library (com.lxj.xpopup, published on JitPack only, not served here).
 * CenterPopupView: a popup whose own view sits in the middle of the screen. Written from the app's
 * popups (getImplLayoutId, onCreate, getMaxWidth, getPopupWidth overrides), not from the library.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    int contentGravity() {
        return Gravity.CENTER;
    }
}
