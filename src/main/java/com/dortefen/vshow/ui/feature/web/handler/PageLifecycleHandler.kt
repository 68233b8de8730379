/*
 * Drives a WebView page's show and hide lifecycle from native code by injecting JavaScript.
 * onPageHide first pauses every video and audio element on the page, then calls
 * window._pageLifecycle.onPageHide if the page defined it; onPageShow only calls the page's
 * onPageShow hook. Both send their scripts through one private helper that logs each script and
 * its result. As a bridge handler it answers no page requests.
 */
package com.dortefen.vshow.ui.feature.web.handler

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.webkit.WebView
import com.dortefen.vshow.ui.feature.web.bridge.JSBridgeHandler
import org.json.JSONObject

/**
 * 页面生命周期管理工具类
 */
class PageLifecycleHandler(
    private val webView: WebView,
    val pageName: String
) : JSBridgeHandler {

    /**
     * 执行JavaScript代码
     */
    @SuppressLint("ObsoleteSdkInt")
    private fun evaluateJavascript(script: String) {
        // Any exception from the WebView call is caught and logged, so a failing script is not
        // thrown out of the lifecycle methods.
        try {
            Log.e("PageLifecycleHandler", "执行 JavaScript: $script")
            // The callback receives the script's return value serialized as JSON. The media stop
            // script returns the element count, so three paused elements log as 3, while the
            // guarded hook calls log null.
            webView.evaluateJavascript(script) { result ->
                Log.e("PageLifecycleHandler", "JavaScript 执行结果: $result")
            }
        } catch (e: Exception) {
            Log.e("PageLifecycleHandler", "执行 JavaScript 失败", e)
        }
    }

    /**
     * 执行原生的媒体停止方法
     */
    private fun stopMediaPlayback() {
        Log.e("PageLifecycleHandler", "执行 stopMediaPlayback")
        evaluateJavascript(
            """
            (function(){
                console.log('Native stopping media playback');
                var els = document.querySelectorAll('video, audio');
                console.log('Found media elements:', els.length);
                els.forEach(function(m, index){
                    try {
                        console.log('Stopping media element', index, m.tagName);
                        m.pause();
                        console.log('Successfully paused media element', index);
                    } catch(e){
                        console.error('Error stopping media element', index, e);
                    }
                });
                console.log('Media stop attempt completed, elements found:', els.length);
                return els.length;
            })();
            """.trimIndent()
        )
    }

    /**
     * 页面隐藏时的处理
     */
    fun onPageHide() {
        Log.e("PageLifecycleHandler", "触发 onPageHide ")
        // The native stop runs before the page hook, so media is paused even when the page defines
        // no _pageLifecycle. The typeof guard makes a missing hook do nothing.
        callBackOnMainThread {
            // 原生执行媒体停止（打印日志便于定位）
            stopMediaPlayback()

            // 触发前端声明的生命周期（如果存在）
            evaluateJavascript(
                "if (window._pageLifecycle && typeof window._pageLifecycle.onPageHide === 'function') { window._pageLifecycle.onPageHide(); }"
            )
        }
    }

    /**
     * 页面显示时的处理
     */
    fun onPageShow() {
        Log.e("PageLifecycleHandler", "触发 onPageShow ")
        callBackOnMainThread {
            // 执行显示操作
            evaluateJavascript(
                "if (window._pageLifecycle && typeof window._pageLifecycle.onPageShow === 'function') { window._pageLifecycle.onPageShow(); }"
            )
        }
    }

    /**
     * The body is empty, so the callback is never invoked and a page that calls this handler gets
     * no answer.
     */
    override fun handle(container: Activity?, params: JSONObject, callback: (JSONObject) -> Unit) {
        // 不需要处理任何事件
    }

    override fun getKeepAlive(): String = "0"
}
