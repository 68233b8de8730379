/*
 * Shows user-defined keywords, each with a label that selects it and a delete icon that removes
 * it, with selection kept in an external KeywordSelectionManager. Replacing the list goes through
 * DiffUtil keyed on id, so rows that remain are moved or rebound instead of the whole list being
 * redrawn. Single items can also be appended at the end. Removing a row drops it from the
 * manager's selection before notifying, so a deleted item does not stay selected.
 */
package com.dortefen.vshow.ui.new_ui.xhs.industry.adapter.keyword

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dortefen.vshow.databinding.LayoutIndustryKeywordUserCustomItemBinding
import com.dortefen.vshow.ui.new_ui.xhs.industry.data.IndustryType
import com.dortefen.vshow.ui.new_ui.xhs.industry.listener.KeywordSelectionListener
import com.dortefen.vshow.ui.new_ui.xhs.industry.manager.KeywordSelectionManager

 /**
 * 用户自定义关键词
 */
class IndustryUserCustomKeywordAdapter(
    private val industryTypes: MutableList<IndustryType> = mutableListOf(),
    private val selectionManager: KeywordSelectionManager,
    private val selectionListener: KeywordSelectionListener? = null
) : RecyclerView.Adapter<IndustryUserCustomKeywordAdapter.ViewHolder>() {

    inner class ViewHolder(private val binding: LayoutIndustryKeywordUserCustomItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Only the label selects; the delete icon has its own handler.
            binding.tvLabel.setOnClickListener {
                val position = absoluteAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val item = industryTypes[position]
                    if(selectionManager.selectItem(item)){
                        notifyItemChanged(position)
                        selectionListener?.onKeywordSelectionChanged(this@IndustryUserCustomKeywordAdapter, selectionManager.getSelectedItems())
                    }
                }
            }

            // The position is read at tap time, so shifts caused by earlier removals are already
            // counted.
            binding.deleteIcon.setOnClickListener {
                val position = absoluteAdapterPosition
                if(position != RecyclerView.NO_POSITION){
                    removeItemAt(position)
                }
            }
        }

        fun bind(industryType: IndustryType) {
            binding.tvLabel.text = industryType.text
            // Here the selected state goes on the root view, not on the label.
            binding.root.isSelected = selectionManager.isSelected(industryType)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutIndustryKeywordUserCustomItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(industryTypes[position])
    }

    override fun getItemCount(): Int = industryTypes.size

    /**
     * The old contents are copied because industryTypes is cleared before dispatch, and DiffUtil
     * must compare against the list as it was. Example: old [A, B, C] and new [B, C, D] by id give
     * a removal at 0 and an insertion at the end; B and C are rebound only if unequal.
     */
    fun addData(newData: List<IndustryType>, keepSelection: Boolean = true) {
        val oldData = ArrayList(industryTypes)
        val newList = ArrayList(newData)
        val diffCallback = IndustryTypeDiffCallback(oldData, newList)
        // The list is swapped after the diff and before dispatch, so item counts already match the
        // new data when RecyclerView applies the updates.
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        industryTypes.clear()
        industryTypes.addAll(newList)
        diffResult.dispatchUpdatesTo(this)
        // The manager is not changed here, so a selected item missing from newData stays selected
        // there.
        selectionListener?.onKeywordSelectionChanged(this@IndustryUserCustomKeywordAdapter, selectionManager.getSelectedItems())
    }

    fun addSingleItem(item: IndustryType) {
        // The size before the add is the new item's position.
        val insertIndex = industryTypes.size
        industryTypes.add(item)
        notifyItemInserted(insertIndex)
    }

    /**
     * Does not change the manager or call the listener.
     */
    fun clearAll() {
        val size = industryTypes.size
        industryTypes.clear()
        if (size > 0) {
            notifyItemRangeRemoved(0, size)
        }
    }

    /**
     * Clears every selection in the manager, not only those shown here, and the listener receives
     * an empty list.
     */
    fun clearSelected() {
        val selectedIds = selectionManager.getSelectedItems().map { it.id }.toSet()
        selectionManager.clearSelections()
        industryTypes.forEachIndexed { index, item ->
            if (selectedIds.contains(item.id)) {
                notifyItemChanged(index)
            }
        }
        selectionListener?.onKeywordSelectionChanged(this@IndustryUserCustomKeywordAdapter, emptyList())
    }

    /**
     * Returns the live backing list, not a copy, so it reflects later changes made by the adapter.
     */
    fun dataSnapshot(): List<IndustryType> = industryTypes

    fun removeItemAt(position: Int): IndustryType? {
        // An out-of-range position returns null without changing anything.
        if (position < 0 || position >= industryTypes.size) return null
        val removed = industryTypes[position]
        industryTypes.removeAt(position)
        // Deselected before notifying, so rebinding and the listener both see the updated state.
        if (selectionManager.isSelected(removed)) {
            selectionManager.unSelectItem(removed)
        }
        notifyItemRemoved(position)
        // Rebinds every row after the removed one. Example: removing at 1 from 5 items leaves 4
        // and rebinds positions 1 to 3.
        notifyItemRangeChanged(position, industryTypes.size - position)
        selectionListener?.onKeywordSelectionChanged(this@IndustryUserCustomKeywordAdapter, selectionManager.getSelectedItems())
        return removed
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

    // DiffUtil回调
    class IndustryTypeDiffCallback(
        private val oldList: List<IndustryType>,
        private val newList: List<IndustryType>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Matching ids mean the same row. Differing ids are reported as a removal plus an
         * insertion.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        /**
         * A null payload makes a changed row fully rebound.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return null
        }
    }
}
