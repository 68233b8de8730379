/*
 * Lets the user pick audio items from a paged three-column grid, then hands the uploaded results
 * back to the caller. Intent extras set the selection bounds. The adapter reports add-button taps
 * and selection changes, which become actions for the view model. The view model answers with
 * state and one-off events. State updates enable the confirm button once enough items are picked,
 * while events drive the loading popup, the retry popup and the final result. Permission requests
 * go through a launcher registered at construction, and each resume reloads the list.
 */
package com.dortefen.vshow.ui.magic.audio

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.resources3.R2
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.data.model.PermissionNotice
import com.dortefen.vshow.app.database.DataStore
import com.dortefen.vshow.app.extension.bind
import com.dortefen.vshow.app.extension.dp
import com.dortefen.vshow.app.extension.shouldShowRationale
import com.dortefen.vshow.app.extension.hasOnlySelectedAudioPermission
import com.dortefen.vshow.app.extension.judgeAudio
import com.dortefen.vshow.app.extension.launchAppPermissions
import com.dortefen.vshow.app.extension.mediaAudioPermissions
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.threeSpanGridLayoutManagerVertical
import com.dortefen.vshow.app.extension.visibleOrGone
import com.dortefen.vshow.databinding.ActivityAudioSelectBinding
import com.dortefen.vshow.ui.feature.directions.CommonGridSpacingItemDecoration
import com.dortefen.vshow.ui.magic.audio.adapter.AudioSelectAdapter
import com.dortefen.vshow.ui.magic.audio.data.model.SystemAudio
import com.dortefen.vshow.ui.magic.audio.data.vm.Action
import com.dortefen.vshow.ui.magic.audio.data.vm.AudioSelectViewModel
import com.dortefen.vshow.ui.magic.audio.data.vm.Event
import com.dortefen.vshow.ui.new_ui.child.callback.SelectMediaAgent
import com.dortefen.vshow.ui.new_ui.pop.AudioConfirmPop
import com.dortefen.vshow.ui.new_ui.pop.AudioUploadRetryPop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AudioSelectActivity : VShowActivity<ActivityAudioSelectBinding>() {

    /**
     * Intent extra keys: MAX_COUNT and MIN_COUNT are read in setupView, and RESULT_LIST carries
     * the uploaded URLs in the RESULT_OK intent.
     */
    companion object {
        const val RESULT_LIST = "RESULT_LIST"
        const val MAX_COUNT = "MAX_COUNT"
        const val MIN_COUNT = "MIN_COUNT"
    }

    private val viewModel by viewModels<AudioSelectViewModel>()

    /**
     * Lazy, so maxCount is read on first access; setupView assigns maxCount before bind first
     * touches the adapter, and any earlier access would freeze the limit at Int.MAX_VALUE.
     */
    private val audioSelectAdapter by lazy {
        AudioSelectAdapter(
            maxCount,
            onAddClick = {
                if (DataStore.requestAudioPermission) {
                    requestPermissions()
                } else {
                    // While DataStore.requestAudioPermission is false, the notice popup comes
                    // first; confirming it stores true, so later taps skip the notice and request
                    // permissions directly.
                    showPermissionNoticePop(PermissionNotice.AudioQuery, {
                        DataStore.requestAudioPermission = true
                        requestPermissions()
                    })
                }
            },
            onSelectionChanged = {
                viewModel.trySendAction(Action.SelectionChanged(it.toMutableList()))
            }
        )
    }

    /**
     * Built once and reused for every LoadingShow and LoadingDismiss event; back press and outside
     * touches cannot close it, so only LoadingDismiss does.
     */
    private val uploadLoading by lazy {
        XPopup.Builder(this@AudioSelectActivity)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .isLightNavigationBar(true)
            .asLoading("音频上传中…", LoadingPopupView.Style.ProgressBar)
    }

    /**
     * Defaults match the intent defaults in setupView; minCount gates the confirm button in
     * refreshBottomComponent.
     */
    private var minCount = 1
    private var maxCount = Int.MAX_VALUE

    /**
     * Registered as a property initializer, before the activity starts, as result launchers
     * require. A grant reloads the list. A denial shows the Denied notice, whose confirm calls
     * launchAppPermissions, only when shouldShowRationale is false.
     */
    private val requestPermissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            if (it.judgeAudio()) {
                audioSelectAdapter.refresh()
            } else {
                if (!shouldShowRationale) {
                    showPermissionNoticePop(PermissionNotice.Denied, {
                        launchAppPermissions()
                    })
                }
            }
        }

    /**
     * 返回时以取消结果关闭页面
     */
    private fun finishWithCancel() {
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * Reads the bounds before the adapter is created below; with no extras the selection may run
     * from 1 up to Int.MAX_VALUE items.
     */
    override fun setupView(savedInstanceState: Bundle?) = with(binding) {
        maxCount = intent.getIntExtra(MAX_COUNT, Int.MAX_VALUE)
        minCount = intent.getIntExtra(MIN_COUNT, 1)

        toolbar.setNavigationOnClickListener {
            finishWithCancel()
        }

        setupWindowInsets(this)

        // A pool owned by this screen that keeps up to 50 recycled views of view type 1 instead of
        // the default per-type limit.
        val recyclerViewPool = RecyclerView.RecycledViewPool().apply {
            setMaxRecycledViews(1, 50)
        }

        recyclerView.apply {
            bind(
                audioSelectAdapter,
                threeSpanGridLayoutManagerVertical(),
                CommonGridSpacingItemDecoration(3, 2.5f.dp, true)
            )
            // 关闭 item 刷新动画
            itemAnimator?.run {
                // Zero durations make each paging refresh or selection change redraw at once, with
                // no fade or slide.
                addDuration = 0
                removeDuration = 0
                changeDuration = 0
                moveDuration = 0
            }
            setRecycledViewPool(recyclerViewPool)
        }

        clPermission.setOnClickListener {
            launchAppPermissions()
        }

        // The button is only enabled once the selection reaches minCount, and the anti-fast-click
        // listener keeps quick double taps from sending a second Upload.
        tvConfirm.setOnAntiFastClickListener {
            viewModel.trySendAction(Action.Upload)
        }

        registerPaging()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerPaging() {
        // repeatOnLifecycle(CREATED) keeps collecting while the screen is in the background.
        // collectLatest cancels a pending submitData when newer PagingData arrives, so only the
        // latest list is shown.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.systemAudioPaging.collectLatest {
                    withContext(Dispatchers.Main) {
                        audioSelectAdapter.submitData(it)
                    }
                }
            }
        }
    }

    private fun requestPermissions() {
        requestPermissionsLauncher.launch(mediaAudioPermissions)
    }

    private fun setupWindowInsets(binding: ActivityAudioSelectBinding) {
        // Only the left and right system-bar insets become padding; top and bottom stay at zero
        // here.
        ViewCompat.setOnApplyWindowInsetsListener(binding.container) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Apply the horizontal insets as a padding to the view.
            v.setPadding(
                systemBars.left,
                0,
                systemBars.right,
                0
            )

            // Return CONSUMED so the window insets are not passed down to descendant views.
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Example with minCount 2: one selected item shows count 1 with a disabled button and the
     * confirmDisabled background; a second item enables the button and switches to confirmEnabled.
     */
    private fun refreshBottomComponent(selection: List<SystemAudio>) = with(binding.tvConfirm) {
        val selectedSize = selection.size
        isEnabled = selectedSize >= minCount
        text = getString(R2.string.selectedCount, selectedSize.toString())
        background = if (selectedSize >= minCount) {
            ContextCompat.getDrawable(this@AudioSelectActivity, R2.drawable.confirmEnabled)
        } else {
            ContextCompat.getDrawable(this@AudioSelectActivity, R2.drawable.confirmDisabled)
        }
    }

    private fun showConfirmPop() {
        XPopup.Builder(this@AudioSelectActivity)
            .isDestroyOnDismiss(true)
            .enableDrag(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .isViewMode(false)
            .asCustom(
                AudioConfirmPop(this@AudioSelectActivity, upload = {
                    viewModel.trySendAction(Action.Upload)
                })
            )
            .show()
    }

    /**
     * Shown on Event.Retry; back press and outside touches cannot close it, so the user must act
     * inside it, and retry sends Upload again.
     */
    private fun showUploadRetryPop() {
        XPopup.Builder(this@AudioSelectActivity)
            .isDestroyOnDismiss(true)
            .enableDrag(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .isViewMode(false)
            .asCustom(
                AudioUploadRetryPop(this@AudioSelectActivity, retry = {
                    viewModel.trySendAction(Action.Upload)
                })
            )
            .show()
    }

    override fun observeViewModel() {
        // launchIn(lifecycleScope) collects until the activity is destroyed, not only while it is
        // visible, so the button tracks every selection change.
        viewModel.stateFlow.onEach {
            refreshBottomComponent(it.selection)
        }.launchIn(lifecycleScope)

        viewModel.eventFlow.onEach {
            when (it) {
                Event.LoadingDismiss -> {
                    uploadLoading.dismiss()
                }
                Event.LoadingShow -> {
                    uploadLoading.show()
                }
                Event.Retry -> {
                    showUploadRetryPop()
                }
                is Event.UploadDone -> {
                    // The URLs go both to SelectMediaAgent and to the RESULT_OK intent before
                    // finishing, so callers that use either path receive them.
                    val intent = Intent().apply {
                        putStringArrayListExtra(RESULT_LIST, ArrayList(it.urls))
                    }
                    SelectMediaAgent.instance.onSelectAudioResult(it.urls)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }

        }.launchIn(lifecycleScope)
    }

    /**
     * Back always closes with RESULT_CANCELED, the same as the toolbar navigation button.
     */
    override fun onBackPressed() {
        finishWithCancel()
    }

    override fun onResume() {
        super.onResume()

        // The banner is only shown or hidden on API 34 and above; on older versions it keeps
        // whatever visibility the layout gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            binding.clPermission.visibleOrGone(hasOnlySelectedAudioPermission)
        }

        // Reloading on every resume picks up permission changes made in system settings or through
        // clPermission while the screen was away.
        audioSelectAdapter.refresh()
    }
}
