/*
 * Shows paged device images in a RecyclerView grid as square thumbnails and lets the user pick up
 * to maxSelection of them. Each pick is numbered by its place in the pick order. A single
 * selection list owned by the adapter is handed to every ImageViewHolder on bind; a tap on a
 * number badge edits that list, and the adapter then reports the whole list through
 * onSelectionChanged. When media permission is not fully granted, getItemCount adds one slot, and
 * getItemViewType, under its own per-SDK checks, marks the last position as an add tile that calls
 * onAddClick. The showGray flag greys out and disables unselected cells, and refreshItem and
 * restoreSelection redraw cells so badge numbers follow the list.
 */
package com.dortefen.vshow.ui.magic.image.adapter

import android.app.Activity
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
import coil.load
import com.dortefen.vshow.app.extension.app
import com.dortefen.vshow.app.extension.hasAllMediaImagePermission
import com.dortefen.vshow.app.extension.hasReadExternalStoragePermission
import com.dortefen.vshow.app.extension.imageLoader
import com.dortefen.vshow.app.extension.launchImagePreview
import com.dortefen.vshow.app.extension.getMaterialItemWidth
import com.dortefen.vshow.app.extension.readMediaImageGranted
import com.dortefen.vshow.app.extension.readMediaVisualUserSelectedGranted
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.toastShortError
import com.dortefen.vshow.app.extension.visible
import com.dortefen.vshow.databinding.LayoutAdapterImageSelectAddBinding
import com.dortefen.vshow.databinding.LayoutAdapterImageSelectBinding
import com.dortefen.vshow.ui.magic.image.data.model.SystemImage
import resources.R

/**
 * maxSelection defaults to Int.MAX_VALUE. onImageClick is optional, and without it a cell tap
 * opens the built-in preview.
 */
class ImageSelectAdapter(
    private val maxSelection: Int = Int.MAX_VALUE,
    private val onAddClick: () -> Unit,
    private val onSelectionChanged: (List<SystemImage>) -> Unit,
    private val onImageClick: ((SystemImage) -> Unit)? = null
) : PagingDataAdapter<SystemImage, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Identity uses uri plus displayName, so the same uri with a different displayName counts
         * as a new item; content sameness falls back to equals on SystemImage.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SystemImage>() {
            override fun areContentsTheSame(old: SystemImage, new: SystemImage): Boolean =
                old == new

            override fun areItemsTheSame(old: SystemImage, new: SystemImage): Boolean =
                old.uri == new.uri && old.displayName == new.displayName
        }
        /**
         * View types returned by getItemViewType and resolved in onCreateViewHolder, where any
         * other value throws.
         */
        private const val VIEW_TYPE_MATERIAL = 0
        private const val VIEW_TYPE_ADD = 1
    }

    /**
     * Set only through changeGrayStatus; it is read at click time and during binds, so cells
     * already on screen change their look only when they are rebound.
     */
    private var showGray = false

    fun changeGrayStatus(show: Boolean) {
        showGray = show
    }

    /**
     * Kept in pick order: an image's index in this list plus one is the number drawn on its badge,
     * and this same instance is shared with every bound holder.
     */
    private val selection: MutableList<SystemImage> = mutableListOf()

    inner class ImageViewHolder(
        private val binding: LayoutAdapterImageSelectBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        // Sizes the cell, loads the thumbnail, draws the badge and wires two click targets: the
        // whole cell for preview and the badge for toggling selection.
        fun bind(
            itemWidthPx: Int,
            systemImage: SystemImage,
            selection: MutableList<SystemImage>,
            onSelectionChangedListener: (SystemImage) -> Unit,
            onImageClickListener: ((SystemImage) -> Unit)? = null
        ) {
            // 设置item尺寸（确保正方形）
            binding.root.layoutParams.apply {
                width = itemWidthPx
                height = itemWidthPx
            }

            // 加载缩略图
            binding.ivThumb.load(systemImage.uri, imageLoader) {
                placeholder(R.drawable.ic_image_placeholder)
                error(R.drawable.ic_image_placeholder)
                // RGB_565 drops alpha and uses half the bytes per pixel of ARGB_8888, and size()
                // decodes at cell size rather than full resolution.
                bitmapConfig(Bitmap.Config.RGB_565)
                size(itemWidthPx, itemWidthPx)
                crossfade(false)
            }

            binding.llSelectionNum.visible()
            // 更新选择状态UI
            updateSelectionUI(systemImage, selection)

            // 点击整个区域：跳转预览
            binding.root.setOnClickListener {
                // A supplied callback takes precedence; otherwise the preview launches only when
                // the view's context is an Activity, and a tap does nothing in other contexts.
                if (onImageClickListener != null) {
                    onImageClickListener.invoke(systemImage)
                } else if (binding.root.context is Activity) {
                    // When there is no preview callback, the file path is resolved from
                    // MediaStore. The content URI is shown instead if no path is found.
                    val filePath = getRealPathFromUri(systemImage.uri)
                    (binding.root.context as Activity).launchImagePreview(
                        filePath ?: systemImage.uri.toString()
                    )
                }
            }

            binding.llSelectionNum.setOnAntiFastClickListener(200) {
                // A result of -1 means not selected; with showGray on, unselected cells ignore
                // badge taps, while selected ones can still be deselected.
                val position = selection.indexOf(systemImage)
                // 检查是否在禁用状态下点击了未选中的项，如果是则忽略点击
                if (showGray && position == -1) {
                    return@setOnAntiFastClickListener
                }
                
                if (selection.contains(systemImage)) {
                    selection.remove(systemImage)
                    systemImage.isSelected = false
                } else {
                    // Example: with maxSelection 9 and nine images picked, a tenth tap shows the
                    // toast and leaves both selection and isSelected unchanged.
                    if (selection.size >= maxSelection) {
                        binding.root.context.toastShortError("当前最多选择${maxSelection}张图片")
                        return@setOnAntiFastClickListener
                    }
                    systemImage.isSelected = true
                    selection.add(systemImage)
                }
                // Only this cell is redrawn here; the listener reaches the adapter, which passes
                // its whole selection list to onSelectionChanged.
                updateSelectionUI(systemImage, selection)
                onSelectionChangedListener.invoke(systemImage)
            }
        }

        // This is the full-bind drawing, and it reads the adapter's showGray field. Example: with
        // selection [A, B, C], C gets the text 3 and the selected icon, while an unselected D gets
        // empty text; with showGray on, D also shows the cover and its root is disabled.
        private fun updateSelectionUI(systemImage: SystemImage, selection: List<SystemImage>) {
            val position = selection.indexOf(systemImage)

            binding.tvNum.visible()
            binding.tvNum.text = if (position != -1) (position + 1).toString() else ""
            binding.ivNum.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.root.context,
                    if (position != -1) R.drawable.ic_image_selected else R.drawable.ic_image_unselected,
                )
            )
            // 处理已达到最大数量的限制 - 仅在showGray为true时显示灰色遮罩
            val shouldShowGray = showGray && position == -1
            binding.root.getViewById(R.id.view_select_cover).visibility =
                if (shouldShowGray) View.VISIBLE else View.GONE

            // 控制点击事件
            binding.root.isEnabled = !shouldShowGray
        }

        // This is the payload drawing. It takes showGray as an argument instead of reading the
        // field, and it leaves tvNum visibility as the last full bind set it.
        fun updateSelectionStatus(systemImage: SystemImage, selection: List<SystemImage>, showGray: Boolean) {
            val position = selection.indexOf(systemImage)

            binding.tvNum.text = if (position != -1) (position + 1).toString() else ""
            binding.ivNum.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.root.context,
                    if (position != -1) R.drawable.ic_image_selected else R.drawable.ic_image_unselected,
                )
            )
            // 仅在showGray为true且未选中时显示灰色遮罩
            val shouldShowGray = showGray && position == -1
            binding.root.getViewById(R.id.view_select_cover).visibility =
                if (shouldShowGray) View.VISIBLE else View.GONE

            // 控制点击事件
            binding.root.isEnabled = !shouldShowGray
        }
    }

    /**
     * Queries the MediaStore DATA column for the uri through the application content resolver. It
     * returns null when there is no cursor or no row, and finally closes the cursor on every path,
     * including when getColumnIndexOrThrow throws.
     */
    private fun getRealPathFromUri(uri: Uri): String? {
        var cursor: Cursor? = null
        return try {
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            cursor = app.contentResolver.query(uri, projection, null, null, null)
            val columnIndex = cursor?.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            if (cursor?.moveToFirst() == true) columnIndex?.let { cursor?.getString(it) } else null
        } finally {
            cursor?.close()
        }
    }

    /**
     * The add tile needs no item from the paging data; for an image slot, a null item from getItem
     * leaves the holder as it was.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ImageViewHolder -> {
                val item = getItem(position) ?: return
                // index records the adapter position so that refreshItem can notify exactly this
                // cell later; it is rewritten on every bind.
                item.index = position
                // The per-item callback ignores its argument and reports the adapter's live
                // selection list, not a copy.
                holder.bind(getMaterialItemWidth(), item, selection, {
                    onSelectionChanged(selection)
                }, onImageClick)
            }

            is AddPhotoViewHolder -> holder.bind(getMaterialItemWidth(), onAddClick)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // An empty payload list falls back to the full two-argument bind through the base class; a
        // non-empty one only redraws badge state, and add tiles are left as they are.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // 当有payload时，执行部分更新
            when (holder) {
                is ImageViewHolder -> {
                    val item = getItem(position) ?: return
                    holder.updateSelectionStatus(item, selection, showGray)
                }
            }
        }
    }

    /**
     * Returns a new list, so callers cannot change the adapter's selection through it.
     */
    fun getCurrentSelection(): List<SystemImage> = selection.toMutableList()

    /**
     * Example: 20 loaded images without full media permission give 21 slots, and the last slot is
     * the add tile.
     */
    override fun getItemCount(): Int {
        val countTemp = if(!hasAllMediaImagePermission){
            1
        }else 0
        return super.getItemCount() + countTemp
    }

    class AddPhotoViewHolder(
        private val binding: LayoutAdapterImageSelectAddBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(itemWidthPx: Int, onAddClick: () -> Unit) {

            // 设置item尺寸（确保正方形）
            binding.root.layoutParams.apply {
                width = itemWidthPx
                height = itemWidthPx
            }

            binding.root.setOnAntiFastClickListener {
                onAddClick.invoke()
            }
        }
    }

    /**
     * Only the final slot becomes the add tile, which relies on getItemCount having added that
     * slot.
     */
    private fun judge(position: Int): Int {
        return if (position == itemCount - 1) {
            VIEW_TYPE_ADD // 最后一项显示添加按钮
        } else {
            VIEW_TYPE_MATERIAL // 其他项显示素材
        }
    }

    /**
     * From SDK 34, both the user-selected visual media permission and the image permission must be
     * granted; on 33, only the image permission; below that, read external storage. When the check
     * passes, every position is an image.
     */
    override fun getItemViewType(position: Int): Int {
        return if (Build.VERSION.SDK_INT >= 34) {
            if(!(readMediaVisualUserSelectedGranted && readMediaImageGranted)){
                judge(position)
            }else VIEW_TYPE_MATERIAL
        } else if (Build.VERSION.SDK_INT >= 33) {
            if(!readMediaImageGranted){
                judge(position)
            }else VIEW_TYPE_MATERIAL
        }else{
            if(!hasReadExternalStoragePermission) {
                judge(position)
            }else VIEW_TYPE_MATERIAL
        }
    }


    /**
     * Both bindings are inflated before the view type is checked, and only the one matching the
     * type is kept.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val imageBinding = LayoutAdapterImageSelectBinding.inflate(inflater,parent,false)
        val addImageBinding = LayoutAdapterImageSelectAddBinding.inflate(inflater,parent,false)
        val holder = when (viewType) {
            VIEW_TYPE_MATERIAL ->
                ImageViewHolder(imageBinding)

            VIEW_TYPE_ADD -> AddPhotoViewHolder(addImageBinding)
            else -> {
                throw IllegalArgumentException("Invalid view type")
            }
        }
        return holder
    }

    /**
     * Deselects one image from outside the grid, then redraws it and every remaining selected
     * cell, because removing an image shifts the numbers after it. Example: removing A from [A, B,
     * C] makes B show 1 and C show 2.
     */
    fun refreshItem(systemVideo: SystemImage) {
        selection.remove(systemVideo)
        systemVideo.isSelected = false
        notifyItemChanged(systemVideo.index)
        selection.forEach {
            notifyItemChanged(it.index)
        }
        onSelectionChanged(selection)
    }

    /**
     * Replaces the selection with savedSelection in its given order, then redraws all slots with a
     * payload so image cells take the updateSelectionStatus path; isSelected on the items is not
     * changed here.
     */
    fun restoreSelection(savedSelection: List<SystemImage>) {
        selection.clear()
        selection.addAll(savedSelection)
        notifyItemRangeChanged(0, itemCount, "update_selection")
        onSelectionChanged(selection)
    }

}
