/*
 * Lists provinces and highlights at most one row. A tap passes the province and its position to
 * itemClick; the caller is expected to call setSelectedPosition with that position to move the
 * highlight. Both setSelectedPosition and updateCityList redraw the whole list, and bind compares
 * each row's position with selectedPosition to choose its background.
 */
package com.dortefen.vshow.ui.new_ui.clue_radar.settings.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortefen.vshow.app.data.model.Province
import com.dortefen.vshow.databinding.LayoutProvinceItemBinding

/**
 * 省份适配器，用于展示省份列表
 */
class ProvinceAdapter(
    private val provinceList: MutableList<Province>,
    private val itemClick: (Province, Int) -> Unit
) : RecyclerView.Adapter<ProvinceAdapter.ViewHolder>() {

    /**
     * -1 matches no row, so nothing is highlighted until setSelectedPosition is called; any
     * out-of-range value behaves the same way.
     */
    private var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutProvinceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(provinceList[position], position, selectedPosition, itemClick)
    }

    override fun getItemCount(): Int = provinceList.size

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // A full refresh is used because both the old and the new highlighted rows must be
        // redrawn.
        notifyDataSetChanged()
    }

    class ViewHolder(private val binding: LayoutProvinceItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(province: Province, position: Int, selectedPosition: Int, onItemClick: (Province, Int) -> Unit) {
            binding.root.setOnClickListener {
                // The position is captured when the row is bound; it stays correct because every
                // change to the list or the selection rebinds all rows.
                onItemClick(province, position)
            }
            binding.item.text = province.name
            // Each bind sets the background explicitly, so a recycled row never keeps a previous
            // row's highlight.
            binding.root.setBackgroundColor(if (selectedPosition == position) 0xFFEEEEEE.toInt() else 0xFFFFFFFF.toInt())
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateCityList(newCities: MutableList<Province>) {
        // Replaces the province list in place without changing selectedPosition, so the highlight
        // stays on the same index.
        provinceList.clear()
        provinceList.addAll(newCities)
        notifyDataSetChanged()
    }
}
