/*
 * Hosts a materials web page inside a WebView that the base fragment manages. newInstance puts the
 * start URL in the fragment's arguments. onCreate reads it back into the inherited currentUrl
 * before calling super.onCreate, so the base class starts from that URL. The layout hooks give the
 * base the binding's container and supply no progress bar, error view or retry button.
 */
package com.dortefen.vshow.ui.new_ui.home.fragment.material

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.dortefen.vshow.databinding.FragmentHomeMaterialBinding
import com.dortefen.vshow.ui.new_ui.home.fragment.base.BaseWebViewFragment

/**
 * The empty first argument is only a placeholder, because onCreate replaces currentUrl before the
 * base class runs.
 */
class MaterialFragment : BaseWebViewFragment<FragmentHomeMaterialBinding>("", TAG) {

    companion object {

        const val TAG = "素材页"

        /**
         * The base comes from a system property, with a fixed fallback when that property is
         * unset. The route is appended directly, so the base must end with a slash.
         */
        private val DEFAULT_URL = System.getProperty("vshow.h5.mediaPortal", "https://media-portal.example/") + "dsx/nindex/home#/zb/pages/material/index"
        private const val ARG_INITIAL_URL = "arg_initial_url"

        @JvmStatic
        fun newInstance(
            initialUrl: String = DEFAULT_URL
        ): MaterialFragment {
            val fragment = MaterialFragment()
            val args = Bundle()
            args.putString(ARG_INITIAL_URL, initialUrl)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 在调用 super.onCreate(savedInstanceState) 之前，
     * 把从 arguments 得到的初始 URL 赋值给从父类继承的 currentUrl。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // 1. 先从 Bundle 计算好需要使用的初始 URL，并直接赋值给继承的属性。
        currentUrl = getActualInitialUrl()

        // 2. 然后再调用 super.onCreate，此时 super 内部按照设定的 currentUrl 来工作。
        super.onCreate(savedInstanceState)

        // 3. 调试日志
        Log.d(TAG, "MaterialFragment onCreate: final currentUrl = $currentUrl")
    }

    override fun onPreUiInit() {
        super.onPreUiInit()
    }


    // --- Abstract 属性的具体实现 ---
    override fun getWebViewContainer(): ViewGroup =
        binding.webViewContainer

    /**
     * This returns the same container as getWebViewContainer, so there is no separate loading
     * view.
     */
    override fun getLoadingLayout(): View =
        binding.webViewContainer

    override val showHorizontalProgressBar: Boolean = false
    override fun getProgressBar(): ProgressBar? =
        null
    override fun getErrorLayout(): View? =
        null
    override fun getRetryButton(): View? =
        null

    // --- 辅助方法 ---
    /**
     * 从 Bundle 中获取实际的初始 URL，没有时使用默认 URL。
     * 这是一个纯粹的计算函数。
     */
    private fun getActualInitialUrl(): String {
        return arguments?.getString(ARG_INITIAL_URL) ?: DEFAULT_URL
    }
}
