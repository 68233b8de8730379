/*
 * Shows a list of image paths, passed in by Intent extras, as a swipeable full-screen preview with
 * page dots, and hands the list back as the result when the user leaves. ImagePreviewViewModel
 * holds the images and the selected position, and the screen changes them only by sending Actions.
 * Its stateFlow then drives the pager list, the current page, the cover-set button and the dots.
 * setupView must run setupViewPager before observeViewModel collects anything, because the
 * collector reads pagerAdapter. Picking a replacement image and confirming the cover popup both go
 * through the same action path.
 */
package com.dortefen.vshow.ui.new_ui.xhs.preview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.toastShortError
import com.dortefen.vshow.app.extension.visibleOrInvisible
import com.dortefen.vshow.app.util.ImageDownloadManager
import com.dortefen.vshow.databinding.ActivityXhsImagePreviewBinding
import com.dortefen.vshow.ui.magic.image.ImageSelectActivity
import com.dortefen.vshow.ui.new_ui.pop.AiNoticePop
import com.dortefen.vshow.ui.new_ui.pop.CoverPop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.lxj.xpopup.XPopup
import resources.R

class ImagePreviewActivity : VShowActivity<ActivityXhsImagePreviewBinding>() {

    companion object {

        const val IMAGES = "images"

        const val POSITION = "position"
    }

    private val indicators = arrayListOf<View>()

    private val viewModel by viewModels<ImagePreviewViewModel>()

    private lateinit var pagerAdapter: ImagePreviewPagerAdapter

    /**
     * Registered as a field initializer so it exists before the activity starts, which
     * registerForActivityResult requires. Only the first returned path is used, matching the
     * MAX_COUNT of 1 sent by selectLocalImage.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val paths = it.data?.getStringArrayListExtra("RESULT_LIST")
                    ?: emptyList<String>()
                if (paths.isNotEmpty()) {
                    viewModel.trySendAction(Action.ReplaceImage(paths.first()))
                    // Re-submits the list read from stateFlow right after sending the action, so
                    // the pager shows the replacement without waiting for the collector.
                    pagerAdapter.submitList(viewModel.stateFlow.value.images.toList())
                }
            }
        }

    private fun selectLocalImage() {
        val intent = Intent(this, ImageSelectActivity::class.java)
        intent.putExtra("MAX_COUNT", 1)
        launcher.launch(intent)
    }

    /**
     * Returns the view model's current image list under IMAGES, so any replacements made here
     * reach the caller, then closes the screen.
     */
    private fun setResult() {
        val intent = Intent()
        intent.putStringArrayListExtra(IMAGES, ArrayList(viewModel.stateFlow.value.images))
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun setupIndicators(count: Int) {
        // A single image gets no dots. For example, a count of 1 hides the row, and a count of 3
        // shows it.
        if (count <= 1) {
            binding.llIndicator.visibility = View.GONE
            return
        } else {
            binding.llIndicator.visibility = View.VISIBLE
        }
        // Rebuilds the dots only when the count changes, so repeated state emissions for the same
        // list keep the existing views.
        if (indicators.size == count) return
        binding.llIndicator.removeAllViews()
        indicators.clear()
        for (i in 0 until count) {
            val indicator = View(this)
            val params = LinearLayout.LayoutParams(
                indicator.resources.getDimensionPixelSize(R.dimen.indicator_size),
                indicator.resources.getDimensionPixelSize(R.dimen.indicator_size),
            )
            // Every dot after the first gets a start margin. With three images, dots 1 and 2 are
            // offset and dot 0 is not.
            if (i > 0) {
                params.marginStart = indicator.resources.getDimensionPixelSize(R.dimen.indicator_margin)
            }
            indicator.layoutParams = params
            indicator.setBackgroundResource(R.drawable.indicator_normal)
            indicators.add(indicator)
            binding.llIndicator.addView(indicator)
        }
    }

    private fun setupViewPager() {
        // The adapter calls back with a page index. The cover popup is offered only for pages
        // after the first, because index 0 is already the cover.
        pagerAdapter = ImagePreviewPagerAdapter {
            if (it > 0) {
                showCoverSetPop()
            }
        }
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Swipes report the new page to the view model, so stateFlow.position follows the
                // pager and getCurrentImageUrl reads the visible image.
                viewModel.trySendAction(Action.UpdatePosition(position))
                updateIndicators(position)
            }
        })
    }

    private fun setupWindowInsets(binding: ActivityXhsImagePreviewBinding) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.container) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top padding is forced to 0 so content can draw under the status bar, while the side
            // and bottom padding keep it clear of the navigation bars.
            view.updatePadding(
                left = insets.left,
                top = 0,
                right = insets.right,
                bottom = insets.bottom,
            )
            // Consuming the insets stops child views from applying the same system-bar padding
            // again.
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun showCoverSetPop() {
        // The popup can only be closed through its own controls, because outside touches, back and
        // dragging are all disabled. Confirming sends CoverSet.
        XPopup.Builder(this)
            .hasShadowBg(true)
            .isViewMode(false)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .enableDrag(false)
            .asCustom(CoverPop(this) { viewModel.trySendAction(Action.CoverSet) })
            .show()
    }

    private fun updateIndicators(currentPosition: Int) {
        indicators.forEachIndexed { index, view ->
            view.setBackgroundResource(if (index == currentPosition) R.drawable.indicator_selected else R.drawable.indicator_normal)
        }
    }

    override fun observeViewModel() {
        // If the adapter is not yet created, nothing is collected and the screen never reacts to
        // state or events.
        if (!::pagerAdapter.isInitialized) return
        viewModel.stateFlow.onEach { state ->
            pagerAdapter.submitList(state.images.toList())
            // Moving the pager only when it differs from the state keeps an UpdatePosition sent by
            // a swipe from jumping the pager again.
            if (binding.viewPager.currentItem != state.position) {
                binding.viewPager.setCurrentItem(state.position, false)
            }
            binding.tvCoverSet.visibleOrInvisible(state.position > 0)
            setupIndicators(state.images.size)
            updateIndicators(state.position)
        }.launchIn(lifecycleScope)
        viewModel.eventFlow.onEach {
            when (it) {
                // After the cover is set, the button is hidden and the pager scrolls to page 0,
                // where the new cover now sits.
                Event.CoverSet -> {
                    binding.tvCoverSet.visibleOrInvisible(false)
                    binding.viewPager.setCurrentItem(0, true)
                    pagerAdapter.submitList(viewModel.stateFlow.value.images.toList())
                }
            }
        }.launchIn(lifecycleScope)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult()
            // Back is handled by returning the result and finishing, and returning false skips the
            // default back handling.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        try {
            // A missing position falls back to 0, and a missing or empty image list closes the
            // screen instead of showing an empty pager.
            val position = intent.getIntExtra(POSITION, 0)
            val images = intent.getStringArrayListExtra(IMAGES)?.toMutableList() ?: mutableListOf()
            if (images.isEmpty()) {
                toastShortError("参数异常")
                finish()
                return
            }
            // The state is seeded before the pager is built, so the first collected state already
            // holds these images and this position.
            viewModel.trySendAction(Action.SyncData(images, position))
            setupViewPager()
            binding.toolbar.setNavigationOnClickListener {
                setResult()
            }
            setupWindowInsets(binding)
            binding.xhsImagePreviewUpload.setOnAntiFastClickListener {
                selectLocalImage()
            }
            binding.xhsImagePreviewDownload.setOnAntiFastClickListener {
                ImageDownloadManager.downloadImage(viewModel.getCurrentImageUrl())
            }
            binding.aiNotice.setOnAntiFastClickListener {
                XPopup.Builder(this)
                    .hasShadowBg(true)
                    .isViewMode(false)
                    .dismissOnTouchOutside(true)
                    .dismissOnBackPressed(false)
                    .enableDrag(false)
                    .hasStatusBar(false)
                    .asCustom(AiNoticePop(this))
                    .show()
            }
        } catch (e: Exception) {
            // Any failure during setup is logged, shown as an error toast, and closes the screen.
            e.printStackTrace()
            toastShortError("页面初始化失败")
            finish()
        }
    }
}
