/*
 * Shows category search results, one ChildCate name per row, and forwards a tapped item to
 * onItemClick. The list is read-only and fixed when the adapter is constructed.
 */
package com.dortefen.vshow.ui.new_ui.clue_radar.settings.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortefen.vshow.app.data.model.ChildCate
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.databinding.LayoutCateSearchResultItemBinding

/**
 * onItemClick defaults to an empty lambda, so taps do nothing unless a handler is passed in.
 */
class SearchAdapter(
    private val data: List<ChildCate>,
    private val onItemClick: (ChildCate) -> Unit = {},
) : RecyclerView.Adapter<SearchAdapter.ViewHolder>() {
    class ViewHolder(private val binding: LayoutCateSearchResultItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            childCate: ChildCate,
            itemClick: (ChildCate) -> Unit,
        ) {
            binding.tvItem.text = childCate.cateName
            binding.root.setOnAntiFastClickListener {
                // Ignores a click when the holder is no longer bound to an adapter position, for
                // example while its row is being removed.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    itemClick(childCate)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            LayoutCateSearchResultItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position], onItemClick)
    }

    override fun getItemCount(): Int = data.size
}
