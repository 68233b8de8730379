/*
 * Reports soft-keyboard visibility and height to the web page as a long-lived subscription. The
 * first handle call with a non-null activity attaches one listener to the content view. On Android
 * 11 and later it uses the IME window insets. On older versions it compares the root view height
 * with the visible display frame. Both paths call handleKeyboardStateChange, which removes
 * repeated events and sends the height in dp to the callback captured on that first call.
 */
package com.dortefen.vshow.ui.feature.web.impl

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.view.View
import android.webkit.WebView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.dortefen.vshow.ui.feature.web.bridge.JSBridgeHandler
import org.json.JSONObject
import kotlin.math.abs

class JsKeyboardHandler : JSBridgeHandler {
    private var isKeyboardVisible = false
    private var lastKeyboardHeight = 0
    private var webView: WebView? = null

    /** The insets / layout listener is set on the first call only. */
    private var isListenerRegistered = false

    override fun getKeepAlive(): String {
        // Returns "1" to mark this handler as keep-alive, so one request keeps receiving updates.
        return "1"
    }

    private fun handleKeyboardStateChange(
        activity: Activity,
        isVisible: Boolean,
        keyboardHeightPx: Int,
        callback: (JSONObject) -> Unit
    ) {
        // 只有在状态或高度发生实质变化时才处理
        if (isVisible != isKeyboardVisible ||
            (isVisible && abs(keyboardHeightPx - lastKeyboardHeight) >= 8)
        ) {
            isKeyboardVisible = isVisible
            lastKeyboardHeight = keyboardHeightPx

            // 将像素高度转换为dp
            val keyboardHeightDp = keyboardHeightPx / activity.resources.displayMetrics.density

            // 发送键盘状态更新
            val keyboardState = JSONObject().apply {
                // Here the code is the number 0, not the string used by the other handlers.
                put("code", 0)
                put("message", if (isVisible) "Keyboard shown" else "Keyboard hidden")
                put("data", JSONObject().apply {
                    put("isShow", if (isVisible) 1 else 0)
                    put("height", keyboardHeightDp)
                })
            }
            callback(keyboardState)
            Log.d("JsKeyboardHandler", "Keyboard state: $keyboardState")
        }
    }

    override fun handle(container: Activity?, params: JSONObject, callback: (JSONObject) -> Unit) {
        container?.let { activity ->
            if (!isListenerRegistered) {
                isListenerRegistered = true
                webView = activity.findViewById<View>(android.R.id.content) as? WebView
                val rootView =
                    activity.findViewById<View>(android.R.id.content)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Android 11+ 使用 WindowInsetsListener
                    ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, windowInsets ->
                        val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
                        // Visibility comes from the IME type itself, and the height comes from its
                        // bottom inset.
                        val isKeyboardVisible =
                            windowInsets.isVisible(WindowInsetsCompat.Type.ime())

                        handleKeyboardStateChange(
                            activity,
                            isKeyboardVisible,
                            imeInsets.bottom,
                            callback
                        )
                        // The insets are returned unchanged, so they are not consumed and continue
                        // to their normal dispatch.
                        windowInsets
                    }
                } else {
                    // Android 10及以下使用 GlobalLayoutListener
                    rootView.viewTreeObserver.addOnGlobalLayoutListener {
                        val r = Rect()
                        rootView.getWindowVisibleDisplayFrame(r)
                        val screenHeight = rootView.rootView.height
                        val visibleHeight = r.height()
                        // This is the part of the root view outside the visible frame. It grows by
                        // the keyboard height when the keyboard is open.
                        val heightDiff = screenHeight - visibleHeight

                        val keyboardHeight = heightDiff.coerceAtLeast(0)
                        val isKeyboardShowing =
                            keyboardHeight > screenHeight * 0.15 // 屏幕高度的15%

                        handleKeyboardStateChange(
                            activity,
                            isKeyboardShowing,
                            keyboardHeight,
                            callback
                        )
                    }
                }
            }
        }

    }
}
