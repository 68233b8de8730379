/*
 * Shows a list of IndustryType labels, each row with its text and a delete icon that removes the
 * row. Every operation reads and changes the one industryTypes list, and getItemCount and
 * onBindViewHolder also read it, so each change is followed by a matching notify call. A delete
 * click first reports the item to onDeleteListener and then removes it through removeItemAt.
 * addData replaces the contents with a DiffUtil diff, setData replaces them with a full refresh,
 * addSingleItem appends one item and clearAll empties the list.
 */
package com.dortefen.vshow.ui.new_ui.xhs.industry.adapter.keyword

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.dortefen.vshow.databinding.LayoutIndustryUserCustomItemBinding
import com.dortefen.vshow.ui.new_ui.xhs.industry.data.IndustryType

/**
 * The list passed in is kept as the backing store and is changed in place by every mutator below.
 */
class KeywordUserSelectedAdapter(
    private val industryTypes: MutableList<IndustryType> = mutableListOf(),
    private val onDeleteListener: (IndustryType) -> Unit,
) : RecyclerView.Adapter<KeywordUserSelectedAdapter.ViewHolder>() {

    inner class ViewHolder(private val binding: LayoutIndustryUserCustomItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.deleteIcon.setOnClickListener {
                // absoluteAdapterPosition is NO_POSITION while the holder is detached or pending
                // removal, and the guard keeps a -1 index away from the list.
                val pos = absoluteAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    val removed = industryTypes[pos]
                    // The listener runs before removeItemAt, so at the moment it is called the
                    // item is still in the list.
                    onDeleteListener.invoke(removed)
                    removeItemAt(pos)
                }
            }
        }


        fun bind(industryType: IndustryType) {
            binding.tvLabel.text = industryType.text
        }
    }

    /**
     * Two items count as the same row when their ids match, and they keep their contents when they
     * are equal; a null payload makes a changed row rebind in full.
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
        // The copy freezes the old contents, because industryTypes is cleared before the diff is
        // dispatched; for example, old [A,B] and new [B,C] dispatch a removal at 0 and an insert
        // at 1.
        val oldList = ArrayList(industryTypes)
        val newList = ArrayList(newData)

        val diffResult = DiffUtil.calculateDiff(
            IndustryTypeDiffCallback(oldList, newList)
        )

        // The list must already hold the new data when dispatchUpdatesTo runs, since binding
        // during the dispatch reads industryTypes.
        industryTypes.clear()
        industryTypes.addAll(newList)
        diffResult.dispatchUpdatesTo(this)
    }

    public fun addSingleItem(item: IndustryType) {
        // The index is taken before add, so it is the new last position: with 3 items the insert
        // is reported at 3.
        val indexToAdd = industryTypes.size
        industryTypes.add(item)
        notifyItemInserted(indexToAdd)
    }

    public fun clearAll() {
        val count = industryTypes.size
        industryTypes.clear()
        // Nothing is notified when the list was already empty.
        if (count > 0) {
            notifyItemRangeRemoved(0, count)
        }
    }

    override fun getItemCount(): Int = industryTypes.size

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        holder.bind(industryTypes[position])
    }


    fun removeItemAt(position: Int): IndustryType? {
        // An index outside 0 until size returns null and changes nothing; otherwise the later rows
        // are also marked changed, so removing index 1 of 4 marks the range (1, 2).
        if (position in industryTypes.indices) {
            val removed = industryTypes[position]
            // 更新数据集
            industryTypes.removeAt(position)

            // 通知适配器数据变化
            notifyItemRemoved(position)

            // 重新绑定位置（如果需要）
            notifyItemRangeChanged(position, industryTypes.size - position)

            return removed
        }
        return null
    }

    fun setData(types: List<IndustryType>) {
        industryTypes.clear()
        industryTypes.addAll(types)
        // Every row rebinds and no item animations run.
        notifyDataSetChanged()
    }
}
