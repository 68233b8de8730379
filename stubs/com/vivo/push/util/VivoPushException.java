/*
 * Stand-in for vivo push (com.vivo.push, vivo's own SDK jar, not served here).
 * VivoPushException: thrown when the vivo push client cannot start.
 */
package com.vivo.push.util;

public class VivoPushException extends Exception {
    public VivoPushException(String message) {
        super(message);
    }
}
