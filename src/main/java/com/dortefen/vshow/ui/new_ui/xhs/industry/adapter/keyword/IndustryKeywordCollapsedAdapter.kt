/*
 * Displays industry keyword labels for the collapsed view, binding only their text, with no click
 * handling and no selection state. setData replaces the whole list and redraws everything with
 * notifyDataSetChanged, while clearAll empties it with a single range-removal notification.
 */
package com.dortefen.vshow.ui.new_ui.xhs.industry.adapter.keyword

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortefen.vshow.databinding.LayoutIndustryKeywordItemBinding
import com.dortefen.vshow.ui.new_ui.xhs.industry.data.IndustryType

/*
* 收起的 显示 行业关键词
* */
class IndustryKeywordCollapsedAdapter(
    private val industryTypes: MutableList<IndustryType> = mutableListOf()
) : RecyclerView.Adapter<IndustryKeywordCollapsedAdapter.ViewHolder>() {

    inner class ViewHolder(private val binding: LayoutIndustryKeywordItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: IndustryType) {
            binding.tvLabel.text = item.text
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutIndustryKeywordItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(industryTypes[position])
    }

    override fun getItemCount(): Int = industryTypes.size

    fun clearAll() {
        val size = industryTypes.size
        industryTypes.clear()
        if (size > 0) {
            notifyItemRangeRemoved(0, size)
        }
    }

    fun setData(types: List<IndustryType>) {
        industryTypes.clear()
        industryTypes.addAll(types)
        notifyDataSetChanged()
    }

}
