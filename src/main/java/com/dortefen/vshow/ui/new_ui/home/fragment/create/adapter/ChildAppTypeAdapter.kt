/*
 * Shows a row of child app type labels with one selected entry, and sends tracking events for tab
 * clicks and first-time tab shows. Binding marks the row at selectedPosition as selected. Clicking
 * another row moves selectedPosition, rebinds both rows after a short delay, and passes the model
 * and its position to the two callbacks. addItems replaces the whole list.
 */
package com.dortefen.vshow.ui.new_ui.home.fragment.create.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dortefen.vshow.app.extension.ActionType
import com.dortefen.vshow.app.extension.PageType
import com.dortefen.vshow.app.extension.TrackParams
import com.dortefen.vshow.app.extension.track
import com.dortefen.vshow.databinding.LayoutAdapterChildAppTypeBinding
import com.dortefen.vshow.ui.new_ui.home.fragment.create.model.ChildAppTypeModel

import java.util.UUID

class ChildAppTypeAdapter(
    private val types: MutableList<ChildAppTypeModel> = mutableListOf(),
    private val onTypeClick: (ChildAppTypeModel) -> Unit,
    private val onItemVisibilityRequired: (Int) -> Unit = {}
) : RecyclerView.Adapter<ChildAppTypeAdapter.ViewHolder>() {
    // Index of the highlighted row. It starts at 0, so the first item is selected once data
    // arrives, and addItems does not reset it.
    private var selectedPosition = 0
    // Holds the groupValue labels already reported as shown, so rebinding recycled rows sends no
    // second show event; two items with the same label share one report.
    private val exposedPositions = mutableSetOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutAdapterChildAppTypeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(types[position], position)
    }

    inner class ViewHolder(
        private val binding: LayoutAdapterChildAppTypeBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(status: ChildAppTypeModel, currentPosition: Int) {
            binding.labelView.text = status.groupValue
            binding.root.isSelected = currentPosition == selectedPosition
            binding.root.setOnClickListener {
                // A click on the already selected row skips the selection change and callbacks but
                // still sends the click event below.
                if (selectedPosition != currentPosition) {
                    val oldPosition = selectedPosition
                    selectedPosition = currentPosition
                    // oldPosition is captured before the delay. For example, moving from 0 to 2
                    // rebinds rows 0 and 2 after 50 ms, while the callbacks below run at once.
                    binding.root.postDelayed({
                        // 优先更新旧位置
                        notifyItemChanged(oldPosition)
                        notifyItemChanged(currentPosition)
                    }, 50)
                    onTypeClick(status)
                    onItemVisibilityRequired(currentPosition)
                }
                // A fresh UUID per event serves as both sessionId and traceId.
                val clickId = UUID.randomUUID().toString()
                binding.root.context.track(
                    PageType.TopTabClick.eventId,
                    TrackParams(
                        sessionId = clickId,
                        traceId = clickId,
                        pageType = PageType.TopTabClick.tag,
                        actionType = ActionType.TopTabClick.tag,
                        fromType = binding.labelView.text.trim().toString(),
                    )
                )
            }
            // 确保每个status只会被上报一次
            if (!exposedPositions.contains(status.groupValue)) {
                val showId = UUID.randomUUID().toString()
                binding.root.context.track(
                    PageType.TopTabShow.eventId,
                    TrackParams(
                        sessionId = showId,
                        traceId = showId,
                        pageType = PageType.TopTabShow.tag,
                        actionType = ActionType.TopTabShow.tag,
                        fromType = binding.labelView.text.trim().toString(),
                    )
                )
                exposedPositions.add(status.groupValue)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addItems(items: List<ChildAppTypeModel>) {
        // Copying first keeps the new contents even when items is the same list object as types,
        // which clear would otherwise empty.
        val tempList = ArrayList(items)
        types.clear()
        types.addAll(tempList)
        notifyDataSetChanged()
    }

    override fun getItemCount() = types.size
}
