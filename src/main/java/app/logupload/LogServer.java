/*
 * Builds log-server endpoint URLs by putting one of two hosts in front of a fixed path, with each
 * host overridable through a system property.
 */
package app.logupload;

public class LogServer {

    /**
     * Volatile so that a change made on one thread is seen by the executor threads reading it when
     * a request is built.
     */
    public static volatile boolean useLocalServer = false;

    private static final String LOG_SERVER_URL = "https://logs.example";

    private static final String LOG_SERVER_URL_DEV = "http://logs-test.example:8001";

    public static String checkMarkLogUrl(boolean isOut) {
        return buildUrl(isOut, "/logServer/CheckMarkLog");
    }

    public static String buildUrl(boolean isOut, String path){
        // true selects the wlog.devHost property or the test host, false selects wlog.host or the
        // main host; the path is appended directly, so a host must not end with "/".
        String host = isOut ? System.getProperty("wlog.devHost", LOG_SERVER_URL_DEV) : System.getProperty("wlog.host", LOG_SERVER_URL);
        return host + path;
    }

    public static String recordInfoUrl(boolean isOut) {
        return buildUrl(isOut, "/logServer/RecordInfo");
    }

    public static String uploadLogUrl(boolean isOut) {
        return buildUrl(isOut, "/logServer/UploadLog");
    }
}
