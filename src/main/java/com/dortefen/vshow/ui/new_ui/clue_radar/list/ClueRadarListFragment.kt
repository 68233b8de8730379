/*
 * Shows a paged list of clue-radar items with a filter row above it and a header line built from
 * the settings in the activity-scoped parent view model. Paging data from viewModel.clueDataSource
 * is submitted into clueRadarAdapter. The adapter's load-state listener then drives the
 * pull-to-refresh indicator, a shared empty/loading/error view and exposure tracking. Filter taps
 * and item actions go to viewModel as Actions. Its Events show or hide the loading dialog, show
 * messages or trigger another adapter refresh.
 */
package com.dortefen.vshow.ui.new_ui.clue_radar.list

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortefen.vshow.app.core.VShowFragment
import com.dortefen.vshow.app.extension.ActionType
import com.dortefen.vshow.app.extension.PageType
import com.dortefen.vshow.app.extension.TrackParams
import com.dortefen.vshow.app.extension.bind
import com.dortefen.vshow.app.extension.nonScrollableHorizontalLinearLayoutManager
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.track
import com.dortefen.vshow.app.extension.verticalLinearLayoutManager
import com.dortefen.vshow.app.extension.visibleOrGone
import com.dortefen.vshow.databinding.FragmentClueRadarListBinding
import com.dortefen.vshow.databinding.LayoutEmptyItemBinding
import com.dortefen.vshow.ui.magic.component.decoration.HorizontalSpaceItemDecoration
import com.dortefen.vshow.ui.magic.component.decoration.OptionItemDecoration
import com.dortefen.vshow.ui.new_ui.clue_radar.ClueRadarViewModel
import com.dortefen.vshow.ui.new_ui.clue_radar.ParentAction
import com.dortefen.vshow.ui.new_ui.clue_radar.data.ClueDataType
import com.dortefen.vshow.ui.new_ui.clue_radar.data.ClueRadarPage
import com.dortefen.vshow.ui.new_ui.clue_radar.list.adapter.ClueRadarAdapter
import com.dortefen.vshow.ui.new_ui.clue_radar.list.adapter.ClueRadarFilterAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import res.R
import java.util.UUID

class ClueRadarListFragment : VShowFragment<FragmentClueRadarListBinding>() {

    /**
     * Shared with the hosting activity: it supplies the settings shown in the header and receives
     * Refresh and Navigate actions from this screen.
     */
    private val parentViewModel: ClueRadarViewModel by activityViewModels()
    internal val viewModel: ClueRadarListViewModel by viewModels()

    /**
     * Holds the pending delayed empty-state update. It is cancelled whenever a new Loading or
     * NotLoading state arrives, so only the latest result updates the view.
     */
    private var emptyStateJob: Job? = null

    private val clueRadarFilterAdapter by lazy {
        ClueRadarFilterAdapter {
            // The filter action is sent before refresh() so that the reload is requested after the
            // new filter value has been handed to the view model.
            viewModel.trySendAction(Action.UpdateFilterType(it.value))
            clueRadarAdapter.refresh()
        }
    }

    internal val clueRadarAdapter by lazy {
        ClueRadarAdapter({
            // Maps the item's current type to the code sent with a loading dialog: NewClue and
            // AlreadyViewed give 3, and NotInterested gives 2. The second callback always sends 2
            // without a loading dialog.
            val status = when (ClueDataType.fromValue(it.dataType)) {
                ClueDataType.NewClue, ClueDataType.AlreadyViewed -> 3
                ClueDataType.NotInterested -> 2
            }
            operateClueRadar(it.id, status, true)
        }, {
            operateClueRadar(it.id, 2, false)
        })
    }

    // 检查并追踪可见 item 的方法
    internal fun checkAndTrackVisibleItems() {
        val layoutManager =
            binding.clueRecyclerView.layoutManager as LinearLayoutManager
        val firstCompletelyVisible =
            layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastCompletelyVisible =
            layoutManager.findLastCompletelyVisibleItemPosition()

        // Stays empty when either end is NO_POSITION, which happens when no item is fully visible.
        // In that case the reset below receives an empty set and nothing is exposed.
        var visiblePositions = emptySet<Int>()
        if (firstCompletelyVisible != RecyclerView.NO_POSITION && lastCompletelyVisible != RecyclerView.NO_POSITION) {
            // For example, if positions 2 through 5 are fully visible, the set is {2, 3, 4, 5}.
            val range = firstCompletelyVisible..lastCompletelyVisible
            visiblePositions = range.toSet()
        }

        // The reset runs before exposure with the current visible set, so the adapter can treat
        // positions outside it as not yet exposed.
        clueRadarAdapter.resetExposureForInvisibleItems(visiblePositions)
        // 遍历可见位置，触发尝试曝光
        visiblePositions.forEach { position ->
            clueRadarAdapter.exposure(position, context = requireContext())
        }
    }

    /**
     * type is passed through unchanged as the status code chosen by the adapter callbacks.
     * needLoading controls whether the view model is asked to show the loading dialog.
     */
    private fun operateClueRadar(id: String, type: Int, needLoading: Boolean) {
        viewModel.trySendAction(
            Action.OperateClueRadar(
                id,
                type,
                needLoading
            )
        )
    }

    private fun setupClue(binding: FragmentClueRadarListBinding) {
        binding.clueRecyclerView.bind(
            adapter = clueRadarAdapter,
            layoutManager = requireContext().verticalLinearLayoutManager(),
            itemDecoration = OptionItemDecoration(
                requireContext(),
                R.color.clue_list_divider,
                resources.getDimension(R.dimen.clue_list_divider_height),
                resources.getDimension(R.dimen.clue_list_divider_margin)
            )
        )
        // Pull-to-refresh reloads through the adapter. The indicator is closed in the NotLoading
        // and Error branches of the listener below.
        binding.smartRefreshLayout.setOnRefreshListener {
            clueRadarAdapter.refresh()
        }
        binding.clueRecyclerView.visibleOrGone(true)

        clueRadarAdapter.addLoadStateListener { loadState ->
            when (loadState.refresh) {
                is LoadState.NotLoading -> {
                    // Exposure history is cleared on every completed refresh, so items in the new
                    // list can be reported again.
                    clueRadarAdapter.clearExposedPositions()
                    binding.smartRefreshLayout.finishRefresh()
                    // Emptiness is read when the state arrives, before the delay, so the delayed
                    // block uses the snapshot of that moment.
                    val itemVisible = clueRadarAdapter.snapshot().items.isNotEmpty()
                    emptyStateJob?.cancel()
                    emptyStateJob = lifecycleScope.launch {
                        // Waits 500 ms before updating the empty view. A Loading or NotLoading
                        // state arriving within that time cancels this job.
                        delay(500)
                        val emptyViewBinding = binding.emptyView
                        // The NewClue filter gets its own empty text and is the only case that
                        // shows the empty icon.
                        val textRes = when (viewModel.stateFlow.value.dataType) {
                            ClueDataType.NewClue -> R.string.clue_radar_new_clue_empty
                            else -> R.string.clue_radar_empty
                        }
                        emptyViewBinding.root.visibleOrGone(!itemVisible)
                        emptyViewBinding.emptyIv.visibleOrGone(
                            itemVisible.not() && viewModel.stateFlow.value.dataType == ClueDataType.NewClue
                        )
                        emptyViewBinding.text.text = getString(textRes)

                        // 检测当前页面中显示完全的 item，并进行上报
                        if (clueRadarAdapter.itemCount > 0) {
                            // Posted so the visible range is read after the RecyclerView has laid
                            // out the new items.
                            binding.clueRecyclerView.post {
                                checkAndTrackVisibleItems()
                            }
                        }
                    }
                }

                is LoadState.Loading -> {
                    emptyStateJob?.cancel()
                    // During pull-to-refresh the refresh header already shows progress, so the
                    // loading text is shown only for other reloads.
                    if (!binding.smartRefreshLayout.isRefreshing) {
                        val emptyViewBinding = binding.emptyView
                        emptyViewBinding.root.visibleOrGone(true)
                        emptyViewBinding.text.text = getString(R.string.clue_radar_loading)
                        emptyViewBinding.emptyIv.visibleOrGone(false)
                    }
                }

                is LoadState.Error -> {
                    binding.smartRefreshLayout.finishRefresh()
                    val emptyViewBinding = binding.emptyView
                    emptyViewBinding.root.visibleOrGone(true)
                    emptyViewBinding.text.text = getString(R.string.clue_radar_load_failed_retry)
                    // Tapping the error view retries the load. The listener stays attached after
                    // the view changes state.
                    emptyViewBinding.root.setOnAntiFastClickListener {
                        clueRadarAdapter.refresh()
                    }
                }
            }
        }
    }

    override fun observeState() {
        parentViewModel.stateFlow
            .onEach {
                // If no settings are present, the fallback texts "行业" and "地点" and a count of 0
                // fill the placeholders.
                binding.tvClueRadarSettingNumber.text = getString(
                    R.string.clue_radar_setting_desc,
                    it.clueRadarSettings?.cateName ?: "行业",
                    it.clueRadarSettings?.cityName ?: "地点",
                    (it.clueRadarSettings?.newClueCount ?: 0).toString()
                )
            }.launchIn(lifecycleScope)
    }

    override fun observerEvent() {
        // Collected in lifecycleScope for as long as that scope is active. Each event maps to a
        // single UI call.
        viewModel.eventFlow.onEach {
            when (it) {
                Event.LoadingDismiss -> loading.dismiss()
                Event.LoadingShow -> loading.show()
                Event.Refresh -> clueRadarAdapter.refresh()
                is Event.Message -> showMessage(it.message)
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * Runs both when the fragment is hidden and when it is shown again. In both cases it refreshes
     * the parent state and reloads the list.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        parentViewModel.trySendAction(ParentAction.Refresh)
        clueRadarAdapter.refresh()
    }

    override fun uiInit() {
        // A fresh random id per uiInit is used as both session and trace id for the page-enter
        // event.
        val pageId = UUID.randomUUID().toString()
        binding.root.context.track(
            PageType.DsxRednotePotentialOppEnter.eventId,
            TrackParams(
                sessionId = pageId,
                traceId = pageId,
                pageType = PageType.DsxRednotePotentialOppEnter.tag,
                pageSource = ActionType.PageEnter.tag
            )
        )
        binding.toolbar.setNavigationOnClickListener {
            // With an empty back stack this fragment is the only page, so back closes the activity
            // instead of popping.
            if (parentFragmentManager.backStackEntryCount == 0) {
                requireActivity().finish()
            } else {
                parentFragmentManager.popBackStack()
            }
        }
        // Fills the header at once from the current snapshot when settings already exist, without
        // waiting for the flow collector.
        parentViewModel.stateFlow.value.clueRadarSettings?.let {
            binding.tvClueRadarSettingNumber.text = getString(
                R.string.clue_radar_setting_desc,
                it.cateName ?: "行业",
                it.cityName ?: "地点",
                it.newClueCount.toString()
            )
        }
        setupClue(binding)
        lifecycleScope.launch {
            // collectLatest cancels an in-progress submitData when a newer PagingData is emitted,
            // so only the latest stream feeds the adapter.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.clueDataSource.collectLatest {
                    // 在主线程提交分页数据
                    withContext(Dispatchers.Main) {
                        clueRadarAdapter.submitData(it)
                    }
                }
            }
        }
        binding.clueTypeRecyclerView.apply {
            // The filter row cannot scroll horizontally, and its items are spaced by a 6.5F
            // decoration.
            layoutManager = requireContext().nonScrollableHorizontalLinearLayoutManager()
            addItemDecoration(
                HorizontalSpaceItemDecoration(
                    requireContext(),
                    6.5F
                )
            )
            adapter = clueRadarFilterAdapter
            // 关闭 item 动画
            itemAnimator?.let {
                it.addDuration = 0
                it.removeDuration = 0
                it.changeDuration = 0
                it.moveDuration = 0
            }
        }
        binding.tvClueRadarSetting.setOnAntiFastClickListener {
            parentViewModel.trySendAction(ParentAction.Navigate(ClueRadarPage.Setting))
        }
    }
}

/**
 * Gives the empty layout's icon view the name used by the empty-state code above.
 */
private val LayoutEmptyItemBinding.emptyIv get() = icon
