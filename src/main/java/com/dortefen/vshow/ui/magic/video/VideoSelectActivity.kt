/*
 * Shows a paged three-column grid of device videos, lets the user pick between a minimum and a
 * maximum number of them, and returns the upload results to the caller. setupView reads the limits
 * and options from the launching intent, passes them to the view model and starts paging into the
 * adapter. Each selection change goes to the view model and also greys or un-greys the grid. The
 * view model's state drives the confirm button, and its events drive the loading popup, the retry
 * popup and the final result. Access to media is requested through a notice popup the first time,
 * then straight through the permission launcher.
 */
package com.dortefen.vshow.ui.magic.video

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
import com.lxj.xpopup.impl.LoadingPopupView
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.data.model.PermissionNotice
import com.dortefen.vshow.app.database.DataStore
import com.dortefen.vshow.app.extension.bind
import com.dortefen.vshow.app.extension.dp
import com.dortefen.vshow.app.extension.hasOnlySelectedPermission
import com.dortefen.vshow.app.extension.judgeVideo
import com.dortefen.vshow.app.extension.launchAppPermissions
import com.dortefen.vshow.app.extension.mediaVideoPermissions
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.shouldShowRationale
import com.dortefen.vshow.app.extension.threeSpanGridLayoutManagerVertical
import com.dortefen.vshow.app.extension.visibleOrGone
import com.dortefen.vshow.databinding.ActivityVideoSelectBinding
import com.dortefen.vshow.ui.feature.directions.CommonGridSpacingItemDecoration
import com.dortefen.vshow.ui.magic.video.adapter.VideoSelectAdapter
import com.dortefen.vshow.ui.magic.video.data.model.SystemVideo
import com.dortefen.vshow.ui.magic.video.data.vm.Action
import com.dortefen.vshow.ui.magic.video.data.vm.Event
import com.dortefen.vshow.ui.magic.video.data.vm.VideoSelectViewModel
import com.dortefen.vshow.ui.new_ui.child.callback.SelectMediaAgent
import com.dortefen.vshow.ui.new_ui.pop.VideoConfirmPop
import com.dortefen.vshow.ui.new_ui.pop.VideoUploadLightRetryPop
import resources.R
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 选择视频界面
 */
class VideoSelectActivity : VShowActivity<ActivityVideoSelectBinding>() {

    /**
     * Holds the selection and upload logic; the activity only forwards actions to it and reacts to
     * its state and events.
     */
    private val viewModel by viewModels<VideoSelectViewModel>()

    /**
     * Starts with no practical limit and is replaced by the intent extra in setupView.
     */
    private var maxCount = Int.MAX_VALUE
    private var minCount = 1
    private var requestKey: String? = ""

    /**
     * Created lazily the first time setupView binds the recycler view, which is after maxCount has
     * been read, so the adapter gets the caller's limit and not Int.MAX_VALUE.
     */
    private val videoSelectAdapter by lazy {
        VideoSelectAdapter(
            maxCount,
            onAddClick = {
                if (DataStore.requestVideoPermission) {
                    requestPermissions()
                } else {
                    showPermissionNoticePop(PermissionNotice.VideoQuery, onAgree = {
                        DataStore.requestVideoPermission = true
                        requestPermissions()
                    })
                }
            },
            onSelectionChanged = {
                viewModel.trySendAction(Action.SelectionChanged(it))
                handleSelectionChanged(it)
            }
        )
    }

    /**
     * Built once and reused for every upload; it cannot be dismissed by touch or back, so it stays
     * until the view model sends LoadingDismiss.
     */
    private val uploadLoading by lazy {
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .isLightNavigationBar(true)
            .asLoading("视频上传中…", LoadingPopupView.Style.ProgressBar)
    }

    /**
     * State updates refresh the confirm button. Events switch the loading popup, open the retry
     * popup, or deliver results and close the screen.
     */
    override fun observeViewModel() {
        viewModel.stateFlow
            .onEach { refreshBottomComponent(it.selection) }
            .launchIn(lifecycleScope)

        viewModel.eventFlow
            .onEach { event ->
                when (event) {
                    Event.LoadingShow -> uploadLoading.show()
                    Event.LoadingDismiss -> uploadLoading.dismiss()
                    Event.Retry -> showUploadRetryPop()
                    is Event.UploadDone -> {
                        // The URL list is returned both as an activity result and through
                        // SelectMediaAgent, so callers using either route receive it.
                        val intent = Intent()
                        intent.putStringArrayListExtra(RESULT_LIST, ArrayList(event.urls))
                        SelectMediaAgent.instance.onSelectVideoResult(ArrayList(event.urls))
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                    is Event.UploadDoneWithDuration -> {
                        val intent = Intent()
                        // Same delivery as UploadDone, but the results are parcelables, so the
                        // caller must read RESULT_LIST with the matching parcelable getter.
                        intent.putParcelableArrayListExtra(RESULT_LIST, ArrayList(event.results))
                        SelectMediaAgent.instance.onSelectVideoResult(ArrayList(event.results))
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                    is Event.UploadDoneWithThumbnail -> {
                        val intent = Intent()
                        intent.putParcelableArrayListExtra(RESULT_LIST, ArrayList(event.results))
                        SelectMediaAgent.instance.onSelectVideoResult(ArrayList(event.results))
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity is started.
     */
    private val requestPermissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            if (it.judgeVideo()) {
                // Refreshing reloads the paging data and would drop the marks, so the current
                // selection is saved first and applied again after a short delay. The delay gives
                // the new pages time to arrive.
                val cachedSelection = videoSelectAdapter.getCurrentSelection()
                videoSelectAdapter.refresh()

                lifecycleScope.launch {
                    delay(100)
                    videoSelectAdapter.restoreSelection(cachedSelection)
                }
            } else {
                // A denial with no rationale to show means the system will not prompt again, so
                // the notice offers to open the app's permission settings instead.
                if (!shouldShowRationale) {
                    showPermissionNoticePop(PermissionNotice.Denied, onAgree = { launchAppPermissions() })
                }
            }
        }

    override fun onBackPressed() {
        // Back press always ends with RESULT_CANCELED and no data.
        finishWithCancel()
    }

    override fun onResume() {
        super.onResume()
        // On API 34 and above the user may grant access to only some media. The banner is shown in
        // that case so they can widen access, and it is re-checked on each resume after returning
        // from settings.
        if (Build.VERSION.SDK_INT >= 34) binding.clPermission.visibleOrGone(hasOnlySelectedPermission)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        binding.run {
            // Missing extras fall back to no maximum and a minimum of 1.
            maxCount = intent.getIntExtra(MAX_COUNT, Int.MAX_VALUE)
            minCount = intent.getIntExtra(MIN_COUNT, 1)
            val needThumbnail = intent.getBooleanExtra("NEED_THUMBNAIL", false)
            viewModel.trySendAction(Action.SyncNeedThumbnail(needThumbnail))
            intent.getStringExtra(REQUEST_KEY)?.let { key ->
                viewModel.trySendAction(Action.UploadRequestKey(key))
            }

            toolbar.setNavigationOnClickListener { finishWithCancel() }

            setupWindowInsets(this)

            // Keeps up to 50 recycled views of view type 1 so fast grid scrolling reuses cells
            // instead of inflating new ones.
            val viewPool = RecyclerView.RecycledViewPool()
            viewPool.setMaxRecycledViews(1, 50)
            recyclerView.bind(
                videoSelectAdapter,
                this@VideoSelectActivity.threeSpanGridLayoutManagerVertical(),
                CommonGridSpacingItemDecoration(3, 2.5f.dp, true)
            )

            with(recyclerView.itemAnimator) {
                this?.addDuration = 0
                this?.removeDuration = 0
                this?.changeDuration = 0
                this?.moveDuration = 0
            }
            // With no item animator, the payload-based selection updates redraw cells without
            // change animations.
            recyclerView.itemAnimator = null
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.setRecycledViewPool(viewPool)

            // permission
            clPermission.setOnClickListener { launchAppPermissions() }

            // bottom component
            tvConfirm.setOnAntiFastClickListener {
                viewModel.trySendAction(Action.Upload)
            }

            // On Huawei or Honor devices, matched on manufacturer or brand in lower case, an extra
            // tip view is shown.
            val manufacturer = Build.MANUFACTURER?.lowercase() ?: ""
            val brand = Build.BRAND?.lowercase() ?: ""
            val isHarmony = manufacturer.contains("huawei") ||
                    brand.contains("huawei") ||
                    manufacturer.contains("honor") ||
                    brand.contains("honor")
            binding.hmOsTips.visibleOrGone(visible = isHarmony)

            registerPaging()
        }
    }

    private fun finishWithCancel() {
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun handleSelectionChanged(selection: List<SystemVideo>) {
        // Reaching the limit greys out the grid, for example the third pick when maxCount is 3.
        // Dropping back to 2 removes the grey. The "update_selection" payload lets the adapter do
        // a partial rebind of every item.
        if (selection.size == maxCount) {
            videoSelectAdapter.changeGrayStatus(true)
            videoSelectAdapter.notifyItemRangeChanged(0, videoSelectAdapter.itemCount, "update_selection")
        } else {
            videoSelectAdapter.changeGrayStatus(false)
            videoSelectAdapter.notifyItemRangeChanged(0, videoSelectAdapter.itemCount, "update_selection")
        }
    }

    private fun refreshBottomComponent(selection: List<SystemVideo>) {
        binding.tvConfirm.run {
            // The button is enabled only when the selection meets minCount. For example, with
            // minCount 2, one selected video shows the disabled background and a count of 1.
            isEnabled = selection.size >= minCount
            text = getString(R.string.text_video_select_number, selection.size.toString())
            background = if (selection.size >= minCount) {
                ContextCompat.getDrawable(this@VideoSelectActivity, R.drawable.uniapp_bg_magic_video_select_active)
            } else {
                ContextCompat.getDrawable(this@VideoSelectActivity, R.drawable.uniapp_bg_magic_video_select_disabled)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerPaging() {
        lifecycleScope.launch {
            // Collection continues while the activity is stopped and restarts after recreation.
            // collectLatest cancels a submitData still running for older paging data when a newer
            // one arrives.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.systemVideoPaging.collectLatest {
                    withContext(Dispatchers.Main) {
                        videoSelectAdapter.submitData(it)
                    }
                }
            }
        }
    }

    private fun requestPermissions() {
        // Requests the video permission set through the launcher, whose callback refreshes the
        // grid or handles denial.
        requestPermissionsLauncher.launch(mediaVideoPermissions)
    }

    private fun setupWindowInsets(binding: ActivityVideoSelectBinding) {
        // Applies only the left and right system bar insets as padding. Top and bottom padding are
        // cleared, and the insets are consumed so child views do not apply them again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.container) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(
                left = bars.left,
                top = 0,
                right = bars.right,
                bottom = 0
            )
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun showConfirmPop() {
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .enableDrag(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .isViewMode(false)
            .asCustom(VideoConfirmPop(this) {
                viewModel.trySendAction(Action.Upload)
            })
            .show()
    }

    private fun showUploadRetryPop() {
        // The popup cannot be dismissed by back, touch or drag. Its retry button sends Upload
        // again, which goes through the same events as the first attempt.
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .enableDrag(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .isViewMode(false)
            .asCustom(VideoUploadLightRetryPop(this) {
                viewModel.trySendAction(Action.Upload)
            })
            .show()
    }

    /**
     * Intent extra keys shared with callers for launching this screen and reading its result.
     */
    companion object {
        const val MAX_COUNT = "MAX_COUNT"
        const val MIN_COUNT = "MIN_COUNT"
        const val RESULT_LIST = "RESULT_LIST"
        const val REQUEST_KEY = "REQUEST_KEY"
    }

}
