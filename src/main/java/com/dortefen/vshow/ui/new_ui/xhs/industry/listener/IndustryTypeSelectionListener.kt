/*
 * Callback for a single-choice change from a RecyclerView adapter, where selectedItem is nullable
 * and must be handled.
 */
package com.dortefen.vshow.ui.new_ui.xhs.industry.listener

import androidx.recyclerview.widget.RecyclerView
import com.dortefen.vshow.ui.new_ui.xhs.industry.data.IndustryType

interface IndustryTypeSelectionListener {
    fun onSelectionChanged(adapter: RecyclerView.Adapter<*>,selectedItem: IndustryType?)
}
