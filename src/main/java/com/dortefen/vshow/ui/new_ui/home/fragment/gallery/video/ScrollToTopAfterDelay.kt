/*
 * Waits half a second, then smoothly scrolls the short-video list to its first item.
 */
package com.dortefen.vshow.ui.new_ui.home.fragment.gallery.video

import com.dortefen.vshow.databinding.FragmentMarketingShortVideoBinding

private suspend fun scrollToTopAfterDelay(binding: FragmentMarketingShortVideoBinding) {
    // If the coroutine is cancelled during this wait, no scroll happens.
    kotlinx.coroutines.delay(500L)
    binding.marketingShortVideoRecyclerView.smoothScrollToPosition(0)
}
