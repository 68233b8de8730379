/*
 * Shows a fixed row of filter tabs with one selected at a time; by default these are new clue,
 * viewed and not interested. The selected index starts at 0 and lives in the adapter. Each row is
 * bound with that index so it can set its selected state. Tapping an unselected row stores the new
 * index and fires `onItemClick` at once. About 50 ms later the old and new rows are redrawn.
 */
package com.dortefen.vshow.ui.new_ui.clue_radar.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.databinding.LayoutAdapterClueRadarFilterBinding
import com.dortefen.vshow.ui.new_ui.clue_radar.data.ClueDataType
import com.dortefen.vshow.ui.new_ui.clue_radar.data.ClueRadarType

/**
 * [ClueRadarFilterAdapter] 线索雷达筛选列表适配器
 *
 */
class ClueRadarFilterAdapter(
    private val sourceData: ArrayList<ClueRadarType> = arrayListOf(
        ClueRadarType(
            name = "新线索",
            value = ClueDataType.NewClue.value
        ), ClueRadarType(
            name = "查看过",
            value = ClueDataType.AlreadyViewed.value
        ),
        ClueRadarType(
            name = "不感兴趣",
            value = ClueDataType.NotInterested.value
        ),
    ),
    private val onItemClick: (ClueRadarType) -> Unit = {}
) :
    RecyclerView.Adapter<ClueRadarFilterAdapter.ClueRadarFilterViewHolder>() {


    /**
     * 当前选中位置
     */
    private var currentPosition = 0

    override fun onBindViewHolder(holder: ClueRadarFilterViewHolder, position: Int) {
        // The lambda gets the tapped position. Example: row 0 is selected and row 2 is tapped.
        // `currentPosition` becomes 2, `onItemClick` gets the third type, and then rows 0 and 2
        // rebind.
        holder.bind(sourceData[position], position, currentPosition) {
            val oldPosition = currentPosition
            currentPosition = it
            // The redraw is posted from this row's view, so `onItemClick` runs before the rows
            // show the new selection.
            holder.itemView.postDelayed({
                notifyItemChanged(oldPosition)
                notifyItemChanged(it)
            }, 50)
            onItemClick(sourceData[it])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClueRadarFilterViewHolder {
        return ClueRadarFilterViewHolder(
            LayoutAdapterClueRadarFilterBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun getItemCount(): Int = sourceData.size


    class ClueRadarFilterViewHolder(private val binding: LayoutAdapterClueRadarFilterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            type: ClueRadarType,
            position: Int,
            currentPosition: Int,
            onItemClick: (Int) -> Unit
        ) {
            binding.root.setOnAntiFastClickListener {
                // The comparison uses the index passed at the last bind. Tapping the row that is
                // already selected does nothing.
                if (currentPosition != position) {
                    onItemClick(position)
                }
            }
            binding.labelView.text = type.name
            // The root view's selected state marks the current tab. Each rebind sets it again from
            // `currentPosition`.
            binding.root.isSelected = position == currentPosition
        }

    }

}
