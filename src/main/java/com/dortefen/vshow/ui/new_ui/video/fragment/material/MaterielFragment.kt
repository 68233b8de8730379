/*
 * A fragment where the user picks video footage from a paged three-column grid, sees the chosen
 * clips in a horizontal preview strip, and uploads them. Paging data from MaterialViewModel flows
 * into materialAdapter. Taps on the grid go back to that ViewModel as SelectionChanged actions,
 * and its state flow then redraws the bottom button and the preview strip. Its event flow drives
 * the loading and retry popups and, on UploadDone, sends actions to the activity-scoped
 * ShortVideoViewModel to move to the drama page. Video permission requests and the partial-access
 * banner are handled here too.
 */
package com.dortefen.vshow.ui.new_ui.video.fragment.material

import android.annotation.SuppressLint
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.resources3.R
import com.lxj.xpopup.impl.LoadingPopupView
import com.dortefen.vshow.app.core.VShowFragment
import com.dortefen.vshow.app.data.model.FootageVideo
import com.dortefen.vshow.app.data.model.PermissionNotice
import com.dortefen.vshow.app.database.DataStore
import com.dortefen.vshow.app.extension.bind
import com.dortefen.vshow.app.extension.dp
import com.dortefen.vshow.app.extension.hasOnlySelectedPermission
import com.dortefen.vshow.app.extension.horizontalLinearLayoutManager
import com.dortefen.vshow.app.extension.judgeVideo
import com.dortefen.vshow.app.extension.launchAppPermissions
import com.dortefen.vshow.app.extension.mediaVideoPermissions
import com.dortefen.vshow.app.extension.parseMinutesSecondsToMilliseconds
import com.dortefen.vshow.app.extension.shouldShowRationale
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.threeSpanGridLayoutManagerVertical
import com.dortefen.vshow.app.extension.visibleOrGone
import com.dortefen.vshow.databinding.FragmentMaterialBinding
import com.dortefen.vshow.ui.feature.directions.CommonGridSpacingItemDecoration
import com.dortefen.vshow.ui.new_ui.pop.FootageConfirmPop
import com.dortefen.vshow.ui.new_ui.pop.VideoUploadRetryPop
import com.dortefen.vshow.ui.new_ui.video.ShortVideoAction
import com.dortefen.vshow.ui.new_ui.video.ShortVideoPage
import com.dortefen.vshow.ui.new_ui.video.ShortVideoViewModel
import com.dortefen.vshow.ui.new_ui.video.adapter.FootageSelectionAdapter
import com.dortefen.vshow.ui.new_ui.video.adapter.FootageSelectionPreviewAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.lxj.xpopup.XPopup

class MaterielFragment : VShowFragment<FragmentMaterialBinding>() {   // 继承 VShowFragment

    /**
     * Scoped to the activity, so page navigation, finishing and status bar changes go to the host.
     * viewModel is scoped to this fragment and owns the selection and upload state.
     */
    private val sharedViewModel: ShortVideoViewModel by activityViewModels()
    internal val viewModel: MaterialViewModel by viewModels()

    // 注册权限请求结果回调
    private val requestPermissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { isGranted ->
        if (isGranted.judgeVideo()) {
            // 权限授予，刷新列表
            materialAdapter.refresh()
        } else {
            // 权限被拒绝，根据是否需要展示权限说明弹窗做处理
            if (!shouldShowRationale) {
                // The Denied notice is shown only when shouldShowRationale is false. Its callback
                // calls launchAppPermissions instead of asking again.
                showPermissionNoticePop(PermissionNotice.Denied, {
                    launchAppPermissions()
                })
            }
        }
    }

    // 加载中弹窗
    private val loadingWithMessage by lazy {
        // Lazy, so it is built on first use with the activity. Touch-outside and back cannot close
        // it, so only Event.LoadingDismiss hides it.
        XPopup.Builder(requireActivity())
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .isLightNavigationBar(true)
            .asLoading("素材上传中…", LoadingPopupView.Style.ProgressBar)
    }

    // 素材选择适配器
    internal val materialAdapter by lazy {
        // The three lambdas are, in order: the go-create callback, the gallery tap and the
        // selection change.
        FootageSelectionAdapter(
            { // 去创作回调
                // The need-material flag is cleared before going to the AI page. UploadDone sets
                // it to true instead.
                sharedViewModel.trySendAction(ShortVideoAction.SetNeedMaterial(false))
                sharedViewModel.trySendAction(ShortVideoAction.Navigate(ShortVideoPage.AI))
            }, // 跳转创作
            {
                // 点击相册
                if (DataStore.requestVideoPermission){
                    requestPermissions()
                }else{
                    showPermissionNoticePop(PermissionNotice.VideoQuery, {
                        DataStore.requestVideoPermission = true
                        requestPermissions()
                    })
                }
            }, // 点击相册
            {
                viewModel.trySendAction(Action.SelectionChanged(it))  // 素材选择回调
            } // 素材选择回调
        )
    }

    //  素材选择预览适配器
    private val selectionPreviewAdapter by lazy {
        // When the preview strip reports an item, the grid redraws that same footage so both lists
        // stay in step.
        FootageSelectionPreviewAdapter {
            materialAdapter.refreshItem(it)
        }
    }

    private fun refreshBottomComponent(selection: List<FootageVideo>) {
        with(binding.tvFootageCount) {
            // The button needs at least one clip. With 0 selected it is disabled with the
            // un_enable background; with 2 it is enabled and the text gets "2".
            val isEnabled = selection.size >= 1
            this.isEnabled = isEnabled
            text = getString(R.string.generate_footage_count, selection.size.toString())

            val backgroundRes = if (isEnabled) {
                R.drawable.generate_video_theme_button_bg
            } else {
                R.drawable.generate_video_theme_button_un_enable_bg
            }
            background = ContextCompat.getDrawable(requireContext(), backgroundRes)
        }
    }

    // 页面初始化
    override fun uiInit() {
        binding.apply {
            // Padding is reset to zero and the insets are returned as CONSUMED, so this
            // container's children receive no window insets.
            ViewCompat.setOnApplyWindowInsetsListener(binding.clFootageSelection) { view, insets ->
                view.setPadding(0, 0, 0, 0)
                WindowInsetsCompat.CONSUMED
            }
            // 设置返回按钮点击监听
            toolbar.setNavigationOnClickListener {
                sharedViewModel.trySendAction(ShortVideoAction.Finish)
            }
            // Both lists are bound before registerPaging runs, so paging data is submitted to an
            // adapter already attached to its RecyclerView.
            setupMaterialComponent(this)  // 设置素材组件
            setupSelectionPreviewComponent(this) // 设置预览选择预览
            setupBottomComponent(this) // 设置底部组件
            setupPermissionComponent(this) // 设置权限监听
            registerPaging()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerPaging() {
        lifecycleScope.launch {
            // Collection runs while the lifecycle is at least CREATED. collectLatest drops an
            // unfinished submitData when newer PagingData arrives.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // 收集分页数据流
                viewModel.footageVideoPaging
                    .collectLatest { pagingData ->
                        // 在主线程更新 adapter 数据
                        withContext(Dispatchers.Main) {
                            materialAdapter.submitData(pagingData)
                        }
                    }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume also reloads the paging source, so the grid reflects media or permission
        // changes made while the fragment was paused.
        sharedViewModel.trySendAction(ShortVideoAction.SetStatusBarAppearance(false))
        // The partial-access banner exists only on API 34 and above, and is shown when
        // hasOnlySelectedPermission is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            binding.clPermission.visibleOrGone(hasOnlySelectedPermission)
        }
        // 刷新适配器，重新加载数据
        materialAdapter.refresh()
    }

    private fun requestPermissions() {
        // The result arrives in requestPermissionsLauncher's callback, which refreshes the grid on
        // success.
        requestPermissionsLauncher.launch(mediaVideoPermissions)
    }

    // 设置底部组件
    private fun setupBottomComponent(binding: FragmentMaterialBinding) {
        binding.tvFootageCount.apply {
            text = getString(R.string.generate_footage_count, "0")
            setOnAntiFastClickListener {
                // The selection is read from the state value at click time. Any clip under 3000 ms
                // blocks the upload: 2500 ms shows the warning, while exactly 3000 passes because
                // the test is strict.
                val videos = viewModel.stateFlow.value.selection
                val isShortVideo = videos.any {
                    it.duration.parseMinutesSecondsToMilliseconds() < 3000
                }
                if (isShortVideo) {
                    showLongMessage("您上传的素材中包含小于3s的视频，会导致视频生成失败，请重新上传")
                } else {
                    showConfirmPop()
                }
            }
        }
    }

    override fun observeState() {
        // 监听 ViewModel 中的状态流
        viewModel.stateFlow.onEach {
            // Each state emission updates the button and the preview strip from the same selection
            // list.
            refreshBottomComponent(it.selection)  // 刷新底部组件
            selectionPreviewAdapter.submit(it.selection)
        }.launchIn(lifecycleScope)
    }

    override fun observerEvent() {
        viewModel.eventFlow.onEach {
            // LoadingShow and LoadingDismiss toggle the same lazy popup. Retry offers another
            // Upload. UploadDone hands the uploaded ids to the host and navigates.
            when (it) {
                Event.LoadingShow -> {
                    loadingWithMessage.show()
                }

                Event.LoadingDismiss -> {
                    loadingWithMessage.dismiss()
                }

                Event.Retry -> {
                    showUploadRetryPop() // 展示重试弹窗
                }

                is Event.UploadDone -> {
                    // The flag and ids are sent ahead of the Navigate action, so they are queued
                    // first.
                    sharedViewModel.trySendAction(ShortVideoAction.SetNeedMaterial(true))
                    sharedViewModel.trySendAction(ShortVideoAction.SetVideoIds(it.ids))
                    // 跳转到创建剧集页面
                    sharedViewModel.trySendAction(ShortVideoAction.Navigate(ShortVideoPage.CREATE_DRAMA))
                }
            }
        }.launchIn(lifecycleScope)
    }

    // 配置权限组件
    private fun setupPermissionComponent(binding: FragmentMaterialBinding) {
        // Tapping the partial-access banner calls launchAppPermissions, the same path used after a
        // denial.
        binding.clPermission.setOnClickListener {
            launchAppPermissions()
        }
    }

    // 配置素材列表组件
    private fun setupMaterialComponent(binding: FragmentMaterialBinding) {
        // 复用池
        val pool = RecyclerView.RecycledViewPool()
        // This pool belongs to this RecyclerView alone and keeps up to 50 spare views of view type
        // 1.
        pool.setMaxRecycledViews(1, 50)

        binding.recyclerView.apply {
            bind(
                materialAdapter,
                requireContext().threeSpanGridLayoutManagerVertical(), // 三列网格
                CommonGridSpacingItemDecoration(3, 2.5f.dp, true) // 间距
            )
            // All item animations are zeroed, so selection toggles and refreshItem redraws apply
            // at once.
            itemAnimator?.let {
                it.addDuration = 0
                it.removeDuration = 0
                it.changeDuration = 0
                it.moveDuration = 0
            }
            setRecycledViewPool(pool)
        }
    }

    // 设置预览列表组件
    private fun setupSelectionPreviewComponent(binding: FragmentMaterialBinding) {
        binding.selectionRv.apply {
            bind(
                selectionPreviewAdapter,
                requireContext().horizontalLinearLayoutManager(), // 横向列表
            )
        }
    }

    // 显示确认弹窗
    private fun showConfirmPop() {
        requireContext().let {
            // Confirming sends Upload. The ViewModel then answers with LoadingShow, and later with
            // Retry or UploadDone.
            val footageConfirmPop = FootageConfirmPop(requireContext()) {
                viewModel.trySendAction(Action.Upload) // 上传素材
            }
            // Back, touch-outside and drag are all disabled, so the popup closes only through its
            // own buttons. isDestroyOnDismiss(false) keeps it after dismissal.
            XPopup.Builder(it)
                .hasShadowBg(true)
                .isDestroyOnDismiss(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .asCustom(footageConfirmPop)
                .show() // 显示弹窗
        }
    }

    /**
     * Uses the same locked-down popup setup as the confirm dialog. Its callback sends the same
     * Upload action, so a retry repeats the whole upload with the current selection.
     */
    private fun showUploadRetryPop() {
        requireContext().let {
            XPopup.Builder(it)
                .hasShadowBg(true)
                .isDestroyOnDismiss(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .asCustom(VideoUploadRetryPop(requireContext()) {
                    viewModel.trySendAction(Action.Upload) // 上传素材
                })
                .show() // 显示弹窗
        }
    }
}
