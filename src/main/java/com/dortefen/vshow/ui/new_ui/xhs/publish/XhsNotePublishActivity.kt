/*
 * Hosts an editor for a note's images, title and body text, filled from generated content passed
 * in the intent extras, and passes the edited note to XhsApi.shareBasic. Image changes go as
 * actions to XhsNotePublishViewModel. Its eventFlow drives step-by-step updates of the image
 * adapter, and its stateFlow drives the image count hint and, when the generated text changes, the
 * two editors. Picking and previewing images go through two activity result launchers that send
 * string lists back into the view model. The page enter, recreate click and publish click are each
 * tracked with a fresh random graph id.
 */
package com.dortefen.vshow.ui.new_ui.xhs.publish

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import resources.R
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.data.dto.addTags
import com.dortefen.vshow.app.data.dto.formatDocs
import com.dortefen.vshow.app.data.dto.formatDocsWithSymbol
import com.dortefen.vshow.app.data.dto.parseFormattedText
import com.dortefen.vshow.app.data.model.PhoGen
import com.dortefen.vshow.app.data.model.TxtGen
import com.dortefen.vshow.app.data.model.extractUrls
import com.dortefen.vshow.app.extension.ActionType
import com.dortefen.vshow.app.extension.PageType
import com.dortefen.vshow.app.extension.TrackParams
import com.dortefen.vshow.app.extension.bind
import com.dortefen.vshow.app.extension.horizontalLinearLayoutManager
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.track
import com.dortefen.vshow.app.extension.xhsRecreate
import com.dortefen.vshow.databinding.ActivityXhsNotePublishBinding
import com.dortefen.vshow.ui.magic.image.ImageSelectActivity
import com.dortefen.vshow.ui.magic.share.xhs.XhsApi
import com.dortefen.vshow.ui.new_ui.pop.AiNoticePop
import com.dortefen.vshow.ui.new_ui.xhs.preview.ImagePreviewActivity
import com.dortefen.vshow.ui.new_ui.xhs.publish.adapter.XhsPublishImageAdapter
import java.util.UUID
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.lxj.xpopup.XPopup

class XhsNotePublishActivity : VShowActivity<ActivityXhsNotePublishBinding>() {

    /**
     * Assigned in setupView; any event that reaches it before then would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var publishImageAdapter: XhsPublishImageAdapter

    private val viewModel by viewModels<XhsNotePublishViewModel>()

    /**
     * Read from extras in setupView and attached to every tracking event; stays null when the
     * extra is absent.
     */
    private var sourcePage: String? = null
    private var noteType: String? = null

    /**
     * Extra keys a caller uses to pass the generated images, the generated text and the page-from
     * value.
     */
    companion object {
        const val PHO_GEN = "phoGen"
        const val TXT_GEN = "txtGen"
        const val PAGE_FROM = "pageFrom"
    }

    /**
     * Pads the container by the left, right and bottom system bar insets but not the top, then
     * consumes the insets so child views receive none.
     */
    private fun setupWindowInsets(view: ActivityXhsNotePublishBinding) {
        ViewCompat.setOnApplyWindowInsetsListener(view.container) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Appends the paths chosen in ImageSelectActivity, read from RESULT_LIST, through ImagesAdd. A
     * non-OK result adds nothing, and an OK result without the list sends an empty ImagesAdd.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val newImages = result.data?.getStringArrayListExtra("RESULT_LIST") ?: emptyList()
            viewModel.trySendAction(Action.ImagesAdd(newImages.toMutableList()))
        }
    }

    /**
     * The preview returns a full list under images, which replaces the current images through
     * SyncImage instead of being appended.
     */
    private val previewLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // 从预览页返回拿到新的数据
                val images = result.data?.getStringArrayListExtra("images") ?: emptyList()
                viewModel.trySendAction(Action.SyncImage(images.toMutableList()))
            }
        }

    private fun addImage() {
        // Caps the total at 18 images: with 5 already held, the selector is told MAX_COUNT 13.
        val remainCount = 18 - viewModel.images.size
        val intent = Intent(this, ImageSelectActivity::class.java)
        intent.putExtra("MAX_COUNT", remainCount)
        launcher.launch(intent)
    }

    private fun onItemClick(position: Int) {
        val intent = Intent(this, ImagePreviewActivity::class.java)
        intent.putExtra("position", position)
        // Copied into an ArrayList because putStringArrayListExtra takes that type.
        val arrayList = ArrayList(viewModel.images)
        intent.putStringArrayListExtra("images", arrayList)
        previewLauncher.launch(intent)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty string, which is still passed to tracking and
        // xhsRecreate.
        val pageFrom = intent.getStringExtra(PAGE_FROM) ?: ""
        // A missing list becomes empty, so extractUrls then yields no images.
        val phoGen = intent.getParcelableArrayListExtra<PhoGen>(PHO_GEN) ?: emptyList()
        val txtGen = intent.getParcelableExtra<TxtGen>(TXT_GEN)
        // A view model kept across recreation already holds the user's images and text; a new one
        // (first start, or after the process was killed) starts from the extras.
        val restored = savedInstanceState != null && viewModel.stateFlow.value != State()
        // When the kept state still equals a fresh State(), restored is false and even a recreated
        // activity reloads from the extras.
        val images = if (restored) viewModel.images.toMutableList() else extractUrls(phoGen).toMutableList()
        if (!restored) {
            txtGen?.let {
                viewModel.trySendAction(Action.SyncTxtGen(it))
            }
            viewModel.trySendAction(Action.SyncImage(images))
        }
        // Set before tracePageShow, which reads both fields into its event.
        sourcePage = intent.getStringExtra("sourcePage")
        noteType = intent.getStringExtra("noteType")
        tracePageShow(pageFrom)
        setupWindowInsets(binding)
        binding.toolbar.setNavigationOnClickListener { finish() }
        // The adapter starts from the same list sent in SyncImage above, or from the view model's
        // images when recreated. Later changes reach it through eventFlow.
        publishImageAdapter = XhsPublishImageAdapter(images, {
            onItemClick(it)
        }, {
            viewModel.trySendAction(Action.ImagesDelete(it))
        }, {
            addImage()
        })
        binding.rvImages.bind(publishImageAdapter, this.horizontalLinearLayoutManager())
        binding.xhsNoteRecreate.setOnAntiFastClickListener {
            traceRecreate(pageFrom)
            xhsRecreate(pageFrom)
        }
        // Checks run in order: trimmed title over 20 characters, trimmed content over 1000, then
        // no images. The first failure shows a message and skips both sharing and the publish
        // tracking.
        binding.xhsNoteApply.setOnAntiFastClickListener {
            val title = binding.etTitle.text.toString().trim()
            val content = binding.etContent.text.toString().trim()
            if (title.length > 20) {
                showMessage("标题不能超过20字!")
                return@setOnAntiFastClickListener
            }
            if (content.length > 1000) {
                showMessage("内容不能超过1000字!")
                return@setOnAntiFastClickListener
            }
            // Splits the edited content into docs and tags, then rebuilds it as formatted docs
            // directly followed by the tags, with no separator added here. If both parts are
            // empty, the shared content is empty.
            val result = parseFormattedText(content)
            val newContent = buildString {
                if (result.docs.isNotEmpty()) {
                    append(formatDocs(result.docs))
                }
                if (result.tags.isNotEmpty()) {
                    append(result.tags)
                }
            }
            // Images come from the view model rather than the adapter, so they reflect every
            // action applied so far.
            val images = viewModel.images
            if (images.isEmpty()) {
                showMessage("小红书分享至少需要一张图片!")
                return@setOnAntiFastClickListener
            }
            XhsApi.shareBasic(this, title, newContent, ArrayList(images))
            // Tracked only after the share call returns.
            tracePost(pageFrom)
        }
        binding.aiNotice.setOnAntiFastClickListener {
            // Closes only on back press, since touching outside and dragging are turned off. The
            // popup view is kept after dismissal instead of being destroyed.
            XPopup.Builder(this@XhsNotePublishActivity)
                .hasShadowBg(true)
                .isDestroyOnDismiss(false)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .moveUpToKeyboard(false)
                .asCustom(AiNoticePop(this@XhsNotePublishActivity))
                .show()
        }
    }

    private fun tracePageShow(pageFrom: String) {
        // graph_id
        val graphID = UUID.randomUUID().toString()
        track(
            PageType.RedNoteFinalPreview.eventId, TrackParams(
                graphID,
                graphID,
                pageType = PageType.RedNoteFinalPreview.tag,
                actionType = ActionType.PageEnter.tag,
                selectType = pageFrom,
                sourcePage = sourcePage,
                noteType = noteType,
            )
        )
    }

    private fun tracePost(pageFrom: String) {
        val graphID = UUID.randomUUID().toString()
        track(
            PageType.RedNoteFinalPreviewPublishClick.eventId, TrackParams(
                graphID,
                graphID,
                pageType = PageType.RedNoteFinalPreviewPublishClick.tag,
                actionType = ActionType.PostClick.tag,
                selectType = pageFrom,
                sourcePage = sourcePage,
                noteType = noteType,
            )
        )
    }

    private fun traceRecreate(pageFrom: String) {
        val graphID = UUID.randomUUID().toString()
        track(
            PageType.RedNoteFinalPreviewRecreateClick.eventId, TrackParams(
                graphID,
                graphID,
                pageType = PageType.RedNoteFinalPreviewRecreateClick.tag,
                actionType = ActionType.RecreateClick.tag,
                selectType = pageFrom,
                sourcePage = sourcePage,
                noteType = noteType,
            )
        )
    }

    /**
     * Last txtGen written into the editors, compared by equality. It is an activity field, so
     * after recreation it starts null and the editors are filled again from the view model's
     * txtGen.
     */
    private var shownTxtGen: TxtGen? = null

    override fun observeViewModel() {
        // Collected in lifecycleScope, so handling stops when the activity is destroyed.
        viewModel.eventFlow.onEach {
            when (it) {
                Event.LoadingShow -> {

                }

                Event.LoadingDismiss -> {

                }

                is Event.ImageAdd -> {
                    // Appends the picked images to the adapter's list without rebuilding it.
                    publishImageAdapter.addImages(it.images)
                }

                is Event.ImageDelete -> {
                    // Removes the entry at the position the adapter reported to ImagesDelete.
                    publishImageAdapter.deleteImage(it.position)
                }

                is Event.ImageSync -> {
                    Log.e("reset", "observeViewModel: ${it.images}")
                    // Replaces the adapter's whole list, as sent for the initial images and
                    // preview results.
                    publishImageAdapter.reset(it.images)
                }
            }
        }.launchIn(lifecycleScope)

        // The hint is rebuilt on each state emission from the image count, formatted as text into
        // imageCountHint.
        viewModel.stateFlow.onEach {
            binding.tvImageCountHint.text = getString(
                R.string.imageCountHint,
                it.images.size.toString()
            )
            // A state without txtGen stops here, after the count hint is set. The editors are
            // filled only when txtGen changes, so image edits keep the user's text.
            val textGen = it.txtGen ?: return@onEach
            // Skips a txtGen equal to the one already shown, so a state change that touches only
            // images leaves the user's edits in place.
            if (textGen == shownTxtGen) return@onEach
            shownTxtGen = textGen
            binding.etTitle.setText(textGen.title)
            // The content editor shows the docs formatted with symbols followed by the tags, which
            // the publish handler later splits apart again with parseFormattedText.
            binding.etContent.setText(
                formatDocsWithSymbol(textGen.docs).addTags(textGen.tags)
            )
        }.launchIn(lifecycleScope)
    }
}
