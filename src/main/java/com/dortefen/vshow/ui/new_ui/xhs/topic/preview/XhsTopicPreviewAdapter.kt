/*
 * Lists the strings of one topic subset and keeps at most one row highlighted with a check icon
 * and a selected background. selectedPosition is the only selection state. Taps go through
 * handleSelection, which reports a newly selected row to the callback. updateItems swaps the list
 * and clears the selection.
 */
package com.dortefen.vshow.ui.new_ui.xhs.topic.preview

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.visibleOrInvisible
import com.dortefen.vshow.databinding.LayoutTopicItemBinding
import app.resources3.R

class XhsTopicPreviewAdapter(
    private var sourceData: List<String>,
    private val onItemClickListener: (String) -> Unit
) : RecyclerView.Adapter<XhsTopicPreviewAdapter.VH>() {

    /**
     * -1 means no row is selected; any other value is an index into sourceData.
     */
    private var selectedPosition = -1

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(sourceData[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = LayoutTopicItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    /**
     * 处理选项点击，更新选中状态
     */
    private fun handleSelection(data: String, position: Int) {
        // Tapping the row that is already selected does nothing, so it cannot be deselected and
        // the callback does not fire again.
        if (position != selectedPosition) {
            val lastPosition = selectedPosition
            selectedPosition = position
            // Only the old and new rows are rebound: with row 2 selected, tapping row 4 refreshes
            // rows 2 and 4, then passes row 4's text to the callback.
            if (lastPosition != -1) notifyItemChanged(lastPosition)
            notifyItemChanged(position)
            onItemClickListener(data)
        }
    }

    override fun getItemCount(): Int {
        return sourceData.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(newItems: List<String>) {
        sourceData = newItems
        // Reset so an index from the old list does not highlight a row in the new one.
        selectedPosition = -1
        notifyDataSetChanged()
    }


    inner class VH(
        private val binding: LayoutTopicItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: String, position: Int) {
            binding.tvTopicTitle.text = data
            binding.ivCheck.visibleOrInvisible(position == selectedPosition)
            binding.root.setOnAntiFastClickListener {
                handleSelection(data, position)
            }

            binding.root.background = if (position == selectedPosition) {
                ContextCompat.getDrawable(binding.root.context, R.drawable.selectedBackground)
            } else {
                ContextCompat.getDrawable(binding.root.context, android.R.color.transparent)
            }
        }
    }

}
