/*
 * Shows the selected videos in a horizontal-style list with a thumbnail, duration and delete
 * button for each. submit brings the adapter's own list in line with a newer selection, one insert
 * or removal per call, so RecyclerView can animate the single change. A tap on delete only calls
 * onDelete, and the list itself changes only through submit.
 */
package com.dortefen.vshow.ui.new_ui.video.adapter

import android.content.ContentUris
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources3.R2
import coil.load
import com.dortefen.vshow.app.data.model.FootageVideo
import com.dortefen.vshow.app.extension.app
import com.dortefen.vshow.databinding.LayoutAdapterFootageSelectionPreviewItemBinding

/**
 * The list passed in is mutated in place by submit.
 */
class FootageSelectionPreviewAdapter(
    // 本地维护的列表
    private val selection: MutableList<FootageVideo> = mutableListOf(),
    private val onDelete: (FootageVideo) -> Unit = {},
) :
    RecyclerView.Adapter<FootageSelectionPreviewAdapter.VH>() {

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(selection[position], onDelete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = LayoutAdapterFootageSelectionPreviewItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return VH(binding)
    }

    override fun getItemCount(): Int = selection.size

    /**
     * 此处只设置需要添加或删除的 View
     */
    fun submit(newSelection: List<FootageVideo>) {
        // Only the first item found in the difference is applied. For [A, B, C] to [A, C], B is
        // found at index 1 and removed there. For [A] to [A, B], B is appended at position 1.
        // Lists of equal size are left unchanged, and any exception is printed and swallowed.
        try {
            // 新数据比老数据少
            if (selection.size > newSelection.size) {
                // 删除的数据
                val unSelectedFootage = selection - newSelection.toSet()
                // 第一项删除的数据
                val footageVideo = unSelectedFootage[0]
                // 该数据的索引
                val index = selection.indexOf(footageVideo)
                // 更新本地数据和显示
                selection.remove(footageVideo)
                notifyItemRemoved(index)
            } else if (selection.size < newSelection.size) { // 新数据比老数据多
                // 新增的数据
                val addedFootage = newSelection - selection.toSet()
                // 第一项新增的数据
                val footageVideo = addedFootage[0]
                // selection,存放的都是最新选中的数据，新增都是放在最后的
                selection.add(footageVideo)
                // 添加最新位置
                notifyItemInserted(selection.size - 1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class VH(private val binding: LayoutAdapterFootageSelectionPreviewItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The thumbnail is read from MediaStore using the numeric id at the end of the uri, and
         * shows the placeholder if loading fails.
         */
        fun bind(footageVideo: FootageVideo, onDelete: (FootageVideo) -> Unit) {
            // 加载缩略图, 首先通过 ContentResolver 获取视频缩略图
            val videoId = ContentUris.parseId(footageVideo.uri)
            val videoThumbnail = MediaStore.Video.Thumbnails.getThumbnail(
                app.contentResolver,
                videoId,
                MediaStore.Video.Thumbnails.MINI_KIND,
                null
            )

            // 更新界面显示
            binding.thumbnailView.load(videoThumbnail) {
                error(R2.drawable.video_thumbnail_placeholder)
            }

            // The item bound to this row is passed to onDelete.
            binding.deleteView.setOnClickListener {
                onDelete(footageVideo)
            }

            binding.durationText.text = footageVideo.duration
        }
    }
}
