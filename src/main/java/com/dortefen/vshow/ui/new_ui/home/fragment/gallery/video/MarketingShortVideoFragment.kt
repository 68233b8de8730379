/*
 * Shows the user's generated image and video works as a paged grid, filtered by a row of status
 * tabs, with a header container above it that holds an inspiration card and a generation-progress
 * card. All data comes from an activity-scoped MarketingShortVideoViewModel: paging data is
 * collected once per view after the page first becomes visible or resumes, and only for a
 * logged-in user; state drives the header; one-off events drive dialogs, messages and silent
 * refreshes. User actions go back to the view model as Action objects through trySendAction. The
 * adapter's load-state listener is the hub that finishes pull-to-refresh, switches the empty view,
 * starts exposure tracking and recomputes the header. The flags needRefresh,
 * refreshOnResumeKeepPosition and showRefreshPage are written by click handlers, events and
 * onResume and read by onResume and the listener, so changing one path affects whether a return to
 * the page refreshes in place, jumps to the top, or shows the loading placeholder.
 */
package com.dortefen.vshow.ui.new_ui.home.fragment.gallery.video

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.google.android.material.imageview.ShapeableImageView
import com.lxj.xpopup.core.BasePopupView
import com.dortefen.loginsdk.external.LoginClient
import com.dortefen.vshow.app.AppViewModel
import com.dortefen.vshow.app.core.VShowFragment
import com.dortefen.vshow.app.data.model.GalleryStatus
import com.dortefen.vshow.app.data.model.MARKETING_SHORT_VIDEO_GALLERY_STATUS_LIST
import com.dortefen.vshow.app.data.model.InspirationCard
import com.dortefen.vshow.app.data.model.Operation
import com.dortefen.vshow.app.data.model.PermissionNotice
import com.dortefen.vshow.app.event.AppEvent
import com.dortefen.vshow.app.extension.ActionType
import com.dortefen.vshow.app.extension.PageType
import com.dortefen.vshow.app.extension.TrackParams
import com.dortefen.vshow.app.extension.VLog
import com.dortefen.vshow.app.extension.app
import com.dortefen.vshow.app.extension.launchAiPreview
import com.dortefen.vshow.app.extension.launchImagePreview
import com.dortefen.vshow.app.extension.launchVideoPreview
import com.dortefen.vshow.app.extension.nonScrollableHorizontalLinearLayoutManager
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.track
import com.dortefen.vshow.app.extension.visibleOrGone
import com.dortefen.vshow.app.util.GlobalNotificationManager
import com.dortefen.vshow.app.util.RatePromptTracker
import com.dortefen.vshow.databinding.FragmentMarketingShortVideoBinding
import com.dortefen.vshow.databinding.LayoutEmptyItemImprovedBinding
import com.dortefen.vshow.databinding.LayoutRecommendContainerBinding
import com.dortefen.vshow.library.ui.recyclerview.GridSpacingItemDecoration
import com.dortefen.vshow.ui.feature.inspiration.InspirationCaseActivity
import com.dortefen.vshow.ui.magic.component.decoration.HorizontalSpaceItemDecoration
import com.dortefen.vshow.ui.new_ui.home.adapter.AiAdapter
import com.dortefen.vshow.ui.new_ui.home.adapter.MarketingShortVideoTabAdapter
import com.dortefen.vshow.ui.new_ui.home.fragment.LazyLoadable
import com.dortefen.vshow.ui.new_ui.home.fragment.gallery.video.model.DownloadType
import com.dortefen.vshow.ui.new_ui.home.model.AIType
import com.dortefen.vshow.ui.new_ui.pop.AiDeletePop
import com.dortefen.vshow.ui.new_ui.pop.AiNoticePop
import com.dortefen.vshow.ui.new_ui.pop.ImageOperationPop
import com.dortefen.vshow.ui.new_ui.pop.VideoOperationPop
import com.dortefen.vshow.ui.new_ui.pop.VideoRenamePop
import app.resources3.R2
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.lxj.xpopup.XPopup

/**
 * Implements LazyLoadable so data loading starts from onPrimaryVisible; onResume calls the same
 * guarded trigger, so whichever of the two runs first after uiInit starts the paging collection.
 */
class MarketingShortVideoFragment : LazyLoadable, VShowFragment<FragmentMarketingShortVideoBinding>() {
    /**
     * Guards triggerInitialLoad so paging data is collected at most once per view. It is set
     * before the login check, so a first call while logged out still marks it loaded;
     * onDestroyView clears it so a recreated view collects again.
     */
    private var hasLoaded: Boolean = false

    /**
     * Assigned in uiInit; onResume only starts loading and fetches notices when this is non-null,
     * that is, after the view has been initialised.
     */
    private var appViewModel: AppViewModel? = null

    /**
     * The operation popup most recently built for a gallery item; Event.HideOperationDialog
     * dismisses it and clears the reference, and onDestroy drops it.
     */
    private var popupView: BasePopupView? = null

    /**
     * Read in onResume to decide whether returning to the page refreshes the list; item clicks and
     * the end of every onResume set it back to true.
     */
    private var needRefresh: Boolean = true

    /**
     * When false, a refresh that enters Loading keeps the current list on screen instead of
     * switching to the loading empty view. Silent refreshes (Event.Refresh, onResume) clear it and
     * every NotLoading state sets it back to true.
     */
    private var showRefreshPage: Boolean = true

    /**
     * Set by an item click so the next onResume refreshes while keeping the scroll anchor instead
     * of jumping to the top; onResume clears it after that one use.
     */
    private var refreshOnResumeKeepPosition: Boolean = false

    /**
     * Scoped to the activity, so its state, paging flow and cached flags outlive this fragment's
     * view and are shared with any other fragment of the same activity that asks for the same
     * class.
     */
    internal val viewModel: MarketingShortVideoViewModel by lazy { ViewModelProvider(requireActivity())[MarketingShortVideoViewModel::class.java] }

    private val marketingShortVideoTabAdapter: MarketingShortVideoTabAdapter by lazy {
        // On a tab click the new status goes to the view model, the grid jumps to position 0 and
        // exposure records are cleared, so items at reused positions in the new list are reported
        // again rather than treated as already seen.
        MarketingShortVideoTabAdapter(MARKETING_SHORT_VIDEO_GALLERY_STATUS_LIST) { item ->
            VLog.d("MarketingShortVideo", "Tab clicked: ${item.name}, switching status")
            viewModel.trySendAction(Action.UpdateStatus(item))
            // 滑动到顶部
            binding.marketingShortVideoRecyclerView.scrollToPosition(0)
            // 清除曝光跟踪记录
            galleryAdapter.clearExposedPositions()
        }
    }

    internal val galleryAdapter: AiAdapter by lazy {
        // Handles both item taps and the per-item operation button. A tap marks the page for a
        // position-keeping refresh on the next resume and reports a click event whose session and
        // trace id are the same fresh UUID; posNum is 1-based, so index 0 is reported as "1".
        AiAdapter(onItemClickEvent = { data, type, index ->
            refreshOnResumeKeepPosition = true
            needRefresh = true
            val trackId = UUID.randomUUID().toString()
            requireContext().track(
                PageType.WorksStoreClick.eventId, TrackParams(
                    sessionId = trackId,
                    traceId = trackId,
                    pageType = PageType.WorksStoreClick.tag,
                    actionType = ActionType.WorksStoreClick.tag,
                    workId = data.id,
                    posNum = (index + 1).toString(),
                    workType = data.getWorkType(),
                    workStatus = GalleryStatus.fromId(data.status)?.name,
                    currentPage = "AI创作"
                )
            )
            when (data.status) {
                // Status 1 opens the AI preview with only the item id; every other status opens a
                // media preview chosen by the item's AIType.
                1 -> {
                    launchAiPreview(data.id)
                }

                else -> {
                    // A failure while launching either preview is caught here and surfaced as a
                    // message instead of crashing the tap.
                    try {
                        when (type) {
                            AIType.IMAGE -> launchImagePreview(
                                imageUrl = data.thumbnail, id = data.id
                            )

                            AIType.VIDEO -> launchVideoPreview(
                                videoUrl = data.videoUrl,
                                title = data.name,
                                tags = data.publishText,
                                id = data.id,
                                dataTime = data.createTime,
                                thumbnail = data.thumbnail
                            )
                        }
                    } catch (e: Exception) {
                        // The stack trace is printed and the user sees a short message; the item
                        // stays in the list and nothing is retried.
                        e.printStackTrace()
                        showMessage("参数异常")
                    }
                }
            }
        }, onOperationClickEvent = { data, type ->
            popupView = when (type) {
                // Image items get a popup with three callbacks in this order: download, show the
                // notice popup, confirm deletion. Each callback receives the gallery item as it.
                AIType.IMAGE -> ImageOperationPop(
                    requireContext(),
                    data,
                    {
                        // Every download first counts a rate-prompt trigger, which may ask the
                        // app-level view model to show the store review.
                        recordRatePromptAndMaybeShow()
                        viewModel.trySendAction(
                            Action.Operate(
                                it,
                                Operation.DOWNLOAD,
                                type = DownloadType.IMAGE
                            )
                        )
                    },
                    {
                        // The notice popup is built with isDestroyOnDismiss(false), the same flags
                        // as the delete confirmation, and is shown on top of the operation popup.
                        XPopup.Builder(requireContext()).hasShadowBg(true).isDestroyOnDismiss(false)
                            .dismissOnBackPressed(true).dismissOnTouchOutside(false).enableDrag(false).moveUpToKeyboard(false)
                            .asCustom(AiNoticePop(requireContext()))
                            .show()
                    },
                    {
                        // Deletion is two-step: AiDeletePop is shown first and only its confirm
                        // callback sends Action.Delete with the id of the item that opened the
                        // operation popup.
                        XPopup.Builder(requireContext()).hasShadowBg(true).isDestroyOnDismiss(false)
                            .dismissOnBackPressed(true).dismissOnTouchOutside(false).enableDrag(false).moveUpToKeyboard(false)
                            .asCustom(
                                AiDeletePop(
                                    requireContext()
                                ) { viewModel.trySendAction(Action.Delete(it.id)) }
                            )
                            .show()
                    },
                )

                // Video items get a popup with four callbacks in this order: download, rename,
                // confirm deletion, show the notice popup.
                AIType.VIDEO -> VideoOperationPop(
                    requireContext(),
                    data,
                    {
                        // Same rate-prompt bookkeeping as the image download, done before the
                        // download action is sent.
                        recordRatePromptAndMaybeShow()
                        viewModel.trySendAction(
                            Action.Operate(
                                it,
                                Operation.DOWNLOAD,
                                type = DownloadType.VIDEO
                            )
                        )
                    },
                    {
                        // Rename goes through Action.Operate; the actual rename dialog is shown by
                        // the Event.Rename handler in observerEvent, whose confirm lands in
                        // onRenameConfirm.
                        viewModel.trySendAction(
                            Action.Operate(
                                it,
                                Operation.RENAME,
                                type = DownloadType.VIDEO
                            )
                        )
                    },
                    {
                        // Same two-step delete confirmation as for images.
                        XPopup.Builder(requireContext()).hasShadowBg(true).isDestroyOnDismiss(false)
                            .dismissOnBackPressed(true).dismissOnTouchOutside(false).enableDrag(false).moveUpToKeyboard(false)
                            .asCustom(
                                AiDeletePop(
                                    requireContext()
                                ) { viewModel.trySendAction(Action.Delete(it.id)) }
                            )
                            .show()
                    },
                    {
                        // Same notice popup as the image branch, reached from the fourth video
                        // callback.
                        XPopup.Builder(requireContext()).hasShadowBg(true).isDestroyOnDismiss(false)
                            .dismissOnBackPressed(true).dismissOnTouchOutside(false).enableDrag(false).moveUpToKeyboard(false)
                            .asCustom(AiNoticePop(requireContext()))
                            .show()
                    },
                )
            }
            XPopup.Builder(requireContext()).hasShadowBg(true)
                .isDestroyOnDismiss(false).dismissOnBackPressed(true).dismissOnTouchOutside(false).enableDrag(false).moveUpToKeyboard(true)
                .asCustom(popupView).show()
        })
    }

    /**
     * Passed to VideoRenamePop from the Event.Rename handler; it forwards the item id and the
     * entered name as Action.Rename.
     */
    private val onRenameConfirm: (String, String) -> Unit = { id, newName ->
        viewModel.trySendAction(Action.Rename(id, newName))
    }

    /**
     * Counts one trigger with RatePromptTracker and, when it returns true, asks the app-level view
     * model to show the store review. Nothing happens once the fragment is no longer added or
     * before appViewModel has been set.
     */
    private fun recordRatePromptAndMaybeShow() {
        if (!isAdded) return
        if (RatePromptTracker.recordErrorTrigger()) {
            appViewModel?.sendEvent(AppEvent.ShowAppStoreReview)
        }
    }

    /**
     * 刷新列表但尽量保持当前浏览位置（首个可见Item+偏移）。
     */
    private fun refreshKeepingPosition() {
        // Captures the first visible item and its pixel top before refreshing, then scrolls back
        // to that item once the refresh finishes. Returns early if the grid has no
        // GridLayoutManager.
        val layoutManager = binding.marketingShortVideoRecyclerView.layoutManager as? GridLayoutManager ?: return
        val anchorPos = layoutManager.findFirstVisibleItemPosition()
        // The anchor's top is negative when the item is partly scrolled off; if no view exists for
        // the position (including NO_POSITION) the offset falls back to 0.
        val anchorTop = layoutManager.findViewByPosition(anchorPos)?.top ?: 0
        // 尝试获取锚点Item的ID
        val anchorId = if (anchorPos != RecyclerView.NO_POSITION) {
            try {
                // peek reads the item without triggering a page load; the snapshot is a fallback.
                // Any exception yields a null id, which later makes the old position the target.
                galleryAdapter.peek(anchorPos)?.id ?: galleryAdapter.snapshot().items.getOrNull(anchorPos)?.id
            } catch (_: Exception) {
                null
            }
        } else {
            null
        }
        // 触发刷新
        galleryAdapter.refresh()
        // Runs in the view lifecycle scope, so the wait for the refresh is cancelled if the view
        // is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            // Waits for the refresh to start loading, then for the first refresh state that is
            // NotLoading. distinctUntilChangedBy skips emissions where only append or prepend changed.
            val loadStateFlow = galleryAdapter.loadStateFlow.distinctUntilChangedBy { it.refresh }
            val stateFilter = loadStateFlow.filter { it.refresh is LoadState.NotLoading }
            // loadStateFlow replays the current state; without first waiting for Loading, the
            // NotLoading from before the refresh would be taken as its end and the scroll would
            // use the old list.
            loadStateFlow.first { it.refresh is LoadState.Loading }
            stateFilter.first()
            // The target is the anchor item's index in the new list, or the old position when no
            // id was captured. Example: anchor at 7 with top -40 moves to 9, so the grid scrolls
            // to 9 with offset -40. If the id is gone, indexOfFirst gives -1 and no scroll
            // happens.
            val targetPos = anchorId?.let { id ->
                try {
                    galleryAdapter.snapshot().items.indexOfFirst { it.id == id }
                } catch (_: Exception) {
                    null
                }
            } ?: anchorPos
            // Negative targets (item not found, or NO_POSITION from an empty grid) leave the list
            // wherever the refresh put it.
            if (targetPos >= 0) {
                layoutManager.scrollToPositionWithOffset(targetPos, anchorTop)
            }
        }
    }

    /**
     * Runs before the observers, so the adapters and listeners exist before any state or paging
     * data arrives.
     */
    override fun uiInit() {
        appViewModel = app.appViewModel
        // Pads the root by the system-bar insets on top and sides only, leaving the bottom to the
        // grid's own content padding, and consumes the insets so child views do not apply them
        // again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(insets.left, insets.top, insets.right, 0) // 处理顶部和侧边
            WindowInsetsCompat.CONSUMED
        }
        // 监听通知状态变化
        GlobalNotificationManager.getNotificationLiveData().observe(this) {
            galleryAdapter.refresh()
        }
        setupAdapter(binding)
    }

    /**
     * Wires the status tab row, pull-to-refresh, the gallery grid with its load-state listener,
     * and the scroll listener that re-checks exposures.
     */
    private fun setupAdapter(binding: FragmentMarketingShortVideoBinding) {
        binding.rvMarketingShortVideoStatus.apply {
            // The tab row is laid out horizontally and does not scroll, with 6.5 units of
            // horizontal spacing between tabs.
            layoutManager = requireContext().nonScrollableHorizontalLinearLayoutManager()
            addItemDecoration(HorizontalSpaceItemDecoration(requireContext(), 6.5f))
            adapter = marketingShortVideoTabAdapter
            // All item animations on the tab row are zeroed so a selection change redraws
            // immediately instead of cross-fading.
            itemAnimator?.apply {
                addDuration = 0
                removeDuration = 0
                changeDuration = 0
                moveDuration = 0
            }
        }
        // The spinner started here is ended by the load-state listener, on NotLoading or Error,
        // not in this callback.
        binding.marketingShortVideoSmartRefreshLayout.setOnRefreshListener {
            // 下拉刷新：刷新列表但保持当前位置，并重新拉取卡片数据
            refreshKeepingPosition()
            viewModel.trySendAction(Action.FetchInspirationCard)
            viewModel.trySendAction(Action.FetchVideoSummary)
        }
        binding.marketingShortVideoRecyclerView.apply {
            visibleOrGone(true)
            // Reacts only to the refresh part of each load state; append and prepend changes just
            // log.
            galleryAdapter.addLoadStateListener { loadState ->
                VLog.d("MarketingShortVideo", "LoadState changed: refresh=${loadState.refresh}, append=${loadState.append}")
                when (loadState.refresh) {
                    is LoadState.Loading -> {
                        // The loading placeholder is shown only for a refresh that is neither a
                        // pull-to-refresh nor a silent one, so those keep the existing list
                        // visible.
                        if (!binding.marketingShortVideoSmartRefreshLayout.isRefreshing && showRefreshPage) {
                            VLog.d("MarketingShortVideo", "LoadState.Loading - showing loading state")
                            binding.marketingShortVideoEmptyView.apply {
                                root.visibleOrGone(true)
                                title.text = requireActivity().getString(R2.string.status_hint)
                                // 初始加载时不显示空态提示
                                try {
                                    // The icon and subtitle views are nullable, so they are hidden
                                    // through safe calls, leaving only the title while loading.
                                    iconContainer?.isVisible = false
                                    subtitle?.isVisible = false
                                } catch (_: Exception) {
                                }
                            }
                            lifecycleScope.launch {
                                binding.marketingShortVideoRecyclerView.visibleOrGone(true)
                            }
                        }
                    }

                    is LoadState.NotLoading -> {
                        VLog.d("MarketingShortVideo", "LoadState.NotLoading - finishing refresh")
                        // Ends a pull-to-refresh spinner if one is running.
                        binding.marketingShortVideoSmartRefreshLayout.finishRefresh()
                        // Emptiness comes from the adapter snapshot; any exception while reading
                        // it is treated as an empty list, which shows the empty view.
                        val hasItems = try {
                            val items = galleryAdapter.snapshot().items
                            val itemsNotEmpty = items.isNotEmpty()
                            VLog.d("MarketingShortVideo", "LoadState.NotLoading - hasItems=$itemsNotEmpty, itemCount=${galleryAdapter.itemCount}")
                            itemsNotEmpty
                        } catch (e: Exception) {
                            VLog.e("MarketingShortVideo", "LoadState.NotLoading - error checking items $e")
                            false
                        }
                        // Re-arms the loading placeholder so the next ordinary refresh shows it
                        // again after a silent one.
                        showRefreshPage = true
                        // Uses the fragment's lifecycleScope; after the empty-view update it waits
                        // 200 ms for the grid to lay out before checking which items are fully
                        // visible.
                        lifecycleScope.launch {
                            binding.marketingShortVideoEmptyView.root.visibleOrGone(!hasItems)
                            if (!hasItems) {
                                // Only for an empty list is the subtitle chosen, based on whether
                                // the ALL status had data.
                                checkAllStatusForEmptyView()
                            }
                            // 等待UI稳定后检查可见item曝光
                            delay(200)
                            checkAndTrackVisibleItems()
                        }
                        // 列表刷新完成后更新卡片容器显示状态
                        updateProgressCardVisibility(viewModel.stateFlow.value)
                    }

                    is LoadState.Error -> {
                        // A failed refresh shows the same empty view as loading, with icon and
                        // subtitle hidden, and the whole view becomes a tap-to-retry that
                        // refreshes the list.
                        VLog.e("MarketingShortVideo", "LoadState.Error - ${(loadState.refresh as LoadState.Error).error}")
                        binding.marketingShortVideoSmartRefreshLayout.finishRefresh()
                        binding.marketingShortVideoEmptyView.apply {
                            root.visibleOrGone(true)
                            title.text = requireActivity().getString(R2.string.status_hint)
                            try {
                                iconContainer?.isVisible = false
                                subtitle?.isVisible = false
                            } catch (_: Exception) {
                            }
                            root.setOnAntiFastClickListener { galleryAdapter.refresh() }
                        }
                    }
                }
            }
            // The same span count is given to the decoration below, so spacing matches the number
            // of columns: 4 on tablets, 2 otherwise.
            val spanCount = if (isTabletMode) 4 else 2
            layoutManager = GridLayoutManager(this@MarketingShortVideoFragment.context, spanCount)
            // With clipToPadding off, items scroll into the bottom content padding instead of
            // being cut off at it.
            clipToPadding = false
            setBottomContentPadding(this, true)
            addItemDecoration(
                GridSpacingItemDecoration(
                    spanCount = spanCount,
                    spacing = 24,
                    edgeSpacing = 16,
                    includeEdge = true
                )
            )
            // Restores a saved scroll state only once the adapter has items, so the position is
            // not applied to the empty list that exists before the first page arrives.
            galleryAdapter.stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            adapter = galleryAdapter
            
            // 添加滚动监听以支持单个item重新曝光
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Exposure is re-checked each time scrolling settles, not on every scrolled pixel.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 滚动停止时，检查当前可见的item
                        checkAndTrackVisibleItems()
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }
            })
        }
    }

    /**
     * 根据全部状态下是否有数据更新空态提示文案
     */
    internal fun checkAllStatusForEmptyView() {
        // Reads hasAllStatusData from the view model's current state; that value is sent by
        // updateProgressCardVisibility while the ALL tab is shown, and null counts as false. If
        // the ALL tab had data the subtitle explains that this filter is empty, with its own
        // wording for COMPLETED; otherwise it invites a first creation and shows the icon.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val hasAllStatusData = viewModel.stateFlow.value.hasAllStatusData ?: false
                VLog.d("MarketingShortVideo", "checkAllStatusForEmptyView: hasAllStatusData=$hasAllStatusData (from cache)")
                try {
                    val galleryStatus = viewModel.stateFlow.value.galleryStatus
                    if (hasAllStatusData) {
                        val text = if (galleryStatus == GalleryStatus.COMPLETED) "暂无待查看的作品" else "暂无作品"
                        binding.marketingShortVideoEmptyView.subtitle?.text = text
                        binding.marketingShortVideoEmptyView.subtitle?.isVisible = true
                        binding.marketingShortVideoEmptyView.iconContainer?.isVisible = false
                    } else {
                        binding.marketingShortVideoEmptyView.subtitle?.text = "快去创作你的第一个作品吧"
                        binding.marketingShortVideoEmptyView.subtitle?.isVisible = true
                        binding.marketingShortVideoEmptyView.iconContainer?.isVisible = true
                    }
                } catch (e: Exception) {
                    // If setting the texts throws, the subtitle is hidden so a half-updated
                    // message is not left on screen.
                    VLog.e("checkAllStatusForEmptyView: error setting empty view text", e, "MarketingShortVideo")
                    try {
                        binding.marketingShortVideoEmptyView.subtitle?.isVisible = false
                    } catch (_: Exception) {
                    }
                }
            } catch (e: Exception) {
                VLog.e("checkAllStatusForEmptyView: error checking all status data", e, "MarketingShortVideo")
                try {
                    binding.marketingShortVideoEmptyView.subtitle?.isVisible = false
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * 检查并追踪当前可见的items
     */
    internal fun checkAndTrackVisibleItems() {
        // Only completely visible items count. When there are none, the reset is called with an
        // empty set, so every position is treated as not visible.
        val layoutManager = binding.marketingShortVideoRecyclerView.layoutManager as? GridLayoutManager
            ?: return
        
        // Example: positions 2 to 5 fully visible gives the set {2, 3, 4, 5}. Positions outside it
        // are reset before the visible ones are tracked, so an item that scrolls away and back can
        // be reported again.
        val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
        
        if (firstVisible == RecyclerView.NO_POSITION || lastVisible == RecyclerView.NO_POSITION) {
            galleryAdapter.resetExposureForInvisibleItems(emptySet())
            return
        }
        
        // 生成可见位置范围
        val visiblePositions = (firstVisible..lastVisible).toSet()
        
        // 重置不可见位置的曝光状态
        galleryAdapter.resetExposureForInvisibleItems(visiblePositions)
        
        // 确保所有可见位置都被检查
        visiblePositions.forEach { position ->
            galleryAdapter.trackItemExposure(position, requireContext())
        }
    }

    /**
     * Collected in the view lifecycle scope. Each state shows or hides the inspiration card and
     * rebinds it, then recomputes the header, so the card is rebuilt on every emission while one
     * exists.
     */
    override fun observeState() {
        VLog.d("MarketingShortVideo", "observeState: called, starting to observe")
        viewModel.stateFlow.onEach { state ->
            VLog.d("MarketingShortVideo", "observeState: state received, hasCard = ${state.inspirationCard != null}, subject = ${state.inspirationCard?.subject}, tips = ${state.generatingTips?.generatingTips}")

            // 先确定要显示的卡片
            val cardToShow: InspirationCard? = state.inspirationCard
            
            if (cardToShow != null) {
                VLog.d("MarketingShortVideo", "observeState: showing card")
                // Rebinding on every state is repeatable because bindInspirationCard clears the
                // reference views before adding new ones.
                binding.recommendContainer.mediaCard.root.visibleOrGone(true)
                bindInspirationCard(cardToShow)
            } else {
                VLog.d("MarketingShortVideo", "observeState: card is null, hiding card only")
                binding.recommendContainer.mediaCard.root.visibleOrGone(false)
            }

            // 更新进度卡片显示状态
            updateProgressCardVisibility(state)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Starts collecting paging data once per view, and only if the user is logged in at that
     * moment; it is not retried on a later login unless the view is recreated.
     */
    private fun triggerInitialLoad() {
        VLog.d("MarketingShortVideo", "triggerInitialLoad: called, hasLoaded=$hasLoaded")
        if (hasLoaded) return
        hasLoaded = true
        VLog.d("MarketingShortVideo", "triggerInitialLoad: starting to collect pagingDataFlow, isLogin=${LoginClient.isLogin()}")
        viewLifecycleOwner.lifecycleScope.launch {
            if (LoginClient.isLogin()) {
                VLog.d("MarketingShortVideo", "triggerInitialLoad: starting collectLatest")
                // collectLatest cancels the submit in progress when a newer PagingData arrives, so
                // only the latest stream feeds the adapter; collection lasts until the view is
                // destroyed.
                viewModel.pagingDataFlow.collectLatest { pagingData ->
                    VLog.d("MarketingShortVideo", "triggerInitialLoad: received pagingData, submitting to adapter")
                    try {
                        galleryAdapter.submitData(pagingData)
                        VLog.d("MarketingShortVideo", "triggerInitialLoad: pagingData submitted successfully")
                    } catch (e: Exception) {
                        VLog.e("triggerInitialLoad: error submitting pagingData", e, "MarketingShortVideo")
                    }
                }
            } else {
                VLog.d("MarketingShortVideo", "triggerInitialLoad: user not logged in, skipping data load")
            }
        }
    }

    /**
     * Called when the page becomes the one really shown; this is the main entry point for the
     * first load.
     */
    override fun onPrimaryVisible() {
        VLog.d("MarketingShortVideo", "onPrimaryVisible: called")
        // 当页面真正可见时，检查是否需要触发数据加载
        triggerInitialLoad()
    }

    /**
     * Does nothing unless the fragment is added and not detached, since the tab adapter's callback
     * uses the view binding.
     */
    fun switchToLastTab() {
        if (isAdded && !isDetached) {
            marketingShortVideoTabAdapter.switchToLastTab()
        }
    }

    /**
     * Collected in the fragment's lifecycleScope, so events keep being handled across view
     * recreation until the fragment is destroyed.
     */
    override fun observerEvent() {
        viewModel.eventFlow.onEach { event ->
            when (event) {
                Event.Refresh -> {
                    // A view-model-requested refresh is silent: the current list stays visible
                    // until new data arrives.
                    showRefreshPage = false
                    galleryAdapter.refresh()
                }

                Event.ShowLoading -> {
                    loading.show()
                }

                Event.HideLoading -> {
                    loading.dismiss()
                }

                is Event.ShowMessage -> {
                    showMessage(event.message)
                }

                is Event.ShowMessageResId -> {
                    showMessage(event.messageResId)
                }

                is Event.RequestPermission -> {
                    // Shows the save-permission notice first; the system request starts only from
                    // the notice's callback, and a grant comes back through onPermissionGranted.
                    showPermissionNoticePop(PermissionNotice.VideoSave, {
                        requestPermission(event.permission)
                    })
                }

                is Event.Rename -> {
                    // The rename dialog neither focuses its field nor opens the keyboard by
                    // itself, and cannot be dismissed by back or an outside tap.
                    XPopup.Builder(requireContext())
                        .hasShadowBg(false)
                        .isDestroyOnDismiss(false)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .enableDrag(false)
                        .autoFocusEditText(false)
                        .autoOpenSoftInput(false)
                        .moveUpToKeyboard(true)
                        .hasStatusBarShadow(false)
                        .asCustom(
                            VideoRenamePop(
                                requireContext(),
                                event.gallery,
                                onRenameConfirm
                            )
                        )
                        .show()
                }

                Event.HideOperationDialog -> {
                    // Dismisses the popup that onOperationClickEvent stored, then drops the
                    // reference so a later event does nothing.
                    popupView?.dismiss()
                    popupView = null
                }
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * Each resume reports a page-enter event with a fresh UUID, then loads data, refreshes the
     * list and reports the inspiration card shown.
     */
    override fun onResume() {
        super.onResume()
        VLog.d("MarketingShortVideo", "onResume: called")
        val trackId = UUID.randomUUID().toString()
        requireContext().track(
            PageType.WorksStoreEnter.eventId, TrackParams(
                sessionId = trackId,
                traceId = trackId,
                pageType = PageType.WorksStoreEnter.tag,
                actionType = ActionType.WorksStoreEnter.tag
            )
        )
        // 检查是否已登录，如果已登录则触发数据加载
        // 注意：onResume 中的触发是对 onPrimaryVisible 的补充，
        // 但由于 hasLoaded 标志的存在，不会重复加载
        if (appViewModel != null) {
            // triggerInitialLoad runs before the refresh check below, so on the first resume after
            // uiInit hasLoaded is already true when that check reads it.
            triggerInitialLoad()
            // Notices, the inspiration card and the video summary are fetched again on every
            // resume, but only for a logged-in user.
            if (LoginClient.isLogin()) {
                appViewModel?.fetchMineNotice()
                viewModel.trySendAction(Action.FetchInspirationCard)
                viewModel.trySendAction(Action.FetchVideoSummary)
            }
        }
        // 返回页面时触发刷新：点击过作品时保持当前位置；否则回到顶部
        if (needRefresh) {
            // Example: after tapping an item and coming back, the list refreshes around the tapped
            // area; on any other return it refreshes, clears exposure records and jumps to
            // position 0. Both refreshes keep the current list visible.
            showRefreshPage = false
            if (refreshOnResumeKeepPosition) {
                refreshKeepingPosition()
                refreshOnResumeKeepPosition = false
            } else if (hasLoaded) {
                // 刷新列表并回到顶部
                VLog.d("MarketingShortVideo", "onResume: calling refresh because hasLoaded=true")
                galleryAdapter.refresh()
                galleryAdapter.clearExposedPositions()
                binding.marketingShortVideoRecyclerView.scrollToPosition(0)
            }
        }
        // 每次用户停留或返回，都会重置刷新标记，以便下次需要时再刷新
        needRefresh = true
        
        // 上报灵感卡片展示事件
        val state = viewModel.stateFlow.value
        // The card is reported from whatever state is current on resume; a card that arrives later
        // is not reported from here.
        state.inspirationCard?.let { trackInspirationCardShow(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the next view start a fresh paging collection, since the old one ends with the
        // previous view's lifecycle scope.
        hasLoaded = false
    }

    override fun onDestroy() {
        super.onDestroy()
        popupView = null
    }

    override fun onPermissionGranted() {
        // The storage prompt came from a download: the gallery that Action.Operate stored is
        // downloaded as its popup offered it, an image for videoType 3 and a video otherwise.
        viewModel.stateFlow.value.gallery?.let {
            // Does nothing when the state holds no gallery item. Example: videoType 3 downloads as
            // IMAGE, any other value as VIDEO.
            viewModel.trySendAction(Action.Download(if (it.videoType == 3) DownloadType.IMAGE else DownloadType.VIDEO))
        }
    }

    /**
     * Fills the media card from the inspiration card: thumbnail, title, recipe line, reference
     * content chosen by conf.type, the action button from the first tag, and a click that opens
     * the case page.
     */
    private fun bindInspirationCard(card: InspirationCard) {
        VLog.d("MarketingShortVideo", "bindInspirationCard: type = ${card.conf?.type}, subject = ${card.subject}")
        
        binding.recommendContainer.mediaCard.apply {
            ivThumb.apply {
                // The thumbnail's rounded corners and stroke come from dimension resources and are
                // applied on every bind.
                shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                    .setAllCornerSizes(resources.getDimension(R2.dimen.thumb_corner_radius))
                    .build()
                strokeWidth = resources.getDimension(R2.dimen.stroke_width)
                strokeColor = ColorStateList.valueOf(0xFFE5E7EB.toInt())
            }
            
            // 设置标题
            tvTitle.text = card.subject ?: ""
            VLog.d("MarketingShortVideo", "bindInspirationCard: set title = ${card.subject}")
            
            // 加载缩略图
            card.thumbnail?.takeIf { it.isNotEmpty() }?.let { thumb ->
                VLog.d("MarketingShortVideo", "bindInspirationCard: loading thumbnail = $thumb")
                // Coil shows the placeholder while loading and on error; a null or empty thumbnail
                // sets the placeholder directly without a request.
                ivThumb.load(thumb) {
                    crossfade(true)
                    placeholder(R2.drawable.placeholder)
                    error(R2.drawable.placeholder)
                }
            } ?: ivThumb.setImageResource(R2.drawable.placeholder)
            
            // 设置信息（recipe）
            card.conf?.recipe?.let { recipe ->
                tvInfoSecondary.text = recipe.label ?: ""
                tvInfoPrimary.text = recipe.value ?: ""
                VLog.d("MarketingShortVideo", "bindInspirationCard: set recipe = ${recipe.label}: ${recipe.value}")
            }
            
            // 根据refer的type类型，显示不同的图片
            card.conf?.refer?.let { refer ->
                // 设置参考标签文本
                tvPlaceholderLabel.text = refer.label ?: ""
                VLog.d("MarketingShortVideo", "bindInspirationCard: set refer label = ${refer.label}, type = ${card.conf?.type}")
                
                // 先隐藏所有可能的图片容器
                cardReferImages.visibleOrGone(false)
                flReferStack.removeAllViews()
                tvReferText.visibleOrGone(false)
                
                // 根据type类型显示不同的内容
                when (card.conf?.type) {
                    "image", "material", "portrait" -> {
                        // 获取图片列表
                        val images = refer.image
                            ?.filter { it.isNotEmpty() }
                            ?.take(5)
                            ?: emptyList()
                        
                        VLog.d("MarketingShortVideo", "bindInspirationCard: image type, images count = ${images.size}, type = ${card.conf?.type}")
                        
                        // 显示图片堆叠容器
                        if (images.isNotEmpty()) {
                            cardReferImages.visibleOrGone(true)
                            
                            // 计算图片尺寸和样式
                            val imageSize = resources.getDimensionPixelSize(R2.dimen.stack_image_size)
                            val cornerRadius = resources.getDimension(R2.dimen.stack_corner_radius)
                            val strokeWidth = resources.getDimension(R2.dimen.stroke_width)
                            val strokeColor = ColorStateList.valueOf(0xFFE5E7EB.toInt())
                            
                            // 等待布局完成后动态添加图片
                            cardReferImages.requestLayout()
                            cardReferImages.post {
                                // 确保Fragment仍然attached，避免在detached后操作UI
                                if (!isAdded || view == null) {
                                    VLog.d("MarketingShortVideo", "bindInspirationCard: Fragment not added, skipping image load")
                                    return@post
                                }
                                
                                VLog.d("MarketingShortVideo", "bindInspirationCard: adding stacked images, container width = ${cardReferImages.width}")
                                addStackedImages(
                                    container = flReferStack,
                                    images = images,
                                    imageSize = imageSize,
                                    cornerRadius = cornerRadius,
                                    strokeWidth = strokeWidth,
                                    strokeColor = strokeColor,
                                    isMaterialType = card.conf?.type == "material"
                                )
                            }
                        }
                    }
                    "text" -> {
                        // 获取文字列表，显示第一条
                        VLog.d("MarketingShortVideo", "bindInspirationCard: text type, text list size = ${refer.text?.size}")
                        // Only the first text entry is used; if it is empty nothing is shown, even
                        // when later entries have text.
                        refer.text?.firstOrNull()?.let { text ->
                            if (text.isNotEmpty()) {
                                tvReferText.visibleOrGone(true)
                                tvReferText.text = text
                                VLog.d("MarketingShortVideo", "bindInspirationCard: set text = $text")
                            }
                        }
                    }
                    else -> {
                        // 默认不显示任何内容
                    }
                }
            }
            
            // 获取第一个 tag 作为按钮文案，如果没有 tag 则隐藏按钮
            val firstTag = card.conf?.tag?.firstOrNull()
            // The button shows the first tag and is hidden when there are no tags.
            if (firstTag != null) {
                btnAction.text = firstTag
                btnAction.visibleOrGone(true)
                VLog.d("MarketingShortVideo", "bindInspirationCard: set tag = $firstTag")
            } else {
                btnAction.visibleOrGone(false)
                VLog.d("MarketingShortVideo", "bindInspirationCard: no tag, hiding button")
            }
            
            // 点击卡片进入灵感案例页
            root.setOnAntiFastClickListener {
                handleInspirationCardClick(card)
            }
        }
        VLog.d("MarketingShortVideo", "bindInspirationCard: COMPLETE")
    }

    /**
     * 动态添加堆叠的图片
     */
    private fun addStackedImages(
        container: android.widget.FrameLayout,
        images: List<String>,
        imageSize: Int,
        cornerRadius: Float,
        strokeWidth: Float,
        strokeColor: ColorStateList,
        isMaterialType: Boolean = false
    ) {
        // Rebuilds the stacked thumbnails inside container, each shifted right by a per-index
        // offset. It clears the container first and gives up if the container has no width yet.
        VLog.d("MarketingShortVideo", "addStackedImages: START - images count = ${images.size}, container width = ${container.width}, isMaterialType = $isMaterialType")
        
        // 清除可能已存在的视图
        container.removeAllViews()
        
        val containerWidth = container.width
        if (containerWidth <= 0) {
            VLog.d("MarketingShortVideo", "addStackedImages: container width is 0, aborting")
            return
        }
        
        var offset = 0
        // Example: width 300 px, image 60 px, 5 images gives offset (300 - 60) / 4 = 60, so
        // margins 0, 60, 120, 180, 240 and the last image ends at the right edge; a single image
        // gets offset 0.
        if (isMaterialType) {
            // material类型：使用固定间距
            offset = resources.getDimensionPixelSize(R2.dimen.stack_offset)
        } else {
            // 其他类型：根据容器宽度自动调整偏移量
            offset = if (images.size > 1) {
                (containerWidth - imageSize) / (images.size - 1)
            } else {
                0
            }
        }
        
        VLog.d("MarketingShortVideo", "addStackedImages: imageSize = $imageSize, offset = $offset")
        
        // 从后往前添加，保证前端的图片在上层显示
        for (index in images.indices.reversed()) {
            val imageUrl = images[index]
            val marginStart = index * offset
            
            val imageView = ShapeableImageView(requireContext()).apply {
                layoutParams = android.widget.FrameLayout.LayoutParams(
                    imageSize,
                    imageSize
                ).apply {
                    // Each image is placed by its start margin along a vertically centred row.
                    gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    setMarginStart(marginStart)
                }
                scaleType = ImageView.ScaleType.CENTER_CROP
                shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                    .setAllCornerSizes(cornerRadius)
                    .build()
                this.strokeWidth = strokeWidth
                this.strokeColor = strokeColor
            }
            
            // 使用 Coil 加载图片
            imageView.load(imageUrl) {
                crossfade(true)
            }
            
            container.addView(imageView)
            VLog.d("MarketingShortVideo", "addStackedImages: added image $index at marginStart = $marginStart")
        }
        
        VLog.d("MarketingShortVideo", "addStackedImages: COMPLETE - added ${container.childCount} images")
    }

    /**
     * 上报灵感卡片展示事件
     */
    private fun trackInspirationCardShow(card: InspirationCard) {
        val trackId = UUID.randomUUID().toString()
        // A card previewed as "video" reports its video URL, any other card its thumbnail; the URL
        // travels in taskType and conf.type in strategyId.
        val imgUrl = if (card.preview == "video") card.videoUrl else card.thumbnail
        requireContext().track(
            PageType.InspirationCardShow.eventId, TrackParams(
                sessionId = trackId,
                traceId = trackId,
                pageType = PageType.InspirationCardShow.tag,
                actionType = ActionType.InspirationCardShow.tag,
                conceptId = card.id,
                strategyId = card.conf?.type,
                taskType = imgUrl,
            )
        )
    }

    /**
     * 上报灵感卡片点击事件
     */
    private fun trackInspirationCardClick(card: InspirationCard) {
        val trackId = UUID.randomUUID().toString()
        // Same field mapping as the show event, so the show and click reports for one card carry
        // the same URL and type.
        val imgUrl = if (card.preview == "video") card.videoUrl else card.thumbnail
        requireContext().track(
            PageType.InspirationCardClick.eventId, TrackParams(
                sessionId = trackId,
                traceId = trackId,
                pageType = PageType.InspirationCardClick.tag,
                actionType = ActionType.InspirationCardClick.tag,
                conceptId = card.id,
                strategyId = card.conf?.type,
                taskType = imgUrl,
            )
        )
    }

    /**
     * 处理灵感卡片点击
     */
    @SuppressLint("UnsafeOptInUsageError")
    private fun handleInspirationCardClick(card: InspirationCard) {
        // The click is reported before the case page starts, using the card as it was bound.
        trackInspirationCardClick(card)
        InspirationCaseActivity.Companion.start(requireContext(), card)
    }

    /**
     * 非全部状态下更新卡片容器：
     * 有生成中的 tips 时显示进度卡片；否则仅根据灵感卡片决定容器显示，并隐藏进度卡片
     */
    private fun checkAllStatusHasDataAsync(state: State) {
        // Header logic for every status except ALL: non-empty tips show the container with the
        // progress card whatever the list holds; otherwise the container follows only whether an
        // inspiration card exists and the progress card is hidden.
        val tips = state.generatingTips?.generatingTips
        val shouldShowProgressCard = !tips.isNullOrEmpty()

        if (shouldShowProgressCard) {
            // 有 tips 时显示进度卡片并更新文案
            viewLifecycleOwner.lifecycleScope.launch {
                binding.recommendContainer.root.visibleOrGone(true)
                binding.recommendContainer.tvMyWorksTitle.visibleOrGone(true)
                binding.recommendContainer.cardProgress.visibleOrGone(true)
                binding.recommendContainer.tvProgressTips.text = tips
            }
        } else {
            // 没有 tips 时根据灵感卡片决定容器显示
            val hasCard = state.inspirationCard != null
            // Without tips the container is shown only when there is an inspiration card.
            binding.recommendContainer.root.visibleOrGone(hasCard)
            // 隐藏进度卡片
            binding.recommendContainer.tvMyWorksTitle.visibleOrGone(false)
            binding.recommendContainer.cardProgress.visibleOrGone(false)
        }
    }

    /**
     * 根据当前状态、tips 及列表数据更新卡片容器与进度卡片的显示
     * 全部状态下：有灵感卡片，或有 tips 且列表有数据时显示容器；有 tips 且列表有数据时显示进度卡片
     * 其他状态交由 checkAllStatusHasDataAsync 处理
     */
    private fun updateProgressCardVisibility(state: State) {
        // Called from every state emission and after each completed refresh. In ALL it also
        // records whether the list has data, which checkAllStatusForEmptyView reads later.
        val tips = state.generatingTips?.generatingTips
        val hasTips = !tips.isNullOrEmpty()
        val currentStatus = state.galleryStatus
        val container: View = binding.recommendContainer.root

        if (currentStatus == GalleryStatus.ALL) {
            // 全部状态下先检查列表是否有数据
            var hasData = try {
                // List data comes from the adapter snapshot; a failed read counts as no data.
                val items = galleryAdapter.snapshot().items
                items.isNotEmpty()
            } catch (_: Exception) {
                false
            }
            // Keeps the view model's hasAllStatusData in step with the ALL list; it is updated
            // only while ALL is the current status.
            viewModel.trySendAction(Action.UpdateAllStatusData(hasData))
            VLog.d("MarketingShortVideo", "updateProgressCardVisibility: tips=$tips, currentStatus=${currentStatus?.name}, hasData=$hasData")

            // 计算容器显示状态
            // 1. 有 cardData 时显示 recommend 卡片
            // 2. 有 hasData 且有 tips 时显示 progress 卡片
            val hasCard = state.inspirationCard != null
            // Example: no card, tips present, empty list gives a hidden container; card present
            // and no tips gives a visible container with the progress card hidden.
            val showProgress = hasTips && hasData
            val showContainer = hasCard || showProgress
            // The visibility before this update is kept so the app bar is expanded only when the
            // container goes from hidden to shown, not on every state.
            val prevVisible = container.isVisible
            binding.recommendContainer.root.visibleOrGone(showContainer)
            VLog.d("MarketingShortVideo", "updateProgressCardVisibility: showContainer=$showContainer (hasCard=$hasCard, showProgress=$showProgress)")

            // 单独控制卡片显示/隐藏
            if (showProgress) {
                VLog.d("MarketingShortVideo", "updateProgressCardVisibility: showing progress card")
                binding.recommendContainer.tvMyWorksTitle.visibleOrGone(true)
                binding.recommendContainer.cardProgress.visibleOrGone(true)
                binding.recommendContainer.tvProgressTips.text = tips
            } else {
                VLog.d("MarketingShortVideo", "updateProgressCardVisibility: hiding progress card")
                binding.recommendContainer.tvMyWorksTitle.visibleOrGone(false)
                binding.recommendContainer.cardProgress.visibleOrGone(false)
            }
            if (showContainer && !prevVisible) {
                // Expanding with animation brings the newly shown header into view even if the app
                // bar had been collapsed by scrolling.
                binding.appBarLayout.setExpanded(true, true)
            }
        } else {
            // Any status other than ALL, including a null status, is handled by
            // checkAllStatusHasDataAsync.
            checkAllStatusHasDataAsync(state)
        }
    }
}

// The recommend container binding holds these views as myWorksTitle and progressText; the empty
// view holds its title as text.
internal val LayoutRecommendContainerBinding.tvMyWorksTitle get() = myWorksTitle
/**
 * Lets the header code above refer to the progress text view as tvProgressTips.
 */
internal val LayoutRecommendContainerBinding.tvProgressTips get() = progressText
/**
 * Private, so only this file reads the empty view's text view under the name title.
 */
private val LayoutEmptyItemImprovedBinding.title get() = text
