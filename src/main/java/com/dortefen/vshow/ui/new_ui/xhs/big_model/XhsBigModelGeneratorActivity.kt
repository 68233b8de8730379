/*
 * Screen where the user types a requirement for a note and starts a streamed note preview from it.
 * setupView records a page-enter event, wires navigation and insets, and keeps the create button
 * enabled only while the trimmed input is non-empty. The click handler checks the trimmed text
 * again, showing a message if it is empty or over 500 characters, and hands an AiGen creation
 * request to the stream preview. observeViewModel separately collects the view model's events in
 * lifecycleScope, opening a note preview, showing messages, or showing and dismissing the loading
 * dialog.
 */
package com.dortefen.vshow.ui.new_ui.xhs.big_model

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.resources3.R2
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.data.model.AiGen
import com.dortefen.vshow.app.data.model.AiGenRequestParam
import com.dortefen.vshow.app.extension.ActionType
import com.dortefen.vshow.app.extension.PageType
import com.dortefen.vshow.app.extension.TrackParams
import com.dortefen.vshow.app.extension.addAfterTextChangedWatcher
import com.dortefen.vshow.app.extension.launchXhsNoteStreamPreview
import com.dortefen.vshow.app.extension.launchXhsNotePreviewByBigModel
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.track
import com.dortefen.vshow.databinding.ActivityBigModelGeneratorBinding
import com.dortefen.vshow.ui.new_ui.xhs.XhsPage
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.UUID

class XhsBigModelGeneratorActivity :
    VShowActivity<ActivityBigModelGeneratorBinding>(){

    private val viewModel: XhsBigModelGeneratorViewModel by viewModels()

    private fun tracePageShow() {
        // One fresh random id is passed as both of TrackParams' first two arguments, so each page
        // show is logged under its own id.
        val traceId = UUID.randomUUID().toString()
        val pageType = PageType.RedNoteBigModelResult
        val params = TrackParams(
            traceId,
            traceId,
            pageType = pageType.tag,
            actionType = ActionType.PageEnter.tag
        )
        track(pageType.eventId, params)
    }

    override fun setupView(savedInstanceState: Bundle?) {

        tracePageShow()

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        setupWindowInsets(binding.container)

        binding.easyCopyWritingText.setHtmlText(getString(R2.string.big_model_intro))

        // Runs after every edit; whitespace-only text trims to empty, so input such as "   "
        // leaves the button disabled.
        binding.etContentRequire.addAfterTextChangedWatcher { _ ->
            binding.createXhs.isEnabled = binding.etContentRequire.text.toString().trim().isNotEmpty()
        }

        binding.createXhs.setOnAntiFastClickListener {
            // The same trimmed-text checks are repeated here, independent of the button state.
            // String length counts UTF-16 units, so 500 Chinese characters pass and 501 are
            // rejected.
            val query = binding.etContentRequire.text.toString().trim()
            if(query.isEmpty()) {
                showMessage("大模型产出内容不能为空!")
                return@setOnAntiFastClickListener
            }
            if(query.length > 500) {
                showMessage("大模型产出内容不能超过500字!")
                return@setOnAntiFastClickListener
            }

            val nextPage = XhsPage.BIG_MODEL

            // The requirement text asks for a new note, so it is sent as a creation, as the other
            // free-text pages send it. XhsPage.BIG_MODEL's tag is sent as the request's pageFrom and
            // the same value is passed as the target page of the stream preview.
            AiGen(AiGenRequestParam.Produce.Create, AiGenRequestParam.Query(query), pageFrom = nextPage.tag).apply {
                this.query = AiGenRequestParam.Query(query)
                launchXhsNoteStreamPreview(this, nextPage)
            }
        }
    }

    override fun observeViewModel() {
        // Collection starts when this is called and ends when lifecycleScope is cancelled with the
        // activity. ShowLoading and HideLoading are matched as single objects, without is.
        viewModel.eventFlow.onEach { event ->
            when (event) {
                is Event.LaunchNotePreview ->
                    launchXhsNotePreviewByBigModel(event.txtGen)

                is Event.Message -> showMessage(event.message)
                Event.ShowLoading -> loadingWithMessage.show()
                Event.HideLoading -> loadingWithMessage.dismiss()
            }
        }.launchIn(lifecycleScope)
    }
}
