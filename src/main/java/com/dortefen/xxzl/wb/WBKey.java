package com.dortefen.xxzl.wb;

/**
 * A key handle of the white-box library. The Java side only passes it along; the native code
 * (libwhitebox) holds the key material.
 */
public class WBKey {
}
