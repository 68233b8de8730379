/*
 * After a 500 ms delay, shows the empty view when pageState is false and hides it when pageState
 * is true. When the page is empty, it sets the empty text. For ALL status it reveals the extra
 * empty-view elements and a subtitle prompting a first work. Other statuses go to the fragment's
 * checkAllStatusForEmptyView. Last, any items in the adapter trigger visible-item tracking.
 */
package com.dortefen.vshow.ui.new_ui.home.fragment.gallery.video

import android.view.View
import app.resources3.R2
import com.dortefen.vshow.app.data.model.GalleryStatus
import com.dortefen.vshow.app.extension.VLog
import com.dortefen.vshow.app.extension.visibleOrGone
import com.dortefen.vshow.databinding.FragmentMarketingShortVideoBinding
import com.dortefen.vshow.databinding.LayoutEmptyItemImprovedBinding

private suspend fun updateEmptyView(
    binding: FragmentMarketingShortVideoBinding,
    fragment: MarketingShortVideoFragment,
    pageState: Boolean
) {
    kotlinx.coroutines.delay(500L)
    val emptyView = binding.marketingShortVideoEmptyView
    emptyView.root.visibleOrGone(!pageState)
    VLog.d("MarketingShortVideo", "Empty view visibility = ${!pageState}")
    if (!pageState) {
        emptyView.text.text = fragment.requireActivity().getString(R2.string.empty_view_text)
        // 如果是 ALL 状态，显示操作链接
        val currentState = fragment.viewModel.stateFlow.value.galleryStatus
        if (currentState == GalleryStatus.ALL) {
            try {
                // 显示空视图中的操作链接（如果布局中有）
                emptyView.actionLinks?.visibility = View.VISIBLE
                emptyView.subtitle?.visibility = View.VISIBLE
                // 在暂无作品下方显示提示文案
                emptyView.subtitle?.text = "快去创作你的第一个作品吧"
            } catch (e: Exception) {
                // 布局不支持时忽略
            }
        } else {
            // 其他状态交由 checkAllStatusForEmptyView 处理
            fragment.checkAllStatusForEmptyView()
        }
    }

    // 如果列表中有数据，检测可见 item 并上报
    if (fragment.galleryAdapter.itemCount > 0) {
        // This runs regardless of pageState, since it depends only on the adapter's item count.
        fragment.checkAndTrackVisibleItems()
    }
}

// The improved empty view has no action links.
private val LayoutEmptyItemImprovedBinding.actionLinks: View? get() = null
