/*
 * Current wall-clock time in milliseconds since the epoch.
 */
package util;

public class TimeUtils {

    public static long now() {
        return System.currentTimeMillis();
    }
}
