/*
 * Stand-in for AndroidPicker / WheelPicker (com.github.gzu-liyujiang.AndroidPicker, JitPack only, not
 * served here). OnOptionPickedListener: told which option was confirmed in an OptionPicker.
 */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionPickedListener {
    void onOptionPicked(int position, Object item);
}
