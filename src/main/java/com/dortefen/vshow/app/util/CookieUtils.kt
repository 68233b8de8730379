/*
 * Reads WebView cookies for a domain from CookieManager under both http and https URLs, then
 * either merges them into one Cookie header string or pulls out the PPU value. Parsing is a plain
 * split on ";" and the first "=". cleanPPUValue is separate; extractPPUFromCookies returns the raw
 * value without calling it.
 */
package com.dortefen.vshow.app.util

import android.util.Log
import android.webkit.CookieManager

import java.net.URLDecoder

object CookieUtils {
    /**
     * Fills a map from the HTTP string first and the HTTPS string second, so a name present in
     * both keeps its HTTPS value, and entries without "=" are dropped; e.g. "a=1; b=2" and "b=3"
     * give "a=1; b=3" in first-seen order.
     */
    private fun mergeCookies(httpCookies: String, httpsCookies: String): String {
        // Identical strings, including two empty ones, are returned unchanged without parsing.
        if (httpCookies == httpsCookies) return httpCookies

        val cookieMap = mutableMapOf<String, String>()
        // 解析 HTTP cookies
        httpCookies.split(";").forEach { cookie ->
            cookie.trim().takeIf { it.isNotEmpty() }?.split("=", limit = 2)?.let { parts ->
                if (parts.size == 2) cookieMap[parts[0].trim()] = parts[1].trim()
            }
        }
        // 解析 HTTPS cookies（优先使用 HTTPS）
        httpsCookies.split(";").forEach { cookie ->
            cookie.trim().takeIf { it.isNotEmpty() }?.split("=", limit = 2)?.let { parts ->
                if (parts.size == 2) cookieMap[parts[0].trim()] = parts[1].trim()
            }
        }
        return cookieMap.entries.joinToString("; ") { "${it.key}=${it.value}" }
    }

    /**
     * Strips quotes, then decodes repeatedly until the value stops changing; e.g. a quoted
     * "a%2520b" becomes "a%20b", then "a b". If a malformed escape throws, the last successfully
     * decoded value is returned.
     */
    fun cleanPPUValue(ppuValue: String): String {
        // Trim any whitespace
        var cleaned = ppuValue.trim()
        // Remove surrounding quotes if present
        cleaned = cleaned.removePrefix("\"").removeSuffix("\"").trim()
        // Decode URL-encoded characters until the value no longer changes
        try {
            var previousValue: String
            do {
                previousValue = cleaned
                cleaned = URLDecoder.decode(cleaned, "UTF-8")
            } while (cleaned != previousValue)
        } catch (e: Exception) {
            Log.e("CookieExtractor", "Failed to decode PPU value: ${e.message}")
        }
        return cleaned
    }

    /**
     * Returns the raw value, or null when there are no cookies, no PPU entry, or an empty value.
     * Unlike getMergedCookies, it takes the HTTPS cookies whole whenever they are non-empty
     * instead of merging.
     */
    fun extractPPUFromCookies(domain: String): String? {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)

        // Read cookies from both HTTP and HTTPS
        val httpCookies = cookieManager.getCookie("http://$domain") ?: ""
        val httpsCookies = cookieManager.getCookie("https://$domain") ?: ""

        // Only the lengths are logged, the cookies carry session tokens
        Log.d("CookieExtractor", "HTTP Cookies length: ${httpCookies.length}")
        Log.d("CookieExtractor", "HTTPS Cookies length: ${httpsCookies.length}")

        // Prefer HTTPS cookies, fall back to HTTP if HTTPS is empty
        val cookies = httpsCookies.takeIf { it.isNotEmpty() } ?: httpCookies
        if (cookies.isEmpty()) {
            Log.e("CookieExtractor", "No cookies found for domain: $domain")
            return null
        }

        // Parse cookies and extract PPU
        val cookieList = cookies.split(";").map { it.trim() }
        // The prefix must match after trimming, so "XPPU=1" does not match, and the first PPU
        // entry wins.
        val ppuCookie = cookieList.find { it.startsWith("PPU=") }
        if (ppuCookie == null) {
            Log.e("CookieExtractor", "PPU cookie not found for domain: $domain")
            return null
        }

        // Extract PPU value
        val ppuValue = ppuCookie.substringAfter("PPU=")
        if (ppuValue.isEmpty()) {
            Log.e("CookieExtractor", "PPU value is empty")
            return null
        }
        return ppuValue
    }

    fun getMergedCookies(domain: String): String {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        val httpCookies = cookieManager.getCookie("http://$domain") ?: ""
        val httpsCookies = cookieManager.getCookie("https://$domain") ?: ""
        return mergeCookies(httpCookies, httpsCookies)
    }

    /**
     * Appends the extra entries after the merged base without removing duplicates, so a name in
     * both appears twice; e.g. "a=1" plus b to 2 gives "a=1; b=2".
     */
    fun getMergedCookiesWithAdditional(
        domain: String,
        additionalCookies: Map<String, String>
    ): String {
        val baseCookies = getMergedCookies(domain)
        if (additionalCookies.isEmpty()) {
            return baseCookies
        }

        val additionalString = additionalCookies.entries.joinToString("; ") {
            "${it.key}=${it.value}"
        }

        return if (baseCookies.isNotEmpty()) {
            "$baseCookies; $additionalString"
        } else {
            additionalString
        }
    }
}
