package com.dortefen.loginsdk.network;

/**
 * Passport addresses. The base URL is a setting: the system property "loginsdk.passport.url",
 * read each time, so a run or a test can point the SDK at another server.
 */
public final class ApiConfig {

    public static final String BASE_URL_PROPERTY = "loginsdk.passport.url";

    private static final String DEFAULT_BASE_URL = "https://passport.example/";

    private ApiConfig() {
    }

    /**
     * Base URL of the passport, always ending with '/'.
     */
    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Full URL of a passport path ("login/phone"); a full http(s) URL is returned unchanged.
     */
    public static String url(String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return getBaseUrl() + (path.startsWith("/") ? path.substring(1) : path);
    }
}
