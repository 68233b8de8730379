package com.dortefen.wbpush;

/**
 * Notify: shown by the vendor as a notification. PassThrough: handed to the app as data.
 */
public enum MessageType {
    Notify,
    PassThrough
}
