/*
 * Lists spots as clickable labels, with the row's selected state taken from Spot.isSelected. A
 * click passes the spot to onItemClickListener, removes it from the list and reports the index
 * where it was through onItemVisibilityRequired. update swaps in a whole new list at once.
 */
package com.dortefen.vshow.ui.new_ui.video.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortefen.vshow.app.data.model.Spot
import com.dortefen.vshow.databinding.LayoutAdapterServiceSpotItemBinding

/**
 * The list passed in is owned and changed by the adapter through update and clicks.
 */
class ServiceSpotAdapter(
    private val dataSource: MutableList<Spot> = mutableListOf(),
    private val onItemVisibilityRequired: (Int) -> Unit,
    private val onItemClickListener: (Spot) -> Unit,
) : RecyclerView.Adapter<ServiceSpotAdapter.VH>() {

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(dataSource[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = LayoutAdapterServiceSpotItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VH(binding)
    }

    override fun getItemCount(): Int = dataSource.size

    /**
     * Joins the names of spots whose isSelected is true, in list order. With A and B selected it
     * returns "A,B", and with none selected it returns an empty string.
     */
    fun getSelectedSpots(): String {
        return dataSource.filter { it.isSelected }
            .joinToString(",") { it.name }
    }

    /**
     * Replaces every row at once, so no per-item change animations run.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun update(newData: List<Spot>) {
        dataSource.clear()
        dataSource.addAll(newData)
        notifyDataSetChanged()
    }

    inner class VH(private val binding: LayoutAdapterServiceSpotItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(spot: Spot, position: Int) {
            binding.label.text = spot.name
            binding.root.isSelected = spot.isSelected
            binding.root.setOnClickListener {
                // NO_POSITION appears while the row is being removed or the data is changing, so
                // such a click is dropped.
                val current = adapterPosition
                if (current == RecyclerView.NO_POSITION) return@setOnClickListener
                dataSource[current].let {
                    // The listener sees the spot before it leaves the list.
                    onItemClickListener(it)
                    dataSource.removeAt(current)
                    notifyItemRemoved(current)
                    // The click uses the holder's current adapter position. Rebinding the following
                    // rows updates their captured positions. Removing index 1 of 5 rebinds indices
                    // 1 to 3.
                    notifyItemRangeChanged(current, dataSource.size - current)
                    // Gets the index the removed row held, which now belongs to the next spot or
                    // equals the list size if it was last.
                    onItemVisibilityRequired(current)
                }
            }
        }
    }
}
