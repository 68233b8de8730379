/*
 * Shows a paged list of clue records, one row per clue with its name, optional contact and profile
 * fields, and three actions. The paging library supplies items through getItem, and
 * onBindViewHolder hands each one, with the three constructor callbacks, to the holder's bind.
 * bind fills the texts, hides field groups that are empty and wires the clicks to the callbacks.
 * DIFF_CALLBACK decides which rows to keep, move or redraw when a new page of data is submitted.
 */
package com.dortefen.vshow.ui.new_ui.lead.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dortefen.vshow.app.data.business.Clue
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.setViewsVisibility
import com.dortefen.vshow.databinding.LayoutAdapterClueBinding

// 线索列表适配器
class ClueAdapter(
    private val onItemClickEvent: (String) -> Unit,
    private val onCopy: (String) -> Unit,
    private val onCall: (String) -> Unit,
) : PagingDataAdapter<Clue, ClueAdapter.ClueViewHolder>(DIFF_CALLBACK) {

    // 绑定 ViewHolder
    override fun onBindViewHolder(holder: ClueViewHolder, position: Int) {
        // getItem returns null for a placeholder that is not loaded yet; the holder is then not
        // rebound and keeps whatever it showed before.
        getItem(position)?.let { holder.bind(it, onCopy, onCall, onItemClickEvent) }
    }

    // 创建 ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClueViewHolder {
        val binding = LayoutAdapterClueBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ClueViewHolder(binding)
    }

    class ClueViewHolder(val binding: LayoutAdapterClueBinding): RecyclerView.ViewHolder(binding.root) {
        // 绑定数据
        fun bind(clue: Clue, onCopy: (String) -> Unit, onCall: (String) -> Unit, onItemClickEvent: (String) -> Unit) {
            with(binding) {
                // 设置基础数据
                nicknameText.text = clue.userName
                // 设置可见性
                setViewsVisibility(clue.userWx.isNotEmpty(), wechatNumberText, wechatNumberValueText, wechatNumberCopyText)
                // Label, value and action button are shown or hidden as one group, so a recycled
                // row never keeps a copy or call button for a field this clue lacks.
                setViewsVisibility(clue.userPhone.isNotEmpty(), phoneNumberText, phoneNumberValueText, phoneNumberCallText)
                setViewsVisibility(clue.ageDesc.isNotEmpty(), ageText, ageValueText)
                setViewsVisibility(clue.genderDesc.isNotEmpty(), genderText, genderValueText)
                setViewsVisibility(clue.updateTime.isNotEmpty(), updateTimeText, updateTimeValueText)
                // 设置数值
                wechatNumberValueText.text = clue.userWx
                phoneNumberValueText.text = clue.userPhone
                updateTimeValueText.text = clue.updateTime
                ageValueText.text = clue.ageDesc
                genderValueText.text = clue.genderDesc
                // 设置各种点击事件
                lookClueText.setOnAntiFastClickListener { onItemClickEvent(clue.id) }
                wechatNumberCopyText.setOnAntiFastClickListener { onCopy(clue.userWx) }
                phoneNumberCallText.setOnAntiFastClickListener { onCall(clue.userPhone) }
            }
        }
    }

    companion object {
        // 实现Diff算法
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Clue>() {
            override fun areItemsTheSame(oldItem: Clue, newItem: Clue): Boolean {
                // Rows are matched by id, so a clue whose fields change keeps its row instead of
                // being removed and re-added.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Clue, newItem: Clue): Boolean {
                // Relies on Clue's equals; a field change causes a rebind only if equals compares
                // that field.
                return oldItem == newItem
            }
        }
    }
}
