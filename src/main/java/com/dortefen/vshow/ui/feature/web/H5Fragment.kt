/*
 * A fragment that loads one URL through BaseWebViewFragment, taking the address from its arguments
 * bundle. newInstance stores the URL there, and onCreate copies it into currentUrl before the base
 * class's onCreate runs. The layout's web view container also serves as the loading view, and no
 * error view or retry button is supplied.
 */
package com.dortefen.vshow.ui.feature.web

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.dortefen.vshow.databinding.FragmentMainBinding
import com.dortefen.vshow.ui.new_ui.home.fragment.base.BaseWebViewFragment
import kotlin.jvm.JvmStatic

class H5Fragment : BaseWebViewFragment<FragmentMainBinding>("", "H5协议页") {

    /**
     * Re-read from the arguments on every access, which the system keeps when the fragment is
     * recreated; a missing argument gives "".
     */
    private val actualInitialUrl: String
        get() = arguments?.getString(ARG_INITIAL_URL) ?: ""

    companion object {
        const val TAG = "H5协议页" // Logcat tag
        private const val ARG_INITIAL_URL = "arg_initial_url"

        @JvmStatic
        fun newInstance(initialUrl: String): H5Fragment {
            val fragment = H5Fragment()
            val args = Bundle()
            args.putString(ARG_INITIAL_URL, initialUrl)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 在调用super.onCreate之前设置currentUrl
        this.currentUrl = actualInitialUrl
        super.onCreate(savedInstanceState)
        Log.d(TAG, "H5Fragment onCreate: final currentUrl = $currentUrl")
    }

    override fun onPreUiInit() {
        super.onPreUiInit()
    }

    override fun getLoadingLayout(): View = binding.webViewContainer // 复用webViewContainer
    override fun getErrorLayout(): View? = null
    override fun getWebViewContainer(): ViewGroup = binding.webViewContainer
    override fun getRetryButton(): View? = null
}
