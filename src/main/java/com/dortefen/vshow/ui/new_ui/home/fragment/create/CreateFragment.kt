/*
 * Shows a paged grid of child-app entries under a horizontal row of category filters, and turns
 * each tap into a tracking event plus a navigation that requires login. Events from the view
 * model's flow fill and reveal the filter row, refresh the grid and handle the result of the
 * find-client equity check. The first load runs once, from onPrimaryVisible or onResume, and only
 * after uiInit has built the adapters. Each call to navigation() runs its action at once when
 * logged in; otherwise it parks the action in pendingAction until the login callback reports
 * success. Paging load states drive the empty and loading view, end pull-to-refresh and start
 * exposure tracking of fully visible items.
 */
package com.dortefen.vshow.ui.new_ui.home.fragment.create

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.OptIn
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortefen.loginsdk.external.LoginClient
import com.dortefen.vshow.app.AppViewModel
import com.dortefen.vshow.app.core.VShowFragment
import com.dortefen.vshow.app.extension.ActionType
import com.dortefen.vshow.app.extension.PageType
import com.dortefen.vshow.app.extension.TrackParams
import com.dortefen.vshow.app.extension.getApp
import com.dortefen.vshow.app.extension.horizontalLinearLayoutManager
import com.dortefen.vshow.app.extension.launchBigModel
import com.dortefen.vshow.app.extension.launchClueRadar
import com.dortefen.vshow.app.extension.launchCreateXhs
import com.dortefen.vshow.app.extension.launchHybridWithProtocolHasTitle
import com.dortefen.vshow.app.extension.launchImitateXhs
import com.dortefen.vshow.app.extension.launchIndustryNotes
import com.dortefen.vshow.app.extension.launchShortVideo
import com.dortefen.vshow.app.extension.launchTopic
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.track
import com.dortefen.vshow.app.extension.visibleOrGone
import com.dortefen.vshow.databinding.FragmentCreateBinding
import com.dortefen.vshow.library.ui.recyclerview.GridSpacingItemDecoration
import com.dortefen.vshow.ui.magic.component.decoration.HorizontalSpaceItemDecoration
import com.dortefen.vshow.ui.new_ui.child.ChildProjectDescActivity
import com.dortefen.vshow.ui.new_ui.child.TemplateData
import com.dortefen.vshow.ui.new_ui.home.fragment.LazyLoadable
import com.dortefen.vshow.ui.new_ui.home.fragment.child_project.adapter.ProjectAdapter
import com.dortefen.vshow.ui.new_ui.home.fragment.create.adapter.ChildAppTypeAdapter
import com.dortefen.vshow.ui.new_ui.login.LoginLauncher
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.resources3.R2

/**
 * Implements LazyLoadable so that onPrimaryVisible can start loading. The lateinit adapters and
 * the horizontal layout manager only exist after uiInit, and members that touch them must not run
 * earlier.
 */
class CreateFragment : VShowFragment<FragmentCreateBinding>(), LazyLoadable {

    /**
     * viewModels() scopes CreateViewModel to this fragment, so its state survives configuration
     * changes only as long as the fragment does.
     */
    private val viewModel: CreateViewModel by viewModels()

    /**
     * Assigned in uiInit from the application object. Only the jump type 10 branch uses it.
     */
    private lateinit var appViewModel: AppViewModel

    private lateinit var childAppTypeAdapter: ChildAppTypeAdapter
    lateinit var projectAdapter: ProjectAdapter
    private lateinit var horizontalLayoutManager: LinearLayoutManager
    private lateinit var loginLauncher: LoginLauncher
    /**
     * The navigation deferred until login returns. The login callback runs it only on success and
     * clears it in every case, so a failed or cancelled login drops it.
     */
    private var pendingAction: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate, before any view exists, so loginLauncher is already assigned by the
        // time navigation() can call launch().
        loginLauncher = LoginLauncher.from(this) { success, message ->
            if (success) {
                pendingAction?.invoke()
            } else if (message != null) {
                showMessage(message)
            }
            // Clearing after both branches means one login attempt consumes at most one deferred
            // action.
            pendingAction = null
        }
    }

    override fun observeState() {
    }

    override fun observerEvent() {
        // The collector runs in the fragment's lifecycleScope, so it lives until the fragment is
        // destroyed, not just while its view exists.
        viewModel.eventFlow.onEach {
            when (it) {
                is Event.UpdateChildAppType -> {
                    // Passes the received types to the filter adapter's addItems.
                    childAppTypeAdapter.addItems(it.childAppType)
                }

                Event.ShowFilter -> {
                    // The filter row stays in its layout visibility until this event arrives.
                    binding.childAppTypeRecyclerView.visibility = View.VISIBLE
                }

                Event.Refresh -> {
                    projectAdapter.refresh()
                    // Setting this false stops the Loading branch of the load-state listener from
                    // showing the loading placeholder for this refresh. The NotLoading branch sets
                    // it back to true.
                    showRefreshPage = false
                    binding.childProjectRecyclerView.scrollToPosition(0)
                }

                Event.HasFindClientEquity -> {
                    // Sent after a successful equity check started by setupFindClient. Opening the
                    // clue radar still goes through the login gate.
                    navigation {
                        launchClueRadar()
                    }
                }

                is Event.NoFindClientEquity -> {
                    showMessage(it.message)
                }
            }
        }.launchIn(this.lifecycleScope)
    }

    /**
     * Makes loadOnceOnVisible run at most once per fragment instance, whichever of
     * onPrimaryVisible and onResume gets there first.
     */
    private var hasLoaded = false

    override fun onPrimaryVisible() {
        // Visibility can be reported before uiInit has built the adapter. In that case the first
        // load is left to onResume.
        if (::projectAdapter.isInitialized && !hasLoaded) {
            loadOnceOnVisible()
        }
    }

    private fun loadOnceOnVisible() {
        hasLoaded = true
        // collectLatest cancels a pending submitData when a newer PagingData arrives, so a filter
        // change replaces the list instead of queueing behind the old one.
        lifecycleScope.launch {
            viewModel.childAppPagingSource.collectLatest { pagingData ->
                withContext(Dispatchers.Main) {
                    projectAdapter.submitData(pagingData)
                }
            }
        }
        // After the first collection starts, the grid is refreshed and the filter types and user
        // state are requested.
        projectAdapter.refresh()
        viewModel.trySendAction(Action.FetchChildAppType)
        viewModel.trySendAction(Action.FetchUserState)
    }

    /**
     * Order matters here: setupChildAppType runs before setupRecyclerView, but the filter click
     * callback uses projectAdapter only later, on a tap.
     */
    override fun uiInit() {
        appViewModel = getApp().appViewModel
        with(binding.childProjectRecyclerView) {
            setBottomContentPadding(this, true)
        }
        // 根布局按系统栏设置内边距
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Bottom padding is set to 0 here. Returning CONSUMED keeps these insets from reaching
            // child views.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, 0)
            WindowInsetsCompat.CONSUMED
        }
        setupChildAppType(binding)
        setupRecyclerView(binding)
    }

    /**
     * The single login gate for every jump in this fragment.
     */
    private fun navigation(action: () -> Unit) {
        try {
            // Set before the action and before a login launch alike, so the onResume that follows
            // the return skips the page-show trace and the reload.
            fromActivity = true

            if (LoginClient.isLogin()) {
                action()
            } else {
                pendingAction = action
                loginLauncher.launch()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Permission results lead to the short video screen, still behind the login gate.
     */
    override fun onPermissionGranted() {
        navigation {
            launchShortVideo()
        }
    }

    override fun onResume() {
        super.onResume()
        if (::projectAdapter.isInitialized) {
            if (!hasLoaded) {
                loadOnceOnVisible()
            }
            if (!fromActivity) {
                tracePageShow()
                showRefreshPage = false
                projectAdapter.refresh()
                viewModel.trySendAction(Action.FetchChildAppType)
                viewModel.trySendAction(Action.FetchUserState)
            }
        }
        fromActivity = false
    }

    private fun setupChildAppType(binding: FragmentCreateBinding) {
        // A filter tap clears the exposure record and asks for scroll-to-top. The scroll itself
        // happens in the load-state listener once a non-empty result arrives.
        childAppTypeAdapter = ChildAppTypeAdapter(onTypeClick = { childAppTypeModel ->
            projectAdapter.clearExposedPositions()
            shouldScrollToTop = true
            viewModel.trySendAction(Action.FetchChildProjectByGroupKey(childAppTypeModel.groupKey, childAppTypeModel.groupValue))
        }, onItemVisibilityRequired = { position ->
            binding.childAppTypeRecyclerView.post {
                // post waits for layout. An item that is off screen has no view, so its width
                // falls back to 0.
                val itemView = horizontalLayoutManager.findViewByPosition(position)
                val itemWidth = itemView?.width ?: 0
                val screenWidth = binding.childAppTypeRecyclerView.width
                // Example: a 1080 px wide row and a 200 px item give an offset of 440, which
                // centres the item. With no view, the offset is 540 and the item's left edge sits
                // at the centre.
                val centerOffset = (screenWidth - itemWidth) / 2
                horizontalLayoutManager.scrollToPositionWithOffset(position, centerOffset)
            }
        })

        // Assigned after the adapter is created. This works because the visibility callback reads
        // it only inside post.
        horizontalLayoutManager = requireContext().horizontalLinearLayoutManager()
        binding.childAppTypeRecyclerView.apply {
            layoutManager = horizontalLayoutManager
            addItemDecoration(HorizontalSpaceItemDecoration(requireContext(), 6.5f))
            adapter = childAppTypeAdapter
            // Zero durations turn off item animations, so adding filter items does not fade or
            // shift the row.
            itemAnimator?.apply {
                addDuration = 0
                removeDuration = 0
                changeDuration = 0
                moveDuration = 0
            }
        }
    }

    /**
     * True only between a pull-to-refresh gesture and the next NotLoading state.
     */
    private var isUserRefresh = false
    /**
     * Starts true so the first load shows the loading placeholder. Refresh events and resumes turn
     * it off for their own refresh.
     */
    private var showRefreshPage = true
    /**
     * Set by a filter tap and cleared once a non-empty result has been scrolled to the top.
     */
    private var shouldScrollToTop = false

    @OptIn(UnstableApi::class)
    private fun setupRecyclerView(binding: FragmentCreateBinding) {
        // Picks a destination from jumpType. Values not listed here do nothing.
        projectAdapter = ProjectAdapter { projectItem, index ->
            when (projectItem.jumpType) {
                // Types 1 to 4 and 7 track before navigation, so their events are recorded even if
                // login is abandoned. Types 6, 10 and 11 track inside the lambda, so they record
                // only after login.
                1 -> {
                    setupCreateTopic(projectItem.id, index)
                }

                2 -> {
                    setupBigModelCreate(projectItem.id, index)
                }

                3 -> {
                    setupCreateXhs(projectItem.id, index)
                }

                4 -> {
                    setupImitateXhs(projectItem.id, index)
                }

                5 -> {
                    setupCreateVideo(projectItem.id, index)
                }

                // Types 6 and 11 open the same description screen. Type 11 also sets the
                // SpokenScript extra.
                6, 11 -> {
                    navigation {
                        // A new id per click, used as both the session and the trace id.
                        val trackId = UUID.randomUUID().toString()
                        // appId is the 1-based grid position, so a tap on index 0 reports "1".
                        requireContext().track(
                            PageType.TemplateDemoClick.eventId, TrackParams(
                                sessionId = trackId,
                                traceId = trackId,
                                pageType = PageType.TemplateDemoClick.tag,
                                actionType = ActionType.TemplateDemoClick.tag,
                                groupName = viewModel.stateFlow.value.groupName,
                                appId = (index + 1).toString(),
                                toolId = projectItem.id.toString()
                            )
                        )
                        // Everything except cateName is copied from the tapped item. cateName is
                        // taken from the view model's current industry.
                        val data = TemplateData(
                            appName = projectItem.appName,
                            appCover = projectItem.appCover,
                            appIntroduction = projectItem.appIntroduction,
                            appTitle = projectItem.appTitle,
                            id = projectItem.id,
                            appType = projectItem.appType,
                            appInnerBtnName = projectItem.appInnerBtnName,
                            cateName = viewModel.stateFlow.value.industry,
                        )
                        val intent = Intent(activity, ChildProjectDescActivity::class.java)
                        intent.putExtra("child_model", data)
                        if (projectItem.jumpType == 11) {
                            intent.putExtra("SpokenScript", true)
                        }
                        startActivity(intent)
                    }
                }

                7 -> {
                    setupIndustryNotes(projectItem.id, index)
                }

                8 -> {
                    setupFindClient(projectItem.id, index)
                }

                9 -> {
                    navigation {
                        // A null jumpWebUrl makes the tap do nothing after login.
                        projectItem.jumpWebUrl?.let { launchHybridWithProtocolHasTitle(it, projectItem.appName) }
                    }
                }

                10 -> {
                    navigation {
                        val trackId = UUID.randomUUID().toString()
                        requireContext().track(
                            PageType.MarketingNotesClick.eventId, TrackParams(
                                sessionId = trackId,
                                traceId = trackId,
                                pageType = PageType.MarketingNotesClick.tag,
                                actionType = ActionType.MarketingNotesClick.tag,
                                groupName = viewModel.stateFlow.value.groupName,
                                appId = (index + 1).toString(),
                                toolId = projectItem.id.toString()
                            )
                        )
                        // Passes a fixed label to the app-wide view model. No screen is opened
                        // here.
                        appViewModel.fetchServiceInfo("模板库")
                    }
                }
            }
        }
        // 下拉刷新
        binding.marketingShortVideoSmartRefreshLayout.setOnRefreshListener {
            // Marks the refresh as user-started so that its completion resets exposure tracking.
            isUserRefresh = true
            projectAdapter.refresh()
        }
        val recyclerView: RecyclerView = binding.childProjectRecyclerView
        recyclerView.visibleOrGone(true)
        // Only the refresh load state is checked here; append and prepend states are ignored.
        projectAdapter.addLoadStateListener { loadState ->
            if (loadState.refresh is LoadState.NotLoading) {
                if (isUserRefresh) {
                    // 下拉刷新完成，才清空曝光集合，重新上报第一屏的曝光
                    projectAdapter.clearExposedPositions()
                    isUserRefresh = false
                }
                binding.marketingShortVideoSmartRefreshLayout.finishRefresh()
                // snapshot() holds only the loaded items, so an empty snapshot means the refresh
                // returned nothing.
                val isEmpty = projectAdapter.snapshot().items.isEmpty()
                // Re-enables the loading placeholder for the next refresh that does not switch it
                // off.
                showRefreshPage = true
                // 使用 RecyclerView 数据是否为空作为判断依据
                if (shouldScrollToTop && !isEmpty) {
                    binding.childProjectRecyclerView.scrollToPosition(0)
                    shouldScrollToTop = false
                }
                lifecycleScope.launch {
                    // After 500 ms the empty view shows the empty tip when there are no items, and
                    // hides otherwise.
                    delay(500L)
                    binding.marketingShortVideoEmptyView.apply {
                        root.visibleOrGone(isEmpty)
                        text.text = requireActivity().getString(R2.string.empty_tip)
                        if (projectAdapter.itemCount > 0) {
                            // post lets the grid lay out the new items before completely visible
                            // positions are read for exposure.
                            recyclerView.post { checkAndTrackVisibleItems() }
                        }
                    }
                }
            } else if (loadState.refresh is LoadState.Loading) {
                // The placeholder is skipped during pull-to-refresh, because the refresh header is
                // already showing, and when a refresh event or resume has switched showRefreshPage
                // off.
                if (!binding.marketingShortVideoSmartRefreshLayout.isRefreshing && showRefreshPage) {
                    binding.marketingShortVideoEmptyView.apply {
                        root.visibleOrGone(true)
                        text.text = requireActivity().getString(R2.string.loading_tip)
                        lifecycleScope.launch {
                            delay(500L)
                            binding.childProjectRecyclerView.smoothScrollToPosition(0)
                        }
                    }
                }
            } else if (loadState.refresh is LoadState.Error) {
                // On error the loading tip text is reused, and tapping the view retries through
                // refresh().
                binding.marketingShortVideoSmartRefreshLayout.finishRefresh()
                binding.marketingShortVideoEmptyView.apply {
                    root.visibleOrGone(true)
                    text.text = requireActivity().getString(R2.string.loading_tip)
                    root.setOnAntiFastClickListener {
                        projectAdapter.refresh()
                    }
                }
            }
        }
        // A tablet shows four columns and a phone two. The same spanCount goes to the spacing
        // decoration.
        val spanCount = if (isTabletMode) 4 else 2
        recyclerView.layoutManager =
            GridLayoutManager(requireContext(), spanCount)
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                spanCount, 16, 8, true
            )
        )
        recyclerView.itemAnimator?.apply {
            addDuration = 0
            removeDuration = 0
            changeDuration = 0
            moveDuration = 0
        }
        recyclerView.adapter = projectAdapter
        // Tells RecyclerView that adapter changes do not change its own size, which lets it skip
        // some relayouts.
        recyclerView.setHasFixedSize(true)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Exposure is checked only when scrolling stops, not on every scroll frame.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 检查滑动是否结束
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滑动结束后，检查并埋点可见项目
                    checkAndTrackVisibleItems()
                }
            }
        })
    }

    // 检查并跟踪可见的项目
    fun checkAndTrackVisibleItems() {
        // The cast holds because setupRecyclerView installs a GridLayoutManager. Calling this
        // before uiInit would fail.
        val layoutManager = binding.childProjectRecyclerView.layoutManager as GridLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        // Only completely visible items count. Partly visible ones are treated as not shown.
        val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        // 初步筛选出所有完全可见的item位置
        val visibleItemsPositions = if (firstVisibleItemPosition != RecyclerView.NO_POSITION &&
            lastVisibleItemPosition != RecyclerView.NO_POSITION) {
            (firstVisibleItemPosition..lastVisibleItemPosition).toSet()
        } else {
            // NO_POSITION from either end, as with an empty grid, yields an empty set, so every
            // item's exposure is reset and nothing is tracked.
            emptySet()
        }
        // 重置不再可见项的曝光状态
        projectAdapter.resetExposureForInvisibleItems(visibleItemsPositions)
        // 跟踪新的可见项的曝光
        visibleItemsPositions.forEach { position ->
            projectAdapter.trackItemExposure(position, requireContext())
        }
    }

    /**
     * Like the other tracked helpers below, it sends its click event with a fresh id as both
     * session and trace id, then navigates through the login gate.
     */
    private fun setupCreateTopic(id: Int, index: Int) {
        val trackId = UUID.randomUUID().toString()
        requireContext().track(
            PageType.RedNoteTopicGenerateClick.eventId, TrackParams(
                sessionId = trackId,
                traceId = trackId,
                pageType = PageType.RedNoteTopicGenerateClick.tag,
                actionType = ActionType.RedNoteTopicGenerateClick.tag,
                groupName = viewModel.stateFlow.value.groupName,
                appId = (index + 1).toString(),
                toolId = id.toString()
            )
        )
        navigation {
            launchTopic()
        }
    }

    private fun setupBigModelCreate(id: Int, index: Int) {
        val trackId = UUID.randomUUID().toString()
        requireContext().track(
            PageType.RedNoteBigModelGenerateClick.eventId, TrackParams(
                sessionId = trackId,
                traceId = trackId,
                pageType = PageType.RedNoteBigModelGenerateClick.tag,
                actionType = ActionType.RedNoteBigModelGenerateClick.tag,
                groupName = viewModel.stateFlow.value.groupName,
                appId = (index + 1).toString(),
                toolId = id.toString()
            )
        )
        navigation {
            launchBigModel()
        }
    }

    private fun setupCreateXhs(id: Int, index: Int) {
        val trackId = UUID.randomUUID().toString()
        requireContext().track(
            PageType.RedNoteCreationClick.eventId, TrackParams(
                sessionId = trackId,
                traceId = trackId,
                pageType = PageType.RedNoteCreationClick.tag,
                actionType = ActionType.RedNoteCreationClick.tag,
                groupName = viewModel.stateFlow.value.groupName,
                appId = (index + 1).toString(),
                toolId = id.toString()
            )
        )
        navigation {
            launchCreateXhs()
        }
    }

    private fun setupImitateXhs(id: Int, index: Int) {
        val trackId = UUID.randomUUID().toString()
        requireContext().track(
            PageType.RedNoteImitatingClick.eventId, TrackParams(
                sessionId = trackId,
                traceId = trackId,
                pageType = PageType.RedNoteImitatingClick.tag,
                actionType = ActionType.RedNoteImitatingClick.tag,
                groupName = viewModel.stateFlow.value.groupName,
                appId = (index + 1).toString(),
                toolId = id.toString()
            )
        )
        navigation {
            launchImitateXhs()
        }
    }

    /**
     * Unlike the other helpers, this one sends no tracking event.
     */
    private fun setupCreateVideo(id: Int, index: Int) {
        navigation {
            launchShortVideo()
        }
    }

    private fun setupIndustryNotes(id: Int, index: Int) {
        val trackId = UUID.randomUUID().toString()
        requireContext().track(
            PageType.RednoteIndustrialClick.eventId, TrackParams(
                sessionId = trackId,
                traceId = trackId,
                pageType = PageType.RednoteIndustrialClick.tag,
                actionType = ActionType.RednoteIndustrialClick.tag,
                groupName = viewModel.stateFlow.value.groupName,
                appId = (index + 1).toString(),
                toolId = id.toString()
            )
        )
        navigation {
            launchIndustryNotes()
        }
    }

    /**
     * Does not navigate. The equity check's result returns as HasFindClientEquity or
     * NoFindClientEquity in observerEvent, and the login check happens only after a positive
     * result.
     */
    private fun setupFindClient(id: Int, index: Int) {
        val trackId = UUID.randomUUID().toString()
        requireContext().track(
            PageType.RednoteFindClientClick.eventId, TrackParams(
                sessionId = trackId,
                traceId = trackId,
                pageType = PageType.RednoteFindClientClick.tag,
                actionType = ActionType.RednoteFindClientClick.tag,
                groupName = viewModel.stateFlow.value.groupName,
                appId = (index + 1).toString(),
                toolId = id.toString()
            )
        )
        viewModel.trySendAction(Action.CheckFindClientEquity(id))
    }

    /**
     * Called only from onResume when the fragment is not returning from a navigation it started.
     */
    private fun tracePageShow() {
        val trackId = UUID.randomUUID().toString()
        requireContext().track(
            PageType.Main.eventId, TrackParams(
                sessionId = trackId,
                traceId = trackId,
                pageType = PageType.Main.tag,
                actionType = ActionType.PageEnter.tag
            )
        )
    }

    companion object {
        /**
         * Kept in the companion, so all CreateFragment instances in the process share one flag,
         * not one per instance.
         */
        var fromActivity = false
    }

}
