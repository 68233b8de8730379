/*
 * Shows device media in a paged grid where the user picks items, and each pick is marked with its
 * 1-based order. PagingDataAdapter supplies SystemMedia rows. onBindViewHolder hands the adapter's
 * own selection list to VideoViewHolder.bind, whose badge click listener changes that list and
 * then reports it through onSelectionChanged. When media access is only partial, one extra
 * trailing cell is added that calls onAddClick, so getItemCount and getItemViewType must agree
 * about it. restoreSelection sends a payload that redraws only badges and gray covers through
 * updateSelectionStatus.
 */
package com.dortefen.vshow.ui.magic.media.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentUris
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.resources3.R2
import coil.load
import com.dortefen.vshow.app.extension.app
import com.dortefen.vshow.app.extension.hasAllMediaVideoPermission
import com.dortefen.vshow.app.extension.hasReadExternalStoragePermission
import com.dortefen.vshow.app.extension.imageLoader
import com.dortefen.vshow.app.extension.launchImagePreview
import com.dortefen.vshow.app.extension.launchVideoPreview
import com.dortefen.vshow.app.extension.getMaterialItemWidth
import com.dortefen.vshow.app.extension.readMediaVideoGranted
import com.dortefen.vshow.app.extension.readMediaVisualUserSelectedGranted
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.toastShortError
import com.dortefen.vshow.app.extension.visible
import com.dortefen.vshow.databinding.LayoutAdapterVideoSelectAddBinding
import com.dortefen.vshow.databinding.LayoutAdapterVideoSelectBinding
import com.dortefen.vshow.ui.magic.media.data.model.SystemMedia

/**
 * 媒体选择的 PagingAdapter，支持多选
 */
class MediaSelectAdapter(
    private val maxSelection: Int = Int.MAX_VALUE,
    private val onAddClick: () -> Unit,
    private val onSelectionChanged: (List<SystemMedia>) -> Unit
) : PagingDataAdapter<SystemMedia, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * 当前选中的视频列表
     */
    private val selection = mutableListOf<SystemMedia>()

    /**
     *  是否显示灰色蒙层
     */
    private var showGray = false

    /**
     * 将指定 Uri 转换为真实文件路径。
     *
     * @param uri 内容提供器的 Uri（例如：MediaStore 的视频或图片 Uri）
     * @return 对应的真实文件路径；如果无法找到对应路径，则返回 null
     */
    private fun Uri.getRealPathFromUri(): String? {
        // The cursor is declared outside try so that finally can close it even when query or
        // getColumnIndexOrThrow throws.
        var cursor: Cursor? = null
        // If query returns null, moveToFirst gives null, which is not true, so the method returns
        // null. An empty cursor also returns null. A missing DATA column throws out of this method
        // after the cursor is closed.
        try {
            // 定义要查询的列（只查询 _DATA，表示文件的真实路径）
            val projection = arrayOf(MediaStore.Images.Media.DATA)

            // 查询 ContentResolver 获取对应 Uri 的 Cursor
            cursor = app.contentResolver.query(this, projection, null, null, null)

            // 获取 _DATA 列的索引
            val columnIndex = cursor?.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)

            // 移动到第一条记录
            if (cursor?.moveToFirst() != true) return null

            // 如果成功获取到列索引，则通过索引获取真实路径
            return columnIndex?.let {
                // Reached only when the cursor has a first row.
                cursor?.getString(it)
            }
        } finally {
            // 确保 Cursor 被关闭
            cursor?.close()
        }
    }

    /**
     * 从选中列表中移除并取消选中
     */
    fun refreshItem(systemVideo: SystemMedia) {
        // Only the first element equal to the argument is removed. No notify call is made, so
        // numbers on screen change when cells are next bound.
        selection.remove(systemVideo)
        systemVideo.isSelected = false
        // The callback gets the live internal list rather than a copy, so the receiver sees later
        // changes to it.
        onSelectionChanged(selection)
    }

    /**
     * 用保存的列表恢复选中状态
     */
    fun restoreSelection(savedSelection: List<SystemMedia>) {
        // The contents are replaced in place rather than assigning a new list, because bound
        // holders keep this same list and change it from their click listeners.
        selection.clear()
        selection.addAll(savedSelection)
        // The "update_selection" payload sends each row through the payload overload of
        // onBindViewHolder. The trailing add cell is ignored there because it is not a
        // VideoViewHolder.
        notifyItemRangeChanged(0, itemCount, "update_selection") // 通知刷新
        onSelectionChanged(selection) // 通知选择变化
    }

    /**
     * 设置是否显示灰色蒙层
     */
    fun changeGrayStatus(show: Boolean) {
        // Only stores the flag. Cells read it on their next full bind or payload refresh, for
        // example after restoreSelection.
        showGray = show
    }

    /**
     * 获取当前选中列表
     */
    fun getCurrentSelection(): List<SystemMedia> {
        // Returns a copy, so callers cannot change the adapter's selection through it.
        return selection.toMutableList()
    }

    override fun getItemCount(): Int {
        // With full media access only the paged items are shown. Otherwise one add cell follows
        // them, so 20 loaded items give 21.
        var plus = 1
        if (hasAllMediaVideoPermission) {
            plus = 0
        }
        return super.getItemCount() + plus
    }

    /**
     * These permission checks must match hasAllMediaVideoPermission in getItemCount. The extra
     * last position exists only when that flag is false, and only judge maps that position to
     * VIEW_TYPE_ADD.
     */
    override fun getItemViewType(position: Int): Int {
        // On API 34 and above, the grid counts as complete only when both the user-selected grant
        // and the video grant are held.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {//34
            if (readMediaVisualUserSelectedGranted && readMediaVideoGranted) {
                VIEW_TYPE_MATERIAL
            } else {
                judge(position)
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//33
            if (readMediaVideoGranted) VIEW_TYPE_MATERIAL else judge(position)
        } else {
            if (hasReadExternalStoragePermission) VIEW_TYPE_MATERIAL else judge(position)
        }
    }

    private fun judge(position: Int): Int {
        // The last position is the add cell. With itemCount 21, position 20 is ADD and positions 0
        // to 19 are media.
        return if (position == itemCount - 1) VIEW_TYPE_ADD else VIEW_TYPE_MATERIAL
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LayoutAdapterVideoSelectBinding.inflate(inflater, parent, false)
        // Both layouts are inflated on each call, and the one that does not match viewType is
        // discarded.
        val addBinding = LayoutAdapterVideoSelectAddBinding.inflate(inflater, parent, false)
        return when (viewType) {
            VIEW_TYPE_MATERIAL -> VideoViewHolder(binding)
            // getItemViewType only returns 0 or 1, so the else branch throws on any other value.
            VIEW_TYPE_ADD -> AddMediaViewHolder(addBinding)
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Declared inner so it can read showGray and use the outer getRealPathFromUri extension.
     */
    inner class VideoViewHolder(private val binding: LayoutAdapterVideoSelectBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(
            itemWidthPx: Int,
            systemVideo: SystemMedia,
            selection: MutableList<SystemMedia>,
            onItemClickListener: ((SystemMedia) -> Unit),
        ) {
            // Changes the layout params created by inflating with the parent, which makes each
            // cell a square of itemWidthPx.
            binding.root.layoutParams.apply {
                width = itemWidthPx
                height = itemWidthPx
            }

            if (systemVideo.isVideo) {
                // The row id is parsed from the content Uri's last path segment. The thumbnail is
                // fetched synchronously during the bind and then passed to Coil as a bitmap.
                val thumb = ContentUris.parseId(systemVideo.uri)
                val bitmap = MediaStore.Video.Thumbnails.getThumbnail(
                    app.contentResolver,
                    thumb,
                    MediaStore.Video.Thumbnails.MINI_KIND,
                    null,
                )
                binding.ivThumb.load(bitmap, imageLoader) {
                    size(itemWidthPx, itemWidthPx)
                    placeholder(R2.drawable.ic_material_placeholder)
                    error(R2.drawable.ic_material_placeholder)
                    // RGB_565 stores two bytes per pixel with no alpha, half the memory of
                    // ARGB_8888.
                    bitmapConfig(Bitmap.Config.RGB_565)
                }
            } else {
                binding.ivThumb.load(systemVideo.uri, imageLoader) {
                    size(itemWidthPx, itemWidthPx)
                    placeholder(R2.drawable.ic_material_placeholder)
                    error(R2.drawable.ic_material_placeholder)
                    bitmapConfig(Bitmap.Config.RGB_565)
                }
            }

            updateSelectionUI(systemVideo, selection)

            // 处理点击选择逻辑
            binding.llSelectionNum.visible()
            binding.llSelectionNum.setOnAntiFastClickListener(500L) {
                // The listener captures this bind's item and the shared list. Rebinding the holder
                // replaces the listener.
                val index = selection.indexOf(systemVideo)
                // 如果蒙层显示，并且当前项不在已选列表里，就不让点击
                if (showGray && index == -1) {
                    return@setOnAntiFastClickListener
                }

                if (selection.contains(systemVideo)) {
                    // 如果已经选择，取消选择
                    selection.remove(systemVideo)
                    systemVideo.isSelected = false
                } else {
                    // With maxSelection 3 and three items chosen, tapping a fourth shows the toast
                    // and returns with nothing changed.
                    if (selection.size >= maxSelection) {
                        binding.root.context.toastShortError("当前最多选择${maxSelection}个视频")
                        return@setOnAntiFastClickListener
                    }
                    // 如果未选择，添加到选择列表
                    systemVideo.isSelected = true
                    selection.add(systemVideo)
                }

                // Only this cell is redrawn here. Other cells whose order number shifted are
                // updated when they are next bound.
                updateSelectionUI(systemVideo, selection)
                // 通知选择的列表变化
                onItemClickListener(systemVideo)
            }

            /**
             * 点击条目，进入视频或图片预览界面
             */
            binding.root.setOnAntiFastClickListener(500L) {
                // Preview opens only from an Activity context. A path that cannot be resolved is
                // passed on as an empty string.
                if (binding.root.context is Activity) {
                    if (systemVideo.isVideo) {
                        (binding.root.context as Activity).launchVideoPreview(
                            systemVideo.uri.getRealPathFromUri() ?: ""
                        )
                    } else {
                        (binding.root.context as Activity).launchImagePreview(
                            systemVideo.uri.getRealPathFromUri() ?: ""
                        )
                    }
                }
            }
        }

        /**
         * Used by the payload path. It takes showGray as an argument and leaves the thumbnail and
         * duration untouched.
         */
        fun updateSelectionStatus(
            systemVideo: SystemMedia,
            selection: List<SystemMedia>,
            showGray: Boolean
        ) {
            val index = selection.indexOf(systemVideo)
            binding.tvNum.text = if (index != -1) "${index + 1}" else ""
            binding.ivNum.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.root.context,
                    if (index != -1) R2.drawable.icon_sex_master else R2.drawable.icon_sex_butler,
                )
            )
            // For example, with showGray true and the item not in the list, the cover is visible
            // and the root view is disabled.
            val shouldGray = showGray && index == -1
            binding.root.getViewById(R2.id.view_select_cover).visibility =
                if (shouldGray) View.VISIBLE else View.GONE

            // 蒙层显示时禁用点击
            binding.root.isEnabled = !shouldGray
        }

        @SuppressLint("SetTextI18n")
        private fun updateSelectionUI(systemVideo: SystemMedia, selection: List<SystemMedia>) {
            // indexOf is 0-based, so the item third in the list shows "3". Unselected items show
            // empty text and the other icon.
            val index = selection.indexOf(systemVideo)
            binding.tvNum.run {
                visible()
                text = if (index != -1) "${index + 1}" else ""
            }
            binding.tvDuration.run {
                visibility = if (systemVideo.isVideo) View.VISIBLE else View.GONE
                text = systemVideo.duration
            }
            binding.ivNum.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.root.context, if (index != -1) R2.drawable.icon_sex_master else R2.drawable.icon_sex_butler
                )
            )

            // 如果蒙层开启了，而且这个 item 没有被选中，就显示灰色
            val shouldGray = showGray && index == -1
            binding.root.getViewById(R2.id.view_select_cover).visibility =
                if (shouldGray) View.VISIBLE else View.GONE

            // 蒙层显示时禁用点击
            binding.root.isEnabled = !shouldGray
        }
    }

    /**
     * A nested class rather than an inner one, because it needs no adapter state beyond the
     * callback it is given.
     */
    class AddMediaViewHolder(private val binding: LayoutAdapterVideoSelectAddBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(itemWidthPx: Int, onAddClick: () -> Unit) {
            binding.root.apply {
                layoutParams.apply {
                    width = itemWidthPx
                    height = itemWidthPx
                }
                setOnAntiFastClickListener {
                    onAddClick()
                }
            }
        }
    }

    companion object {
        /**
         * These two view types are the only values getItemViewType produces.
         */
        private const val VIEW_TYPE_MATERIAL = 0
        private const val VIEW_TYPE_ADD = 1

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SystemMedia>() {
            override fun areItemsTheSame(
                oldItem: SystemMedia,
                newItem: SystemMedia
            ): Boolean {
                // Items count as the same row when both uri and name match. Content equality is
                // then left to SystemMedia's equals.
                return oldItem.uri == newItem.uri && oldItem.name == newItem.name
            }

            override fun areContentsTheSame(
                oldItem: SystemMedia,
                newItem: SystemMedia
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            //媒体条目
            is VideoViewHolder -> {
                // getItem returns null for placeholders not yet loaded, and the bind is skipped
                // for them.
                val item = getItem(position) ?: return
                holder.bind(
                    getMaterialItemWidth(),
                    item,
                    selection
                ) {
                    // The callback ignores the clicked item and reports the whole selection list.
                    onSelectionChanged(selection)
                }
            }
            //添加入口
            is AddMediaViewHolder -> {
                holder.bind(getMaterialItemWidth(), onAddClick)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            // An empty payload list means a full bind, which super forwards to the two-argument
            // onBindViewHolder.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Payloads only refresh media cells. The add cell has no selection state to update.
            if (holder is VideoViewHolder) {
                val item = getItem(position) ?: return
                holder.updateSelectionStatus(item, selection, showGray)
            }
        }
    }
}
