/*
 * Shows XhsCreationStyle items as a single-choice RecyclerView list. Each row loads its thumbnail
 * into a fixed-size view. A click moves the highlighted index, rebinds the old and new rows, and
 * passes the chosen style to onStyleSelected. The adapter itself holds the selected index, and
 * styles are read by position.
 */
package com.dortefen.vshow.ui.new_ui.xhs.industry.style

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources3.R2
import coil.load
import com.dortefen.vshow.app.data.model.XhsCreationStyle
import com.dortefen.vshow.app.extension.getAiShortVideoItemWidth
import com.dortefen.vshow.app.extension.imageLoader
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.databinding.LayoutXhsStyleItemBinding

class IndustryNotesStyleAdapter(
    private val styles: ArrayList<XhsCreationStyle> = arrayListOf(),
    private val onStyleSelected: (XhsCreationStyle) -> Unit = {},
    private val initSelection: Int,
) : RecyclerView.Adapter<IndustryNotesStyleAdapter.XhsStyleViewHolder>() {

    // Index of the highlighted row, starting at initSelection. A value that matches no position
    // leaves every row unhighlighted.
    private var selection = initSelection

    inner class XhsStyleViewHolder(private val binding: LayoutXhsStyleItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(xhsStyle: XhsCreationStyle, position: Int) {
            binding.root.setBackgroundResource(if(position == selection) R2.drawable.bg_style_item_selected else R2.color.style_item_normal_bg)
            // The thumbnail is 2:3, with height 1.5 times width: a width of 200 gives a height of
            // 300. The decode size in the load below uses the same numbers.
            binding.thumb.layoutParams.apply {
                width = getAiShortVideoItemWidth()
                height = (getAiShortVideoItemWidth() * 1.5).toInt()
            }
            binding.thumb.load(xhsStyle.thumbnail, imageLoader) {
                placeholder(R2.drawable.style_thumb_placeholder)
                error(R2.drawable.style_thumb_placeholder)
                // RGB_565 uses two bytes per pixel instead of four and has no alpha channel.
                bitmapConfig(Bitmap.Config.RGB_565)
                size(getAiShortVideoItemWidth(), (getAiShortVideoItemWidth() * 1.5).toInt())
            }
            binding.label.text = xhsStyle.name
            binding.root.setOnAntiFastClickListener {
                // Clicking the row that is already selected does nothing. Otherwise both the
                // previous and the new rows are rebound, so only the new one shows the selected
                // background.
                if(position != selection){
                    val lastSelection = selection
                    selection = position
                    notifyItemChanged(lastSelection)
                    notifyItemChanged(position)
                    onStyleSelected.invoke(xhsStyle)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): XhsStyleViewHolder {
        val binding =
            LayoutXhsStyleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return XhsStyleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: XhsStyleViewHolder, position: Int) {
        holder.bind(styles[position], position)
    }

    override fun getItemCount(): Int {
        return styles.size
    }
}

/**
 * Private alias so bind can refer to the binding's thumbnail view as thumb.
 */
private val LayoutXhsStyleItemBinding.thumb get() = thumbnail
