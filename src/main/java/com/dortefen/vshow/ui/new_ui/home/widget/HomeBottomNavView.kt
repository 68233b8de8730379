/*
 * A five-tab bottom navigation bar that inflates its layout into itself, keeps one tab highlighted
 * and reports user taps through a single listener. Taps on the tab containers call selectTab with
 * fromUser true. That path drops taps inside the debounce window, clears every selected flag and
 * sets the chosen tab's flags. It then bounces the tab's icon and notifies the listener.
 * setSelectedTab takes the same path without the debounce, animation or callback. Clipping is
 * turned off here, and after the first post in every ancestor ViewGroup, letting children draw
 * outside their bounds; badges exist only for tabs 0, 1, 3 and 4.
 */
package com.dortefen.vshow.ui.new_ui.home.widget

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dortefen.vshow.app.extension.visibleOrGone
import com.dortefen.vshow.databinding.ViewHomeBottomNavBinding

class HomeBottomNavView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's root becomes a child of this FrameLayout.
     */
    private val binding = ViewHomeBottomNavBinding.inflate(LayoutInflater.from(context), this, true)

    private var tabSelectedListener: ((Int) -> Unit)? = null
    /**
     * Time of the last accepted user tap, from elapsedRealtime; programmatic selection never
     * updates it.
     */
    private var lastClickTs = 0L
    /**
     * In milliseconds: with taps at 1000 and 1300, the second comes 300 ms after the first and is
     * ignored.
     */
    private val fastClickThreshold = 400L

    init {
        clipToPadding = false
        clipChildren = false
        binding.root.clipToPadding = false
        binding.root.clipChildren = false
        // 延到 post 后再关闭父容器的裁剪
        post { disableParentClipping() }
        binding.templateContainer.setOnClickListener { selectTab(0, true) }
        binding.materialContainer.setOnClickListener { selectTab(1, true) }
        binding.creationContainer.setOnClickListener { selectTab(2, true) }
        binding.galleryContainer.setOnClickListener { selectTab(3, true) }
        binding.profileContainer.setOnClickListener { selectTab(4, true) }
        // The initial highlight on tab 2 plays no animation, calls no listener and leaves
        // lastClickTs at 0.
        selectTab(2, false)
    }

    /**
     * 关闭所有祖先容器的裁剪与 clipToPadding。
     * 逐级上追到非 ViewGroup 或 null 才停。
     */
    private fun disableParentClipping() {
        var current = parent
        while (current is ViewGroup) {
            current.clipToPadding = false
            current.clipChildren = false
            current = current.parent
        }
    }

    private fun dpToPx(dp: Int): Int {
        val scale = context.resources.displayMetrics.density
        return (dp * scale + 0.5f).toInt()
    }

    /**
     * 用 translation 把角标平移到图标宽度一半再右移 5dp、上移 5dp 的位置。
     */
    private fun adjustBadgeOffset(target: BadgeView, index: Int) {
        // Tab 2 maps to ivCreation here, but setBadge never reaches this method with 2, since it
        // has no badge for that tab.
        val icon = when (index) {
            0 -> binding.ivBottomNavCreate
            1 -> binding.ivBottomNavMaterial
            2 -> binding.ivCreation
            3 -> binding.ivBottomNavGallery
            4 -> binding.ivBottomNavProfile
            else -> null
        } ?: return

        // 等图标和角标布局后再平移，才能拿到图标宽度
        icon.post {
            target.post {
                val iconWidth = icon.width.toFloat()
                // 清除顶部与起始外边距，避免和 translation 叠加
                (target.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    topMargin = 0
                    marginStart = 0
                    // Assigning layoutParams back applies the zeroed margins to the badge's
                    // layout.
                    target.layoutParams = this
                }
                // With a 24 dp icon at density 2, the icon is 48 px wide, so translationX is 24 +
                // 10 = 34 px and translationY is -10 px.
                target.translationX = iconWidth / 2f + dp(5)
                target.translationY = -dp(5).toFloat()
            }
        }
    }

    /**
     * 图标缩小到 0.88 后再还原的弹跳动画。
     */
    private fun animateIcon(target: View) {
        // Cancelling and resetting the scale first makes rapid repeats start the shrink from full
        // size rather than from a partly scaled state.
        target.animate().cancel()
        target.scaleX = 1f; target.scaleY = 1f
        target.animate()
            .scaleX(0.88f).scaleY(0.88f).setDuration(120)
            .withEndAction {
                // The full bounce lasts 240 ms. The restore step runs only when the shrink ends
                // normally, not when it is cancelled.
                target.animate().scaleX(1f).scaleY(1f).setDuration(120).start()
            }
            .start()
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnTabSelectedListener(listener: (Int) -> Unit) {
        tabSelectedListener = listener
    }

    /**
     * An index outside 0..4 clears every selection and leaves no tab highlighted.
     */
    fun setSelectedTab(index: Int) {
        selectTab(index, false)
    }

    /**
     * Index 2 and values outside 0..4 return without effect. The offset is recomputed on each
     * call, after the count is applied.
     */
    fun setBadge(index: Int, count: Int?) {
        val target = when (index) {
            0 -> binding.badgeTemplate
            1 -> binding.badgeMaterial
            3 -> binding.badgeGallery
            4 -> binding.badgeProfile
            else -> null
        } ?: return
        target.setCount(count)
        adjustBadgeOffset(target, index)
    }

    fun hideBadge(index: Int) {
        val target = when (index) {
            0 -> binding.badgeTemplate
            1 -> binding.badgeMaterial
            3 -> binding.badgeGallery
            4 -> binding.badgeProfile
            else -> null
        } ?: return
        // Unlike setBadge, this leaves the badge's translation offset as it is.
        target.setCount(null)
    }

    /**
     * 判断某个 tab 的角标当前是否可见。
     */
    fun hasBadge(index: Int): Boolean {
        val target = when (index) {
            0 -> binding.badgeTemplate
            1 -> binding.badgeMaterial
            3 -> binding.badgeGallery
            4 -> binding.badgeProfile
            else -> null
        } ?: return false
        // INVISIBLE and GONE both return false.
        return target.visibility == View.VISIBLE
    }

    fun setPlaceholderVisible(visible: Boolean) {
        Log.e("UI兼容", "visible: $visible")
        binding.placeholder.visibleOrGone(visible)
    }

    private fun selectTab(index: Int, fromUser: Boolean) {
        if (fromUser) {
            val now = SystemClock.elapsedRealtime()
            // Only user taps are debounced. A rejected tap changes nothing and does not restart
            // the window.
            if (now - lastClickTs < fastClickThreshold) {
                return
            }
            lastClickTs = now
        }
        // Clearing all flags first keeps exactly one tab highlighted. Tab 2 sets no icon flag, and
        // resetSelections clears no icon for it either.
        resetSelections()
        when (index) {
            0 -> {
                binding.tvBottomNavCreate.setSelectedState(true)
                binding.templateContainer.isSelected = true
                binding.ivBottomNavCreate.isSelected = true
            }
            1 -> {
                binding.tvBottomNavMaterial.setSelectedState(true)
                binding.materialContainer.isSelected = true
                binding.ivBottomNavMaterial.isSelected = true
            }
            2 -> {
                binding.tvBottomNavHome.setSelectedState(true)
                binding.creationContainer.isSelected = true
            }
            3 -> {
                binding.tvBottomNavGallery.setSelectedState(true)
                binding.galleryContainer.isSelected = true
                binding.ivBottomNavGallery.isSelected = true
            }
            4 -> {
                binding.tvBottomNavProfile.setSelectedState(true)
                binding.profileContainer.isSelected = true
                binding.ivBottomNavProfile.isSelected = true
            }
        }
        if (fromUser) {
            // 对选中项的图标做弹跳动画
            when (index) {
                0 -> animateIcon(binding.ivBottomNavCreate)
                1 -> animateIcon(binding.ivBottomNavMaterial)
                2 -> animateIcon(binding.ivCreation)
                3 -> animateIcon(binding.ivBottomNavGallery)
                4 -> animateIcon(binding.ivBottomNavProfile)
            }
            // Runs after the flags are set and the animation has started, so the listener sees the
            // new selection already applied.
            tabSelectedListener?.invoke(index)
        }
    }

    private fun resetSelections() {
        binding.apply {
            tvBottomNavHome.setSelectedState(false)
            tvBottomNavCreate.setSelectedState(false)
            tvBottomNavMaterial.setSelectedState(false)
            tvBottomNavGallery.setSelectedState(false)
            tvBottomNavProfile.setSelectedState(false)

            creationContainer.isSelected = false
            templateContainer.isSelected = false
            materialContainer.isSelected = false
            galleryContainer.isSelected = false
            profileContainer.isSelected = false

            ivBottomNavCreate.isSelected = false
            ivBottomNavMaterial.isSelected = false
            ivBottomNavGallery.isSelected = false
            ivBottomNavProfile.isSelected = false
        }
    }

    /**
     * Rounds to the nearest pixel: 5 dp at density 2.625 gives 13.125 + 0.5 = 13.625, which
     * truncates to 13.
     */
    private fun dp(value: Int): Int {
        val scale = resources.displayMetrics.density
        return (value * scale + 0.5f).toInt()
    }
}
