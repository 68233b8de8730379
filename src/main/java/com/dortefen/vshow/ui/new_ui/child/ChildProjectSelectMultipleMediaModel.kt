/*
 * Keeps an ordered list of picked media, capped at maxMediaCount, and shows it in a three-column
 * RecyclerView grid. The list may also hold one placeholder entry that the grid draws as an add
 * button. Every change edits mediaList and then calls updateVideoList. That call strips the
 * placeholder, appends it again only while the real count is below the cap, and redraws the whole
 * adapter. setupRecyclerView must be given the layout binding before anything appears; until then,
 * changes only touch the list because adapter is null. Taps on the placeholder, on a tile or on
 * its delete area go to the listener, which decides what to do.
 */
package com.dortefen.vshow.ui.new_ui.child

import android.content.Context
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.dortefen.vshow.app.extension.app
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.databinding.ItemSelectMediaAddBinding
import com.dortefen.vshow.databinding.ItemSelectMediaShowBinding
import com.dortefen.vshow.databinding.LayoutSelectMultipleMediaBinding
import com.dortefen.vshow.ui.magic.media.data.model.SystemMedia

/**
 * Desc : 统一的多媒体选择模型
 */
class ChildProjectSelectMultipleMediaModel(
    private val context: Context,
    private val maxMediaCount: Int = 3
) {

    /**
     * These are the values returned by getItemViewType; onCreateViewHolder throws for any other
     * value.
     */
    companion object {
        const val TYPE_VIDEO_ITEM = 1
        const val TYPE_ADD_BUTTON = 0
    }

    /**
     * The position passed to the listener is the mediaList index captured when the tile was bound.
     */
    interface OnMediaActionListener {
        fun onAddMediaClick()
        fun onDeleteMedia(videoItem: SystemMedia, position: Int)
        fun onMediaClick(videoItem: SystemMedia, position: Int)
    }

    private var recyclerView: RecyclerView? = null
    private var adapter: MultipleMediaAdapter? = null
    /**
     * Holds the real items plus at most one placeholder (isAddButton), which stays last. The count
     * and getter methods filter the placeholder out.
     */
    private val mediaList = mutableListOf<SystemMedia>()

    private var onMediaActionListener: OnMediaActionListener? = null

    /**
     * 添加媒体列表，更新图片列表
     */
    private fun updateVideoList() {
        // 移除现有的添加按钮
        mediaList.removeAll { it.isAddButton }

        // 如果媒体未达到最大数量，添加按钮
        if (getActualVideoCount() < maxMediaCount) {
            // For example, with a cap of 3 and two items, the list has size 3 with the placeholder
            // last. With three items there is no placeholder.
            mediaList.add(SystemMedia(isAddButton = true))
        }

        // The whole adapter is redrawn because removing or re-appending the placeholder can change
        // the size and shift positions.
        adapter?.notifyDataSetChanged()
        // 更新适配器
    }


    /**
     * 添加媒体项
     * [videoWithDuration] 视频项
     * @return 是否添加成功
     */
    fun addMediaItem(videoWithDuration: SystemMedia):Boolean {
        // The cap is checked first, so nothing is inserted past maxMediaCount. Unlike addVideo,
        // this method stores a copy of the argument.
        if (getActualVideoCount() >= maxMediaCount){
           return false
        }
        // 创建媒体项的副本
        val videoItem = videoWithDuration.copy()

        // 查找添加按钮的位置
        val addButtonIndex = mediaList.indexOfFirst { it.isAddButton }

        // 如果找到添加按钮，插入到它前面；否则添加到末尾
        if (addButtonIndex != -1) {
            // Inserting at the placeholder's index keeps the placeholder last. The else branch
            // covers a list with no placeholder, such as at the cap or before the first
            // updateVideoList call.
            mediaList.add(addButtonIndex, videoItem)
        } else {
            mediaList.add(videoItem)
        }

        // 更新媒体列表
        updateVideoList()

        return true
    }

    /**
     * 添加视频项
     * @param media 视频项
     * @return 是否添加成功
     */
    fun addVideo(media: SystemMedia): Boolean {
        // This stores the passed instance itself, with the same cap check and insertion rule as
        // addMediaItem.
        if (getActualVideoCount() >= maxMediaCount) return false

        // 查找添加按钮位置并插入
        val addButtonIndex = mediaList.indexOfFirst { it.isAddButton }

        if (addButtonIndex != -1) {
            mediaList.add(addButtonIndex, media)
        } else {
            mediaList.add(media)
        }

        updateVideoList()
        return true
    }

    /**
     * 批量添加视频项
     * @param medias 视频项列表
     * @return 成功添加的数量
     */
    fun addVideos(medias: List<SystemMedia>): Int {
        var successCount = 0
        // The loop stops at the first rejection, since addVideo only fails at the cap. For
        // example, with a cap of 3, one existing item and four passed in, two are added and 2 is
        // returned.
        medias.forEach { videoItem ->
            if (addVideo(videoItem)) {
                successCount++
            } else {
                // This non-inline return exits addVideos itself, not just the lambda.
                return successCount
            }
        }
        return successCount
    }



    /**
     * 清空所有视频
     */
    fun clearAllVideos() {
        // Clearing also drops the placeholder; updateVideoList adds it back because the count is
        // then 0.
        mediaList.clear()
        updateVideoList()
    }
    /**
     * 根据视频URL查找视频项
     * @param url 视频URL
     * @return 视频项，如果未找到则返回null
     */
    fun findVideoById(url: String): SystemMedia? {
        // Matches on uploadUrl and returns only the first match.
        return mediaList.firstOrNull { !it.isAddButton && it.uploadUrl == url }
    }

    /**
     * 获取当前实际视频数量
     * @return 视频数量
     */
    fun getActualVideoCount(): Int {
        return mediaList.count { !it.isAddButton }
    }

    /**
     * 获取最大视频数量
     * @return 最大视频数量
     */
    fun getMaxVideoCount(): Int {
        return maxMediaCount
    }

    /**
     * 获取剩余可添加的数量
     * @return 剩余数量
     */
    fun getRemainingCount(): Int {
        // For example, a cap of 3 with one item gives 2.
        return maxMediaCount - getActualVideoCount()
    }

    /**
     * 获取视频项
     * @param position 位置索引
     * @return 视频项，如果位置无效则返回null
     */
    fun getVideoAt(position: Int): SystemMedia? {
        // The position is a mediaList index, so it counts the placeholder. That entry and any
        // out-of-range index both return null.
        if (position < 0 || position >= mediaList.size) return null
        val item = mediaList[position]
        return if (item.isAddButton) null else item
    }

    /**
     * 获取视频列表（不包括添加按钮）
     */
    fun getVideoList(): List<SystemMedia> {
        return mediaList.filter { !it.isAddButton }
    }

    /**
     * 是否为空（没有视频）
     */
    fun isEmpty(): Boolean {
        return getActualVideoCount() == 0
    }

    /**
     * 是否已达到最大数量
     */
    fun isMaxReached(): Boolean {
        return getActualVideoCount() >= maxMediaCount
    }

    /**
     * 移除视频项
     * @param videoItem 视频项
     */
    fun removeVideo(videoItem: SystemMedia) {
        // If the item is not in the list, nothing is removed, but the list is still refreshed.
        mediaList.remove(videoItem)
        updateVideoList()
    }

    /**
     * 移除指定位置的视频项
     * @param position 位置索引
     */
    fun removeVideoAt(position: Int) {
        // A placeholder position or an out-of-range position is ignored, so the add button cannot
        // be removed this way.
        if (position < 0 || position >= mediaList.size) return

        val item = mediaList[position]
        if (!item.isAddButton) {
            mediaList.removeAt(position)
            updateVideoList()
        }
    }

    /**
     * 根据视频ID移除视频项
     * @param id 视频URL
     * @return 是否移除成功
     */
    fun removeVideoById(id: String): Boolean {
        // Removes the first item whose uploadUrl equals id and reports whether one was found.
        val videoToRemove = findVideoById(id)
        return if (videoToRemove != null) {
            mediaList.remove(videoToRemove)
            updateVideoList()
            true
        } else {
            false
        }
    }

    /**
     * 设置视频操作监听器
     */
    fun setOnVideoActionListener(listener: OnMediaActionListener) {
        onMediaActionListener = listener
    }

    /**
     * 设置必填状态
     * @param visible 是否必填
     */
    fun setRequiredVisible(binding: LayoutSelectMultipleMediaBinding, visible: Boolean) {
        // GONE also frees the indicator's layout space, unlike INVISIBLE.
        binding.viewRequired.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 设置标题
     * @param title 标题文本
     */
    fun setTitle(binding: LayoutSelectMultipleMediaBinding, title: String) {
        binding.tvSelectMediaTitle.text = title
    }

    /**
     * 设置RecyclerView
     */
    fun setupRecyclerView(
        binding: LayoutSelectMultipleMediaBinding
    ) {
        recyclerView = binding.rvSelectMedia

        adapter = MultipleMediaAdapter()
        // 使用GridLayoutManager来支持网格布局
        recyclerView!!.layoutManager = GridLayoutManager(recyclerView!!.context, 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // 每项占一列
                    return 1
                }
            }
        }
        // The adapter is attached before the following updateVideoList call, so the placeholder it
        // adds is shown at once.
        recyclerView!!.adapter = adapter

        // 初始化数据
        updateVideoList()
    }

    /**
     * RecyclerView适配器
     */
    inner class MultipleMediaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemViewType(position: Int): Int {
            // The view type comes only from isAddButton.
            return if (mediaList[position].isAddButton) TYPE_ADD_BUTTON else TYPE_VIDEO_ITEM
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                TYPE_ADD_BUTTON -> {
                    val binding = ItemSelectMediaAddBinding.inflate(inflater, parent, false)
                    AddVideoViewHolder(binding)
                }

                TYPE_VIDEO_ITEM -> {
                    val binding = ItemSelectMediaShowBinding.inflate(inflater, parent, false)
                    VideoItemViewHolder(binding)
                }

                else -> throw IllegalArgumentException("Invalid view type: $viewType")
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The entry is read for both holder types; the add-button holder ignores it.
            val videoItem = mediaList[position]

            when (holder) {
                is AddVideoViewHolder -> holder.bind()
                is VideoItemViewHolder -> holder.bind(videoItem, position)
            }
        }

        override fun getItemCount(): Int = mediaList.size

        /**
         * 添加按钮ViewHolder
         */
        inner class AddVideoViewHolder(private val binding: ItemSelectMediaAddBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind() {
                // 点击添加按钮
                binding.root.setOnAntiFastClickListener {
                    onMediaActionListener?.onAddMediaClick()
                }
            }
        }

        /**
         * 视频项ViewHolder
         */
        inner class VideoItemViewHolder(private val binding: ItemSelectMediaShowBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(videoItem: SystemMedia, position: Int) {

                // Video tiles get their thumbnail by videoId. Other media load from uploadUrl with
                // the same 8-pixel rounded corners.
                if (videoItem.isVideo) {
                    // The thumbnail is read synchronously from MediaStore by videoId during bind.
                    // When null, the view is cleared.
                    val bitmap = MediaStore.Video.Thumbnails.getThumbnail(
                        app.contentResolver,
                        videoItem.videoId,
                        MediaStore.Images.Thumbnails.MINI_KIND,
                        null
                    )
                    if (bitmap != null) {
                        binding.ivShowVideo.load(bitmap) {
                            transformations(RoundedCornersTransformation(8f))
                        }
                    } else {
                        // Loading null resets a recycled tile so it does not keep the previous
                        // item's picture.
                        binding.ivShowVideo.load(null as String?)
                    }

                } else {
                    binding.ivShowVideo.load(videoItem.uploadUrl) {
                        transformations(RoundedCornersTransformation(8f))
                    }
                }
                // 删除按钮
                binding.rlDelete.setOnClickListener {
                    // The callback only reports the tap. The item stays in the list until the
                    // listener calls one of the remove methods.
                    onMediaActionListener?.onDeleteMedia(videoItem, position)
                }

                // 根据isVideo控制icPlay的显示
                if (videoItem.isVideo) {
                    // Visibility is set in both branches because holders are recycled and would
                    // otherwise keep the last item's play icon.
                    binding.icPlay.visibility = View.VISIBLE
                } else {
                    binding.icPlay.visibility = View.GONE
                }

                // 点击视频项
                binding.ivShowVideo.setOnAntiFastClickListener {
                    // The tile uses the anti-fast-click listener, while the delete area above uses
                    // a plain click listener.
                    onMediaActionListener?.onMediaClick(videoItem, position)
                }
            }
        }
    }
}
