/*
 * Shows DramaStyle items as single-select rows and keeps the chosen index in selectedPosition. A
 * click moves the selection, redraws the old and new rows, then passes the style to onItemClick.
 * update() swaps in a new list and resets the selection to the first item, which
 * getSelectedStyle() then reads.
 */
package com.dortefen.vshow.ui.new_ui.video.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dortefen.vshow.app.data.model.DramaStyle
import com.dortefen.vshow.databinding.LayoutAdapterDramaStyleItemBinding

class DramaStyleAdapter(
    private val dataSource: MutableList<DramaStyle> = mutableListOf(),
    private val onItemClick: (style: DramaStyle) -> Unit
) : RecyclerView.Adapter<DramaStyleAdapter.VH>() {

    /**
     * Declared inner so the holder can read and write the adapter's selectedPosition and call
     * notifyItemChanged.
     */
    inner class VH(private val binding: LayoutAdapterDramaStyleItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun binds(style: DramaStyle, position: Int,  onItemClick: (style: DramaStyle) -> Unit) {
            with(binding) {
                labelView.text = style.scriptName
                root.isSelected = position == selectedPosition
                root.setOnClickListener {
                    // Both rows are refreshed so the old one loses its selected look; moving from
                    // 0 to 3 rebinds rows 0 and 3.
                    val previousPosition = selectedPosition
                    selectedPosition = position
                    notifyItemChanged(previousPosition)
                    notifyItemChanged(position)
                    // The callback runs after the selection is updated, so getSelectedStyle()
                    // called inside it returns the clicked style.
                    onItemClick(style)
                }
            }
        }
    }

    /**
     * Index into dataSource, reset to 0 by update(). The initial 0 selects the first item.
     */
    private var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = LayoutAdapterDramaStyleItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.binds(dataSource[position], position, onItemClick)
    }

    /**
     * Selection starts at index 0. On an empty list this throws IndexOutOfBoundsException.
     */
    fun getSelectedStyle(): DramaStyle {
        return dataSource[selectedPosition]
    }

    override fun getItemCount() = dataSource.size

    @SuppressLint("NotifyDataSetChanged")
    fun update(newData: List<DramaStyle>) {
        dataSource.clear()
        dataSource.addAll(newData)
        // The reset comes before notifyDataSetChanged so that the rebind marks row 0 as selected.
        selectedPosition = 0
        notifyDataSetChanged()
    }
}
