/*
 * Shows device videos from a paging source as square cells with a thumbnail, duration and a
 * numbered selection badge, and adds one trailing "add" cell when hasAllMediaVideoPermission is
 * false. Selection lives in one ordered list owned by the adapter, and every video cell reads and
 * changes that list directly. The order of that list gives the badge numbers. Thumbnails load on
 * an IO coroutine per holder and are tracked in loadingJobs, so a rebind, recycle or clear can
 * cancel them. Callers steer it through restoreSelection, refreshItem and changeGrayStatus, and
 * call clear when they drop the adapter.
 */
package com.dortefen.vshow.ui.magic.video.adapter

import android.app.Activity
import android.content.ContentUris
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dortefen.vshow.app.extension.app
import com.dortefen.vshow.app.extension.hasAllMediaVideoPermission
import com.dortefen.vshow.app.extension.hasReadExternalStoragePermission
import com.dortefen.vshow.app.extension.launchMaterialVideoPreview
import com.dortefen.vshow.app.extension.getMaterialItemWidth
import com.dortefen.vshow.app.extension.readMediaVideoGranted
import com.dortefen.vshow.app.extension.readMediaVisualUserSelectedGranted
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.toastShortError
import com.dortefen.vshow.app.extension.visible
import com.dortefen.vshow.databinding.LayoutAdapterVideoSelectAddBinding
import com.dortefen.vshow.databinding.LayoutAdapterVideoSelectBinding
import com.dortefen.vshow.ui.magic.video.data.model.SystemVideo
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources.R

/**
 * maxSelection caps how many videos can be selected. onSelectionChanged receives the adapter's
 * live selection list, not a copy, after a badge toggle, refreshItem or restoreSelection.
 */
class VideoSelectAdapter(
    private val maxSelection: Int = Int.MAX_VALUE,
    private val onAddClick: () -> Unit,
    private val onSelectionChanged: (List<SystemVideo>) -> Unit
) : PagingDataAdapter<SystemVideo, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        private const val VIEW_TYPE_MATERIAL = 0
        private const val VIEW_TYPE_ADD = 1

        /**
         * Two videos count as the same row only when both uri and name match; their contents are
         * then compared by equality.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SystemVideo>() {
            override fun areItemsTheSame(oldItem: SystemVideo, newItem: SystemVideo): Boolean {
                // id 相同
                return oldItem.uri == newItem.uri && oldItem.name == newItem.name
            }

            override fun areContentsTheSame(
                oldItem: SystemVideo, newItem: SystemVideo
            ): Boolean {
                // 内容相同（用于内容刷新）
                return oldItem == newItem
            }
        }
    }

    /**
     * When true, unselected cells are covered and disabled. It is set only through
     * changeGrayStatus.
     */
    private var showGray = false
    /**
     * SupervisorJob keeps one failing thumbnail job from cancelling the others. Main.immediate
     * lets UI work run at once when the code is already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Kept in the order videos were picked, so a video's badge number is its index plus one.
     */
    private val selection = mutableListOf<SystemVideo>()

    /**
     * Maps each holder to its current thumbnail job so a rebind, recycle or clear can cancel it.
     */
    private val loadingJobs = ConcurrentHashMap<RecyclerView.ViewHolder, Job>()

    /**
     * Each API branch checks the permissions that grant video access at that level. Only when one
     * of them is missing can the last position become the add cell.
     */
    override fun getItemViewType(position: Int) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            when {
                !readMediaVisualUserSelectedGranted || !readMediaVideoGranted -> judge(
                    position
                )

                else -> VIEW_TYPE_MATERIAL
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // 33
            when {
                !readMediaVideoGranted -> judge(position)

                else -> VIEW_TYPE_MATERIAL
            }
        } else {
            when {
                !hasReadExternalStoragePermission -> judge(position)

                else -> VIEW_TYPE_MATERIAL
            }
        }

    /**
     * Only the final position, itemCount - 1, gets VIEW_TYPE_ADD. Because itemCount already counts
     * the extra cell, this is the slot after the last video.
     */
    private fun judge(position: Int) =
        if (position != itemCount - 1) VIEW_TYPE_MATERIAL else VIEW_TYPE_ADD

    /**
     * Adds one slot for the add cell when full video access is missing. For example, 20 paged
     * videos without full access give 21.
     */
    override fun getItemCount(): Int =
        super.getItemCount() + if (!hasAllMediaVideoPermission) 1 else 0

    /**
     * Any view type other than the two constants throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LayoutAdapterVideoSelectBinding.inflate(inflater, parent, false)
        val bindingAdd = LayoutAdapterVideoSelectAddBinding.inflate(inflater, parent, false)
        return when (viewType) {
            VIEW_TYPE_MATERIAL -> VideoViewHolder(binding)
            VIEW_TYPE_ADD -> AddMediaViewHolder(bindingAdd)
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VideoViewHolder -> {
                val item = getItem(position) ?: return
                // Stores the adapter position on the item so that refreshItem can later notify
                // this exact row.
                item.index = position
                // The click callback ignores the clicked video and reports the whole selection
                // instead.
                holder.bind(
                    getMaterialItemWidth(), item, selection
                ) { onSelectionChanged(selection) }
            }

            is AddMediaViewHolder -> {
                holder.bind(getMaterialItemWidth(), onAddClick)
            }
        }
    }

    /**
     * A non-empty payload, as sent by restoreSelection, refreshes only the badge, its color and
     * the gray cover. The thumbnail and listeners stay as the last full bind set them.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            // 没有payload，正常全量bind
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // 有payload，只更新部分UI
            if (holder is VideoViewHolder) {
                val item = getItem(position) ?: return
                holder.updateSelectionStatus(item, selection, showGray)
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Cancels the thumbnail load so a finished bitmap is not applied to a holder that has been
        // reused.
        loadingJobs.remove(holder)?.cancel()
    }

    /**
     * 清理全局协程和请求
     */
    fun clear() {
        // Cancelling the scope is final, and thumbnail loads launched after it do not run. The
        // adapter should therefore not be bound again after clear.
        loadingJobs.values.forEach { it.cancel() }
        loadingJobs.clear()
        scope.cancel()
    }

    inner class VideoViewHolder(
        private val binding: LayoutAdapterVideoSelectBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Sizes the cell, starts an async thumbnail load, draws the selection state and wires the
         * badge toggle and the preview click. The selection parameter is the adapter's shared
         * list.
         */
        fun bind(
            itemWidthPx: Int,
            systemVideo: SystemVideo,
            selection: MutableList<SystemVideo>,
            onItemClickListener: (SystemVideo) -> Unit
        ) {
            // Forces the cell into a square of itemWidthPx per side. The Q+ thumbnail request uses
            // the same size.
            val params = binding.root.layoutParams
            params.width = itemWidthPx
            params.height = itemWidthPx

            // 取消当前holder之前的协程任务（防止上一次绑定未完成）
            loadingJobs.remove(this)?.cancel()
            // 默认图标
            binding.ivThumb.setImageResource(R.drawable.icon_material_default)

            // Runs off the main thread because both thumbnail calls do blocking content-resolver
            // work.
            val job = scope.launch(Dispatchers.IO) {
                // Any throwable from either API turns into null, and the cell then shows the
                // default icon.
                val thumbnail: Bitmap? = try {
                    val thumbnail: Bitmap? =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // Q及以上用loadThumbnail
                            app.contentResolver.loadThumbnail(
                                systemVideo.uri, Size(itemWidthPx, itemWidthPx), null
                            )
                        } else {
                            // Q以下，用MediaStore.Video.Thumbnails.getThumbnail
                            MediaStore.Video.Thumbnails.getThumbnail(
                                app.contentResolver,
                                ContentUris.parseId(systemVideo.uri),
                                MediaStore.Video.Thumbnails.MINI_KIND,
                                null
                            )
                        }
                    thumbnail
                } catch (_: Throwable) {
                    null
                }
                // 回到主线程更新UI
                withContext(Dispatchers.Main) {
                    // Drops a stale result. If this holder was rebound from video A to video B,
                    // the uri at its position is now B's, so A's bitmap is not applied.
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION && getItem(
                            bindingAdapterPosition
                        )?.uri == systemVideo.uri
                    ) {
                        if (thumbnail != null) {
                            binding.ivThumb.setImageBitmap(thumbnail)
                        } else {
                            binding.ivThumb.setImageResource(R.drawable.icon_material_default)
                        }
                    }
                }
            }
            // 加入协程池，方便clear时整体取消
            loadingJobs[this] = job

            binding.llSelectionNum.visible()
            updateSelectionUI(systemVideo, selection)

            // Toggles the video in the shared selection list. The 500 ms guard drops repeated
            // taps.
            binding.llSelectionNum.setOnAntiFastClickListener(500L) {
                val position = selection.indexOf(systemVideo)
                // While gray mode is on, unselected videos cannot be added, but selected ones can
                // still be removed.
                if (showGray && position == -1) return@setOnAntiFastClickListener

                if (selection.contains(systemVideo)) {
                    selection.remove(systemVideo)
                    systemVideo.isSelected = false
                } else {
                    // For example, with maxSelection 3 and three videos already chosen, a fourth
                    // tap shows the limit toast and changes nothing.
                    if (selection.size >= maxSelection) {
                        binding.root.context.toastShortError("当前最多选择${maxSelection}个视频")
                        return@setOnAntiFastClickListener
                    }
                    systemVideo.isSelected = true
                    selection.add(systemVideo)
                }
                // Only this cell is redrawn here. Other cells keep their badge numbers until they
                // are bound again.
                updateSelectionUI(systemVideo, selection)
                onItemClickListener(systemVideo)
            }

            // Opens the preview with the MediaStore file path, or an empty string when no path is
            // found. Nothing happens when the context is not an Activity.
            binding.root.setOnAntiFastClickListener(500L) {
                if (binding.root.context is Activity) {
                    (binding.root.context as Activity).launchMaterialVideoPreview(
                        getRealPathFromUri(systemVideo.uri) ?: ""
                    )
                }
            }
        }

        /**
         * Full redraw of the selection state, which also shows the duration. It reads the
         * adapter's showGray field.
         */
        private fun updateSelectionUI(
            systemVideo: SystemVideo, selection: MutableList<SystemVideo>
        ) {
            val position = selection.indexOf(systemVideo)
            binding.tvNum.visible()
            // The badge is blank when the video is unselected. The third video picked shows "3".
            binding.tvNum.text = if (position != -1) (position + 1).toString() else ""
            binding.tvDuration.visible()
            binding.tvDuration.text = systemVideo.duration
            binding.ivNum.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.root.context, if (position != -1) {
                        R.drawable.circle_blue
                    } else {
                        R.drawable.circle_gray
                    }
                )
            )

            // Gray cells get the cover and a disabled root. A tap on their badge is blocked
            // separately by the check in the badge listener.
            val isDisabled = showGray && position == -1
            // 设置灰色遮罩和交互
            binding.root.getViewById(R.id.view_select_cover).visibility =
                if (isDisabled) View.VISIBLE else View.GONE
            binding.root.isEnabled = !isDisabled
        }

        /**
         * 只更新部分UI payload bind
         */
        fun updateSelectionStatus(
            systemVideo: SystemVideo,
            selection: MutableList<SystemVideo>,
            showGray: Boolean,
        ) {
            // Uses the same badge and cover rules as updateSelectionUI, but takes showGray as an
            // argument. It leaves duration and visibility as the last full bind set them.
            val position = selection.indexOf(systemVideo)
            binding.tvNum.text = if (position != -1) (position + 1).toString() else ""
            binding.ivNum.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.root.context, if (position != -1) {
                        R.drawable.circle_blue
                    } else {
                        R.drawable.circle_gray
                    }
                )
            )

            val isDisabled = showGray && position == -1
            // 设置灰色遮罩和交互
            binding.root.getViewById(R.id.view_select_cover).visibility =
                if (isDisabled) View.VISIBLE else View.GONE
            binding.root.isEnabled = !isDisabled // 禁用交互（灰色按钮不能点击）
        }
    }

    class AddMediaViewHolder(private val binding: LayoutAdapterVideoSelectAddBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Sizes the cell like a video cell and sends taps to onAddClick, using the listener's
         * default fast-click guard.
         */
        fun bind(itemWidthPx: Int, onAddClick: () -> Unit) {
            val params = binding.root.layoutParams
            params.width = itemWidthPx
            params.height = itemWidthPx
            binding.root.setOnAntiFastClickListener {
                onAddClick()
            }
        }
    }

    // 返回当前选择的副本
    fun getCurrentSelection(): List<SystemVideo> = selection.toMutableList()

    /**
     * Only stores the flag. Cells show the new state when they are next bound or receive a
     * payload.
     */
    fun changeGrayStatus(showGray: Boolean) {
        this.showGray = showGray
    }

    /**
     * Deselects one video, then fully rebinds its row and every row still selected, because
     * removing an entry renumbers the rest. With [A, B, C] selected, dropping A makes B show 1 and
     * C show 2. Rows are found through the index stored during binding.
     */
    fun refreshItem(systemVideo: SystemVideo) {
        selection.remove(systemVideo)
        systemVideo.isSelected = false
        // 先单独刷新当前 item
        notifyItemChanged(systemVideo.index)
        // 其它 selection item 只刷新自己
        selection.forEach { selected ->
            notifyItemChanged(selected.index)
        }
        // 通知回调
        onSelectionChanged(selection)
    }

    // 恢复时直接赋值并只刷新选择相关的
    fun restoreSelection(savedSelection: List<SystemVideo>) {
        // Replaces the contents rather than the list object, so holders and callbacks keep sharing
        // the same list.
        selection.clear()
        selection.addAll(savedSelection)
        // Sends the payload to every position, including the add cell, which the payload branch
        // skips.
        notifyItemRangeChanged(0, itemCount, "update_selection")
        onSelectionChanged(selection)
    }

    /**
     * Reads the DATA column for the uri and returns null when the query yields no row. The finally
     * block closes the cursor on every path.
     */
    private fun getRealPathFromUri(uri: Uri): String? {
        var cursor: Cursor? = null
        return try {
            val projection = arrayOf(MediaStore.Video.Media.DATA)
            cursor = app.contentResolver.query(uri, projection, null, null, null)
            val columnIndex = cursor?.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
            // This check also covers a null cursor, since null is not equal to true.
            if (cursor?.moveToFirst() != true) return null
            columnIndex?.let { cursor?.getString(it) }
        } finally {
            cursor?.close()
        }
    }
}
