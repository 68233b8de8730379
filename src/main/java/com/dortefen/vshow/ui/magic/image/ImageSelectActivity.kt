/*
 * Lets the user pick gallery images from a paged three-column grid, limited by minimum and maximum
 * counts taken from the launching intent, and returns the uploaded URLs. Adapter callbacks report
 * each selection change to the view model as Action.SelectionChanged and update the gray state
 * locally. The view model's state flow drives the confirm button, and its event flow drives the
 * loading popup, the retry popup and the final result. After permission is granted, the grid is
 * refreshed and the earlier selection is restored. The image detail screen is opened for a result,
 * and the selection it returns replaces the current one.
 */
package com.dortefen.vshow.ui.magic.image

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
import com.lxj.xpopup.impl.LoadingPopupView
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.data.model.PermissionNotice
import com.dortefen.vshow.app.database.DataStore
import com.dortefen.vshow.app.extension.bind
import com.dortefen.vshow.app.extension.dp
import com.dortefen.vshow.app.extension.shouldImageShowRationale
import com.dortefen.vshow.app.extension.hasOnlySelectedImagePermission
import com.dortefen.vshow.app.extension.judgeImage
import com.dortefen.vshow.app.extension.launchAppPermissions
import com.dortefen.vshow.app.extension.mediaImagePermissions
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.threeSpanGridLayoutManagerVertical
import com.dortefen.vshow.app.extension.visibleOrGone
import com.dortefen.vshow.databinding.ActivityImageSelectBinding
import com.dortefen.vshow.ui.feature.directions.CommonGridSpacingItemDecoration
import com.dortefen.vshow.ui.magic.image.adapter.ImageSelectAdapter
import com.dortefen.vshow.ui.magic.image.data.model.SystemImage
import com.dortefen.vshow.ui.magic.image.data.vm.Action
import com.dortefen.vshow.ui.magic.image.data.vm.Event
import com.dortefen.vshow.ui.magic.image.data.vm.ImageSelectViewModel
import com.dortefen.vshow.ui.new_ui.child.callback.SelectMediaAgent
import com.dortefen.vshow.ui.new_ui.pop.ImageConfirmPop
import com.dortefen.vshow.ui.new_ui.pop.ImageUploadRetryPop
import resources.R
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageSelectActivity : VShowActivity<ActivityImageSelectBinding>() {

    companion object {
        /**
         * Intent extra keys. If the caller passes no MAX_COUNT, the default Int.MAX_VALUE means
         * there is no upper limit.
         */
        const val MAX_COUNT = "MAX_COUNT"
        const val MIN_COUNT = "MIN_COUNT"

        /**
         * Result extra key for the uploaded URLs, stored as a String ArrayList.
         */
        const val RESULT_LIST = "RESULT_LIST"
    }

    /**
     * These defaults are replaced in setupView. That must happen before imageSelectAdapter is
     * first accessed, because the lazy adapter takes maxCount when it is constructed.
     */
    private var maxCount: Int = Int.MAX_VALUE
    private var minCount: Int = 1

    private val viewModel: ImageSelectViewModel by viewModels()

    /**
     * The adapter is lazy, so it is built when setupView binds the list, after maxCount has been
     * read. If the DataStore flag is already set, onAddClick requests permissions at once.
     * Otherwise it shows the ImageQuery notice first and sets the flag only when the notice is
     * accepted.
     */
    private val imageSelectAdapter: ImageSelectAdapter by lazy {
        ImageSelectAdapter(
            maxSelection = maxCount,
            onAddClick = {
                if (DataStore.requestImagePermission) {
                    requestPermissions()
                } else {
                    showPermissionNoticePop(PermissionNotice.ImageQuery, {
                        DataStore.requestImagePermission = true
                        requestPermissions()
                    })
                }
            },
            onSelectionChanged = { events ->
                viewModel.trySendAction(
                    action = Action.SelectionChanged(
                        selection = events
                    )
                )
                handleSelectionChanged(events)
            },
            onImageClick = { imageBean ->
                launchImageDetail(imageBean)
            }
        )
    }

    /**
     * Touch-outside and back cannot dismiss this loading popup, so it stays until
     * Event.LoadingDismiss. Being lazy, the same instance is both shown and dismissed.
     */
    private val uploadLoading: LoadingPopupView by lazy {
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .isLightNavigationBar(true)
            .asLoading(
                "图片上传中…",
                LoadingPopupView.Style.ProgressBar
            )
    }

    /**
     * This launcher is registered in a field initializer, so it exists before the activity starts.
     */
    private val requestPermissionsLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            // On a grant, the selection is saved before refresh() reloads the grid. It is
            // reapplied 100 ms later on the lifecycle scope rather than immediately.
            if (it.judgeImage()) {
                // 保存当前选择
                val savedSelection = imageSelectAdapter.getCurrentSelection()

                // 刷新数据
                imageSelectAdapter.refresh()

                lifecycleScope.launch {
                    delay(100)
                    imageSelectAdapter.restoreSelection(savedSelection)
                }
            } else {
                // On a denial, the Denied notice with its settings shortcut appears only when
                // shouldImageShowRationale is false. Otherwise nothing is shown.
                if (!shouldImageShowRationale) {
                    showPermissionNoticePop(PermissionNotice.Denied, {
                        launchAppPermissions()
                    })
                }
            }
        }

    private val imageDetailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // Reads the same CURRENT_SELECTION key that launchImageDetail sends. It updates
                // the adapter, the view model and the gray state in the same order as the adapter
                // callback, giving each its own list copy. If the result is not OK or the extra is
                // missing, the selection stays as it was.
                result.data?.getParcelableArrayListExtra<SystemImage>("CURRENT_SELECTION")
                    ?.let { updatedSelection ->
                        imageSelectAdapter.restoreSelection(
                            updatedSelection.toMutableList()
                        )
                        viewModel.trySendAction(
                            action = Action.SelectionChanged(
                                selection = updatedSelection.toMutableList()
                            )
                        )
                        handleSelectionChanged(updatedSelection.toMutableList())
                    }
            }
        }

    /**
     * Grays items only when the count exactly equals maxCount. For example, with maxCount 9,
     * selecting the ninth image grays the grid and unselecting one clears the gray. With the
     * Int.MAX_VALUE default, items never gray. Both branches notify every item with the
     * "update_selection" payload.
     */
    private fun handleSelectionChanged(events: List<SystemImage>) {
        if (events.size == maxCount) {
            imageSelectAdapter.changeGrayStatus(true)
            imageSelectAdapter.notifyItemRangeChanged(0, imageSelectAdapter.itemCount, "update_selection")
        } else {
            imageSelectAdapter.changeGrayStatus(false)
            imageSelectAdapter.notifyItemRangeChanged(0, imageSelectAdapter.itemCount, "update_selection")
        }
    }

    /**
     * Sends the clicked image, a copy of the current selection and the max count, so the detail
     * screen works from the same state and limit.
     */
    private fun launchImageDetail(systemImage: SystemImage) {
        val intent = Intent(this, ImageDetailActivity::class.java).apply {
            putExtra("SYSTEM_IMAGE", systemImage)
            // 传递当前选择状态
            putParcelableArrayListExtra(
                "CURRENT_SELECTION",
                ArrayList(imageSelectAdapter.getCurrentSelection())
            )
            putExtra("MAX_SELECTION", maxCount)
        }
        imageDetailLauncher.launch(intent)
    }

    /**
     * The confirm button is enabled, with the enabled background, once the selection size reaches
     * minCount. For example, with minCount 1 and nothing selected, it is disabled. The label shows
     * the current count.
     */
    private fun refreshBottomComponent(events: List<SystemImage>) {
        val eventsSize = events.size
        binding.confirmText.apply {
            this.isEnabled = eventsSize >= minCount
            this.text = getString(R.string.confirm_selected_count, eventsSize.toString())
            this.background = if (eventsSize >= minCount) {
                ContextCompat.getDrawable(
                    this@ImageSelectActivity,
                    R.drawable.bg_confirm_enabled
                )
            } else {
                ContextCompat.getDrawable(
                    this@ImageSelectActivity,
                    R.drawable.bg_confirm_disabled
                )
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerPaging() {
        lifecycleScope.launch {
            // With the CREATED state, collection continues until the activity is destroyed.
            // collectLatest cancels the block still running for the previous value when a new
            // paging value arrives.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.systemImagePaging
                    .collectLatest { value ->
                        withContext(Dispatchers.Main) {
                            imageSelectAdapter.submitData(value)
                        }
                    }
            }
        }
    }

    private fun requestPermissions() {
        requestPermissionsLauncher.launch(mediaImagePermissions)
    }

    private fun setupWindowInsets(binding: ActivityImageSelectBinding) {
        // Pads the container only for left and right system-bar insets; top and bottom padding
        // stay at zero. Returning CONSUMED keeps the insets from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentContainer) { v, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                systemBarsInsets.left,
                0,
                systemBarsInsets.right,
                0
            )
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Back presses and outside taps are ignored, so only the popup's own controls close it.
     * Accepting sends Action.Upload.
     */
    private fun showConfirmPop() {
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .enableDrag(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .isViewMode(false)
            .asCustom(
                ImageConfirmPop(this) {
                    viewModel.trySendAction(Action.Upload)
                }
            )
            .show()
    }

    /**
     * Shown on Event.Retry. Its action sends Action.Upload again to the view model.
     */
    private fun showUploadRetryPop() {
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .enableDrag(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .isViewMode(false)
            .asCustom(
                ImageUploadRetryPop(this) {
                    viewModel.trySendAction(Action.Upload)
                }
            )
            .show()
    }

    /**
     * Every state emission re-renders the confirm button. Both flows are launched in
     * lifecycleScope, so they keep running until the activity is destroyed, including while it is
     * stopped.
     */
    override fun observeViewModel() {
        viewModel.stateFlow
            .onEach { state ->
                refreshBottomComponent(state.selection)
            }
            .launchIn(lifecycleScope)
        viewModel.eventFlow
            .onEach { event ->
                when (event) {
                    Event.LoadingShow -> {
                        uploadLoading.show()
                    }

                    Event.LoadingDismiss -> {
                        uploadLoading.dismiss()
                    }

                    Event.Retry -> {
                        showUploadRetryPop()
                    }

                    is Event.UploadDone -> {
                        // The URLs are delivered two ways: as the activity result under
                        // RESULT_LIST and through the SelectMediaAgent singleton. The activity
                        // then finishes.
                        val intent = Intent()
                        intent.putStringArrayListExtra(
                            RESULT_LIST,
                            ArrayList(event.urls)
                        )
                        setResult(RESULT_OK, intent)
                        SelectMediaAgent.instance
                            .onSelectImageResult(ArrayList(event.urls))
                        finish()
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    override fun onResume() {
        super.onResume()
        // On API 34 and above, the banner is shown while hasOnlySelectedImagePermission holds. It
        // is checked on every resume, so a change made in settings shows up on return. Below API
        // 34 its visibility is not touched.
        if (Build.VERSION.SDK_INT >= 34) {
            binding.permissionLayout.visibleOrGone(hasOnlySelectedImagePermission)
        }
    }

    override fun setupView(savedInstanceState: Bundle?) {

        // Read before the adapter is built, so the adapter receives the caller's maximum.
        maxCount = intent.getIntExtra(MAX_COUNT, Int.MAX_VALUE)
        minCount = intent.getIntExtra(MIN_COUNT, 1)

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        setupWindowInsets(binding)

        val pool = RecyclerView.RecycledViewPool().apply {
            // Allows up to 50 recycled views of view type 1 in the pool.
            setMaxRecycledViews(1, 50)
        }
        binding.imageList.let {
            it.bind(
                adapter = imageSelectAdapter,
                layoutManager = threeSpanGridLayoutManagerVertical(),
                itemDecoration = CommonGridSpacingItemDecoration(
                    3,
                    2.5f.dp,
                    isIncludeEdge = true
                )
            )
            // The durations are zeroed and the animator is then removed, so item changes such as
            // the gray-state notify apply without animation.
            it.itemAnimator?.apply {
                addDuration = 0
                removeDuration = 0
                changeDuration = 0
                moveDuration = 0

            }
            it.itemAnimator = null

            it.isNestedScrollingEnabled = false

            it.setRecycledViewPool(pool)
        }

        // The banner opens the app's permission settings.
        binding.permissionLayout.setOnClickListener {
            launchAppPermissions()
        }
        // Confirm sends Action.Upload directly; the popup in showConfirmPop is not involved.
        binding.confirmText.setOnAntiFastClickListener {
            viewModel.trySendAction(Action.Upload)
        }

        // A missing manufacturer or brand becomes an empty string. The tip shows only when either
        // value contains huawei or honor.
        val manufacturer = Build.MANUFACTURER?.lowercase() ?: ""
        val brand = Build.BRAND?.lowercase() ?: ""
        val isHw =
            manufacturer.contains("huawei") || brand.contains("huawei") || manufacturer.contains("honor") || brand.contains("honor")
        binding.osTipsText.visibleOrGone(isHw)

        // Paging collection starts last, after the adapter has been bound to the list.
        registerPaging()
    }

}
