/*
 * Shows one system image full size and lets the user toggle it in or out of a selection handed
 * over by the image picker. setupData reads the image, selection and limit from the intent before
 * setupView builds the toolbar, whose single menu item toggles the image and shows its place in
 * the selection. The toolbar's navigation button and the back button both go through
 * finishWithSelection, returning the possibly changed list.
 */
package com.dortefen.vshow.ui.magic.image

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import coil.load
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.extension.imageLoader
import com.dortefen.vshow.app.extension.toastShortError
import com.dortefen.vshow.app.extension.visibleOrInvisible
import com.dortefen.vshow.databinding.ActivityMaterialImagePreviewBinding
import com.dortefen.vshow.ui.magic.image.data.model.SystemImage

/**
 * 图片详情：大图查看一张系统图片，并可在此选中或取消选中。
 *
 * Extras: SYSTEM_IMAGE (the image), CURRENT_SELECTION (the picker's selection), MAX_SELECTION.
 * Leaving the screen returns RESULT_OK with the updated CURRENT_SELECTION.
 */
class ImageDetailActivity : VShowActivity<ActivityMaterialImagePreviewBinding>() {

    companion object {
        const val SYSTEM_IMAGE = "SYSTEM_IMAGE"
        const val CURRENT_SELECTION = "CURRENT_SELECTION"
        const val MAX_SELECTION = "MAX_SELECTION"
    }

    private var systemImage: SystemImage? = null
    private val selection: ArrayList<SystemImage> = arrayListOf()
    /**
     * Int.MAX_VALUE when the extra is absent, so without a limit adding never hits the cap.
     */
    private var maxSelection: Int = Int.MAX_VALUE
    private var selectItem: MenuItem? = null

    override fun observeViewModel() {
    }

    override fun setupData() {
        systemImage = intent.getParcelableExtra(SYSTEM_IMAGE)
        intent.getParcelableArrayListExtra<SystemImage>(CURRENT_SELECTION)?.let { selection.addAll(it) }
        maxSelection = intent.getIntExtra(MAX_SELECTION, Int.MAX_VALUE)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        val image = systemImage
        // Without an image there is nothing to show, so the activity finishes before any view is
        // wired.
        if (image == null) {
            finish()
            return
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.llContainer) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top stays 0 while the other bars pad the container; returning CONSUMED stops child
            // views from receiving the insets again.
            view.updatePadding(left = bars.left, right = bars.right, bottom = bars.bottom, top = 0)
            WindowInsetsCompat.CONSUMED
        }
        systemBarUiModeLight()

        binding.title.text = image.displayName
        binding.toolbar.setNavigationOnClickListener { finishWithSelection() }
        // Title starts empty and is set right after by refreshSelectItem.
        selectItem = binding.toolbar.menu.add("").apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            setOnMenuItemClickListener {
                toggleSelection(image)
                true
            }
        }
        refreshSelectItem(image)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishWithSelection()
            }
        })

        binding.imageView.load(image.uri, imageLoader) {
            crossfade(true)
            lifecycle(lifecycle)
            listener(
                onSuccess = { _, _ -> binding.loading.visibleOrInvisible(false) },
                onError = { _, _ -> binding.loading.visibleOrInvisible(false) },
                onStart = { binding.loading.visibleOrInvisible(true) },
            )
        }
    }

    /**
     * Same rule as a tap on the grid badge: a selected image is removed; an unselected one is
     * added unless maxSelection is reached.
     */
    private fun toggleSelection(image: SystemImage) {
        // contains, remove and indexOf rely on SystemImage equality, since images read back from
        // the intent are new instances.
        if (selection.contains(image)) {
            selection.remove(image)
            image.isSelected = false
        } else {
            // With maxSelection 9 and nine images chosen, a tenth tap shows the toast and leaves
            // both the list and the title unchanged.
            if (selection.size >= maxSelection) {
                toastShortError("当前最多选择${maxSelection}张图片")
                return
            }
            image.isSelected = true
            selection.add(image)
        }
        refreshSelectItem(image)
    }

    private fun refreshSelectItem(image: SystemImage) {
        val position = selection.indexOf(image)
        // Shows the 1-based place in the selection, e.g. the third chosen image reads 已选 3; -1
        // means not selected.
        selectItem?.title = if (position == -1) "选择" else "已选 ${position + 1}"
    }

    private fun finishWithSelection() {
        // Always RESULT_OK, even when nothing changed, carrying the full selection list under
        // CURRENT_SELECTION.
        setResult(RESULT_OK, Intent().putParcelableArrayListExtra(CURRENT_SELECTION, selection))
        finish()
    }
}
