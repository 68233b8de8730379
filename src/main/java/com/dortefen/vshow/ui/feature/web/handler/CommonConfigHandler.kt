/*
 * Answers JavaScript bridge requests for app configuration, choosing a branch from the "type"
 * string in the params. handle maps that string through FuncType.fromKey and builds a data object
 * for either version info or bar heights. It wraps that data in a success envelope with code "0".
 * Unknown types, a null Activity or a thrown exception produce an error envelope with code "-1"
 * instead, and every reply goes to callback through callBackOnMainThread. Bar heights are read in
 * pixels from resources or the theme and converted to dp with the display density.
 */
package com.dortefen.vshow.ui.feature.web.handler

import android.annotation.SuppressLint
import android.app.Activity
import android.util.TypedValue
import com.dortefen.vshow.ui.feature.web.bridge.JSBridgeHandler
import org.json.JSONObject

class CommonConfigHandler : JSBridgeHandler {

    companion object {
        private const val SCHEME_TYPE = "type"
    }

    override fun handle(container: Activity?, params: JSONObject, callback: (JSONObject) -> Unit) {
        try {
            // getString throws a JSONException when "type" is absent, which the catch below turns
            // into the parameter error reply.
            val funcType = params.getString(SCHEME_TYPE)
            // A key matching no entry gives null, which the last branch turns into an error reply
            // naming the unsupported key.
            when (FuncType.fromKey(funcType)) {
                FuncType.AppVersion -> {
                    val result = JSONObject().apply {
                        put("appVersionName", "4.1.0")
                        put("appVersionCode", 37)
                    }
                    callBackOnMainThread { callback(generateSuccessResult(result)) }
                }

                FuncType.AppBarHeight -> {
                    // The height lookups need the Activity's resources and theme, so a null
                    // container gets an error reply instead.
                    container?.let { nonNullActivity ->
                        val statusBarHeight = getStatusBarHeightDp(nonNullActivity)
                        // navBarHeight is filled from the theme's action bar size, while
                        // safeAreaBottom comes from the system navigation bar dimension.
                        val navBarHeight = getActionBarHeightDp(nonNullActivity)
                        val safeAreaBottom = getNavigationBarHeightDp(nonNullActivity)
                        val result = JSONObject().apply {
                            put("statusBarHeight", statusBarHeight)
                            put("navBarHeight", navBarHeight)
                            put("safeAreaBottom", safeAreaBottom)
                            put("bottomTabBarHeight", 70f)
                        }
                        callBackOnMainThread { callback(generateSuccessResult(result)) }
                    } ?: callBackOnMainThread { callback(generateErrorResult("Activity不可用")) }
                }
                null -> callBackOnMainThread { callback(generateErrorResult("暂不支持该方法:[$funcType]")) }
            }
        } catch (e: Exception) {
            // A failed parse or lookup is reported to the caller as an error envelope instead of
            // propagating out of handle.
            callBackOnMainThread { callback(generateErrorResult("参数异常")) }
        }
    }

    private fun generateSuccessResult(data: JSONObject): JSONObject {
        return JSONObject().apply {
            put("code", "0")
            put("message", "success")
            put("data", data)
        }
    }

    /**
     * Error envelopes carry no data field, and the message is prefixed with "Error: ".
     */
    private fun generateErrorResult(message: String): JSONObject {
        return JSONObject().apply {
            put("code", "-1")
            put("message", "Error: $message")
        }
    }

    // 获取状态栏高度（单位：px）
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    private fun getStatusBarHeight(activity: Activity): Float {
        // Looks up the platform dimen by name at runtime. An id of 0 means the resource is absent,
        // and the height then falls back to 0.
        val resourceId = activity.resources.getIdentifier(
            "status_bar_height",
            "dimen",
            "android"
        )
        return if (resourceId > 0) {
            activity.resources.getDimensionPixelSize(resourceId).toFloat()
        } else {
            0f
        }
    }

    // 获取状态栏高度（单位：dp）
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    private fun getStatusBarHeightDp(activity: Activity): Float {
        return pxToDp(getStatusBarHeight(activity), activity)
    }

    // 获取ActionBar高度（单位：px）
    private fun getActionBarHeight(activity: Activity): Float {
        val tv = TypedValue()
        // resolveAttribute returns false when the theme defines no actionBarSize, giving 0;
        // otherwise the complex dimension is converted with the current display metrics.
        return if (activity.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            TypedValue.complexToDimensionPixelSize(tv.data, activity.resources.displayMetrics)
                .toFloat()
        } else {
            0f
        }
    }

    // 获取ActionBar高度（单位：dp）
    private fun getActionBarHeightDp(activity: Activity): Float {
        return pxToDp(getActionBarHeight(activity), activity)
    }

    // 获取导航栏高度（单位：px）
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    private fun getNavigationBarHeight(activity: Activity): Float {
        // Uses the same name-based lookup as the status bar, against the navigation bar dimen, and
        // an absent resource yields 0.
        val resourceId = activity.resources.getIdentifier(
            "navigation_bar_height",
            "dimen",
            "android"
        )
        return if (resourceId > 0) {
            activity.resources.getDimensionPixelSize(resourceId).toFloat()
        } else {
            0f
        }
    }

    // 获取导航栏高度（单位：dp）
    private fun getNavigationBarHeightDp(activity: Activity): Float {
        return pxToDp(getNavigationBarHeight(activity), activity)
    }

    // px转dp
    private fun pxToDp(px: Float, activity: Activity): Float {
        // Divides by density, so 72 px on a density-3.0 screen gives 24 dp.
        return px / activity.resources.displayMetrics.density
    }

    // dp转px
    private fun dpToPx(dp: Float, activity: Activity): Float {
        return dp * activity.resources.displayMetrics.density
    }

    enum class FuncType(val key: String) {
        AppVersion("appVersion"),
        AppBarHeight("appBarHeight");

        companion object {
            fun fromKey(key: String?): FuncType? {
                // Matches key exactly and case-sensitively; null or unknown input returns null.
                return entries.firstOrNull { it.key == key }
            }
        }
    }
}
