/*
 * Keeps an ordered list of selected image entries and shows it in a three-column grid, followed by
 * one add-button entry while there are fewer than maxImageCount real entries. setupRecyclerView
 * creates the adapter, and changes made before it runs alter imageList but are not drawn. Every
 * add or remove method edits imageList and then calls updateVideoList, which puts the add button
 * back in place and refreshes the whole adapter. Clicks on grid cells go to the single registered
 * OnImageActionListener, which decides what to add, open or delete.
 */
package com.dortefen.vshow.ui.new_ui.child

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.databinding.ItemSelectImageAddBinding
import com.dortefen.vshow.databinding.ItemSelectImageShowBinding
import com.dortefen.vshow.databinding.LayoutSelectMultipleVideoBinding
import com.dortefen.vshow.ui.magic.video.data.model.SelectMultipleImage

/**
 * 子项目多视频选择View
 * 功能：展示、添加、删除视频
 * 限制：默认最多3个视频
 */
class ChildProjectSelectMultipleImageModel(
    private val context: Context,
    private val maxImageCount: Int = 3
) {
    /**
     * Null until setOnVideoActionListener is called; every click handler uses a safe call, so
     * clicks before that do nothing.
     */
    private var onImageActionListener: OnImageActionListener? = null
    /**
     * Stays null until setupRecyclerView, so updateVideoList skips the adapter refresh before
     * then.
     */
    private var adapter: MultipleImageAdapter? = null
    private lateinit var recyclerView: RecyclerView
    /**
     * Shared by the adapter and all public methods; holds real entries in insertion order,
     * followed by at most one add-button entry.
     */
    private val imageList = mutableListOf<SelectMultipleImage>()

    /**
     * View types returned by getItemViewType and mapped to holder classes in onCreateViewHolder.
     */
    companion object {
        const val TYPE_ADD_BUTTON = 0
        const val TYPE_VIDEO_ITEM = 1
    }

    /**
     * 视频操作监听器
     */
    interface OnImageActionListener {
        /**
         * 删除视频回调
         * @param imageItem 被删除的视频（不可能是添加按钮）
         * @param position 删除时的位置
         */
        fun onDeleteImage(imageItem: SelectMultipleImage, position: Int)

        /**
         * 添加视频点击回调
         */
        fun onAddImageClick()

        /**
         * 视频点击回调
         * @param imageItem 被点击的视频
         * @param position 点击时的位置
         */
        fun onImageClick(imageItem: SelectMultipleImage, position: Int)
    }

    /**
     * 设置视频操作监听器
     */
    fun setOnVideoActionListener(listener: OnImageActionListener) {
        this.onImageActionListener = listener
    }

    /**
     * 设置标题
     */
    fun setTitle(binding: LayoutSelectMultipleVideoBinding, title: String) {
        binding.tvSelectVideoTitle.text = title
    }

    /**
     * 设置必填标识显示
     */
    fun setRequiredVisible(binding: LayoutSelectMultipleVideoBinding, visible: Boolean) {
        binding.viewRequired.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 初始化RecyclerView
     */
    fun setupRecyclerView(binding: LayoutSelectMultipleVideoBinding) {
        recyclerView = binding.rvSelectVideo
        adapter = MultipleImageAdapter()

        // Span count 3 with every cell taking one span, so with maxImageCount 3 and two images the
        // grid shows one row: image, image, add button.
        val layoutManager = GridLayoutManager(recyclerView.context, 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // 添加按钮和视频项都占1列
                return 1
            }
        }

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        // 初始化列表
        updateVideoList()
    }

    /**
     * 更新视频列表（确保添加按钮始终在列表末尾）
     */
    private fun updateVideoList() {
        // 移除所有添加按钮
        imageList.removeAll { it.isAddButton }

        // 如果视频数量未达到最大值，添加一个添加按钮到末尾
        if (getActualImageCount() < maxImageCount) {
            // Removing every add button first and adding back at most one keeps exactly one
            // button, always last; with a limit of 3, two entries become [A, B, add] and three
            // become [A, B, C].
            imageList.add(SelectMultipleImage(url = "", isAddButton = true))
        }

        // Refreshes the whole list, because an edit can make the button appear, disappear or move.
        adapter?.notifyDataSetChanged()
    }

    /**
     * 视频列表适配器
     */
    inner class MultipleImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemViewType(position: Int): Int {
            // The view type is chosen per entry, so the add button gets its own layout and holder.
            return if (imageList[position].isAddButton) TYPE_ADD_BUTTON else TYPE_VIDEO_ITEM
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)

            return when (viewType) {
                TYPE_ADD_BUTTON -> {
                    val binding = ItemSelectImageAddBinding.inflate(inflater, parent, false)
                    AddImageViewHolder(binding)
                }

                TYPE_VIDEO_ITEM -> {
                    val binding = ItemSelectImageShowBinding.inflate(inflater, parent, false)
                    VideoItemViewHolder(binding)
                }

                else -> throw IllegalArgumentException("Invalid view type: $viewType")
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The position indexes imageList directly, and that list includes the add-button
            // entry.
            val videoItem = imageList[position]

            when (holder) {
                is AddImageViewHolder -> holder.bind()
                is VideoItemViewHolder -> holder.bind(videoItem, position)
            }
        }

        override fun getItemCount(): Int {
            return imageList.size
        }

        /**
         * 添加视频按钮ViewHolder
         */
        inner class AddImageViewHolder(private val binding: ItemSelectImageAddBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind() {
                // The listener is set again on each bind, so a reused holder always forwards to
                // the current listener.
                binding.root.setOnAntiFastClickListener {
                    onImageActionListener?.onAddImageClick()
                }
            }
        }

        /**
         * 视频项ViewHolder
         */
        inner class VideoItemViewHolder(private val binding: ItemSelectImageShowBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(videoItem: SelectMultipleImage, position: Int) {
                val imageView = binding.ivShowVideo
                // Coil's shared loader fetches the entry's url and sets the result into imageView,
                // with corners rounded to radius 8.
                val loader: ImageLoader = Coil.imageLoader(imageView.context)
                val request = ImageRequest.Builder(imageView.context)
                    .data(videoItem.url)
                    .target(imageView)
                    .transformations(RoundedCornersTransformation(8f)) // 设置圆角
                    .build()
                loader.enqueue(request)

                // 删除按钮点击
                binding.rlDelete.setOnClickListener {
                    // Passes the entry and the position captured at bind time; the list is not
                    // changed here, so the listener has to call a remove method to delete it.
                    onImageActionListener?.onDeleteImage(videoItem, position)
                }

                // 视频点击（可预览）
                binding.ivShowVideo.setOnClickListener {
                    onImageActionListener?.onImageClick(videoItem, position)
                }
            }
        }
    }

    // ===================== 公共方法 =====================

    /**
     * 添加视频
     * @param uri 视频URI
     * @param thumbnailPath 缩略图路径（可选）
     * @return 是否添加成功
     */
    fun addImage(uri: Uri, thumbnailPath: String = ""): Boolean {
        // 检查是否已达最大数量
        if (getActualImageCount() >= maxImageCount) {
            // When the list is full, nothing is changed and false is returned.
            return false
        }
        // The Uri's string form becomes the entry's url, which findVideoById later compares
        // against.
        val imageUrl = uri.toString()
        val videoItem = SelectMultipleImage(
            url = imageUrl,
            isAddButton = false
        )

        // 在添加按钮前插入视频（如果列表中有添加按钮）
        val insertIndex = imageList.indexOfFirst { it.isAddButton }
        // With [A, add], B is inserted at index 1, giving [A, B, add]; -1 occurs only when
        // updateVideoList has not run yet, such as before setupRecyclerView.
        if (insertIndex != -1) {
            imageList.add(insertIndex, videoItem)
        } else {
            imageList.add(videoItem)
        }

        // Puts the button back in place, so an entry that fills the list removes it: [A, B, C,
        // add] becomes [A, B, C].
        updateVideoList()
        return true
    }

    fun addImageWithDuration(videoWithDuration: SelectMultipleImage): Boolean {
        // 检查是否已达最大数量
        if (getActualImageCount() >= maxImageCount) {
            return false
        }

        // The copy forces isAddButton to false, so a passed-in flag cannot create a second button
        // entry.
        val videoItem = videoWithDuration.copy(isAddButton = false)

        // 在添加按钮前插入视频（如果列表中有添加按钮）
        val insertIndex = imageList.indexOfFirst { it.isAddButton }
        if (insertIndex != -1) {
            imageList.add(insertIndex, videoItem)
        } else {
            imageList.add(videoItem)
        }

        updateVideoList()
        return true
    }

    /**
     * 添加多个视频
     * @param videos 视频URI与缩略图路径列表
     * @return 成功添加的数量
     */
    fun addVideos(videos: List<Pair<Uri, String>>): Int {
        // Counts only accepted additions and stops at the first rejection, so with one existing
        // entry and a limit of 3, four pairs add two and return 2.
        var addedCount = 0
        for (pair in videos) {
            if (addImage(pair.first, pair.second)) {
                addedCount++
            } else {
                break // 达到最大数量，停止添加
            }
        }
        return addedCount
    }

    /**
     * 删除指定位置的视频
     * @param position 要删除的位置
     */
    fun removeVideoAt(position: Int) {
        // Out-of-range positions and the add-button position are ignored without error.
        if (position in 0..<imageList.size && !imageList[position].isAddButton) {
            imageList.removeAt(position)
            updateVideoList()
        }
    }

    /**
     * 删除指定视频
     * @param videoItem 要删除的视频对象
     */
    fun removeVideo(videoItem: SelectMultipleImage) {
        // Removes the first element equal to videoItem; if none matches, the list stays the same
        // but is still refreshed.
        imageList.remove(videoItem)
        updateVideoList()
    }

    /**
     * 根据ID删除视频
     * @param id 视频ID
     * @return 是否删除成功
     */
    fun removeVideoById(id: String): Boolean {
        // The id is compared against each real entry's url by findVideoById.
        val video = findVideoById(id)
        return if (video != null) {
            imageList.remove(video)
            updateVideoList()
            true
        } else {
            false
        }
    }

    /**
     * 清空所有视频
     */
    fun clearAllVideos() {
        // Clearing also drops the button; updateVideoList adds a new one back when the count of 0
        // is below the limit.
        imageList.clear()
        updateVideoList()
    }

    /**
     * 获取当前视频数量（不包含添加按钮）
     */
    fun getActualImageCount(): Int {
        // The count comes from counting non-button entries, so the add button never affects the
        // limit checks.
        return imageList.count { !it.isAddButton }
    }

    /**
     * 获取找到的视频对象
     */
    fun findVideoById(url: String): SelectMultipleImage? {
        return imageList.firstOrNull { !it.isAddButton && it.url == url }
    }

    /**
     * 判断是否已达最大数量
     */
    fun isMaxReached(): Boolean {
        return getActualImageCount() >= maxImageCount
    }

    /**
     * 获取剩余可添加数量
     */
    fun getRemainingCount(): Int {
        // With a limit of 3 and one entry this returns 2.
        return maxImageCount - getActualImageCount()
    }

    /**
     * 获取所有视频（不包含添加按钮）
     */
    fun getImageList(): List<SelectMultipleImage> {
        // Returns a new filtered list, so changes to it do not reach imageList.
        return imageList.filter { !it.isAddButton }
    }

    /**
     * 获取最大视频数量
     */
    fun getMaxVideoCount(): Int {
        return maxImageCount
    }

    /**
     * 获取指定位置的视频
     */
    fun getVideoAt(position: Int): SelectMultipleImage? {
        // Positions are grid indexes, so the add-button index returns null, the same as an
        // out-of-range index.
        return if (position in 0..<imageList.size && !imageList[position].isAddButton) {
            imageList[position]
        } else {
            null
        }
    }

    /**
     * 判断是否为空
     */
    fun isEmpty(): Boolean {
        return getActualImageCount() == 0
    }
}
