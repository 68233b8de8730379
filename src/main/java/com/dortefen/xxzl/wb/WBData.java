package com.dortefen.xxzl.wb;

/**
 * Output of a white-box operation: its bytes and a text the operation may attach.
 */
public class WBData {
    public final byte[] data;
    public final String info;

    public WBData(byte[] data, String info) {
        this.data = data;
        this.info = info;
    }
}
