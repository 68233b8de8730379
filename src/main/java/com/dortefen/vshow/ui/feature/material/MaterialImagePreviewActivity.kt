/*
 * Displays one image whose location and optional title arrive as intent extras, with a loading
 * indicator while it loads. Without an image extra it shows a toast and closes at once; otherwise
 * it loads the image with a crossfade and an error placeholder.
 */
package com.dortefen.vshow.ui.feature.material

import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import app.resources3.R2
import coil.load
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.extension.imageLoader
import com.dortefen.vshow.app.extension.toastShort
import com.dortefen.vshow.app.extension.visibleOrInvisible
import com.dortefen.vshow.databinding.ActivityMaterialImagePreviewBinding

class MaterialImagePreviewActivity : VShowActivity<ActivityMaterialImagePreviewBinding>() {

    companion object {
        const val TITLE = "title"
        const val IMAGE = "image"
    }

    private fun loadingShow() {
        binding.loading.visibleOrInvisible(true)
    }

    private fun loadingHide() {
        binding.loading.visibleOrInvisible(false)
    }

    override fun observeViewModel() {
    }

    override fun setupView(savedInstanceState: Bundle?) {
        // Pads the container for the system bars on the left, right and bottom only, and consumes
        // the insets so child views receive none.
        ViewCompat.setOnApplyWindowInsetsListener(binding.llContainer) { view, insets ->
            val type = WindowInsetsCompat.Type.systemBars()
            val bars = insets.getInsets(type)
            view.updatePadding(left = bars.left, right = bars.right, bottom = bars.bottom, top = 0)
            WindowInsetsCompat.CONSUMED
        }

        val image = intent.extras?.getString(IMAGE)
        val title = intent.extras?.getString(TITLE) ?: "图片预览"
        if (image == null) {
            toastShort("网络异常，请重试")
            finish()
            return
        }

        systemBarUiModeLight()

        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.title.text = title

        binding.imageView.load(image, imageLoader) {
            crossfade(true)
            crossfade(500)
            // Ties the request to the activity lifecycle, so it waits until the activity is
            // started and is dropped when the activity is destroyed.
            lifecycle(lifecycle)
            // The indicator is shown when the request starts and hidden on success or error; a
            // cancelled request leaves it as it is.
            listener(
                onCancel = {},
                onSuccess = { _, _ -> loadingHide() },
                onError = { _, _ -> loadingHide() },
                onStart = { loadingShow() },
            )
            error(R2.drawable.imagePlaceholder)
        }
    }
}
