/*
 * Shows a paged grid of device videos as square cards that the user can tick, keeping the ticked
 * videos in one ordered selection list of at most five. When the app lacks full video permission,
 * getItemCount adds one extra row and getItemViewType turns the last position into an add card
 * whose click runs onAddClick. Each material card shows a thumbnail, its duration and its place in
 * the selection. A tap changes the shared list, rebinds the affected rows and passes the list to
 * onSelectionChanged. refreshItem lets outside code remove one video from the selection in the
 * same way.
 */
package com.dortefen.vshow.ui.new_ui.video.adapter

import android.content.ContentUris
import android.graphics.Bitmap
import android.os.Build
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.resources3.R2
import coil.load
import com.dortefen.vshow.app.data.model.FootageVideo
import com.dortefen.vshow.app.extension.app
import com.dortefen.vshow.app.extension.hasAllMediaVideoPermission
import com.dortefen.vshow.app.extension.hasReadExternalStoragePermission
import com.dortefen.vshow.app.extension.imageLoader
import com.dortefen.vshow.app.extension.getMaterialItemWidth
import com.dortefen.vshow.app.extension.readMediaVideoGranted
import com.dortefen.vshow.app.extension.readMediaVisualUserSelectedGranted
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.visible
import com.dortefen.vshow.databinding.LayoutAdapterMaterialAddBinding
import com.dortefen.vshow.databinding.LayoutAdapterMaterialSelectionBinding

/**
 * onSelectionChanged always receives the adapter's own selection list, not a copy, so changes made
 * to it later show up in what the receiver holds.
 */
class FootageSelectionAdapter(
    private val onAiClick: () -> Unit,
    private val onAddClick: () -> Unit,
    private val onSelectionChanged: (MutableList<FootageVideo>) -> Unit,
) : PagingDataAdapter<FootageVideo, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Two entries are the same row when both uri and name match. Their contents match when
         * equals says so, and only then is the row left without a rebind.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FootageVideo>() {
            override fun areItemsTheSame(oldItem: FootageVideo, newItem: FootageVideo): Boolean {
                // 根据唯一标识判断
                return oldItem.uri == newItem.uri && oldItem.name == newItem.name
            }

            override fun areContentsTheSame(oldItem: FootageVideo, newItem: FootageVideo): Boolean {
                // 内容比较
                return oldItem == newItem
            }
        }
        // 固定图片 Item
        private const val VIEW_TYPE_FIXED_IMAGE = 0

        // 视频素材 Item
        private const val VIEW_TYPE_MATERIAL = 1

        // 添加按钮
        private const val VIEW_TYPE_ADD = 2

        // 最大允许选择的文件数量
        private const val MAX_SELECTION_LIMIT = 5
    }

    // ========== 已选定的 footage 集合（支持多选）===========
    private val selection = mutableListOf<FootageVideo>()

    /**
     * With 10 paged videos and one extra row, itemCount is 11, so position 10 is the add card and
     * positions 0 to 9 are videos.
     */
    private fun judge(position: Int): Int {
        return if (position == itemCount - 1) VIEW_TYPE_ADD else VIEW_TYPE_MATERIAL
    }

    /**
     * The extra slot sits after all paged items and is filled by the add card chosen in judge.
     */
    override fun getItemCount(): Int {
        // 未获得全部视频权限时额外预留一个位置
        val permissionOffset = if (!hasAllMediaVideoPermission) 1 else 0
        return super.getItemCount() + permissionOffset
    }

    /**
     * The needed grants differ by API level. On 34 and up both the user-selected and the full
     * video grant are required, on 33 only the video grant, and below that external storage read.
     * Without them, judge decides the type.
     */
    override fun getItemViewType(position: Int): Int {
        if (Build.VERSION.SDK_INT >= 34) {
            return if (readMediaVisualUserSelectedGranted && readMediaVideoGranted) {
                VIEW_TYPE_MATERIAL
            } else {
                judge(position)
            }
        } else if (Build.VERSION.SDK_INT >= 33) {
            return if (readMediaVideoGranted) VIEW_TYPE_MATERIAL else judge(position)
        } else {
            return if (hasReadExternalStoragePermission) VIEW_TYPE_MATERIAL else judge(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item, which a paging placeholder can give, leaves the card unbound.
        when (holder) {
            is FootageViewHolder -> {
                // 素材卡片绑定
                val item = getItem(position) ?: return
                // The bound position is stored on the item so that later refreshes can notify its
                // row by index.
                item.index = position
                // The lambda keeps this position, so it refreshes the tapped row and then every
                // selected row, because removing one video shifts the numbers of those after it.
                holder.bind(
                    getMaterialItemWidth(),
                    item,
                    selection
                ) { item -> // 刷新当前选中的 view
                    notifyItemChanged(position)
                    // 刷新所有选中项
                    selection.forEach { footageVideo ->
                        notifyItemChanged(footageVideo.index)
                    }
                    // This runs after every tap, even when a tap at the limit changed nothing.
                    onSelectionChanged(selection)
                }
            }

            is AddPhotoViewHolder -> {
                holder.bind(getMaterialItemWidth(), onAddClick)
            }
        }
    }

    /**
     * Both layouts are inflated on each call, and the one that matches viewType is wrapped.
     * VIEW_TYPE_FIXED_IMAGE and any other value throw.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val binding =
            LayoutAdapterMaterialSelectionBinding.inflate(inflater, parent, false)
        val addBinding =
            LayoutAdapterMaterialAddBinding.inflate(inflater, parent, false)

        return when (viewType) {
            VIEW_TYPE_MATERIAL -> FootageViewHolder(binding)
            VIEW_TYPE_ADD -> AddPhotoViewHolder(addBinding)
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * 视频素材卡片
     */
    class FootageViewHolder(private val binding: LayoutAdapterMaterialSelectionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            itemWidthPx: Int, // 动态计算的宽度（像素）
            footageVideo: FootageVideo,
            selection: MutableList<FootageVideo>,
            onItemClickListener: (FootageVideo) -> Unit,
        ) {
            // 动态设置宽高
            binding.root.layoutParams.apply {
                width = itemWidthPx
                height = itemWidthPx
            }

            // 加载缩略图, 首先通过 ContentResolver 获取视频缩略图
            val videoId = ContentUris.parseId(footageVideo.uri)
            // The numeric id comes from the last segment of the content uri. The thumbnail is
            // fetched from MediaStore on the calling thread while binding.
            val videoThumbnail = MediaStore.Video.Thumbnails.getThumbnail(
                app.contentResolver,
                videoId,
                MediaStore.Video.Thumbnails.MINI_KIND,
                null
            )

            // 更新界面显示
            binding.ivThumb.load(videoThumbnail, imageLoader) {
                placeholder(R2.drawable.video_thumbnail_placeholder)
                error(R2.drawable.video_thumbnail_placeholder)
                // 使用 RGB_565 节省内存（无透明通道时适用）
                bitmapConfig(Bitmap.Config.RGB_565)
                // 直接缩放到目标尺寸，避免加载原始大图
                size(itemWidthPx, itemWidthPx) // 内存优化
            }

            // 视频时长
            binding.footageSelection.visible()
            binding.duration.visible()
            binding.duration.text = footageVideo.duration

            // Selection order gives the number shown. A video at index 0 shows "1", one at index 2
            // shows "3", and one not selected shows an empty label with the unselected icon.
            val index = selection.indexOf(footageVideo)
            // 选择序号，未选中时为空
            binding.footageNum.visible()
            binding.footageNum.text = if (index != -1) "${index + 1}" else ""
            binding.footageIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.root.context,
                    if (index != -1) R2.drawable.ic_footage_selected else R2.drawable.ic_footage_unselected,
                )
            )
            // 点击切换选中状态
            binding.root.setOnAntiFastClickListener(500) {
                if (selection.contains(footageVideo)) {
                    selection.remove(footageVideo)
                    footageVideo.isSelected = false
                } else {
                    // When five videos are already selected, a tap on an unselected card adds
                    // nothing and leaves isSelected false.
                    if (selection.size < MAX_SELECTION_LIMIT) {
                        footageVideo.isSelected = true
                        selection.add(footageVideo)
                    }
                }
                onItemClickListener(footageVideo)
            }
        }
    }

    // ========== 添加视频 Item ===========
    class AddPhotoViewHolder(private val binding: LayoutAdapterMaterialAddBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Sizes the add card to the same square as the video cards and wires its click to
         * onAddClick.
         */
        fun bind(
            itemWidthPx: Int, // 动态计算的宽度（像素）
            onAddClick: () -> Unit,
        ) {
            // 动态设置宽高
            binding.root.layoutParams.apply {
                width = itemWidthPx
                height = itemWidthPx
            }

            binding.root.setOnAntiFastClickListener {
                onAddClick()
            }
        }
    }

    /**
     * Removes a video from outside the grid. With selection [A, B, C], removing A rebinds A's row
     * and makes B show 1 and C show 2, then the new list is reported.
     */
    fun refreshItem(footageVideo: FootageVideo) {
        selection.remove(footageVideo)
        footageVideo.isSelected = false
        notifyItemChanged(footageVideo.index)
        // 刷新所有选中项
        selection.forEach { footageVideo ->
            notifyItemChanged(footageVideo.index)
        }
        onSelectionChanged(selection)
    }
}

/**
 * Private short names for binding views used in FootageViewHolder.bind.
 */
private val LayoutAdapterMaterialSelectionBinding.footageSelection get() = llFootageSelectionNum
private val LayoutAdapterMaterialSelectionBinding.duration get() = tvDuration
private val LayoutAdapterMaterialSelectionBinding.footageNum get() = tvFootageNum
private val LayoutAdapterMaterialSelectionBinding.footageIcon get() = ivFootageNum
