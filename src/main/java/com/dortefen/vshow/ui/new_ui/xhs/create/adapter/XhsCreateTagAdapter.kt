/*
 * Shows a random pick of up to 12 tags from XhsCreateTagData as clickable labels. The pick is made
 * once, when the adapter is created, so it stays the same across rebinds. Each holder's bind sets
 * the label and reports a click back through the constructor callback.
 */
package com.dortefen.vshow.ui.new_ui.xhs.create.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dortefen.vshow.app.data.model.XhsCreateTag
import com.dortefen.vshow.app.data.model.XhsCreateTagData
import com.dortefen.vshow.databinding.LayoutAdapterXhsCreateTagItemBinding

class XhsCreateTagAdapter(
    private val onItemClickListener: (XhsCreateTag) -> Unit,
) : RecyclerView.Adapter<XhsCreateTagAdapter.VH>() {

    /**
     * take(12) returns fewer items when the source has fewer than 12, and getItemCount follows
     * that size.
     */
    private val dataSource = XhsCreateTagData.shuffled().take(12).toMutableList()

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(dataSource[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(
            LayoutAdapterXhsCreateTagItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        )
    }

    override fun getItemCount(): Int = dataSource.size

    inner class VH(private val binding: LayoutAdapterXhsCreateTagItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(tag: XhsCreateTag) {
            binding.tvLabel.text = tag.name
            // The listener is reset on every bind, so a recycled holder reports its current tag
            // and not an earlier one.
            binding.root.setOnClickListener {
                onItemClickListener(tag)
            }
        }
    }

}
