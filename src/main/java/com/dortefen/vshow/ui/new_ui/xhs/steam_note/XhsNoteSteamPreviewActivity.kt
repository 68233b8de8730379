/*
 * Shows an AI-written note as it streams in and lets the user edit the title and body before
 * publishing. setupView reads the intent extras and sends PageFrom, then DoAiGen when an AiGen was
 * passed, to the view model. observeViewModel turns its events into UI changes: streamed text
 * chunks are appended to the body, a generated title is set, the spinners are hidden and popups
 * are shown. The apply button stays disabled until state reports genDone; pressing it sends
 * GenerateImage, and the resulting LaunchPublish event opens the publish screen.
 */
package com.dortefen.vshow.ui.new_ui.xhs.steam_note

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.data.dto.DocDTO
import com.dortefen.vshow.app.data.dto.GenerateImageDTO
import com.dortefen.vshow.app.data.dto.parseFormattedText
import com.dortefen.vshow.app.data.model.AiGen
import com.dortefen.vshow.app.data.model.TxtGen
import com.dortefen.vshow.app.extension.ActionType
import com.dortefen.vshow.app.extension.PageType
import com.dortefen.vshow.app.extension.TrackParams
import com.dortefen.vshow.app.extension.launchXhsNotePublish
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.track
import com.dortefen.vshow.app.extension.xhsRecreate
import com.dortefen.vshow.databinding.ActivityXhsNoteStreamPreviewBinding
import com.dortefen.vshow.ui.new_ui.pop.AiNoticePop
import com.dortefen.vshow.ui.new_ui.pop.StreamErrorPop
import java.util.UUID
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.lxj.xpopup.XPopup

/**
 * Edit fields are filled incrementally by view-model events rather than from saved state, so the
 * text on screen is the running result of the stream.
 */
class XhsNoteSteamPreviewActivity : VShowActivity<ActivityXhsNoteStreamPreviewBinding>() {

    private val viewModel by viewModels<XhsNoteSteamPreviewViewModel>()

    private var noteType: String? = null

    private var sourcePage: String? = null

    private var aiGen: AiGen? = null

    /** 页面来源，用于重新生成跳转、生成数据和埋点。 */
    private var pageFrom: String = ""

    /**
     * PageFrom is sent before DoAiGen so the page source is set in the view model before
     * generation starts; without an AiGen extra no generation is requested.
     */
    override fun setupView(savedInstanceState: Bundle?) {
        pageFrom = intent.getStringExtra(PAGE_FROM) ?: ""
        noteType = intent.getStringExtra(NOTE_TYPE)
        sourcePage = intent.getStringExtra(SOURCE_PAGE)
        aiGen = intent.getParcelableExtra(AI_GEN)
        viewModel.trySendAction(Action.PageFrom(pageFrom))
        if(aiGen != null) {
            viewModel.trySendAction(Action.DoAiGen(aiGen!!))
        }
        tracePageShow(pageFrom)
        binding.toolbar.setNavigationOnClickListener { finish() }
        setupWindowInsets(binding)
        // Recreate hands off with the same pageFrom, so the regenerated page keeps the original
        // source for tracking and data.
        binding.xhsNoteRecreate.setOnAntiFastClickListener {
            xhsRecreate(pageFrom)
            traceRecreate(pageFrom)
        }
        binding.xhsNoteApply.setOnAntiFastClickListener {
            // Both fields are trimmed before checking, so surrounding whitespace neither counts
            // toward the limits nor lets a blank field pass as non-empty.
            val title = binding.etTitle.text.toString().trim()
            val content = binding.etContent.text.toString().trim()
            // check length
            if (title.length > 20) {
                showMessage("标题不能超过20字!")
                return@setOnAntiFastClickListener
            }
            if (content.length > 1000) {
                showMessage("内容不能超过1000字!")
                return@setOnAntiFastClickListener
            }
            if (title.isEmpty() || content.isEmpty()) {
                showMessage("标题或内容不能为空!")
            } else {
                // Body text is split into tags and docs by parseFormattedText; keywords come from
                // the current state's titleTag, or an empty value when there is none.
                val result = parseFormattedText(content)
                val dto = GenerateImageDTO(
                    tags = result.tags,
                    title = title,
                    docs = result.docs,
                    keywords = viewModel.stateFlow.value.titleTag?.keywords.orEmpty(),
                    pageFrom = pageFrom
                )
                viewModel.trySendAction(Action.GenerateImage(dto))
            }
        }
        binding.aiNotice.setOnAntiFastClickListener {
            XPopup.Builder(this)
                .hasShadowBg(true).isDestroyOnDismiss(false).dismissOnBackPressed(true)
                .dismissOnTouchOutside(false).enableDrag(false).moveUpToKeyboard(false).asCustom(AiNoticePop(this)).show()
        }
    }

    override fun observeViewModel() {
        viewModel.eventFlow.onEach { event ->
            when (event) {
                Event.HideLoading -> loadingWithMessage.dismiss()
                Event.ShowLoading -> loadingWithMessage.show()
                is Event.Message -> showMessage(event.message)
                // 显示流式错误弹窗
                Event.StreamError -> {
                    XPopup.Builder(this)
                        .hasShadowBg(true).isDestroyOnDismiss(false).dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false).enableDrag(false).asCustom(
                            StreamErrorPop(
                                context = this,
                                cancel = { this.finish() },
                                retry = {
                                    aiGen?.let {
                                        binding.etContent.setText("")
                                        viewModel.trySendAction(Action.DoAiGen(it))
                                    }
                                })
                        ).show()
                }
                is Event.LaunchPublish -> {
                    // docs is copied into a fresh ArrayList so TxtGen gets its own list rather
                    // than the DTO's.
                    val txtGen = TxtGen(
                        tags = event.dto.tags,//标签
                        title = event.dto.title,//标题
                        docs = ArrayList<DocDTO>(event.dto.docs),//正文
                        pageFrom = pageFrom
                    )
                    launchXhsNotePublish(pageFrom, event.phoGen, txtGen)
                }

                // Adds the AI topic tags to the end of the body once, after streaming finishes.
                Event.CheckIfTagAlreadyAdd ->{
                    // 流结束时补上 AI 产出的话题
                    val currentContent = binding.etContent.text.toString()
                    val tags = viewModel.stateFlow.value.titleTag?.tags.orEmpty()
                    // 条件：本轮流式已完成，且该场景确实有话题，且当前content中无话题
                    val isTagExists = currentContent.contains(tags)
                    // All conditions must hold: streaming done, a non-empty tags string, and no
                    // existing copy. If so, a blank line then the tags go at the end.
                    if (viewModel.stateFlow.value.isStreamingDone && tags.isNotEmpty() && !isTagExists && binding.etContent.text != null) {
                        binding.etContent.append("\n\n")
                        binding.etContent.append(tags)
                    }
                }

                is Event.StreamResponse -> {
                    if (binding.etContent.text != null) {
                        // Each chunk is appended at the end of the body, so anything the user
                        // typed mid-stream stays before later chunks.
                        binding.etContent.append(event.message)
                    }
                }
                Event.GenLoadingHide -> binding.contentLoadingProgressBar.visibility =
                    View.GONE

                // 不做处理
                is Event.SetTags -> {}

                is Event.SetTitle -> binding.etTitle.setText(event.title)

                Event.TitleLoadingHide -> binding.titleLoadingProgressBar.visibility =
                    View.GONE
            }
        }.launchIn(lifecycleScope)

        // Every state emission re-evaluates the button, so it becomes disabled again whenever
        // genDone goes false.
        viewModel.stateFlow.onEach { data ->
            binding.xhsNoteApply.isEnabled = data.genDone
        }.launchIn(lifecycleScope)
    }

    /** 处理边缘到边缘时的内边距 */
    private fun setupWindowInsets(binding: ActivityXhsNoteStreamPreviewBinding) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.container) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top padding stays 0 while left, right and bottom take the system bar sizes;
            // returning CONSUMED stops child views from receiving these insets.
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Records a page-enter event tagged with the note type and source page read in setupView.
     */
    private fun tracePageShow(pageFrom: String) {
        // Each event gets a fresh random id, used as both trace and session id.
        val traceId = UUID.randomUUID().toString()
        val trackParams = TrackParams(
            traceId = traceId,
            sessionId = traceId,
            pageType = PageType.RedNoteContentPreview.tag,
            actionType = ActionType.PageEnter.tag,
            pageFrom = pageFrom,
            scene = noteType,
            sourcePage = sourcePage
        )
        track(PageType.RedNoteContentPreview.eventId, trackParams)
    }

    /**
     * Records a recreate-click event in the same format as the page-enter event, with its own
     * fresh UUID.
     */
    private fun traceRecreate(pageFrom: String) {
        val traceId = UUID.randomUUID().toString()
        val trackParams = TrackParams(
            traceId = traceId,
            sessionId = traceId,
            pageType = PageType.RedNoteContentPreviewRecreateClick.tag,
            actionType = ActionType.RecreateClick.tag,
            pageFrom = pageFrom,
            scene = noteType,
            sourcePage = sourcePage,
        )
        track(PageType.RedNoteContentPreviewRecreateClick.eventId, trackParams)
    }

    /**
     * Intent extra keys read in setupView; callers must put values under these same names.
     */
    companion object {
        // intent extras keys
        const val NOTE_TYPE = "noteType"
        const val AI_GEN = "aiGen"
        const val SOURCE_PAGE = "sourcePage"

        // 页面来源
        const val PAGE_FROM = "pageFrom"
    }
}
