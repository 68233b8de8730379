/*
 * Keeps FlowLayoutManager's flow layout but reports both axes as unscrollable, so the host view
 * will not scroll its items.
 */
package com.dortefen.vshow.ui.magic.component.layoutmanager

import com.library.flowlayout.FlowLayoutManager

class NonScrollableFlowLayoutManager : FlowLayoutManager() {
    override fun canScrollHorizontally(): Boolean {
        return false
    }

    override fun canScrollVertically(): Boolean {
        return false
    }
}
