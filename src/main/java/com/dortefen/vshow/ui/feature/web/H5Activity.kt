/*
 * Hosts an H5Fragment that displays a URL, with an optional title bar around it. setupData reads
 * the URL, the title and the hide flags from intent extras, then makes the window edge-to-edge
 * with a transparent status bar. setupView uses those values for the title bar, the back icon and
 * the inset padding, and then attaches the fragment. setupData has to run first, otherwise
 * setupView would see only the defaults: empty strings and false.
 */
package com.dortefen.vshow.ui.feature.web

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.databinding.ActivityH5Binding
import resources.R

class H5Activity : VShowActivity<ActivityH5Binding>() {
    companion object {
        const val TITLE = "title"
        const val URL_KEY = "url"

        const val IS_NAV_BAR_HIDDEN = "isNavBarHidden"
        const val IS_BACK_HIDDEN = "isBackHidden"
    }

    private var url: String = ""
    private var pageTitle: String = ""

    private var isNavBarHidden = false
    private var isBackHidden = false

    override fun observeViewModel() {
    }

    /**
     * Back closes the activity without handing the key to the fragment's web view.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                finish()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun setupData() {
        // 从Intent中获取url、title及显隐参数
        url = intent.extras?.getString(URL_KEY) ?: ""
        pageTitle = intent.extras?.getString(TITLE) ?: ""

        isNavBarHidden = intent.extras?.getBoolean(IS_NAV_BAR_HIDDEN) ?: false
        isBackHidden = intent.extras?.getBoolean(IS_BACK_HIDDEN) ?: false

        // 支持版本（系统导航栏边到边设置）
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // With the decor change above, content draws under the status bar, so the insets listener
        // in setupView is what keeps it clear.
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * The app bar shows only when it isn't hidden and the title is non-empty: with isNavBarHidden
     * false but a title of "", it is still gone.
     */
    override fun setupView(savedInstanceState: Bundle?) {
        // 强制设置标题
        binding.titleText.text = pageTitle
        // 根据是否隐藏导航栏及标题是否为空决定标题栏的显隐
        binding.appBar.visibility =
            if (!isNavBarHidden && pageTitle.isNotEmpty()) View.VISIBLE else View.GONE
        // 设置显隐后的返回按钮图标
        if (isBackHidden) {
            binding.toolbar.navigationIcon = null
        } else {
            binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        }

        binding.toolbar.setNavigationOnClickListener { finish() }

        // 支持版本（系统导航栏边到边设置）
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // 适配 底部导航 和 左右 侧边栏，隐藏导航栏时顶部不留间距
            v.setPadding(systemBars.left, if (isNavBarHidden)  0 else systemBars.top, systemBars.right, systemBars.bottom)
            // The top inset depends only on isNavBarHidden, so with an empty title the bar is gone
            // but the status-bar gap is still padded.
            WindowInsetsCompat.CONSUMED
        }

        // After recreation the FragmentManager restores the earlier fragment itself; replacing
        // here again would swap it for a fresh instance and lose its state.
        if (savedInstanceState == null) {
            // 创建Fragment并传递参数
            val fragment = H5Fragment.newInstance(url)
            supportFragmentManager.beginTransaction()
                .replace(binding.h5Container.id, fragment)
                .commit()
        }
    }
}
