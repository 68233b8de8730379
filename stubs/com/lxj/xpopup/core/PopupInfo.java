/*
 * Stand-in for the XPopup library (com.lxj.xpopup, published on JitPack only, not served here).
 * PopupInfo: the options XPopup.Builder collects for one popup. Written from the app's calls only.
 */
package com.lxj.xpopup.core;

/** The options one XPopup.Builder sets, read by the popup when it is shown. */
public class PopupInfo {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public boolean hasBlurBg = false;
    public boolean hasStatusBar = true;
    public boolean hasStatusBarShadow = false;
    public boolean isCenterHorizontal = false;
    public boolean isDarkTheme = false;
    public boolean isDestroyOnDismiss = false;
    public boolean isViewMode = false;
    public boolean enableDrag = true;
    public boolean isLightNavigationBar = false;
    public boolean isLightStatusBar = false;
    public boolean autoFocusEditText = true;
    public boolean autoOpenSoftInput = false;
    public boolean moveUpToKeyboard = true;
    /** 0: no limit. */
    public int maxWidth = 0;
    /** 0: no limit. */
    public int maxHeight = 0;
}
