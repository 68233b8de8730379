/*
 * Callback for a multi-choice change from a RecyclerView adapter, passing selected IndustryType
 * items as a list that may be empty.
 */
package com.dortefen.vshow.ui.new_ui.xhs.industry.listener

import androidx.recyclerview.widget.RecyclerView
import com.dortefen.vshow.ui.new_ui.xhs.industry.data.IndustryType

interface KeywordSelectionListener {
    fun onKeywordSelectionChanged(adapter: RecyclerView.Adapter<*>,selectedItems: List<IndustryType>)
}
