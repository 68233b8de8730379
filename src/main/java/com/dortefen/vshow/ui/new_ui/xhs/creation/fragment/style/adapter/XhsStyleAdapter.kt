/*
 * Shows a list of styles as cells with a thumbnail and a label, and keeps track of one selected
 * position, which gets its own background. onBindViewHolder passes each style and its position to
 * the holder's bind. bind sizes and loads the thumbnail and sets up a click handler. A click on a
 * different cell moves the selection, rebinds both the old and the new cell, then reports the
 * style through the callback.
 */
package com.dortefen.vshow.ui.new_ui.xhs.creation.fragment.style.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.dortefen.vshow.app.data.model.XhsCreationStyle
import com.dortefen.vshow.app.extension.getAiShortVideoItemWidth
import com.dortefen.vshow.app.extension.imageLoader
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.databinding.LayoutXhsStyleItemBinding

import resources.R

class XhsStyleAdapter(
    private val styles: ArrayList<XhsCreationStyle> = arrayListOf(),
    private val onStyleSelected: (XhsCreationStyle) -> Unit = {},
    private val initSelection: Int,
): RecyclerView.Adapter<XhsStyleAdapter.XhsStyleViewHolder>() {

    // Adapter position of the highlighted cell, shared by every holder. It starts at initSelection
    // and changes only when a cell is clicked.
    private var selection = initSelection

    inner class XhsStyleViewHolder (
        private val binding: LayoutXhsStyleItemBinding
    ): RecyclerView.ViewHolder(binding.root) {
        fun bind(xhsStyle: XhsCreationStyle, position: Int) {
            binding.root.setBackgroundResource(
                if (position == selection)
                    R.drawable.style_item_selected_bg
                else
                    R.color.style_item_unselected_bg
            )

            binding.thumb.apply {
                // The thumbnail is 1.5 times as tall as it is wide, so a width of 200 px gives a
                // height of 300.
                layoutParams.height = (getAiShortVideoItemWidth() * 1.5).toInt()
                layoutParams.width = getAiShortVideoItemWidth()
            }
            binding.thumb.load(xhsStyle.thumbnail, imageLoader) {
                placeholder(R.drawable.image_placeholder)
                error(R.drawable.image_placeholder)
                // RGB_565 stores each pixel in 2 bytes and has no alpha, which uses half the
                // memory of ARGB_8888.
                bitmapConfig(Bitmap.Config.RGB_565)
                size(getAiShortVideoItemWidth(), (getAiShortVideoItemWidth() * 1.5).toInt())
            }
            binding.label.text = xhsStyle.name

            // The handler uses the position captured at bind time, and a click on the already
            // selected cell does nothing.
            binding.root.setOnAntiFastClickListener {
                if (position == selection)
                    return@setOnAntiFastClickListener
                val oldSelection = selection
                selection = position
                // Both cells are rebound so that the old one loses the highlight background and
                // the new one gains it.
                notifyItemChanged(oldSelection)
                notifyItemChanged(position)
                onStyleSelected(xhsStyle)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): XhsStyleViewHolder {
        val binding = LayoutXhsStyleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return XhsStyleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: XhsStyleViewHolder, position: Int) {
        holder.bind(styles[position], position)
    }

    override fun getItemCount(): Int {
        return styles.size
    }
}

private val LayoutXhsStyleItemBinding.thumb get() = thumbnail
