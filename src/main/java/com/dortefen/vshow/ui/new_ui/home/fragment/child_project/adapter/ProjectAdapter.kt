/*
 * Shows ChildModel entries from a paged source as cards and sends one exposure tracking event per
 * position while it stays visible. Pages are diffed with DIFF_CALLBACK, and each holder loads two
 * images and some text and sends clicks on the card or its button to onItemClick. The caller feeds
 * visible positions to trackItemExposure, and the currentVisibleExposed set blocks repeats until
 * resetExposureForInvisibleItems or clearExposedPositions removes them. trace maps jumpType to a
 * page and action pair and sends it through context.track.
 */
package com.dortefen.vshow.ui.new_ui.home.fragment.child_project.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.request.CachePolicy
import com.dortefen.vshow.app.extension.ActionType
import com.dortefen.vshow.app.extension.PageType
import com.dortefen.vshow.app.extension.TrackParams
import com.dortefen.vshow.app.extension.VLog
import com.dortefen.vshow.app.extension.imageLoader
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.track
import com.dortefen.vshow.app.extension.visibleOrGone
import com.dortefen.vshow.databinding.ItemProjectBinding
import com.dortefen.vshow.ui.new_ui.home.fragment.create.model.ChildModel

class ProjectAdapter(private val onItemClick: (ChildModel, Int) -> Unit) :
    PagingDataAdapter<ChildModel, ProjectAdapter.ProjectViewHolder>(
        DIFF_CALLBACK
    ) {

    companion object {
        /**
         * Rows count as the same when appName matches, and contents are compared with ChildModel's
         * equals, so two entries sharing an appName are diffed as one row.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ChildModel>() {
            override fun areItemsTheSame(
                oldItem: ChildModel,
                newItem: ChildModel
            ): Boolean = oldItem.appName == newItem.appName

            override fun areContentsTheSame(
                oldItem: ChildModel,
                newItem: ChildModel
            ): Boolean = oldItem == newItem
        }
    }

    // 用于跟踪当前列表中已曝光的项目位置
    private val currentVisibleExposed = mutableSetOf<Int>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProjectViewHolder {
        val binding = ItemProjectBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ProjectViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ProjectViewHolder,
        position: Int
    ) {
        // getItem can return null for a not-yet-loaded row, and then the holder is left showing
        // whatever it last bound.
        val item = getItem(position)
        item?.let {
            holder.bind(item, onItemClick)
        }
    }

    // 上报埋点
    private fun trace(item: ChildModel, position: Int, context: Context) {
        // Any jumpType not listed here, such as 5, 6 or 9, falls through to the work creation
        // default.
        val pageData: Pair<PageType, ActionType> = when (item.jumpType) {
            1 -> PageType.RedNoteTopicGenerate to ActionType.RedNoteTopicGenerateExposure // 话题生笔记
            2 -> PageType.RedNoteBigModelGenerate to ActionType.RedNoteBigModelGenerateExposure // 大模特生图
            3 -> PageType.RedNoteCreation to ActionType.RedNoteCreationExposure // 拍摄创作
            4 -> PageType.RedNoteImitating to ActionType.RedNoteImitatingExposure // 爆款仿写
            7 -> PageType.RednoteIndustrialShow to ActionType.RednoteIndustrialShow // 商品相关
            8 -> PageType.RednoteFindClientShow to ActionType.RednoteFindClientShow // 找客户相关
            10 -> PageType.MarketingNotesShow to ActionType.MarketingNotesShow // 营销笔记
            else -> PageType.TemplateDemolShow to ActionType.TemplateDemoShow // 默认为作品创作入口
        }

        // A fresh id is generated per exposure and used as both sessionId and traceId.
        val uuid = java.util.UUID.randomUUID().toString()
        // Position is sent one-based, so adapter position 0 is reported as "1".
        val trackParams = TrackParams(
            sessionId = uuid,
            traceId = uuid,
            pageType = pageData.first.tag,
            actionType = pageData.second.tag,
            entrance = item.groupName,
            templateId = item.id.toString(),
            position = (position + 1).toString()
        )
        context.track(pageData.first.eventId, trackParams)
    }

    // 清除当前曝光位置记录，用于重新计算可见区域
    fun clearExposedPositions() {
        currentVisibleExposed.clear()
    }

    // 清除不可见的已曝光记录
    fun resetExposureForInvisibleItems(visiblePositions: Set<Int>) {
        // With recorded {0,1,2,3} and visible {2,3,4}, the set becomes {2,3}, so positions 0 and 1
        // are tracked again when they come back into view.
        currentVisibleExposed.removeAll { it !in visiblePositions }
    }

    // 记录曝光数据
    fun trackItemExposure(position: Int, context: Context) {
        // 检查此位置是否已经被标记为当前可见项目已记录曝光
        if (currentVisibleExposed.contains(position)) {
            // Records are keyed by adapter position, not by item, so a different item now at a
            // recorded position is also skipped until that position is cleared.
            VLog.d("曝光追踪", "跳过当前可见已曝光项目: position=$position")
            return
        }

        // 获取数据项
        val item = getItem(position)
        // A null item is not added to the set, so the next call for that position tries again.
        item?.let {
            VLog.d("曝光追踪", "执行智能曝光追踪: position=$position, item=${it.appName}")
            // 上报曝光埋点
            trace(it, position, context)
            // 标记为当前可见项已曝光
            currentVisibleExposed.add(position)
            VLog.d("曝光追踪", "曝光追踪完成并标记当前可见: position=$position")
        } ?: run {
            VLog.d("曝光追踪", "获取项目失败: position=$position")
        }
    }

    class ProjectViewHolder(val binding: ItemProjectBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // 设置根布局的宽高比
            binding.root.post {
                val width = binding.root.width
                if (width > 0) {
                    // 设置宽高比为16:9，降低0.85越矮，默认宽高比
                    val targetHeight = (width * (16f / 9f) * 0.85).toInt()
                    binding.root.layoutParams.let {
                        it.height = targetHeight
                        binding.root.layoutParams = it
                    }
                }
            }
        }

        fun bind(item: ChildModel, onItemClick: (ChildModel, Int) -> Unit) {
            // Both images use the shared imageLoader with memory and disk caching and a crossfade.
            binding.projectImage.load(item.appIconCover, imageLoader) {
                crossfade(true)
                memoryCachePolicy(CachePolicy.ENABLED)
                diskCachePolicy(CachePolicy.ENABLED)
            }

            binding.titleImage.load(item.appIcon, imageLoader) {
                crossfade(true)
                memoryCachePolicy(CachePolicy.ENABLED)
                diskCachePolicy(CachePolicy.ENABLED)
            }

            // The tag area is shown only when tagStr is non-empty. A null tagStr leaves the old
            // text in place, but the container is hidden.
            binding.tagContainer.visibleOrGone(item.tagStr.isNullOrEmpty().not())
            item.tagStr?.let {
                binding.tagContent.text = it
            }
            binding.projectTitle.text = item.appTitle
            binding.btnCreateNow.text = item.appBtnName

            // 点击整个item
            binding.root.setOnAntiFastClickListener {
                // The position is read at click time, so the callback gets the row's current
                // place. NO_POSITION, seen while a change is pending, is ignored.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick(item, position)
                }
            }

            // 点击立即创建按钮
            binding.btnCreateNow.setOnAntiFastClickListener {
                // The button sends the same callback as a tap on the whole card.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick(item, position)
                }
            }
        }
    }
}
