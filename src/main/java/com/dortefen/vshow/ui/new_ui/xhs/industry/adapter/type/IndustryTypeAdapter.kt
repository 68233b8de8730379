/*
 * Keeps a single-selection list of IndustryType labels. userSelectedPosition is the one shared
 * piece of state: click handling, setSelectedType and clearSelected write it, and bind compares it
 * with the holder position to set the label's selected state. A tap on an unselected row selects
 * that row and refreshes the previous one, while a tap on the selected row clears the selection;
 * both cases report to selectionListener, with the item or with null. setSelectedType and
 * clearSelected change the selection without calling the listener. addData leaves the stored index
 * unchanged.
 */
package com.dortefen.vshow.ui.new_ui.xhs.industry.adapter.type

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dortefen.vshow.databinding.LayoutIndustryItemBinding
import com.dortefen.vshow.ui.new_ui.xhs.industry.data.IndustryType
import com.dortefen.vshow.ui.new_ui.xhs.industry.listener.IndustryTypeSelectionListener

class IndustryTypeAdapter(
    private val industryTypes: MutableList<IndustryType> = mutableListOf(),
    private val selectionListener: IndustryTypeSelectionListener? = null,
) : RecyclerView.Adapter<IndustryTypeAdapter.ViewHolder>() {
    /**
     * -1 means no row is selected; any value of 0 or more is an index into industryTypes.
     */
    private var userSelectedPosition: Int = -1

    inner class ViewHolder(private val binding: LayoutIndustryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                val position = absoluteAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val type = industryTypes[position]

                // If index 2 is selected and row 5 is tapped, rows 2 and 5 are refreshed and the
                // listener gets item 5; tapping row 5 again resets the index to -1, refreshes row
                // 5 and reports null.
                if (userSelectedPosition != position) {
                    // 新增或切换选中
                    val prev = userSelectedPosition
                    userSelectedPosition = position

                    // The check skips the refresh when nothing was selected before, so -1 is never
                    // passed to notifyItemChanged.
                    if (prev >= 0) notifyItemChanged(prev)
                    notifyItemChanged(userSelectedPosition)

                    selectionListener?.onSelectionChanged(this@IndustryTypeAdapter, type)
                } else {
                    // 取消选中
                    userSelectedPosition = -1
                    notifyItemChanged(position)
                    selectionListener?.onSelectionChanged(this@IndustryTypeAdapter, null)
                }
            }
        }

        fun bind(type: IndustryType) {
            binding.tvLabel.text = type.text
            // Selection is matched by position, not by item identity, so the highlight follows the
            // index.
            val isSelected = userSelectedPosition == absoluteAdapterPosition
            binding.tvLabel.isSelected = isSelected
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutIndustryItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    fun addData(data: List<IndustryType>) {
        // 简单粗暴替换
        industryTypes.clear()
        industryTypes.addAll(data)
        // 按范围刷新
        notifyDataSetChanged()
    }

    fun clearSelected() {
        val old = userSelectedPosition
        userSelectedPosition = -1
        if (old >= 0) {
            notifyItemChanged(old)
        }
    }

    override fun getItemCount(): Int = industryTypes.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(industryTypes[position])
    }

    /**
     * 根据行业类型文本设置选中态
     */
    fun setSelectedType(typeName: String?) {
        val old = userSelectedPosition
        // Null or empty text clears the selection, and text with no match also gives -1 from
        // indexOfFirst; when texts repeat, the first match is used.
        val newIndex = if (typeName.isNullOrEmpty())
            -1
        else
            industryTypes.indexOfFirst { it.text == typeName }

        userSelectedPosition = newIndex

        // Both the old row and the new row are refreshed, for example rows 1 and 3 when moving the
        // selection from 1 to 3.
        if (old >= 0) notifyItemChanged(old)
        if (userSelectedPosition >= 0) notifyItemChanged(userSelectedPosition)
    }
}
