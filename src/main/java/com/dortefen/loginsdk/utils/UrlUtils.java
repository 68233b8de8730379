package com.dortefen.loginsdk.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Joins configured page paths onto the passport base URL.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    /**
     * An absolute url is returned as it is; a path is appended to the base with exactly one
     * slash between them.
     */
    public static String buildUrl(String baseUrl, String path) {
        if (TextUtils.isEmpty(path)) {
            return baseUrl;
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        if (TextUtils.isEmpty(baseUrl)) {
            return path;
        }
        boolean baseSlash = baseUrl.endsWith("/");
        boolean pathSlash = path.startsWith("/");
        if (baseSlash && pathSlash) {
            return baseUrl + path.substring(1);
        }
        if (!baseSlash && !pathSlash) {
            return baseUrl + "/" + path;
        }
        return baseUrl + path;
    }

    public static String mergeUrl(String baseUrl, String path) {
        return buildUrl(baseUrl, path);
    }

    /**
     * Trims the url, adds https:// when it has no scheme and drops a trailing '?' or '&'.
     */
    public static String formatUrl(String url) {
        if (url == null) {
            return null;
        }
        String result = url.trim();
        if (result.startsWith("//")) {
            result = "https:" + result;
        } else if (!TextUtils.isEmpty(result) && Uri.parse(result).getScheme() == null) {
            result = "https://" + result;
        }
        while (result.endsWith("?") || result.endsWith("&")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }
}
