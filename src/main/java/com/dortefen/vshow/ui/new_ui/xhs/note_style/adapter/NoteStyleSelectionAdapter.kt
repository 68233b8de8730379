/*
 * Shows one row per element of sourceData in a RecyclerView and runs the shared onItemClick
 * callback when a row is tapped. The callback takes no arguments, so it does not receive the
 * tapped item or its position.
 */
package com.dortefen.vshow.ui.new_ui.xhs.note_style.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.databinding.ItemNoteStyleSelectionBinding

/**
 * 风格选择列表适配器
 * Use Holder with RecyclerView.
 */
class NoteStyleSelectionAdapter(
    /**
     * 原始数据
     */
    private val sourceData: ArrayList<Any> = ArrayList(),
    /**
     * 默认选中项
     */
    private val defaultSelection: Int = 0,

    /**
     * onClick item 回调
     */
    private val onItemClick: () -> Unit = {}
) : RecyclerView.Adapter<NoteStyleSelectionAdapter.NoteStyleSelectionViewHolder>() {

    class NoteStyleSelectionViewHolder(private val binding: ItemNoteStyleSelectionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: Any, position: Int, onItemClick: () -> Unit) {
            // Each bind attaches the listener to the row's root view, so a tap anywhere in the row
            // triggers the callback.
            binding.root.setOnAntiFastClickListener {
                onItemClick.invoke()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NoteStyleSelectionViewHolder = NoteStyleSelectionViewHolder(
        ItemNoteStyleSelectionBinding.inflate(LayoutInflater.from(parent.context))
    )

    override fun onBindViewHolder(holder: NoteStyleSelectionViewHolder, position: Int) {
        // Every holder receives the same callback instance.
        holder.bind(sourceData[position], position, onItemClick)
    }

    // An empty sourceData gives zero rows, so onBindViewHolder is never called.
    override fun getItemCount(): Int = sourceData.size

}
