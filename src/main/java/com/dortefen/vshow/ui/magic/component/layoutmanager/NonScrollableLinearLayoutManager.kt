/*
 * A LinearLayoutManager that lays out items as usual but reports no scrolling on either axis,
 * whatever orientation it is given.
 */
package com.dortefen.vshow.ui.magic.component.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 禁止滚动
 */
class NonScrollableLinearLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun canScrollVertically(): Boolean {
        return false
    }

    override fun canScrollHorizontally(): Boolean {
        return false
    }
}
