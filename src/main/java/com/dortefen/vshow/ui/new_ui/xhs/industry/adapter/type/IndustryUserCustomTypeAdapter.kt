/*
 * Shows user-defined IndustryType labels that can be selected and deleted. userSelectedPosition
 * holds the single selection and is read or written by the tap handler, bind, removeItemAt and
 * addData. A label tap toggles the selection and reports to selectionListener. The delete icon
 * only passes the item and its position to onRemoveClick; the list changes only when removeItemAt
 * is called, which also moves or clears the selected index. addData diffs by id and can carry the
 * selection over to the selected item's new position, changing the index before dispatching so
 * that rebinding sees the final value.
 */
package com.dortefen.vshow.ui.new_ui.xhs.industry.adapter.type

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.dortefen.vshow.databinding.LayoutIndustryUserCustomItemBinding
import com.dortefen.vshow.ui.new_ui.xhs.industry.data.IndustryType
import com.dortefen.vshow.ui.new_ui.xhs.industry.listener.IndustryTypeSelectionListener

class IndustryUserCustomTypeAdapter(
    private val industryTypes: MutableList<IndustryType> = mutableListOf(),
    private val selectionListener: IndustryTypeSelectionListener? = null,
    private val onRemoveClick: (IndustryType, Int) -> Unit
) : RecyclerView.Adapter<IndustryUserCustomTypeAdapter.ViewHolder>() {

    /**
     * -1 means no row is selected; any value of 0 or more is an index into industryTypes.
     */
    private var userSelectedPosition: Int = -1


    /**
     * With index 3 selected, removing 1 moves the selection to 2, removing 3 clears it and reports
     * null, and removing 5 leaves it at 3; an index out of range returns null.
     */
    fun removeItemAt(position: Int): IndustryType? {
        if (position in industryTypes.indices) {
            val removed = industryTypes[position]
            // 更新数据集
            val wasSelected = userSelectedPosition == position
            industryTypes.removeAt(position)
            // 通知适配器数据变化
            notifyItemRemoved(position)
            // wasSelected was captured before removeAt because removing the row shifts every later
            // index.
            if (wasSelected) {
                // 选中项被删除
                userSelectedPosition = -1
                selectionListener?.onSelectionChanged(this@IndustryUserCustomTypeAdapter, null)
            } else if (userSelectedPosition > position) {
                // 删除项位于选中项之前，需前移索引
                userSelectedPosition -= 1
            }
            return removed
        }
        return null
    }

    /**
     * Rows match by id and count as unchanged when the items are equal; a null payload means a
     * full rebind.
     */
    class IndustryTypeDiffCallback(
        private val oldList: List<IndustryType>,
        private val newList: List<IndustryType>,
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].id == newList[newItemPosition].id

        // 数据项内容是否相同，用于判断是否需要重新绑定
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]

        // 不提供局部刷新的 payload
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? =
            null
    }

    inner class ViewHolder(private val binding: LayoutIndustryUserCustomItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // The label and the delete icon have separate handlers, so tapping the label never
            // removes the row.
            binding.tvLabel.setOnClickListener {
                val pos = absoluteAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                val type = industryTypes[pos]
                if (userSelectedPosition != pos) {
                    val prev = userSelectedPosition
                    userSelectedPosition = pos
                    if (prev >= 0) notifyItemChanged(prev)
                    notifyItemChanged(userSelectedPosition)
                    selectionListener?.onSelectionChanged(this@IndustryUserCustomTypeAdapter, type)
                } else {
                    userSelectedPosition = -1
                    notifyItemChanged(pos)
                    selectionListener?.onSelectionChanged(this@IndustryUserCustomTypeAdapter, null)
                }
            }

            // 点击删除图标只回调 onRemoveClick，不改变选中状态
            binding.deleteIcon.setOnClickListener {
                val pos = absoluteAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                val removed = industryTypes[pos]
                // The list is left unchanged here, and removal takes a separate removeItemAt call.
                onRemoveClick.invoke(removed, pos)
            }
        }

        fun bind(industryType: IndustryType) {
            binding.tvLabel.text = industryType.text
            val isSelected = userSelectedPosition == absoluteAdapterPosition
            // The selected state goes on the row root, not on the label.
            binding.root.isSelected = isSelected
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        return ViewHolder(
            LayoutIndustryUserCustomItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }


    fun addData(newData: List<IndustryType>, keepSelection: Boolean = true) {
        // The selected item is read from the old list before it is replaced, and getOrNull gives
        // null when the stored index is out of range.
        val prevSelected = if (keepSelection && userSelectedPosition != -1)
            industryTypes.getOrNull(userSelectedPosition) else null

        val oldList = ArrayList(industryTypes)
        val newList = ArrayList(newData)

        val diffResult = DiffUtil.calculateDiff(
            IndustryTypeDiffCallback(oldList, newList)
        )

        industryTypes.clear()
        industryTypes.addAll(newList)

        var clearedRow = RecyclerView.NO_POSITION
        if (keepSelection && prevSelected != null) {
            // 根据 id 在更新后的列表中恢复选中索引
            val newIndex = industryTypes.indexOfFirst { it.id == prevSelected.id }
            userSelectedPosition = newIndex
            if (newIndex == -1) {
                // 之前选中的项在新数据中不存在，清除选中并通知监听器
                userSelectedPosition = -1
                selectionListener?.onSelectionChanged(this@IndustryUserCustomTypeAdapter, null)
            }
        } else if (!keepSelection) {
            // 不保留选中时，明确清空选中
            if (userSelectedPosition in oldList.indices) {
                // The old selected row is mapped to its new position so it can be redrawn
                // unselected; NO_POSITION means the row was removed and needs no refresh.
                clearedRow = diffResult.convertOldPositionToNew(userSelectedPosition)
            }
            userSelectedPosition = -1
        }

        // 在更新完 userSelectedPosition 之后再通知数据变化，保证 onBindViewHolder 使用正确的选中索引
        diffResult.dispatchUpdatesTo(this)
        // This refresh is needed because the diff may consider that row unchanged and skip
        // rebinding it.
        if (clearedRow != RecyclerView.NO_POSITION) notifyItemChanged(clearedRow)

        // 有选中项时，通知监听器当前选中项
        if (userSelectedPosition != -1) {
            // The listener gets the current selection after every addData that keeps one, even if
            // the selection did not change; clearing it with keepSelection false reports nothing.
            selectionListener?.onSelectionChanged(this@IndustryUserCustomTypeAdapter, industryTypes[userSelectedPosition])
        }
    }

    /**
     * The listener is not notified.
     */
    fun clearSelected() {
        val oldIndex = userSelectedPosition
        userSelectedPosition = -1
        if (oldIndex >= 0) {
            notifyItemChanged(oldIndex)
        }
    }


    override fun getItemCount(): Int = industryTypes.size

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        holder.bind(industryTypes[position])
    }

    fun dataSnapshot(): List<IndustryType> {
        // Returns the backing list itself, so later changes made by the adapter are visible
        // through it.
        return industryTypes
    }
}
