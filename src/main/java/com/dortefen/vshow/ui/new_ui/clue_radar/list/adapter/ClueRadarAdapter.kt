/*
 * Shows a paged list of clue cards and records exposure and click tracking events for them. Each
 * card shows one item's title, source, nickname, publish time, summary and one AI suggestion at a
 * time. Three buttons act on the bound item: mark it as not interesting, cycle to the next
 * suggestion, or copy the shown suggestion and open the related note or user profile. The adapter
 * keeps the set of positions already reported as exposed. `exposure` reports a position only once
 * until `resetExposureForInvisibleItems` or `clearExposedPositions` removes it from that set.
 */
package com.dortefen.vshow.ui.new_ui.clue_radar.list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.resources3.R2
import com.dortefen.vshow.app.data.model.ClueRadar
import com.dortefen.vshow.app.extension.ActionType
import com.dortefen.vshow.app.extension.PageType
import com.dortefen.vshow.app.extension.TrackParams
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.track
import com.dortefen.vshow.app.util.ClipboardUtil
import com.dortefen.vshow.databinding.LayoutClueRadarItemBinding
import com.dortefen.vshow.ui.magic.launcher.xhs.XhsLauncher
import com.dortefen.vshow.ui.new_ui.clue_radar.data.ClueDataSource
import com.dortefen.vshow.ui.new_ui.clue_radar.data.ClueDataType
import java.util.UUID

/**
 * 线索雷达列表的 PagingDataAdapter 适配器类
 *
 */
class ClueRadarAdapter(
    private val onNoInterest: (ClueRadar) -> Unit = {},
    private val onCopyAndJump: (ClueRadar) -> Unit = {}
) : PagingDataAdapter<ClueRadar, ClueRadarAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Two entries are the same item when their ids match. They need a rebind when `equals`
         * says their contents differ.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ClueRadar>() {
            override fun areItemsTheSame(oldItem: ClueRadar, newItem: ClueRadar): Boolean = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ClueRadar, newItem: ClueRadar): Boolean = oldItem == newItem
        }
    }

    // 可见曝光数据的缓存
    private val currentVisibleExposed = mutableSetOf<Int>()

    // `getItem` returns null for a placeholder slot. `clear` then drops the bound item, so every
    // click handler guarded by `currentItem` does nothing for that holder.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            holder.bind(item)
        } else {
            holder.clear()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutClueRadarItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Each holder gets the adapter's callbacks, so a click reports back to whoever built the
        // adapter.
        return ViewHolder(binding, onNoInterest, onCopyAndJump)
    }

    /**
     * 清除可见曝光数据的缓存
     */
    fun clearExposedPositions() {
        // After this, the next `exposure` call for any position sends a new event.
        currentVisibleExposed.clear()
    }

    /**
     * 曝光
     * @param position 当前位置
     * @param context 上下文
     */
    fun exposure(position: Int, context: Context) {
        // Exposure is tracked by position, not by id. If a refresh puts a different item at a
        // position that is still marked, that item is not reported until the position is removed.
        if (currentVisibleExposed.contains(position)) return
        // If the item is not loaded yet, nothing is sent and the position stays unmarked, so a
        // later call for the same position retries.
        getItem(position)?.let { item ->
            val uuid = UUID.randomUUID().toString()
            PageType.DsxRednotePotentialOppShow.let {
                context.track(
                    it.eventId, TrackParams(
                        sessionId = uuid,
                        traceId = uuid,
                        pageType = it.tag,
                        actionType = ActionType.PotentialOppShow.tag,
                        infoId = item.id,
                        tag = ClueDataType.fromValue(item.dataType).tag,
                    )
                )
                // The position is marked only after the event was sent for a loaded item.
                currentVisibleExposed.add(position)
            }
        }
    }

    /**
     * 重置曝光 [visiblePositions] 当前可见的位置集合
     * 清除不可见的曝光数据
     */
    fun resetExposureForInvisibleItems(visiblePositions: Set<Int>) {
        // Example: the exposed set is {3,4,5} and the visible set is {4,5,6}. The set becomes
        // {4,5}. Position 6 is added only by a later `exposure(6)` call.
        currentVisibleExposed.removeAll { it !in visiblePositions }
    }

    class ViewHolder(
        private val binding: LayoutClueRadarItemBinding,
        private val onNoInterest: (ClueRadar) -> Unit,
        private val onCopyAndJump: (ClueRadar) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Stays null until `bind` runs, and `clear` sets it back to null. The click handlers read
         * it when the click happens, not when the listener is set.
         */
        private var currentItem: ClueRadar? = null

        // 当前选中的建议索引
        private var currentSuggestionIndex = 0

        init {
            // The listeners are attached once per holder. Because they read `currentItem` at click
            // time, a recycled holder acts on whichever item was bound last.
            setupClickListeners()
        }

        private fun setupClickListeners() {
            // 设置监听
            binding.tvNoInterest.setOnAntiFastClickListener { handleNoInterestClick() }
            binding.tvChangeAiSuggest.setOnAntiFastClickListener { handleChangeSuggestion() }
            binding.tvCopyAndJump.setOnAntiFastClickListener { handleCopyAndJump() }
        }

        private fun handleNoInterestClick() {
            currentItem?.let { item ->

                trace(binding.tvNoInterest.text.toString(), item)
                onNoInterest(item)
            }
        }

        private fun handleChangeSuggestion() {
            currentItem?.let { item ->
                trace(binding.tvChangeAiSuggest.text.toString(), item)
                // The click is tracked even when there is only one suggestion. The index moves
                // modulo the list size, so with three suggestions it goes 0→1→2→0.
                if (item.suggest.size > 1) {
                    // 切换到下一个建议
                    currentSuggestionIndex = (currentSuggestionIndex + 1) % item.suggest.size
                    updateSuggestionText()
                }
            }
        }

        private fun handleCopyAndJump() {
            val context = binding.root.context
            // The shown suggestion, trimmed, is copied before the bound item is checked. The copy
            // still happens after `clear`.
            ClipboardUtil.copyToClipboard(
                context,
                binding.tvAiSuggestionValue.text.toString().trim()
            )
            currentItem?.let { item ->
                trace(binding.tvCopyAndJump.text.toString(), item)
                // 调用点击回调
                onCopyAndJump(item)
                //根据数据来源跳转
                when (ClueDataSource.fromValue(item.source)) {
                    ClueDataSource.Post -> {
                        XhsLauncher.openNote(
                            context,
                            item.infoId
                        )
                    }

                    ClueDataSource.Comment -> {
                        XhsLauncher.openUserProfile(
                            context,
                            item.accountOriginId
                        )
                    }
                }
            }
        }

        /**
         * 埋点逻辑
         * @param btnName String 按钮名称
         * @param item ClueRadar 列表数据
         */
        private fun trace(btnName: String, item: ClueRadar) {
            val uuid = UUID.randomUUID().toString()
            PageType.DsxRednotePotentialOppClick.let {
                binding.root.context.track(
                    it.eventId, TrackParams(
                        sessionId = uuid,
                        traceId = uuid,
                        pageType = it.tag,
                        actionType = ActionType.PotentialOppClick.tag,
                        infoId = item.id,
                        extra = binding.tvAiSuggestionValue.text.toString(),
                        buttonName = btnName,
                        tag = ClueDataType.fromValue(item.dataType).tag,
                    )
                )
            }
        }

        /**
         * 更新不感兴趣按钮
         */
        private fun updateNoInterestButton() {
            binding.tvNoInterest.setText(
                when (currentItem?.let { ClueDataType.fromValue(it.dataType) }) {
                    ClueDataType.NotInterested -> {
                        R2.string.not_interested_label
                    }

                    else -> {
                        R2.string.no_interest_label
                    }
                }
            )
        }

        private fun updateSuggestionText() {
            currentItem?.let { item ->
                binding.tvAiSuggestionValue.text =
                    item.suggest.getOrNull(currentSuggestionIndex).orEmpty()
            }
        }

        fun bind(item: ClueRadar) {
            currentItem = item
            // 重置当前选中的建议索引
            currentSuggestionIndex = 0
            binding.apply {
                title.text = item.title
                clueSourceValue.text = item.sourceName
                userNicknameValue.text = item.nickname
                publishTimeValue.text = item.publishTime
                aiDescriptionValue.text = item.summary
                updateSuggestionText()
            }
            // This must run after `currentItem` is assigned, because the label is chosen from the
            // bound item's data type.
            updateNoInterestButton()
        }

        fun clear() {
            // Only the item reference is dropped. The views keep the text from the previous bind.
            currentItem = null
        }
    }
}
