/*
 * Static holders for push app credentials, all empty strings until assigned.
 */
package app.push;

public final class PushConstants {

    public static String appKey = "";
    public static String appSecret = "";
    public static String appToken = "";
}
