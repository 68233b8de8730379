/*
 * Declares one callback, run when a page becomes the main visible page.
 */
package com.dortefen.vshow.ui.new_ui.home.fragment

/**
 * 页面成为主可见页面时回调
 */
interface LazyLoadable {
    fun onPrimaryVisible()
}
