/*
 * GridLayoutManager that reports no scrolling on either axis. The RecyclerView still lays its
 * items out as a grid but does not scroll them itself, whatever orientation is passed in.
 */
package com.dortefen.vshow.library.ui.recyclerview.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * 禁止滚动
 */
class NonScrollableGridLayoutManager(private val context: Context, private val spanCount: Int, private val orientation: Int, private val reverseLayout: Boolean = false)         : GridLayoutManager(context, spanCount, orientation, reverseLayout)
 {
    override fun canScrollVertically(): Boolean {
        return false
    }

    override fun canScrollHorizontally(): Boolean {
        return false
    }
}
