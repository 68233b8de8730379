/*
 * Keeps an ordered list of selected videos for a three-column grid, with a placeholder "add" entry
 * at the end until the count reaches maxVideoCount. Each change to videoList is followed by
 * updateVideoList, which strips and re-appends the placeholder and refreshes the whole adapter, so
 * the placeholder is never counted or returned by the public queries. The inner adapter reads
 * videoList directly and picks a holder by isAddButton. Its holders forward add, delete and tap
 * events to the registered OnVideoActionListener. Changes only reach the screen once
 * setupRecyclerView has run, because before that adapter is null and refreshes are skipped.
 */
package com.dortefen.vshow.ui.new_ui.child

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.dortefen.vshow.app.extension.app
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.databinding.ItemSelectVideoAddBinding
import com.dortefen.vshow.databinding.ItemSelectVideoShowBinding
import com.dortefen.vshow.databinding.LayoutSelectMultipleVideoBinding
import com.dortefen.vshow.ui.magic.video.data.model.SelectVideoWithDuration

/**
 * 多视频选择组件
 */
class ChildProjectSelectMultipleVideoModel(
    private val context: Context,
    val maxVideoCount: Int = 3
) {

    /**
     * Null until setupRecyclerView runs.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Null until setupRecyclerView runs; updateVideoList uses a safe call, so list changes made
     * before then only update the data.
     */
    private var adapter: MultipleVideoAdapter? = null
    /**
     * Holds real videos in insertion order, followed by at most one placeholder entry flagged
     * isAddButton; indices here are the adapter positions.
     */
    private val videoList = mutableListOf<SelectVideoWithDuration>()
    /**
     * When unset, taps on either holder do nothing.
     */
    private var onVideoActionListener: OnVideoActionListener? = null

    /**
     * The position passed to these callbacks is the index in videoList captured when the holder
     * was last bound.
     */
    interface OnVideoActionListener {
        fun onAddVideoClick()
        fun onDeleteVideo(videoItem: SelectVideoWithDuration, position: Int)
        fun onVideoClick(videoItem: SelectVideoWithDuration, position: Int)
    }

    fun setTitle(binding: LayoutSelectMultipleVideoBinding, title: String) {
        binding.tvSelectVideoTitle.text = title
    }

    fun setRequiredVisible(binding: LayoutSelectMultipleVideoBinding, visible: Boolean) {
        binding.viewRequired.visibility = if (visible) View.VISIBLE else View.GONE
    }


    fun setOnVideoActionListener(listener: OnVideoActionListener) {
        onVideoActionListener = listener
    }

    fun setupRecyclerView(binding: LayoutSelectMultipleVideoBinding) {
        recyclerView = binding.rvSelectVideo

        adapter = MultipleVideoAdapter()

        // Three columns, each item one span wide; with maxVideoCount 3 and two videos, the
        // placeholder fills the third cell.
        val layoutManager = GridLayoutManager(recyclerView!!.context, 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 1
            }
        }

        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.adapter = adapter

        // 初始化显示添加按钮
        updateVideoList()
    }

    /**
     * Removes every placeholder, then appends one only while the real count is under the limit, so
     * at the limit the grid shows only videos. Example with max 3: two videos give [v1, v2, add];
     * adding a third gives [v1, v2, v3].
     */
    private fun updateVideoList() {
        // 移除所有添加按钮项
        videoList.removeAll { it.isAddButton }

        // 未达到上限时在末尾追加添加按钮
        if (getActualVideoCount() < maxVideoCount) {
            videoList.add(
                SelectVideoWithDuration(
                    url = "",
                    videoId = 0,
                    duration = 0f,
                    isAddButton = true
                )
            )
        }

        // A full refresh is used because the placeholder may appear or vanish along with the
        // edited item.
        adapter?.notifyDataSetChanged()
    }

    fun getActualVideoCount(): Int {
        return videoList.count { !it.isAddButton }
    }

    /**
     * Returns false and changes nothing when full. The stored entry has videoId 0 and duration 0,
     * so its length is unknown here.
     */
    fun addVideo(uri: Uri, thumbnailPath: String = ""): Boolean {
        if (getActualVideoCount() >= maxVideoCount) {
            return false
        }

        val newVideo = SelectVideoWithDuration(
            url = uri.toString(),
            videoId = 0,
            duration = 0f,
            isAddButton = false
        )

        // 插入到添加按钮之前
        val addButtonIndex = videoList.indexOfFirst { it.isAddButton }
        // -1 occurs when updateVideoList has not run yet, as on a fresh instance before
        // setupRecyclerView; the video is then simply appended.
        if (addButtonIndex != -1) {
            videoList.add(addButtonIndex, newVideo)
        } else {
            videoList.add(newVideo)
        }

        updateVideoList()
        return true
    }

    fun addVideoWithDuration(videoWithDuration: SelectVideoWithDuration): Boolean {
        if (getActualVideoCount() >= maxVideoCount) {
            return false
        }

        // The copy forces isAddButton false, so an item passed in with the flag set is still
        // stored and counted as a real video.
        val newVideo = videoWithDuration.copy(
            isAddButton = false
        )

        val addButtonIndex = videoList.indexOfFirst { it.isAddButton }
        if (addButtonIndex != -1) {
            videoList.add(addButtonIndex, newVideo)
        } else {
            videoList.add(newVideo)
        }

        updateVideoList()
        return true
    }

    /**
     * Adds pairs in order and stops at the first rejection, which only happens once the limit is
     * hit. Example: 2 slots left and 4 pairs gives a result of 2.
     */
    fun addVideos(videos: List<Pair<Uri, String>>): Int {
        var addedCount = 0
        for ((uri, thumbnailPath) in videos) {
            if (addVideo(uri, thumbnailPath)) {
                addedCount++
            } else {
                break
            }
        }
        return addedCount
    }

    /**
     * Matches by equality; the list is refreshed even when nothing was removed.
     */
    fun removeVideo(videoItem: SelectVideoWithDuration) {
        videoList.remove(videoItem)
        updateVideoList()
    }

    /**
     * Out-of-range indices and the placeholder's index are ignored without a refresh.
     */
    fun removeVideoAt(position: Int) {
        if (position in videoList.indices && !videoList[position].isAddButton) {
            videoList.removeAt(position)
            updateVideoList()
        }
    }

    /**
     * Matches the argument against each video's url through findVideoById; when nothing matches it
     * returns false and skips the refresh.
     */
    fun removeVideoById(id: String): Boolean {
        val videoToRemove = findVideoById(id)
        if (videoToRemove != null) {
            videoList.remove(videoToRemove)
            updateVideoList()
            return true
        }
        return false
    }

    /**
     * Also drops the placeholder; updateVideoList then appends a fresh one while maxVideoCount is
     * above zero.
     */
    fun clearAllVideos() {
        videoList.clear()
        updateVideoList()
    }

    /**
     * Returns null for out-of-range or placeholder positions.
     */
    fun getVideoAt(position: Int): SelectVideoWithDuration? {
        return if (position in videoList.indices && !videoList[position].isAddButton) {
            videoList[position]
        } else {
            null
        }
    }

    /**
     * Builds a new filtered list, so later edits to videoList do not show up in the returned list.
     */
    fun getVideoList(): List<SelectVideoWithDuration> {
        return videoList.filter { !it.isAddButton }
    }

    fun findVideoById(url: String): SelectVideoWithDuration? {
        return videoList.find { !it.isAddButton && it.url == url }
    }

    fun isEmpty(): Boolean {
        return getActualVideoCount() == 0
    }

    fun isMaxReached(): Boolean {
        return getActualVideoCount() >= maxVideoCount
    }

    /**
     * Example: max 3 with one video gives 2.
     */
    fun getRemainingCount(): Int {
        return maxVideoCount - getActualVideoCount()
    }

    // 视图类型
    companion object {
        /**
         * getItemViewType returns one of these, and onCreateViewHolder uses it to choose
         * AddVideoViewHolder or VideoItemViewHolder.
         */
        const val TYPE_ADD_BUTTON = 0  // 添加按钮类型
        const val TYPE_VIDEO_ITEM = 1  // 视频项类型
    }

    inner class MultipleVideoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Includes the placeholder, so while under the limit the count is the real video count
         * plus one.
         */
        override fun getItemCount(): Int = videoList.size

        override fun getItemViewType(position: Int): Int {
            return if (videoList[position].isAddButton) TYPE_ADD_BUTTON else TYPE_VIDEO_ITEM
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                TYPE_ADD_BUTTON -> {
                    val binding = ItemSelectVideoAddBinding.inflate(inflater, parent, false)
                    AddVideoViewHolder(binding)
                }

                TYPE_VIDEO_ITEM -> {
                    val binding = ItemSelectVideoShowBinding.inflate(inflater, parent, false)
                    VideoItemViewHolder(binding)
                }

                else -> throw IllegalArgumentException("Invalid view type: $viewType")
            }
        }

        /**
         * The holder type matches the item because getItemViewType reads the same isAddButton flag
         * for this position.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val videoItem = videoList[position]

            when (holder) {
                is AddVideoViewHolder -> {
                    holder.bind()
                }

                is VideoItemViewHolder -> {
                    holder.bind(videoItem, position)
                }
            }
        }

        inner class AddVideoViewHolder(private val binding: ItemSelectVideoAddBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind() {
                // Reassigned on every bind; the listener is looked up when the click happens, not
                // when it is bound.
                binding.root.setOnAntiFastClickListener {
                    onVideoActionListener?.onAddVideoClick()
                }
            }
        }

        inner class VideoItemViewHolder(private val binding: ItemSelectVideoShowBinding) :
            RecyclerView.ViewHolder(binding.root) {

            /**
             * The MediaStore thumbnail lookup runs synchronously inside the bind call.
             */
            fun bind(videoItem: SelectVideoWithDuration, position: Int) {
                // The thumbnail is fetched from MediaStore by videoId, and entries from addVideo
                // carry videoId 0. When no bitmap comes back, the image in showVideoView is cleared.
                val bitmap = MediaStore.Video.Thumbnails.getThumbnail(
                    app.contentResolver,
                    videoItem.videoId,
                    MediaStore.Video.Thumbnails.MINI_KIND,
                    null
                )


                binding.showVideoView.let {
                    // Cleared first so that a recycled holder does not keep showing the previous
                    // item's thumbnail.
                    it.setImageDrawable(null)
                    bitmap?.let { bitmap ->
                        // 加载圆角缩略图
                        val imageLoader = Coil.imageLoader(it.context)
                        val request = ImageRequest.Builder(it.context)
                            .data(bitmap)
                            .target(it)
                            .transformations(RoundedCornersTransformation(8f))
                            .build()
                        imageLoader.enqueue(request)
                    }
                }

                // Uses a plain click listener that captures this bind's item and position; any
                // removal is left to the listener.
                binding.deleteLayout.setOnClickListener {
                    onVideoActionListener?.onDeleteVideo(videoItem, position)
                }

                binding.showVideoView.setOnAntiFastClickListener {
                    onVideoActionListener?.onVideoClick(videoItem, position)
                }

            }
        }
    }
}
