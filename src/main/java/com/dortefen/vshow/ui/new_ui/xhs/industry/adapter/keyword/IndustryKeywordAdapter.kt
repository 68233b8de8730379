/*
 * Shows industry keywords as selectable labels, keeping selection state in an external
 * KeywordSelectionManager rather than in the item list. A tap on a row asks the manager to select
 * that item. Only when the manager reports a change is the row rebound and the listener sent the
 * new selected set. Bulk methods first change the list or the manager, then notify the affected
 * positions, and most end by reporting the current selection to the listener. Rows read their
 * selected look from the manager on every bind, so each manager change needs a notify before the
 * row shows it.
 */
package com.dortefen.vshow.ui.new_ui.xhs.industry.adapter.keyword

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortefen.vshow.databinding.LayoutIndustryKeywordItemBinding
import com.dortefen.vshow.ui.new_ui.xhs.industry.data.IndustryType
import com.dortefen.vshow.ui.new_ui.xhs.industry.listener.KeywordSelectionListener
import com.dortefen.vshow.ui.new_ui.xhs.industry.manager.KeywordSelectionManager

/**
 *  基础关键词适配器
 */
class IndustryKeywordAdapter(
    private val industryTypes: MutableList<IndustryType> = mutableListOf(),
    private val selectionManager: KeywordSelectionManager,
    private val selectionListener: KeywordSelectionListener? = null
) : RecyclerView.Adapter<IndustryKeywordAdapter.ViewHolder>() {

    /**
     * Inner class so the click handler can read the adapter's list and call its notify methods.
     */
    inner class ViewHolder(private val binding: LayoutIndustryKeywordItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // The position is NO_POSITION while the holder is being removed or layout changes
                // are pending, and such taps are ignored so a stale index is never read.
                val position = absoluteAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val item = industryTypes[position]
                    // The row is refreshed and the listener called only when selectItem returns
                    // true; a false result leaves both untouched.
                    if (selectionManager.selectItem(item)) {
                        notifyItemChanged(position)
                        selectionListener?.onKeywordSelectionChanged(this@IndustryKeywordAdapter, selectionManager.getSelectedItems())
                    }
                }
            }
        }

        fun bind(item: IndustryType) {
            binding.tvLabel.text = item.text
            // Read from the manager on each bind, so a recycled holder never keeps the selected
            // look of the item it showed before.
            binding.tvLabel.isSelected = selectionManager.isSelected(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutIndustryKeywordItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(industryTypes[position])
    }

    override fun getItemCount(): Int = industryTypes.size

    /**
     * Replaces the whole list rather than appending: all old rows are reported removed, then all
     * new rows inserted.
     */
    fun addData(data: List<IndustryType>){
        val oldSize = industryTypes.size
        // Captured before the swap; the manager itself is not changed here, so selections survive
        // the replacement.
        val oldSelectedIds = selectionManager.getSelectedItems().map { it.id }.toSet()
        industryTypes.clear()
        industryTypes.addAll(data)
        // Range notifications with a count of zero are skipped.
        if(oldSize > 0){
            notifyItemRangeRemoved(0, oldSize)
        }
        if(data.isNotEmpty()){
            notifyItemRangeInserted(0, data.size)
        }
        industryTypes.forEachIndexed { index, item ->
            val shouldBeSelected = oldSelectedIds.contains(item.id)
            // A row is refreshed only where membership by id in the earlier selection differs from
            // what the manager now reports for that item.
            if(shouldBeSelected != selectionManager.isSelected(item)){
                notifyItemChanged(index)
            }
        }
        selectionListener?.onKeywordSelectionChanged(this@IndustryKeywordAdapter, selectionManager.getSelectedItems())
    }

    /**
     * Leaves the manager's selections untouched and does not call the listener.
     */
    fun clearAll() {
        val size = industryTypes.size
        industryTypes.clear()
        if (size > 0) {
            notifyItemRangeRemoved(0, size)
        }
    }

    /*
    * 清除 当前业务 选中的
    * */
    fun clearCurrentAdapterSelected() {
        // The manager's set may include items that other lists show. toRemove narrows it to this
        // list: with A and B selected and a list of [B, C], only B is deselected, row 0 is
        // refreshed, and A stays selected.
        val selectedIds = selectionManager.getSelectedItems().map { it.id }.toSet()
        val toRemove = industryTypes.filter { selectedIds.contains(it.id) }
        selectionManager.removeSelections(toRemove)
        industryTypes.forEachIndexed { index, item ->
            if (selectedIds.contains(item.id)) {
                notifyItemChanged(index)
            }
        }
        selectionListener?.onKeywordSelectionChanged(this@IndustryKeywordAdapter, selectionManager.getSelectedItems())
    }

    /**
     * Unlike clearCurrentAdapterSelected, this clears every selection in the manager, though only
     * rows in this list are refreshed.
     */
    fun clearSelected() {
        val selectedIds = selectionManager.getSelectedItems().map { it.id }.toSet()
        selectionManager.clearSelections()
        industryTypes.forEachIndexed { index, item ->
            if (selectedIds.contains(item.id)) {
                notifyItemChanged(index)
            }
        }
        selectionListener?.onKeywordSelectionChanged(this@IndustryKeywordAdapter, emptyList())
    }

    /**
     * indexOf relies on IndustryType equality; an item not in the list is ignored.
     */
    fun updateItem(item: IndustryType) {
        val index = industryTypes.indexOf(item)
        if(index != -1){
            notifyItemChanged(index)
        }
    }
}
