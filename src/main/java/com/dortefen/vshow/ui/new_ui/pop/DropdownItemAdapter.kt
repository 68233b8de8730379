/*
 * Shows a list of strings, one item_dropdown row per string, in a RecyclerView. When a row is
 * tapped, the constructor callback receives that row's text and position. updateItems replaces the
 * whole list at once, and the adapter reads its size and rows from that list alone.
 */
package com.dortefen.vshow.ui.new_ui.pop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import resources.R
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener

// 下拉项适配器
internal class DropdownItemAdapter(private val onItemClick: (String, Int) -> Unit) :
    RecyclerView.Adapter<DropdownItemAdapter.ViewHolder>() {

    /**
     * Starts empty, so nothing is shown until updateItems is called.
     */
    private var items = listOf<String>()

    fun updateItems(newItems: List<String>) {
        items = newItems
        // Refreshes every row, because the new list may differ from the old one in any way.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_dropdown, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.textView.text = item
        // The listener is set again on each bind, so a recycled row reports the item and position
        // it shows now.
        holder.container.setOnAntiFastClickListener {
            onItemClick(item, position)
        }
    }

    override fun getItemCount() = items.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.item_text)
        val container: LinearLayout = view.findViewById(R.id.item_container)
    }
}
