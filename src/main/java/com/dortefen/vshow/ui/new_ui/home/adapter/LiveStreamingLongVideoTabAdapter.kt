/*
 * Shows one label per GalleryStatus and keeps a single selected index that every view holder
 * shares through the inner class. When the user taps a tab that is not selected, the index moves
 * to it and both callbacks run right away. Fifty milliseconds later the old row and the new row
 * are rebound, so their isSelected state follows the index. No method here reads or sets the
 * selection from outside. It starts at 0 and changes only through clicks.
 */
package com.dortefen.vshow.ui.new_ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortefen.vshow.app.data.model.GalleryStatus
import com.dortefen.vshow.databinding.LayoutAdapterGalleryStatusBinding

class LiveStreamingLongVideoTabAdapter(
    private val items: ArrayList<GalleryStatus>,
    private val onItemSelected: (GalleryStatus) -> Unit = { _ -> },
    private val onItemVisibilityRequired: (Int) -> Unit = {_ ->},
) :
    RecyclerView.Adapter<LiveStreamingLongVideoTabAdapter.ViewHolder>() {
    // bind compares this index with each row's position, so at most one row is drawn as selected.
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
         * - 延迟50ms更新UI
         * - 回调 [onItemSelected] 和 [onItemVisibilityRequired] 实现父组件交互
         */
        fun bind(status: GalleryStatus, currentPosition: Int) {
            // 1. 设置标签显示内容
            binding.label.text = status.name
            // 2. 更新选中状态
            val isSelected = currentPosition == selectedPosition
            binding.root.isSelected = isSelected
            // 3. 设置点击监听
            binding.root.setOnClickListener {
                // A tap on the tab that is already selected does nothing, so the callbacks fire
                // only when the selection really changes.
                if (selectedPosition != currentPosition) {
                    // 4. 更新选中状态
                    val oldPosition = selectedPosition
                    // The index changes before the delayed refresh runs, so both rebinds read the
                    // new value. For example, if 0 is selected and the user taps 3, row 0 rebinds
                    // as unselected and row 3 as selected.
                    selectedPosition = currentPosition
                    // 5. 延迟 50ms 刷新新旧两项
                    binding.root.postDelayed({
                        notifyItemChanged(oldPosition)
                        notifyItemChanged(currentPosition)
                    }, 50)
                    // 6. 通知父组件
                    onItemSelected(status)
                    // Both callbacks run before the rows change style. This one gets only the
                    // index of the tapped tab.
                    onItemVisibilityRequired(currentPosition)
                }
            }
        }
    }
}
