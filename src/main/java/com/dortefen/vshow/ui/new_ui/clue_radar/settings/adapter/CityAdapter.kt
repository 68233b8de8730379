/*
 * Shows a list of cities in a RecyclerView and reports taps through a callback. The list given to
 * the constructor is the adapter's own backing store: updateData empties and refills that same
 * list, then redraws every row.
 */
package com.dortefen.vshow.ui.new_ui.clue_radar.settings.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortefen.vshow.app.data.model.City
import com.dortefen.vshow.databinding.LayoutCityItemBinding

class CityAdapter(private val cities: MutableList<City>, private val onItemClick: (City) -> Unit) :
    RecyclerView.Adapter<CityAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutCityItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(cities[position], onItemClick)
    }

    override fun getItemCount(): Int = cities.size

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(newCities: List<City>) {
        cities.clear()
        cities.addAll(newCities)
        // A full refresh rebinds every row; no item-level diff is computed.
        notifyDataSetChanged()
    }

    class ViewHolder(private val binding: LayoutCityItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(city: City, onItemClick: (City) -> Unit) {
            // The listener is set again on each bind, so a recycled row always reports the city it
            // currently shows.
            binding.root.setOnClickListener {
                onItemClick(city)
            }
            binding.tvItem.text = city.name
        }
    }
}
