/*
 * Shows a single-choice list of clue status filters and tracks the chosen one in currentPosition,
 * which starts at the first item. Each bind marks the selected row and sets a click handler.
 * Clicking an unselected row moves the selection, reports the new status and index at once, and
 * redraws the old and new rows 50 ms later. update replaces the list but keeps currentPosition.
 */
package com.dortefen.vshow.ui.new_ui.lead.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortefen.vshow.app.data.business.ClueStatus
import com.dortefen.vshow.databinding.LayoutAdapterLeadFilterBinding

class LeadFilterAdapter(
    private val filterSource: ArrayList<ClueStatus> = arrayListOf(),
    private val onItemClick: (ClueStatus) -> Unit = {},
    private val onItemVisibilityRequired: (Int) -> Unit = {},
) : RecyclerView.Adapter<LeadFilterAdapter.LeadFilterViewHolder>() {

    // Index into filterSource of the selected row; update does not change it.
    private var currentPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeadFilterViewHolder {
        val binding = LayoutAdapterLeadFilterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LeadFilterViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return filterSource.size
    }

    override fun onBindViewHolder(holder: LeadFilterViewHolder, position: Int) {
        val item = filterSource[position]
        // The handler receives the clicked position and runs only for rows other than the selected
        // one.
        holder.bind(item, position, currentPosition) {
            val lastPosition = currentPosition
            currentPosition = it
            // Both rows are redrawn: moving from 0 to 3 rebinds rows 0 and 3, so only row 3 stays
            // selected.
            holder.itemView.postDelayed({
                notifyItemChanged(lastPosition)
                notifyItemChanged(it)
            }, 50)
            // These callbacks run right away, before the delayed redraw.
            onItemClick(filterSource[currentPosition])
            onItemVisibilityRequired(currentPosition)
        }
    }

    fun update(newData: ArrayList<ClueStatus>) {
        filterSource.clear()
        filterSource.addAll(newData)
        notifyDataSetChanged()
    }

    class LeadFilterViewHolder(private val binding: LayoutAdapterLeadFilterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            clueStatus: ClueStatus,
            position: Int,
            currentPosition: Int,
            onClick: (Int) -> Unit
        ) {
            with(binding) {
                root.setOnClickListener {
                    // currentPosition here is the value captured at bind time; the redraw of both
                    // affected rows refreshes it.
                    if (currentPosition != position) {
                        onClick(position)
                    }
                }
                root.isSelected = position == currentPosition
                label.text = clueStatus.name
            }
        }
    }
}
