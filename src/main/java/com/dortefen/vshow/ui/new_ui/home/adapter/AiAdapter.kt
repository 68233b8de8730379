/*
 * Shows a paged list of gallery works in a RecyclerView, using an image card when videoType is 3
 * and a video card otherwise. Each holder sizes its card once after its first layout, then on
 * every bind fills title, date, status labels, unread marker and thumbnail, and routes taps to the
 * two callbacks passed to the constructor. Separately, the host calls trackItemExposure for
 * positions on screen; each position sends one tracking event and is then remembered in a shared
 * set until resetExposureForInvisibleItems or clearExposedPositions removes it.
 */
package com.dortefen.vshow.ui.new_ui.home.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.resources3.R2
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.dortefen.vshow.app.data.model.Gallery
import com.dortefen.vshow.app.data.model.GalleryStatus
import com.dortefen.vshow.app.extension.ActionType
import com.dortefen.vshow.app.extension.PageType
import com.dortefen.vshow.app.extension.TrackParams
import com.dortefen.vshow.app.extension.formatDateTimeStringUsingJavaTime
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.toastShort
import com.dortefen.vshow.app.extension.track
import com.dortefen.vshow.app.extension.visibleOrGone
import com.dortefen.vshow.app.extension.visibleOrInvisible
import com.dortefen.vshow.databinding.LayoutAdapterGalleryImageItemBinding
import com.dortefen.vshow.databinding.LayoutAdapterGalleryItemBinding
import com.dortefen.vshow.ui.new_ui.home.model.AIType
import java.util.UUID

/**
 * onItemClickEvent receives the item, its AIType and the holder's position read at tap time;
 * onOperationClickEvent receives the item and AIType when the operation area is tapped.
 */
class AiAdapter(
    private val onItemClickEvent: (Gallery, AIType, Int) -> Unit,
    private val onOperationClickEvent: (Gallery, AIType) -> Unit
) : PagingDataAdapter<Gallery, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Adapter positions that have already sent an exposure event, keyed by position rather than by
     * item id. trackItemExposure adds to it and the two reset methods remove from it.
     */
    private val currentVisibleExposed = mutableSetOf<Int>()

    companion object {
        private const val TYPE_VIDEO = 0
        private const val TYPE_IMAGE = 1
        // Rows are matched by id, and a matched row is rebound only when one of the compared
        // fields differs.
        private val DIFF_CALLBACK = object :
            DiffUtil.ItemCallback<Gallery>() {
            override fun areItemsTheSame(oldItem: Gallery, newItem: Gallery): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: Gallery,
                newItem: Gallery
            ): Boolean {
                // Only these fields decide whether a matched row is rebound, so a change limited
                // to a field not listed here, such as tag, leaves the row showing its old data.
                return oldItem.status == newItem.status &&
                        oldItem.name == newItem.name &&
                        oldItem.thumbnail == newItem.thumbnail &&
                        oldItem.updateTime == newItem.updateTime &&
                        oldItem.createTime == newItem.createTime &&
                        oldItem.videoType == newItem.videoType &&
                        oldItem.dataVersion == newItem.dataVersion &&
                        oldItem.videoSize == newItem.videoSize &&
                        oldItem.videoLength == newItem.videoLength &&
                        oldItem.confirmState == newItem.confirmState &&
                        oldItem.templateName == newItem.templateName
            }
        }
    }

    /**
     * Forgets every exposure, so each position can be reported again on its next trackItemExposure
     * call.
     */
    fun clearExposedPositions() {
        currentVisibleExposed.clear()
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // A null item, meaning a placeholder not yet loaded, has no videoType and falls to
        // TYPE_VIDEO, the same as any videoType other than 3.
        return when (item?.videoType) {
            3 -> TYPE_IMAGE
            else -> TYPE_VIDEO
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Placeholders are skipped, so the holder keeps its previous content until the item
        // arrives and is rebound. The cast holds because onCreateViewHolder only creates VHolder
        // subclasses.
        getItem(position)?.let {
            (holder as VHolder).bind(it, onItemClickEvent, onOperationClickEvent)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // getItemViewType only returns the two constants, so the throwing branch is reached only
        // if a new view type is added without a layout.
        return when (viewType) {
            TYPE_VIDEO -> {
                val binding = LayoutAdapterGalleryItemBinding.inflate(layoutInflater, parent, false)
                VideoViewHolder(binding)
            }
            TYPE_IMAGE -> {
                val binding = LayoutAdapterGalleryImageItemBinding.inflate(layoutInflater, parent, false)
                ImageViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid view type: $viewType")
        }
    }

    /**
     * Card for works whose videoType is not 3. It shows a size line and combines the duration with
     * the unread text, and its clicks report AIType.VIDEO.
     */
    class VideoViewHolder(private val binding: LayoutAdapterGalleryItemBinding) :
        VHolder(binding.root) {

        init {
            applyThumbnailBorder()

            // 动态设置高度（宽度 * 16/9 * 85%）
            binding.root.post {
                // This runs inside post because width is still 0 before the first layout pass; if
                // it is 0 even then, the layout's own heights stay. Example: width 360 px gives
                // 360 × 16/9 = 640, times 0.85 = 544 px for the thumbnail, and the card is 544
                // plus the info dimension plus paddingTop. It runs once per holder, not on every
                // bind.
                val width = binding.root.width
                if (width > 0) {
                    // 计算缩略图高度
                    val thumbnailHeight = (width * (16f / 9f) * 0.85).toInt()
                    
                    // 获取底部信息区域的尺寸
                    val circleSize = binding.root.context.resources.getDimensionPixelSize(R2.dimen.gallery_item_info_height)
                    
                    // 设置整个卡片的高度 = 缩略图高度 + 底部信息区域高度 + paddingTop
                    val cardHeight = thumbnailHeight + circleSize + binding.root.paddingTop
                    
                    // 设置卡片高度
                    binding.root.layoutParams = binding.root.layoutParams.apply {
                        height = cardHeight
                    }
                    
                    // 设置缩略图高度
                    binding.ivThumbnail.layoutParams = binding.ivThumbnail.layoutParams.apply {
                        height = thumbnailHeight
                    }
                }
            }
        }

        /**
         * The border is 1 dp converted to pixels by the screen density, e.g. 3 px at density 3.
         */
        private fun applyThumbnailBorder() {
            val density = binding.ivThumbnail.context.resources.displayMetrics.density
            val strokeWidthPx = density * 1f


            // 应用边框样式
            binding.ivThumbnail.apply {
                strokeWidth = strokeWidthPx
                strokeColor = ColorStateList.valueOf(Color.parseColor("#0F010102"))
            }
        }

        override fun bind(
            gallery: Gallery,
            onItemClickEvent: (Gallery, AIType, Int) -> Unit,
            onOperationClickEvent: (Gallery, AIType) -> Unit
        ) {
            binding.apply {
                // Clears listeners left from the holder's previous item. For statuses other than
                // -1 and 3, no new operation listener is set further down, so clearing keeps a tap
                // on clOperation from acting on the old item.
                ivThumbnail.setOnClickListener(null)
                clOperation.setOnClickListener(null)
                // Status 3 always opens the item. Status 1 opens it only when dataVersion is 2 and
                // shows a toast otherwise, and any other status ignores the tap. gallery is
                // captured at bind time, while absoluteAdapterPosition is read at tap time and can
                // be RecyclerView.NO_POSITION if the holder is no longer bound.
                ivThumbnail.setOnAntiFastClickListener {
                    // 成功
                    if (gallery.status == 3) {
                        onItemClickEvent(gallery, AIType.VIDEO, absoluteAdapterPosition)
                    }
                    // 制作中：dataVersion 为 2 的数据可以跳转，否则弹出toast提示
                    else if (gallery.status == 1) {
                        if (gallery.dataVersion == 2) {
                            onItemClickEvent(gallery, AIType.VIDEO, absoluteAdapterPosition)
                        } else {
                            root.context.toastShort("制作中，请稍后查看")
                        }
                    }
                }
                // 标题
                title.text = gallery.name

                // size
                size.text = gallery.videoSize

                // 创建日期
                date.text = gallery.createTime.formatDateTimeStringUsingJavaTime()

                // 设置未查看的圆圈标识
                val readStatus = gallery.confirmState == 0 && gallery.status == 3
                // 时长
                var duration = gallery.videoLength ?: ""
                // Example: an unread finished work with videoLength "00:15" shows "00:15 | 作品未查看".
                // Without a length it shows only "作品未查看". A read work shows just its length, and
                // an empty or null length gives an empty string.
                if (readStatus && duration.isEmpty()) {
                    // 无时长时
                    duration = "作品未查看"
                } else if (readStatus && duration.isNotEmpty()) {
                    // 有时长
                    duration = "$duration | 作品未查看"
                } else if (!readStatus && duration.isNotEmpty()) {
                    // 无圆圈
                }else {
                    duration = ""
                }

                // The empty case hides the view with INVISIBLE rather than GONE, so the row keeps
                // its height.
                tvDuration.text = duration
                // 时长view
                tvDuration.visibleOrInvisible(duration.isNotEmpty())
                // 未读圆圈
                this.readStatus.visibleOrGone(readStatus)

                // Status 1 shows "制作中" and status 2 shows "制作失败", both with the id as watermark
                // and the mark visible. Status 3 hides watermark and mark and may show a style
                // label. All other statuses hide the status, watermark and mark views.
                when (gallery.status) {
                    1, 2 -> {
                        status.visibility = View.VISIBLE
                        status.text =
                            if (gallery.status == 1) "制作中"
                            else "制作失败"
                        // 水印
                        watermark.visibility = View.VISIBLE
                        watermark.text = gallery.id
                        // 标识
                        mark.visibility = View.VISIBLE
                    }

                    3 -> {
                        watermark.visibility = View.GONE
                        mark.visibility = View.GONE
                        val styleName = gallery.templateName ?: ""
                        if (styleName != null) {
                            if (styleName.isNotEmpty()) {
                                status.visibility = View.VISIBLE
                                markContainer.setBackgroundResource(R2.drawable.gallery_mark_background)
                                // The label joins the first tag entry and the style name with " |
                                // ". For example, first tag "A" and style "B" give "A | B", and a
                                // null or empty tag list gives just "B".
                                var label = gallery.tag?.let {
                                    if (it.isNotEmpty()) it.first() else ""
                                } ?: ""

                                label += (if (label.isNotEmpty()) " | " else "") + styleName
                                status.text = label
                            } else {
                                status.visibility = View.GONE
                                // Colour 0 is fully transparent, which removes the mark background
                                // when there is no style name.
                                markContainer.setBackgroundColor(0)
                            }
                        }
                    }

                    else -> {
                        // This branch also covers -1. tvStatus keeps its old text but is gone, so
                        // nothing stale is visible.
                        status.visibility = View.GONE
                        watermark.visibility = View.GONE
                        mark.visibility = View.GONE
                    }
                }

                // On success the image is cropped to fill the frame. On failure the error drawable
                // is stretched with FIT_XY. The scale type is set on every result because holders
                // are reused and an earlier item's result may have changed it.
                Coil.imageLoader(ivThumbnail.context)
                    .enqueue(
                        ImageRequest.Builder(ivThumbnail.context).data(gallery.thumbnail)
                            .target(ivThumbnail).apply {
                                error(R2.drawable.gallery_thumbnail_placeholder)
                                placeholder(R2.drawable.gallery_thumbnail_placeholder)

                                listener(onSuccess = { _, _ ->
                                    ivThumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
                                }, onError = { _, _ ->
                                    ivThumbnail.scaleType = ImageView.ScaleType.FIT_XY
                                })
                            }
                            .build()
                    )
                // Only statuses -1 and 3 show the operation icon and get an operation listener.
                // Otherwise the icon is INVISIBLE, so its space is kept, and the listener cleared
                // at the start of bind stays cleared.
                if (gallery.status == -1 || gallery.status == 3) {
                    operationIcon.visibility = View.VISIBLE
                    clOperation.setOnAntiFastClickListener {
                        onOperationClickEvent(gallery, AIType.VIDEO)
                    }
                } else {
                    operationIcon.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Card for videoType 3 works. It has no size line, its unread text carries no duration, its
     * clicks report AIType.IMAGE, and its thumbnail crossfades in and returns to the layout's own
     * scale type on success.
     */
    class ImageViewHolder(private val binding: LayoutAdapterGalleryImageItemBinding) :
        VHolder(binding.root) {

        /**
         * The scale type is captured at construction, before any bind changes it, so onSuccess can
         * undo a FIT_XY left by an earlier failed load.
         */
        private val defaultScaleType = binding.ivThumbnail.scaleType

        init {
            applyThumbnailBorder()

            // 动态设置高度（宽度 * 16/9 * 85%）
            binding.root.post {
                // Same one-time sizing as the video card, deferred until the first layout gives a
                // width. For example, 360 px wide gives a 544 px thumbnail.
                val width = binding.root.width
                if (width > 0) {
                    // 计算缩略图高度
                    val thumbnailHeight = (width * (16f / 9f) * 0.85).toInt()

                    // 获取底部信息区域的尺寸
                    val circleSize = binding.root.context.resources.getDimensionPixelSize(R2.dimen.gallery_item_info_height)

                    // 设置整个卡片的高度 = 缩略图高度 + 底部信息区域高度 + paddingTop
                    val cardHeight = thumbnailHeight + circleSize + binding.root.paddingTop

                    // 设置卡片高度
                    binding.root.layoutParams = binding.root.layoutParams.apply {
                        height = cardHeight
                    }

                    // 设置缩略图高度
                    binding.ivThumbnail.layoutParams = binding.ivThumbnail.layoutParams.apply {
                        height = thumbnailHeight
                    }
                }
            }
        }

        private fun applyThumbnailBorder() {
            val density = binding.ivThumbnail.context.resources.displayMetrics.density
            val strokeWidthPx = density * 1f


            // 应用边框样式
            binding.ivThumbnail.apply {
                strokeWidth = strokeWidthPx
                strokeColor = ColorStateList.valueOf(Color.parseColor("#0F010102"))
            }
        }

        override fun bind(
            gallery: Gallery,
            onItemClickEvent: (Gallery, AIType, Int) -> Unit,
            onOperationClickEvent: (Gallery, AIType) -> Unit
        ) {
            binding.apply {
                ivThumbnail.setOnClickListener(null)
                clOperation.setOnClickListener(null)
                // Same tap rules as the video card: status 3 opens, status 1 opens only with
                // dataVersion 2, otherwise a toast. The event reports AIType.IMAGE.
                ivThumbnail.setOnAntiFastClickListener {
                    // 成功
                    if (gallery.status == 3) {
                        onItemClickEvent(gallery, AIType.IMAGE, absoluteAdapterPosition)
                    }
                    // 制作中：dataVersion 为 2 的数据可以跳转，否则弹出toast提示
                    else if (gallery.status == 1) {
                        if (gallery.dataVersion == 2) {
                            onItemClickEvent(gallery, AIType.IMAGE, absoluteAdapterPosition)
                        } else {
                            root.context.toastShort("制作中，请稍后查看")
                        }
                    }
                }
                // 标题
                title.text = gallery.name

                // 创建日期
                date.text = gallery.createTime.formatDateTimeStringUsingJavaTime()


                // 设置未查看的圆圈标识
                val readStatus = gallery.confirmState == 0 && gallery.status == 3

                // 时长
                val duration = if (readStatus) "作品未查看" else ""
                // Only unread finished works show text here. Otherwise the view turns invisible
                // and keeps its space.
                tvDuration.text = duration
                // 时长view
                tvDuration.visibleOrInvisible(duration.isNotEmpty())
                // 未读圆圈
                this.readStatus.visibleOrGone(readStatus)

                // The status rules match the video card: 1 and 2 show a progress or failure label
                // with the id watermark, 3 shows the optional style label, and all others hide
                // these views.
                when (gallery.status) {
                    1, 2 -> {
                        status.visibility = View.VISIBLE
                        status.text =
                            if (gallery.status == 1) "制作中"
                            else "制作失败"

                        // 水印
                        watermark.visibility = View.VISIBLE
                        watermark.text = gallery.id
                        // 标识
                        mark.visibility = View.VISIBLE
                    }

                    3 -> {
                        watermark.visibility = View.GONE
                        mark.visibility = View.GONE
                        val styleName = gallery.templateName ?: ""
                        if (styleName != null) {
                            if (styleName.isNotEmpty()) {
                                status.visibility = View.VISIBLE
                                markContainer.setBackgroundResource(R2.drawable.gallery_mark_background)
                                var label = gallery.tag?.let {
                                    if (it.isNotEmpty()) it.first() else ""
                                } ?: ""
                                label += (if (label.isNotEmpty()) " | " else "") + styleName
                                status.text = label
                            } else {
                                status.visibility = View.GONE
                                markContainer.setBackgroundColor(0)
                            }
                        }
                    }

                    else -> {
                        status.visibility = View.GONE
                        watermark.visibility = View.GONE
                        mark.visibility = View.GONE
                    }
                }

                Coil.imageLoader(ivThumbnail.context)
                    .enqueue(
                        ImageRequest.Builder(ivThumbnail.context).data(gallery.thumbnail)
                            .target(ivThumbnail).apply {
                                crossfade(true)
                                error(R2.drawable.gallery_thumbnail_placeholder)
                                placeholder(R2.drawable.gallery_thumbnail_placeholder)

                                // An error stretches the placeholder and a success restores the
                                // layout's scale type. The remaining callbacks do nothing.
                                listener(object : ImageRequest.Listener {
                                    override fun onStart(request: ImageRequest) {

                                    }

                                    override fun onCancel(request: ImageRequest) {

                                    }

                                    override fun onError(
                                        request: ImageRequest,
                                        result: ErrorResult
                                    ) {
                                        ivThumbnail.scaleType = ImageView.ScaleType.FIT_XY
                                    }

                                    override fun onSuccess(
                                        request: ImageRequest,
                                        result: SuccessResult
                                    ) {
                                        ivThumbnail.scaleType = defaultScaleType
                                    }

                                })
                            }
                            .build()
                    )

                // As in the video card, only -1 and 3 get a visible icon and a working operation
                // listener.
                if (gallery.status == -1 || gallery.status == 3) {
                    operationIcon.visibility = View.VISIBLE
                    clOperation.setOnAntiFastClickListener {
                        onOperationClickEvent(gallery, AIType.IMAGE)
                    }
                } else {
                    operationIcon.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * One random UUID serves as both sessionId and traceId for each exposure. posNum is
     * 1-based, so adapter position 0 is sent as "1". workStatus is null when fromId returns null
     * for the status.
     */
    private fun trace(item: Gallery, pos: Int, context: Context) {
        val uuid = UUID.randomUUID().toString()
        // The event id and the page and action tags all come from WorksStoreShow, so every
        // exposure from this adapter is one event type, told apart by workId and posNum.
        context.track(
            eventId = PageType.WorksStoreShow.eventId,
            trackParams = TrackParams(
                sessionId = uuid,
                traceId = uuid,
                pageType = PageType.WorksStoreShow.tag,
                actionType = ActionType.WorksStoreShow.tag,
                workId = item.id,
                posNum = (pos + 1).toString(),
                workStatus = GalleryStatus.fromId(item.status)?.name,
                workType = item.getWorkType()
            )
        )
    }

    /**
     * Shared base that lets onBindViewHolder bind either card with one call without knowing its
     * layout.
     */
    abstract class VHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(
            item: Gallery,
            onItemClickEvent: (Gallery, AIType, Int) -> Unit,
            onOperationClickEvent: (Gallery, AIType) -> Unit
        )
    }

    fun resetExposureForInvisibleItems(visiblePositions: Set<Int>) {
        // Keeps only the positions still in visiblePositions, so an item that scrolled away sends
        // a new exposure when it returns. Example: exposed {0,1,2,3} with visible {2,3,4} leaves
        // {2,3}, and position 4 is reported on its next trackItemExposure call.
        val invisiblePositions = currentVisibleExposed.filterNot { it in visiblePositions }
            .toSet()
        currentVisibleExposed.removeAll(invisiblePositions)
    }

    /**
     * 单item滑动实时曝光
     */
    fun trackItemExposure(position: Int, context: Context) {
        // 避免重复曝光
        if (position in currentVisibleExposed) {
            // The position was already reported and has not been reset since, so no event is sent.
            return
        }

        // A null placeholder is neither tracked nor marked, so a later call for the same position
        // tries again once the item has loaded.
        getItem(position)?.let { item ->
            trace(item, position, context)
            // 标记该位置已曝光
            currentVisibleExposed.add(position)
        }
    }
}

// The gallery item bindings hold these views as tvTitle, tvSize, tvDate, tvStatus and ivOperation.
private val LayoutAdapterGalleryItemBinding.title get() = tvTitle
private val LayoutAdapterGalleryItemBinding.size get() = tvSize
private val LayoutAdapterGalleryItemBinding.date get() = tvDate
private val LayoutAdapterGalleryItemBinding.status get() = tvStatus
private val LayoutAdapterGalleryItemBinding.operationIcon get() = ivOperation
/**
 * Same aliases for the image card binding, which has no size view, so ImageViewHolder never sets a
 * size.
 */
private val LayoutAdapterGalleryImageItemBinding.title get() = tvTitle
private val LayoutAdapterGalleryImageItemBinding.date get() = tvDate
private val LayoutAdapterGalleryImageItemBinding.status get() = tvStatus
private val LayoutAdapterGalleryImageItemBinding.operationIcon get() = ivOperation
