/*
 * Lets the user pick system media from a paged three-column grid and returns the chosen items to
 * the caller. The ViewModel holds the selection and runs the upload. The adapter reports selection
 * changes to it as actions, its state flow drives the confirm button, and its event flow drives
 * the loading popup, the retry popup and the final result. A finished upload is delivered both to
 * SelectMediaAgent and as the activity result under RESULT_LIST, and then the activity finishes.
 * Media permission is requested from the adapter's callback, with a notice shown first until
 * DataStore records that the user agreed.
 */
package com.dortefen.vshow.ui.magic.media

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.data.model.PermissionNotice
import com.dortefen.vshow.app.database.DataStore
import com.dortefen.vshow.app.extension.bind
import com.dortefen.vshow.app.extension.dp
import com.dortefen.vshow.app.extension.shouldShowRationale
import com.dortefen.vshow.app.extension.hasOnlySelectedPermission
import com.dortefen.vshow.app.extension.judgeMedia
import com.dortefen.vshow.app.extension.launchAppPermissions
import com.dortefen.vshow.app.extension.mediaPermissions
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.threeSpanGridLayoutManagerVertical
import com.dortefen.vshow.app.extension.visibleOrGone
import com.dortefen.vshow.databinding.ActivityMediaSelectBinding
import com.dortefen.vshow.ui.feature.directions.CommonGridSpacingItemDecoration
import com.dortefen.vshow.ui.magic.media.adapter.MediaSelectAdapter
import com.dortefen.vshow.ui.magic.media.data.model.SystemMedia
import com.dortefen.vshow.ui.magic.media.vm.Action
import com.dortefen.vshow.ui.magic.media.vm.Event
import com.dortefen.vshow.ui.magic.media.vm.MediaSelectViewModel
import com.dortefen.vshow.ui.new_ui.child.callback.SelectMediaAgent
import com.dortefen.vshow.ui.new_ui.pop.VideoConfirmPop
import com.dortefen.vshow.ui.new_ui.pop.VideoUploadLightRetryPop
import res.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MediaSelectActivity : VShowActivity<ActivityMediaSelectBinding>() {

    internal val viewModel: MediaSelectViewModel by viewModels()

    /**
     * The adapter is built lazily on its first use in setupView, after this field has been read
     * from the intent, so it gets the caller's limit. Without the extra, the cap is effectively
     * unlimited.
     */
    private var maxCount = Int.MAX_VALUE

    companion object {
        const val MAX_COUNT = "MAX_COUNT"
        const val RESULT_LIST = "RESULT_LIST"
        const val REQUEST_KEY = "REQUEST_KEY"
    }

    private var requestKey: String? = ""

    override fun observeViewModel() {
        // Every state emission redraws the confirm button from the current selection.
        viewModel.stateFlow.onEach {
            refreshBottomComponent(it.selection)
        }.launchIn(lifecycleScope)

        // Events are one-shot UI commands from the ViewModel. Both upload-done branches copy the
        // list into an ArrayList, because putParcelableArrayListExtra and the agent calls take
        // one.
        viewModel.eventFlow.onEach { event ->
            when (event) {
                Event.LoadingDismiss -> { uploadLoading.dismiss() }
                Event.LoadingShow -> { uploadLoading.show() }
                Event.Retry -> { showUploadRetryPop() }
                is Event.UploadDone -> {
                    val intent = Intent()
                    intent.putParcelableArrayListExtra(RESULT_LIST, ArrayList(event.medias))
                    // The result reaches the caller twice: through SelectMediaAgent right away,
                    // and through setResult when the activity finishes.
                    SelectMediaAgent.instance.onSelectMediaResult(ArrayList(event.medias))
                    setResult(RESULT_OK, intent)
                    finish()
                }

                is Event.UploadDoneWithDuration -> {
                    val intent = Intent()
                    intent.putParcelableArrayListExtra(RESULT_LIST, ArrayList(event.results))
                    SelectMediaAgent.instance.onSelectVideoResult(ArrayList(event.results))
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }.launchIn(lifecycleScope)
    }

    private val videoSelectAdapter by lazy {
        MediaSelectAdapter(
            maxCount,
            { // 申请媒体权限
                // On the first request, the MediaQuery notice is shown. Agreeing saves the flag,
                // so later requests go straight to the system dialog.
                if (DataStore.requestMediaPermission) {
                    requestPermissions()
                } else {
                    showPermissionNoticePop(PermissionNotice.MediaQuery, onAgree = {
                        DataStore.requestMediaPermission = true
                        requestPermissions()
                    })
                }
            }, { medias ->
                viewModel.trySendAction(Action.SelectionChanged(medias))
                // The gray state is updated here at once instead of waiting for the ViewModel to
                // emit.
                handleSelectionChanged(medias)
            }
        )
    }

    private fun finishWithCancel() {
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * For example, 3 selected items enable the button, show "3" in the label and use the enabled
     * background. With 0 selected, the button is disabled.
     */
    private fun refreshBottomComponent(medias: List<SystemMedia>) {
        binding.tvConfirm.apply {
            val count = medias.size
            isEnabled = count > 0
            text = getString(R.string.select_confirm_count, count.toString())
            background = if (count > 0) {
                ContextCompat.getDrawable(this@MediaSelectActivity, R.drawable.bg_confirm_enable)
            } else {
                ContextCompat.getDrawable(this@MediaSelectActivity, R.drawable.bg_confirm_disable)
            }
        }
    }

    private fun handleSelectionChanged(list: List<SystemMedia>) {
        // Graying applies only when the selection size equals maxCount exactly. With maxCount 9,
        // selecting the ninth item grays the rest, and deselecting back to 8 clears it. Both
        // branches rebind the whole range with the "update_selection" payload, so every visible
        // cell picks up the new state.
        if (list.size == maxCount) {
            videoSelectAdapter.apply {
                changeGrayStatus(true)
                notifyItemRangeChanged(
                    0,
                    itemCount,
                    "update_selection"
                )
            }
        } else {
            videoSelectAdapter.apply {
                changeGrayStatus(false)
                notifyItemRangeChanged(
                    0,
                    itemCount,
                    "update_selection"
                )
            }
        }
    }

    private val requestPermissionsLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { perms ->
            if (perms.judgeMedia()) {
                // The selection is captured before refresh, because refresh reloads the paged
                // list. It is restored 100 ms later, once the reload has had time to start.
                val currentSelection = videoSelectAdapter.getCurrentSelection()
                videoSelectAdapter.refresh()
                lifecycleScope.launch {
                    delay(100)
                    videoSelectAdapter.restoreSelection(currentSelection)
                }
            } else {//点击拒绝并不再提示
                // Denial without a rationale means the system will no longer show its dialog, so
                // the user is offered the app's permission settings instead.
                if (!shouldShowRationale) {
                    showPermissionNoticePop(PermissionNotice.Denied, onAgree = {
                        launchAppPermissions()
                    })
                }
            }
        }

    /**
     * Built once and reused. Touch-outside and back cannot dismiss it, so it stays until the
     * ViewModel sends LoadingDismiss.
     */
    private val uploadLoading by lazy {
        XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false).isLightNavigationBar(true).asLoading(
            "素材上传中…",
            LoadingPopupView.Style.ProgressBar
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerPaging() {// 收集分页数据, 刷新列表
        lifecycleScope.launch {
            // collectLatest cancels a pending submitData when newer PagingData arrives, so only
            // the latest page stream feeds the adapter.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.systemVideoPaging.collectLatest { pagingData ->
                    withContext(Dispatchers.Main) {
                        videoSelectAdapter.submitData(pagingData)
                    }
                }
            }
        }
    }

    private fun requestPermissions() {
        requestPermissionsLauncher.launch(mediaPermissions)
    }

    private fun setupWindowInsets(binding: ActivityMediaSelectBinding) {
        // Only the left and right system-bar insets become padding; top and bottom stay at zero.
        // Returning CONSUMED stops the insets from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.container) { view, windowInsetsCompat ->
            val insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(
                left = insets.left,
                right = insets.right,
                top = 0,
                bottom = 0
            )
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun showConfirmPop() {
        XPopup.Builder(this).isDestroyOnDismiss(true).enableDrag(false).dismissOnBackPressed(false).dismissOnTouchOutside(false).isViewMode(
            false
        ).asCustom(
            VideoConfirmPop(this) {
                viewModel.trySendAction(Action.Upload)
            }
        ).show()
    }

    /**
     * Retrying sends the same Upload action as the confirm button.
     */
    private fun showUploadRetryPop() {
        XPopup.Builder(this).isDestroyOnDismiss(true).enableDrag(false).dismissOnBackPressed(false).dismissOnTouchOutside(false).isViewMode(
            false
        ).asCustom(
            VideoUploadLightRetryPop(this) {
                viewModel.trySendAction(Action.Upload)
            }
        ).show()
    }

    override fun setupView(savedInstanceState: Bundle?) {
        maxCount = intent.getIntExtra(MAX_COUNT, Int.MAX_VALUE)
        // The request key is forwarded only when the caller supplied one.
        intent.getStringExtra(REQUEST_KEY)?.let {
            viewModel.trySendAction(Action.UploadRequestKey(it))
        }
        binding.toolbar.setNavigationOnClickListener {
            finishWithCancel()
        }

        setupWindowInsets(binding)

        val viewPool = RecyclerView.RecycledViewPool()
        viewPool.setMaxRecycledViews(1, 50)

        binding.recyclerView.apply {
            bind(
                videoSelectAdapter,
                this@MediaSelectActivity.threeSpanGridLayoutManagerVertical(),
                CommonGridSpacingItemDecoration(3, 2.5f.dp, true)
            )

            itemAnimator?.apply {
                addDuration = 0
                removeDuration = 0
                changeDuration = 0
                moveDuration = 0
            }

            // With no animator, the full-range rebinds in handleSelectionChanged redraw cells
            // without change animations.
            itemAnimator = null
            isNestedScrollingEnabled = false
            setRecycledViewPool(viewPool)
        }

        // The banner opens the app's permission settings, so the user can widen partial access.
        binding.clPermission.setOnClickListener {
            launchAppPermissions()
        }

        // Confirming starts the upload in the ViewModel. The loading and result handling then
        // follow through the event flow.
        binding.tvConfirm.setOnAntiFastClickListener {
            viewModel.trySendAction(Action.Upload)
        }

        registerPaging()
    }

    /**
     * Back, like the toolbar navigation, finishes with RESULT_CANCELED and no result list.
     */
    override fun onBackPressed() {
        finishWithCancel()
    }

    override fun onResume() {
        super.onResume()
        // On API 34 and above, the banner shows only while the user has granted access to selected
        // media alone. Checking in onResume updates it after returning from the settings screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            binding.clPermission.visibleOrGone(hasOnlySelectedPermission)
        }
    }
}
