/*
 * Stand-in for the XPopup library (com.lxj.xpopup, published on JitPack only, not served here).
 * OnSelectListener: told which row of a bottom list popup was picked. Written from the app's lambdas.
 */
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
