/*
 * Stand-in for AndroidPicker / WheelPicker (com.github.gzu-liyujiang.AndroidPicker, JitPack only, not
 * served here). WheelFormatter: turns one option into the text its wheel shows.
 */
package com.github.gzuliyujiang.wheelview.contract;

import androidx.annotation.NonNull;

public interface WheelFormatter {
    String formatItem(@NonNull Object item);
}
