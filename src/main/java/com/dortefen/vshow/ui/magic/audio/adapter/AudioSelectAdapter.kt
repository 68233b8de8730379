/*
 * Lists device audio from a Paging source as square tiles the user can pick, numbering each pick
 * by its order. A trailing add tile appears while audio permission is missing. The adapter owns
 * the selection list; each AudioViewHolder reads and edits it on click. The adapter then redraws
 * the clicked row and every selected row and reports the list through onSelectionChanged. Rows are
 * redrawn through the index written onto each SystemAudio when it is bound.
 */
package com.dortefen.vshow.ui.magic.audio.adapter

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dortefen.vshow.app.extension.hasAllMediaAudioPermission
import com.dortefen.vshow.app.extension.hasReadExternalStoragePermission
import com.dortefen.vshow.app.extension.getMaterialItemWidth
import com.dortefen.vshow.app.extension.readMediaAudioGranted
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.toastShortError
import com.dortefen.vshow.app.extension.visible
import com.dortefen.vshow.databinding.LayoutAdapterAudioSelectAddBinding
import com.dortefen.vshow.databinding.LayoutAdapterAudioSelectBinding
import com.dortefen.vshow.ui.magic.audio.data.model.SystemAudio
import resources.R

/**
 * 音频列表适配器
 *
 * @param maxSelection 最大可选择音频数量，默认为无限制
 * @param onAddClick 添加按钮点击回调
 * @param onSelectionChanged 选择变化回调，返回当前选中的音频列表
 */
class AudioSelectAdapter(
    private val maxSelection: Int = Integer.MAX_VALUE,
    private val onAddClick: () -> Unit,
    private val onSelectionChanged: (List<SystemAudio>) -> Unit
) : PagingDataAdapter<SystemAudio, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    // 选中的音频列表
    private val selection = mutableListOf<SystemAudio>()

    // Adapter 总项数（未获得全部音频权限时为数据项数量+1）
    override fun getItemCount() = super.getItemCount() + if (!hasAllMediaAudioPermission) 1 else 0

    /**
     * The add tile exists only while the read permission for this SDK level is missing:
     * readMediaAudioGranted on Android 13 (TIRAMISU) and later, hasReadExternalStoragePermission
     * before that. Once it is granted, every position is an audio tile.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> if (!readMediaAudioGranted) judge(
                position
            ) else VIEW_TYPE_MATERIAL

            else -> if (!hasReadExternalStoragePermission) judge(position) else VIEW_TYPE_MATERIAL
        }
    }

    // 最后一项为添加按钮
    private fun judge(position: Int): Int {
        return when {
            // itemCount already includes the extra slot, so the last position is the add tile:
            // with 5 audio items the count is 6, and position 5 becomes VIEW_TYPE_ADD.
            position == itemCount - 1 -> VIEW_TYPE_ADD
            else -> VIEW_TYPE_MATERIAL
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Both layouts are inflated on every call, and only the one matching viewType is returned.
        val binding = LayoutAdapterAudioSelectBinding.inflate(inflater, parent, false)
        val addMediaBinding = LayoutAdapterAudioSelectAddBinding.inflate(inflater, parent, false)
        return when (viewType) {
            VIEW_TYPE_MATERIAL -> {
                AudioViewHolder(binding)
            }

            VIEW_TYPE_ADD -> {
                AddMediaViewHolder(addMediaBinding)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AudioViewHolder -> {
                // A null item is a Paging placeholder that is not loaded yet, so the row is left
                // unbound.
                val currentAudio = getItem(position) ?: return
                // Storing the position on the item lets later clicks and refreshItem redraw this
                // row by index without searching the list.
                currentAudio.index = position
                holder.bind(
                    itemWidthPx = getMaterialItemWidth(),
                    systemAudio = currentAudio,
                    selection = selection,
                    onItemClickListener = { it ->
                        notifyItemChanged(position)
                        selection.forEach {
                            // Every still-selected row is redrawn because removing one pick shifts
                            // the order numbers of the picks after it. The callback gets the
                            // adapter's own mutable list, not a copy.
                            notifyItemChanged(it.index)
                        }
                        onSelectionChanged(selection)
                    },
                )
            }

            is AddMediaViewHolder -> {
                holder.bind(
                    itemWidthPx = getMaterialItemWidth(), onAddClick = onAddClick
                )
            }
        }
    }

    /**
     * Deselects one audio from outside the list. With picks A, B, C, removing A redraws A blank
     * and redraws B and C as 1 and 2.
     */
    fun refreshItem(systemVideo: SystemAudio) {
        selection.remove(systemVideo)
        systemVideo.isSelected = false
        notifyItemChanged(systemVideo.index)
        selection.forEach {
            notifyItemChanged(it.index)
        }
        onSelectionChanged(selection)

    }

    /**
     * 音频项 ViewHolder
     */
    inner class AudioViewHolder(private val binding: LayoutAdapterAudioSelectBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * 绑定数据到视图
         *
         * @param itemWidthPx 项目宽度（像素）
         * @param systemAudio 音频数据
         * @param selection 当前选中的音频列表
         * @param onItemClickListener 点击事件监听器
         */
        fun bind(
            itemWidthPx: Int,
            systemAudio: SystemAudio,
            selection: MutableList<SystemAudio>,
            onItemClickListener: (SystemAudio) -> Unit
        ) {
            binding.root.apply {
                // 设置项目尺寸
                layoutParams.apply {
                    width = itemWidthPx
                    height = itemWidthPx
                }
            }

            // 显示音频名称
            binding.nameText.text = systemAudio.getName()


            binding.apply {
                // 获取音频在选中列表中的位置
                val position = selection.indexOf(systemAudio)
                // 显示选择状态
                selectionNumLayout.visible()

                // 设置序号文本（选中位置+1）
                numText.visible()
                numText.text = if (position != -1) (position + 1).toString() else ""

                // 设置序号图标背景
                numIconView.setImageDrawable(
                    ContextCompat.getDrawable(
                        root.context, if (position != -1) R.drawable.audio_select else R.drawable.audio_select_default
                    )
                )
            }

            // 设置点击事件
            binding.root.setOnAntiFastClickListener(500L) { view ->
                when {
                    // 已选中，取消选择
                    selection.contains(systemAudio) -> {
                        // Membership is checked before the cap, so deselecting works even when the
                        // list is full.
                        selection.remove(systemAudio)
                        // 重要：同时更新SystemAudio对象中的selected属性
                        systemAudio.isSelected = false
                    }
                    // 未达到最大选择数量，添加选择
                    selection.size < maxSelection -> {
                        // 重要：同时更新SystemAudio对象中的selected属性
                        systemAudio.isSelected = true
                        // isSelected is kept in step with the list here and in refreshItem.
                        selection.add(systemAudio)
                    }
                    // 超出最大选择数量，提示用户
                    else -> {
                        // Once maxSelection picks exist, a new tap only shows this toast;
                        // onItemClickListener still runs afterwards and redraws rows without
                        // changing the list.
                        binding.root.context.toastShortError("当前最多选择${maxSelection}个音频")
                    }
                }

                // 通知点击事件
                onItemClickListener(systemAudio)
            }
        }
    }

    /**
     * 添加按钮 ViewHolder
     */
    class AddMediaViewHolder(private val binding: LayoutAdapterAudioSelectAddBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * 绑定添加按钮视图
         *
         * @param itemWidthPx 项目宽度（像素）
         * @param onAddClick 添加按钮点击回调
         */
        fun bind(itemWidthPx: Int, onAddClick: () -> Unit) {
            binding.root.apply {
                // 设置项目尺寸
                layoutParams.apply {
                    width = itemWidthPx
                    height = itemWidthPx
                }

                // 设置添加按钮点击事件
                setOnAntiFastClickListener {
                    onAddClick()
                }
            }
        }
    }

    companion object {
        private const val VIEW_TYPE_MATERIAL = 0
        private const val VIEW_TYPE_ADD = 1

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SystemAudio>() {
            override fun areItemsTheSame(oldItem: SystemAudio, newItem: SystemAudio): Boolean {
                // Two entries are the same item only when both uri and name match;
                // areContentsTheSame then uses full equality.
                return oldItem.getUri() == newItem.getUri() && oldItem.getName() == newItem.getName()
            }

            override fun areContentsTheSame(oldItem: SystemAudio, newItem: SystemAudio): Boolean {
                return oldItem == newItem
            }
        }
    }
}
