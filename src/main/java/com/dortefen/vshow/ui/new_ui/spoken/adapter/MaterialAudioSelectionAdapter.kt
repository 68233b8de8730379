/*
 * Shows audio materials in a RecyclerView, labelling each row with its creation time, highlighting
 * one selected row and optionally ending with a footer row for paging. Callers fill the list with
 * updateAudioList and addMoreAudio, set the highlight with setSelectedPosition, and report paging
 * status through updatePaginationState. The footer shows only when the reported total exceeds 30
 * and always sits at index audioMaterial.size. Row clicks go to itemClick and footer clicks go to
 * loadMoreClick.
 */
package com.dortefen.vshow.ui.new_ui.spoken.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortefen.vshow.app.data.model.Material
import com.dortefen.vshow.databinding.LayoutAudioItemBinding

/**
 * The list passed in is cleared and appended to in place, so the caller's list object changes
 * along with the adapter.
 */
class MaterialAudioSelectionAdapter(
        private val audioMaterial: MutableList<Material>, // 音频素材数据
        private val itemClick: (Material, Int) -> Unit,
        private val loadMoreClick: (() -> Unit)? = null // 加载更多点击回调
                               ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 用于记录当前选中的音频位置
    private var selectedPosition: Int = -1

    // 视图类型
    companion object {
        /**
         * These are the only values getItemViewType returns; onCreateViewHolder throws for any
         * other.
         */
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_FOOTER = 1
    }

    // 分页相关状态
    private var hasMoreData: Boolean = true
    /**
     * Together with hasMoreData this picks the footer text, and it wins when both are true.
     */
    private var isLoadingMore: Boolean = false
    /**
     * Stays 0 until updatePaginationState passes a total, so no footer shows before then.
     */
    private var totalCount: Int = 0 // 总数量

    // 计算逻辑：里面内容不足30个一页直接不添加尾部
    private fun shouldShowFooter(): Boolean {
        // Depends only on totalCount, not on how many items are loaded: totalCount 45 with 30
        // items shows a footer, while totalCount 30 never does.
        return totalCount > 30
    }

    /**
     * 追加更多音频to列表
     * @param newAudio List<Material> - 更多音频
     */
    fun addMoreAudio(newAudio: List<Material>) {
        // Rows are inserted at the old end, where the footer sat, so the footer moves down; 30
        // items plus 20 new ones put it at 50.
        val startPosition = audioMaterial.size
        audioMaterial.addAll(newAudio)
        notifyItemRangeInserted(startPosition, newAudio.size)
    }

    override fun getItemCount(): Int {
        // For example, 30 items with totalCount 45 give 31 rows, and with totalCount 30 they give
        // 30.
        return audioMaterial.size + if (shouldShowFooter()) 1 else 0 // footer 项
    }

    override fun getItemViewType(position: Int): Int {
        return if (shouldShowFooter() && position == audioMaterial.size) VIEW_TYPE_FOOTER else VIEW_TYPE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AudioViewHolder -> {
                val audio = audioMaterial[position]
                holder.bind(audio, position, selectedPosition, itemClick)
            }
            is FooterViewHolder -> {
                // 只有在需要显示footer时才绑定
                if (shouldShowFooter()) {
                    holder.bind(hasMoreData, isLoadingMore, loadMoreClick)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ITEM -> {
                val binding = LayoutAudioItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                                                            )
                AudioViewHolder(binding)
            }
            VIEW_TYPE_FOOTER -> {
                // The footer reuses the item layout and changes only its text and click handler.
                val binding = LayoutAudioItemBinding.inflate(
                        LayoutInflater.from(parent.context),parent, false)
                FooterViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    /**
     * 设置选中的音频位置，并刷新列表
     * @param position Int - 选中的音频位置
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // A full rebind lets the previously selected row lose its highlight as well; the initial
        // -1 matches no row.
        notifyDataSetChanged()
    }

    /**
     * 更新音频列表并刷新UI
     * @param newAudio List<Material> - 新的音频素材列表
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateAudioList(newAudio: List<Material>) {
        val wasFooterShown = shouldShowFooter()
        audioMaterial.clear()
        // selectedPosition is kept as an index, so after replacement it may highlight a different
        // material.
        audioMaterial.addAll(newAudio)

        // 检查是否需要更新footer状态
        val shouldShowFooterNow = shouldShowFooter()
        if (wasFooterShown != shouldShowFooterNow) {
            // 如果footer显示状态发生变化，直接刷新整个列表
            notifyDataSetChanged()
        } else {
            // 如果状态没有变化，刷新整个列表（包括footer）
            notifyDataSetChanged()
        }
    }

    /**
     * 更新分页状态
     * @param hasMoreData Boolean - 是否还有更多数据
     * @param isLoadingMore Boolean - 是否正在加载更多
     * @param totalCount Int - 总数量
     */
    fun updatePaginationState(hasMoreData: Boolean, isLoadingMore: Boolean, totalCount: Int = this.totalCount) {
        // Captured before the fields change so the transition can be detected. With 30 items,
        // totalCount going from 0 to 45 calls notifyItemInserted(30), and going from 45 to 20
        // calls notifyItemRemoved(30).
        val wasFooterShown = shouldShowFooter()
        this.hasMoreData = hasMoreData
        this.isLoadingMore = isLoadingMore
        this.totalCount = totalCount

        // footer显示时刷新；footer出现或消失时通知插入或移除
        if (shouldShowFooter()) {
            // The footer sits at audioMaterial.size; it is inserted there when it was hidden.
            if (wasFooterShown) notifyItemChanged(audioMaterial.size) else notifyItemInserted(audioMaterial.size)
        } else if (wasFooterShown) {
            notifyItemRemoved(audioMaterial.size)
        }
    }

    /**
     * 表示单个音频项目的 ViewHolder，负责绑定音频数据到界面元素。
     * @param binding LayoutAudioItemBinding - 音频项目布局的 ViewBinding 对象
     */
    class AudioViewHolder(private val binding: LayoutAudioItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * 绑定音频数据到界面元素，并设置点击事件监听器。
         * @param audio Material - 音频素材对象
         * @param position Int - 当前音频项目的位置
         * @param selectedPosition Int - 当前选中的音频项目位置
         * @param onItemClick Function2<Material, Int, Unit> - 音频项目点击事件的回调函数
         */
        fun bind(
                audio: Material, position: Int, selectedPosition: Int, onItemClick: (Material, Int) -> Unit
                ) {
            // The click reports the index captured when the row was last bound.
            binding.root.setOnClickListener { onItemClick(audio, position) }
            binding.tvItem.text = audio.createTime
            binding.root.isSelected = position == selectedPosition
        }
    }

    /**
     * 表示底部加载更多状态的 ViewHolder，用于显示加载更多按钮或加载状态。
     * @param binding LayoutAudioItemBinding - 音频项目布局的 ViewBinding 对象（复用布局）
     */
    class FooterViewHolder(private val binding: LayoutAudioItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * 绑定底部项目数据到界面元素，并设置点击事件监听器。
         * @param hasMoreData Boolean - 是否还有更多数据
         * @param isLoadingMore Boolean - 是否正在加载更多
         * @param loadMoreClick (() -> Unit)? - 加载更多点击回调
         */
        fun bind(
                hasMoreData: Boolean,
                isLoadingMore: Boolean,
                loadMoreClick: (() -> Unit)?
                ) {
            when {
                // Each branch sets or clears the listener because a recycled holder would
                // otherwise keep the previous one.
                isLoadingMore -> {
                    binding.tvItem.text = "加载中..."
                    binding.root.setOnClickListener(null) // 加载中时禁用点击
                }
                hasMoreData -> {
                    binding.tvItem.text = "点击加载更多"
                    binding.root.setOnClickListener {
                        loadMoreClick?.invoke()
                    }
                }
                else -> {
                    binding.tvItem.text = "没有更多数据了"
                    binding.root.setOnClickListener(null) // 没有更多数据时禁用点击
                }
            }
        }
    }
}
