/*
 * A web page activity built on BaseWebViewActivity. It reads the URL, the title and two visibility
 * flags from the intent into inherited fields, and supplies this layout's toolbar, title, loading,
 * error, progress, retry, container and app bar views through overridden properties. setupData
 * triggers the intent read. The back key closes the screen directly, and the root view pads for
 * the system bars, leaving no top gap when the back button is hidden.
 */
package com.dortefen.vshow.ui.feature.web

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.dortefen.vshow.databinding.ActivityProtocolHybirdDarkBinding

/**
 * @description 公共页
 */

class DarkProtocolHybridActivity : BaseWebViewActivity<ActivityProtocolHybirdDarkBinding>() {
    companion object {
        const val URL_KEY = "url"
        const val TITLE = "title"

        const val IS_NAV_BAR_HIDDEN = "isNavBarHidden"
        const val IS_BACK_HIDDEN = "isBackHidden"
    }

    override fun initializeData() {
        url = intent.extras?.getString(URL_KEY) ?: ""
        pageTitle = intent.extras?.getString(TITLE) ?: ""

        // Bundle.getBoolean already returns false for an absent key; the fallback covers a null
        // extras bundle.
        isNavBarHidden = intent.extras?.getBoolean(IS_NAV_BAR_HIDDEN) ?: false
        isBackHidden = intent.extras?.getBoolean(IS_BACK_HIDDEN) ?: false
    }

    override val logTag: String = "公共页"
    /**
     * Each getter reads the binding on every access rather than holding its own view reference.
     */
    override val navigationView: View
        get() = binding.toolBar
    override val titleView: TextView
        get() = binding.tvTitle
    override val loadingLayout: View
        get() = binding.loadingLayout
    override val errorLayout: View
        get() = binding.errorLayout
    override val progressBar: ProgressBar
        get() = binding.progressBar
    override val retryButton: View
        get() = binding.retryButton
    override val webViewContainer: ViewGroup
        get() = binding.webViewContainer
    override val appBar: View
        get() = binding.appbar

    override fun setupWindowInsets() {
        //支持版本（系统导航栏边到边设置）
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            //适配 底部导航 和 左右 侧边栏，隐藏返回按钮时顶部不留间距
            v.setPadding(systemBars.left, if (isBackHidden)  0 else systemBars.top, systemBars.right, systemBars.bottom)
            // Top padding is 0 when isBackHidden and the status bar height otherwise; the consumed
            // insets are not passed on to children.
            WindowInsetsCompat.CONSUMED
        }
    }



    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // Back always finishes the activity, so this key never returns to earlier pages in the
            // WebView's history.
            KeyEvent.KEYCODE_BACK -> {
                finish()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun setupData() {
        initializeData()
    }

}
