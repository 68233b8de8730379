/*
 * Logs each PagingData of Gallery items and hands it to the fragment's galleryAdapter.
 */
package com.dortefen.vshow.ui.new_ui.home.fragment.gallery.video

import androidx.paging.PagingData
import com.dortefen.vshow.app.data.model.Gallery
import com.dortefen.vshow.app.extension.VLog

private suspend fun submitInitialPagingData(
    fragment: MarketingShortVideoFragment,
    data: PagingData<Gallery>
) {
    VLog.d("MarketingShortVideo", "Received pagingData, submitting to adapter")
    // This is a suspending call, so the function returns only when submitData does.
    fragment.galleryAdapter.submitData(data)
}
