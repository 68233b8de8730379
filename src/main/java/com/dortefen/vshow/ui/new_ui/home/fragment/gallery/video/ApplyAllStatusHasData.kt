/*
 * Decides from the fragment's State and a progress tips string whether to show the recommend
 * container and the progress card inside it. The progress card, its title and its text appear only
 * when tips is non-empty and hasAllStatusData is true. The container appears when that holds or
 * when an inspiration card exists. If the main path throws, the catch block redraws the same views
 * using tips alone. Every view lookup goes through getBinding.
 */
package com.dortefen.vshow.ui.new_ui.home.fragment.gallery.video

import com.dortefen.vshow.app.extension.VLog
import com.dortefen.vshow.app.extension.visibleOrGone

/**
 * 应用 ALL 状态是否有数据的结果
 */
private fun applyAllStatusHasData(
    fragment: MarketingShortVideoFragment,
    state: State,
    tips: String?
) {
    try {
        // A null hasAllStatusData counts as false, so the progress card needs an explicit true.
        // For example, tips "50%" with null data hides the card.
        val hasAllStatusData = state.hasAllStatusData ?: false
        VLog.d("MarketingShortVideo", "checkAllStatusHasDataAsync: hasAllStatusData=$hasAllStatusData, tips=$tips (from cache)")

        // 如果有进度数据（tips不为空且hasAllStatusData为true），显示进度卡片
        val shouldShowProgress = !tips.isNullOrEmpty() && hasAllStatusData
        
        // 显示数据卡片容器（包括进度卡片）
        // 如果有灵感卡片数据或有进度数据，都显示容器
        val hasInspirationCard = state.inspirationCard != null
        // 如果有进度数据，也显示容器（因为进度卡片需要显示在容器中）
        val shouldShowContainer = hasInspirationCard || shouldShowProgress
        // Example: with no inspiration card and empty tips, the whole container is gone, whatever
        // its children are set to.
        getBinding(fragment).recommendContainer.root.visibleOrGone(shouldShowContainer)

        if (shouldShowProgress) {
            VLog.d("MarketingShortVideo", "checkAllStatusHasDataAsync: showing progress card")
            // 显示进度卡片
            getBinding(fragment).recommendContainer.tvMyWorksTitle.visibleOrGone(true)
            // The title and the card are switched together so that the title never shows without
            // its card.
            getBinding(fragment).recommendContainer.cardProgress.visibleOrGone(true)
            // 更新进度文本
            getBinding(fragment).recommendContainer.progressText.text = tips
        } else {
            VLog.d("MarketingShortVideo", "checkAllStatusHasDataAsync: hiding progress card")
            // 隐藏进度卡片
            getBinding(fragment).recommendContainer.tvMyWorksTitle.visibleOrGone(false)
            getBinding(fragment).recommendContainer.cardProgress.visibleOrGone(false)
        }
    } catch (e: Exception) {
        // 出错时仅按 tips 是否为空决定是否显示进度卡片
        val shouldShowProgress = !tips.isNullOrEmpty()
        // This fallback still honours the inspiration card, so an error never hides a container
        // that has an inspiration card.
        val shouldShowContainer = state.inspirationCard != null || shouldShowProgress
        getBinding(fragment).recommendContainer.root.visibleOrGone(shouldShowContainer)

        if (shouldShowProgress) {
            getBinding(fragment).recommendContainer.tvMyWorksTitle.visibleOrGone(true)
            getBinding(fragment).recommendContainer.cardProgress.visibleOrGone(true)
            getBinding(fragment).recommendContainer.progressText.text = tips
        } else {
            getBinding(fragment).recommendContainer.tvMyWorksTitle.visibleOrGone(false)
            getBinding(fragment).recommendContainer.cardProgress.visibleOrGone(false)
        }
    }
}

/**
 * Reads the fragment's binding afresh on each call instead of holding a reference.
 */
private fun getBinding(fragment: MarketingShortVideoFragment) = fragment.binding
