/*
 * Inflates the card_media layout into this card, caches its child views once, then lets `bind`
 * push one MediaCardData into them. `bind` fans out to three steps: thumbnail loading, the two
 * info slots, and the reference strip with its label and action tag. Each step either sets or
 * hides every view it owns, so the same card can be rebound with new data without leftovers from
 * the previous item. Remote images go through Coil with the app's `imageLoader`, and the local and
 * empty thumbnail paths cancel any pending request first.
 */
package com.dortefen.vshow.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import coil.dispose
import coil.load
import com.dortefen.vshow.app.extension.imageLoader
import resources.R

/**
 * 通用卡片组件，支持视频/图片的展示以及参考图占位。
 *
 * 使用方式：
 * ```
 * cardView.bind(
 *     MediaCardData(
 *         title = "未命名",
 *         thumb = Thumb.Remote("https://example.com/cover.jpg"),
 *         infoRows = listOf(
 *             InfoRow(text = "5s | 1080P"),
 *             InfoRow(text = "已生成")
 *         ),
 *         references = listOf(ReferenceItem.Text("图1"), ReferenceItem.Text("图2")),
 *         actionTag = ActionTag("编辑提示词")
 *     )
 * )
 * ```
 */
class MediaCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val thumb: ImageView
    private val title: TextView
    private val containerPlaceholders: LinearLayout
    private val placeholderLabel: TextView
    private val actionTagView: TextView

    /**
     * Only these two slots exist, so infoRows beyond the second entry are never shown.
     */
    private val tvInfoPrimary: TextView
    private val tvInfoSecondary: TextView

    init {
        // With attachToRoot true, the layout's views become children of this CardView, and the
        // returned root is this view itself.
        val root = LayoutInflater.from(context).inflate(R.layout.card_media, this, true)
        thumb = root.findViewById(R.id.thumb)
        title = root.findViewById(R.id.title)
        containerPlaceholders = root.findViewById(R.id.containerPlaceholders)
        placeholderLabel = root.findViewById(R.id.txtPlaceholders)
        actionTagView = root.findViewById(R.id.actionTag)
        tvInfoPrimary = root.findViewById(R.id.tvInfoPrimary)
        tvInfoSecondary = root.findViewById(R.id.tvInfoSecondary)
    }

    /**
     * 绑定整组数据并刷新 UI。
     */
    fun bind(data: MediaCardData) {
        title.text = data.title
        loadThumb(data.thumb)
        bindTags(data.infoRows)
        // The label and action tag are passed along with the references because both are hidden
        // whenever the reference list is empty.
        bindReferences(data.references, data.referenceLabel, data.actionTag)
    }

    /**
     * 缩略图加载逻辑：
     * - 远程地址通过 Coil ImageLoader 获取
     * - 本地 Drawable 直接赋值
     * - 为空时使用默认占位图
     */
    private fun loadThumb(thumbData: Thumb?) {
        when (thumbData) {
            is Thumb.Remote -> thumb.load(thumbData.url, imageLoader) {
                placeholder(R.drawable.rn2)
                error(R.drawable.rn2)
                crossfade(false)
            }
            is Thumb.Local -> {
                // Disposing cancels an earlier remote request on this ImageView, so a late load
                // cannot overwrite the local drawable.
                thumb.dispose()
                thumb.setImageDrawable(thumbData.drawable)
            }
            null -> {
                // The same cancellation applies here, so the default rn2 image stays after a
                // rebind.
                thumb.dispose()
                thumb.setImageResource(R.drawable.rn2)
            }
        }
    }

    /**
     * 信息栏渲染：infoRows 第一项显示在主槽位，第二项显示在副槽位，缺少的槽位隐藏。
     */
    private fun bindTags(rows: List<InfoRow>) {
        // The first row fills the primary slot and the second row fills the secondary slot.
        rows.getOrNull(0)?.let {
            tvInfoPrimary.isVisible = true
            tvInfoPrimary.text = it.text
            val second = rows.getOrNull(1)
            // With a single row, the secondary slot is hidden and its text is set to null.
            tvInfoSecondary.isVisible = second != null
            tvInfoSecondary.text = second?.text
        } ?: run {
            // An empty list hides both slots and leaves their old text in place.
            tvInfoPrimary.isVisible = false
            tvInfoSecondary.isVisible = false
        }
    }

    /**
     * 参考区渲染，支持文本/图片混合。当无参考项时直接隐藏区域。
     */
    private fun bindReferences(
        holders: List<ReferenceItem>,
        label: String?,
        actionTag: ActionTag?
    ) {
        // Reference views are created anew on each bind, so clearing first stops a rebind from
        // appending duplicates.
        containerPlaceholders.removeAllViews()

        if (holders.isEmpty()) {
            // The action tag is hidden here even when one is supplied, because it only appears
            // alongside references.
            containerPlaceholders.isVisible = false
            placeholderLabel.isVisible = false
            actionTagView.isVisible = false
            return
        }

        containerPlaceholders.isVisible = true
        placeholderLabel.isVisible = true
        // A null label falls back to the built-in "智能参考：" text.
        placeholderLabel.text = label ?: "智能参考："

        holders.forEach { item ->
            when (item) {
                is ReferenceItem.Text -> {
                    // This local `label` shadows the function parameter of the same name inside
                    // this branch.
                    val label = TextView(context).apply {
                        text = item.text
                        setPadding(14, 9, 14, 9)
                        setBackgroundResource(R.drawable.thumb_bg)
                        setTextColor(0xFF4A4A4A.toInt())
                        textSize = 12f
                    }
                    containerPlaceholders.addView(
                        label,
                        LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            marginEnd = 8
                        }
                    )
                }

                is ReferenceItem.Image -> {
                    // The image starts as rn2, so an Image item whose url and drawable are both
                    // null keeps that placeholder.
                    val img = ImageView(context).apply {
                        // 尺寸按屏幕密度换算为 56x32dp
                        layoutParams = LinearLayout.LayoutParams(
                            (context.resources.displayMetrics.density * 56).toInt(),
                            (context.resources.displayMetrics.density * 32).toInt()
                        ).apply {
                            marginEnd = 8
                        }
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        setImageResource(R.drawable.rn2)
                    }

                    when {
                        // When both fields are set, the drawable wins and the url is ignored.
                        item.drawable != null -> img.setImageDrawable(item.drawable)
                        item.url != null -> img.load(item.url, imageLoader) {
                            placeholder(R.drawable.rn2)
                            error(R.drawable.rn2)
                            crossfade(false)
                        }
                    }
                    // The params were set on the view above, so addView keeps the 56x32dp size.
                    containerPlaceholders.addView(img)
                }
            }
        }

        if (actionTag == null) {
            actionTagView.isVisible = false
            // Clearing the listener stops a callback from an earlier bind from firing on this
            // card.
            actionTagView.setOnClickListener(null)
        } else {
            actionTagView.isVisible = true
            actionTagView.text = actionTag.text
            // If onClick is null, the tag still shows but tapping it does nothing.
            actionTagView.setOnClickListener { actionTag.onClick?.invoke() }
        }
    }
}
