/*
 * Runs the imitation-writing screen. The user enters source text and optional requirements, and a
 * click checks both and opens a streaming note preview. setupView records a page-enter event, sets
 * up the inputs and window insets, and on click builds an AiGen request from the two trimmed
 * fields. observeViewModel separately collects the view model's event flow in lifecycleScope and
 * turns each event into a preview launch, a message, or a loading-dialog change. After each text
 * change in either field, the create button's enabled state is worked out again from the content
 * field.
 */
package com.dortefen.vshow.ui.new_ui.xhs.imitate

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.data.model.AiGen
import com.dortefen.vshow.app.data.model.AiGenRequestParam
import com.dortefen.vshow.app.extension.ActionType
import com.dortefen.vshow.app.extension.PageType
import com.dortefen.vshow.app.extension.TrackParams
import com.dortefen.vshow.app.extension.addAfterTextChangedWatcher
import com.dortefen.vshow.app.extension.launchXhsNotePreviewByImitate
import com.dortefen.vshow.app.extension.launchXhsNoteStreamPreview
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.track
import com.dortefen.vshow.databinding.ActivityImitateXhsBinding
import com.dortefen.vshow.ui.new_ui.xhs.XhsPage
import resources.R
import java.util.UUID
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The view model is created lazily by the viewModels delegate and is only touched here when
 * observeViewModel collects its events.
 */
class XhsImitateActivity : VShowActivity<ActivityImitateXhsBinding>() {
    // 通过 by viewModels() 获取 XhsImitateViewModel 实例
    private val viewModel: XhsImitateViewModel by viewModels()


    /**
     * Tracking runs before any view setup. The click handler rejects bad input before building a
     * request, so only content of 1 to 500 characters, with requirements of at most 256, reaches
     * the preview.
     */
    override fun setupView(savedInstanceState: Bundle?) {
        tracePageShow()
        binding.apply {
            toolbar.setNavigationOnClickListener { finish() }
            copyWritingText.setHtmlText(getString(R.string.text_copywriting))
            setupWindowInsets(this)
            // Both fields get the watcher, but the button state depends only on the content field,
            // so editing the requirements just re-checks the same result.
            etContent.update()
            etContentRequire.update()
            createNote.setOnAntiFastClickListener {
                // Lengths are measured after trim, so 600 typed characters that include 100
                // surrounding spaces count as 500 and pass.
                val inputContent = etContent.text.toString().trim()
                val requireContent = etContentRequire.text.toString().trim()
                if (inputContent.isEmpty()) {
                    showMessage("仿写内容不能为空!")
                    return@setOnAntiFastClickListener
                } else if (inputContent.length > 500) {
                    showMessage("仿写内容不能超过500字!")
                    return@setOnAntiFastClickListener
                }
                if (requireContent.length > 256) {
                    showMessage("仿写要求不能超过256字!")
                    return@setOnAntiFastClickListener
                }
                val page = XhsPage.IMITATING
                val aiGen = AiGen(
                    produce = AiGenRequestParam.Produce.Imitate,
                    query = AiGenRequestParam.Query(inputContent),
                    pageFrom = page.tag
                )
                // A blank requirement leaves demand unset on the request rather than sending an
                // empty Demand.
                val demand = if (requireContent.isNotEmpty()) AiGenRequestParam.Demand(requireContent) else null
                aiGen.apply {
                    query = AiGenRequestParam.Query(inputContent)
                    demand?.also { this.demand = it }
                }
                launchXhsNoteStreamPreview(aiGen, page)
            }
        }
    }

    /**
     * Collection lasts as long as lifecycleScope, so events the view model emits while the
     * activity lives reach showMessage and the loading dialog.
     */
    override fun observeViewModel() {
        viewModel.eventFlow
            .onEach { event ->
                when(event) {
                    is Event.LaunchNotePreview -> launchXhsNotePreviewByImitate(event.txtGen)
                    is Event.Message -> showMessage(event.message)
                    Event.HideLoading -> loadingWithMessage.dismiss()
                    Event.ShowLoading -> loadingWithMessage.show()
                }
            }
            .launchIn(lifecycleScope)
    }

    private fun setupWindowInsets(binding: ActivityImitateXhsBinding) {
        // Pads the content container by the system-bar insets on the left, right and bottom but
        // not the top, and returns CONSUMED so its children get no further insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentContainer) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(insets.left, 0, insets.right, insets.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * 跟踪页面显示事件
     */
    private fun tracePageShow() {
        // A fresh UUID is created each time the page is shown and is sent as both session and trace id.
        val tag = UUID.randomUUID().toString()
        // The same exposure entry supplies both the event id and the page type tag.
        val exposure = PageType.RedNoteImitatingExposure
        track(
            exposure.eventId,
            TrackParams(
                sessionId = tag,
                traceId = tag,
                pageType = exposure.tag,
                actionType = ActionType.PageEnter.tag
            )
        )
    }

    /**
     * Attaches the button-state refresh to every text change of the receiving field.
     */
    private fun TextInputEditText.update() {
        addAfterTextChangedWatcher {
            updateCreateNodeButtonState()
        }
    }
    /**
     * Enables the button only when the trimmed content is non-empty: "  abc " gives length 3 and
     * enables it, while "   " gives 0 and disables it. It runs only from text watchers, so the
     * state before the first edit is not set here.
     */
    private fun updateCreateNodeButtonState() {
        val content = binding.etContent
        binding.createNote.apply {
            val length = content.text.toString().trim().length
            isEnabled = length > 0
        }
    }
}

/**
 * Short aliases for binding views, used throughout the activity.
 */
private val ActivityImitateXhsBinding.etContent get() = contentInput
private val ActivityImitateXhsBinding.etContentRequire get() = contentRequireInput
private val ActivityImitateXhsBinding.createNote get() = createNoteText
