/*
 * Shows one tab label per GalleryStatus and keeps a single selected index, which bind compares
 * with each row's position to set isSelected. The index moves in two ways: a tap on an unselected
 * row, or a call to switchToLastTab. Each way rebinds the old and new rows at once and then passes
 * the newly selected item to onItemSelected. currentType reads the item at the index, so callers
 * can get the current selection without waiting for a callback.
 */
package com.dortefen.vshow.ui.new_ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortefen.vshow.app.data.model.GalleryStatus
import com.dortefen.vshow.databinding.LayoutAdapterGalleryStatusBinding

class MarketingShortVideoTabAdapter(private val items: ArrayList<GalleryStatus>,
                                    private val onItemSelected: (GalleryStatus) -> Unit = { _ -> }) :
    RecyclerView.Adapter<MarketingShortVideoTabAdapter.ViewHolder>() {
    // Every view holder shares this index through the inner class, so at most one row is drawn as
    // selected.
    private var selectedPosition = 0  // 默认第一个标签


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutAdapterGalleryStatusBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ViewHolder(private val binding: LayoutAdapterGalleryStatusBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * 绑定数据并处理标签选中状态
         *
         * @param status [GalleryStatus] 分类数据对象，包含分类名称和状态信息
         * @param currentPosition 当前标签在列表中的位置（用于处理点击事件）
         *
         * ## 关键功能
         * 1. 显示标签名称
         * 2. 根据选中状态更新UI样式
         * 3. 设置点击监听器处理标签切换
         *
         * ## 实现细节
         * - 通过 `isSelected` 属性驱动样式变化
         * - 回调 [onItemSelected] 实现父组件交互
         */
        fun bind(status: GalleryStatus, currentPosition: Int) {
            // 1. 设置标签显示内容
            binding.label.text = status.name
            // 2. 更新选中状态
            val isSelected = currentPosition == selectedPosition
            binding.root.isSelected = isSelected
            // 3. 设置点击监听
            binding.root.setOnClickListener {
                // A tap on the tab that is already selected is ignored, so onItemSelected fires
                // only when the selection changes.
                if (selectedPosition != currentPosition) {
                    // 4. 更新选中状态
                    val oldPosition = selectedPosition
                    selectedPosition = currentPosition
                    // 5. 刷新新旧两项
                    notifyItemChanged(oldPosition)
                    // Unlike the long-video tab adapter, both rows refresh at once, with no delay,
                    // and before the listener is called.
                    notifyItemChanged(currentPosition)
                    // 6. 通知父组件
                    onItemSelected(status)
                }
            }
        }
    }

    /**
     * 获取当前选中的图库状态类型
     * @return GalleryStatus 返回当前选中位置对应的图库状态对象
     * 该方法通过selectedPosition索引获取当前被选中的图库状态
     */
    fun currentType(): GalleryStatus {
        // 通过当前选中位置获取对应的图库状态
        return items[selectedPosition]
    }

    /**
     * Switches the selection to the last tab and notifies the listener.
     */
    fun switchToLastTab() {
        // An empty list leaves everything unchanged. If the last tab is already selected, that row
        // is refreshed twice and the listener still fires, which a tap on the selected tab never
        // does.
        if (items.isNotEmpty()) {
            val oldPosition = selectedPosition
            // With five tabs, this sets the index to 4.
            selectedPosition = items.size - 1
            // Update UI for both tabs
            notifyItemChanged(oldPosition)
            notifyItemChanged(selectedPosition)
            // Notify listener of the selection change
            onItemSelected(items[selectedPosition])
        }
    }
}
