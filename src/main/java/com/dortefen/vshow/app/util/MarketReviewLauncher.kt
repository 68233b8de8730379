package com.dortefen.vshow.app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

object MarketReviewLauncher {
    /**
     * A success with targetPackage "web" means the browser route was used; a failure may still
     * carry the store package that was tried.
     */
    data class LaunchResult(
        val success: Boolean,
        val targetPackage: String? = null,
        val reason: FailureReason? = null,
    )

    enum class FailureReason {
        UNSUPPORTED_MANUFACTURER,
        STORE_NOT_INSTALLED,
        ACTIVITY_NOT_FOUND,
        UNKNOWN,
    }

    private const val HUAWEI_MARKET = "com.huawei.appmarket"
    private const val ONEPLUS_MARKET = "com.heytap.market"
    private const val XIAOMI_MARKET = "com.xiaomi.market"
    private const val VIVO_MARKET = "com.bbk.appstore"
    private const val TENCENT_MARKET = "com.tencent.android.qqdownloader"
    private const val TENCENT_WEB_FALLBACK_PREFIX =
        "https://a.app.qq.com/o/simple.jsp?pkgname="

    fun launch(context: Context): LaunchResult {
        val pm = context.packageManager
        // Both values are lower-cased so the substring tests in match are case-insensitive, and
        // orEmpty turns a null into "".
        val brand = Build.BRAND.orEmpty().lowercase()
        val manufacturer = Build.MANUFACTURER.orEmpty().lowercase()

        val target = resolveTargetPackage(brand, manufacturer, pm)
        // A brand match returns a vendor package without checking that it is installed, so this
        // check decides between the store intent and the web route.
        if (target != null && isAppInstalled(pm, target)) {
            val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}")).apply {
                setPackage(target)
                // NEW_TASK lets this start an activity from a non-Activity context such as the
                // application context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            return try {
                context.startActivity(marketIntent)
                LaunchResult(success = true, targetPackage = target)
            } catch (_: ActivityNotFoundException) {
                // The store is installed but nothing in that package handled the market URI, so
                // the web page is tried before reporting ACTIVITY_NOT_FOUND.
                if (launchWebFallback(context)) {
                    LaunchResult(success = true, targetPackage = "web")
                } else {
                    LaunchResult(success = false, targetPackage = target, reason = FailureReason.ACTIVITY_NOT_FOUND)
                }
            } catch (_: Throwable) {
                // Any other exception gives UNKNOWN without trying the web page.
                LaunchResult(success = false, targetPackage = target, reason = FailureReason.UNKNOWN)
            }
        }

        if (launchWebFallback(context)) {
            return LaunchResult(success = true, targetPackage = "web")
        }

        // A null target means no brand matched and the general store is absent; otherwise the
        // matched store is not installed.
        val reason = if (target == null) {
            FailureReason.UNSUPPORTED_MANUFACTURER
        } else {
            FailureReason.STORE_NOT_INSTALLED
        }
        return LaunchResult(success = false, targetPackage = target, reason = reason)
    }

    private fun resolveTargetPackage(
        brand: String,
        manufacturer: String,
        pm: PackageManager,
    ): String? {
        val keys = listOf(brand, manufacturer).filter { it.isNotBlank() }
        // The first matching branch wins, and "mi" is a plain substring test, so any key
        // containing those letters that missed the earlier branches lands on XIAOMI_MARKET.
        val vendorPackage = when {
            match(keys, "huawei", "honor") -> HUAWEI_MARKET
            match(keys, "vivo") -> VIVO_MARKET
            match(keys, "oppo", "oneplus") -> ONEPLUS_MARKET
            match(keys, "xiaomi", "redmi", "poco", "mi") -> XIAOMI_MARKET
            else -> null
        }
        if (vendorPackage != null) {
            return vendorPackage
        }
        return if (isAppInstalled(pm, TENCENT_MARKET)) {
            TENCENT_MARKET
        } else {
            null
        }
    }

    private fun match(keys: List<String>, vararg markers: String): Boolean {
        // Matches when any key contains any marker; for example keys ["redmi"] match the markers
        // "xiaomi" and "redmi" through the second one.
        return keys.any { key -> markers.any { marker -> key.contains(marker) } }
    }

    private fun isAppInstalled(pm: PackageManager, packageName: String): Boolean {
        // getPackageInfo throws for an unknown package, and runCatching turns that, or any other
        // exception, into false.
        return runCatching {
            @Suppress("DEPRECATION")
            pm.getPackageInfo(packageName, 0)
        }.isSuccess
    }

    /**
     * No package is set, so the system picks a handler for the https URL; returns false if
     * startActivity throws.
     */
    private fun launchWebFallback(context: Context): Boolean {
        val fallbackTarget = "$TENCENT_WEB_FALLBACK_PREFIX${context.packageName}"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(fallbackTarget)).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return runCatching {
            context.startActivity(intent)
        }.isSuccess
    }
}
