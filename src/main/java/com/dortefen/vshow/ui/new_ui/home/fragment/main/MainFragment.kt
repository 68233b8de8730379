/*
 * Fragment for the web-based creation page. It chooses the URL to load and gives the base WebView
 * fragment its views: the one container serves as both loading view and WebView holder, and there
 * is no error layout or retry button. newInstance puts the URL into arguments, and onCreate reads
 * it back into currentUrl. Each resume sends a page-enter tracking event.
 */
package com.dortefen.vshow.ui.new_ui.home.fragment.main

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup

import com.dortefen.vshow.app.extension.TrackParams
import com.dortefen.vshow.app.extension.app
import com.dortefen.vshow.app.extension.track
import com.dortefen.vshow.databinding.FragmentMainBinding
import com.dortefen.vshow.ui.new_ui.home.fragment.base.BaseWebViewFragment

import java.util.UUID

import kotlin.jvm.JvmStatic

/**
 * "创作"模块的主Fragment
 * 通过arguments接收初始URL参数，未提供时使用默认URL
 */
class MainFragment : BaseWebViewFragment<FragmentMainBinding>("","创作页") {

    override fun getLoadingLayout(): View {
        return binding.webViewContainer
    }
    override fun getErrorLayout(): View? {
        return null
    }
    override fun getRetryButton(): View? {
        return null
    }

    override fun getWebViewContainer(): ViewGroup {
        return binding.webViewContainer
    }

    companion object {
        const val TAG = "创作页"
        private const val ARG_INITIAL_URL = "arg_initial_url"
        /**
         * Computed once, when the companion loads: the JVM system property vshow.h5.app, or the
         * fixed base if it is unset, followed by the fixed path.
         */
        private val DEFAULT_URL = System.getProperty("vshow.h5.app", "https://app.example/") + "dsx/nindex/home/#/xy/pages/chat-home/index"

        /**
         * 创建MainFragment实例的工厂方法
         * @param initialUrl 页面初始URL
         * @return MainFragment实例
         */
        @JvmStatic
        fun newInstance(initialUrl: String = DEFAULT_URL): MainFragment {
            val fragment = MainFragment()
            val args = Bundle().apply {
                putString(ARG_INITIAL_URL, initialUrl)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 获取实际的初始URL
     * 优先使用arguments中的URL，如果没有则使用默认URL
     * @return 有效的URL字符串
     */
    private fun getActualInitialUrl(): String {
        // Also falls back when the fragment was made without newInstance, since arguments is then
        // null.
        return arguments?.getString(ARG_INITIAL_URL) ?: DEFAULT_URL
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the base class already sees the chosen URL during its own
        // onCreate.
        currentUrl = getActualInitialUrl()
        super.onCreate(savedInstanceState)
        Log.d(TAG, "MainFragment onCreate: final currentUrl = $currentUrl")
    }

    override fun onPreUiInit() {
        super.onPreUiInit()

    }

    override fun onResumeOverride() {
        Log.d(TAG, "MainFragment onResumeOverride called")
        // One fresh UUID serves as both session and trace id, so each resume is tracked as a new
        // session.
        val sessionId = UUID.randomUUID().toString()
        val data = TrackParams(
            sessionId = sessionId,
            traceId = sessionId,
            pageType = "dsx_create_main",
            actionType = "page_enter"
        )
        app.track(2107502812L, data)
    }
}
