package com.dortefen.loginsdk.external;

/**
 * Implemented by pages that handle the back key themselves.
 */
public interface OnBackListener {
    /**
     * @return true when the back key was consumed
     */
    boolean onBack();
}
