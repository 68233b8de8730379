/*
 * Runs a screen where the user picks one of three note directions and starts a streamed note
 * generation. Service info comes from an intent extra or from an edit popup and is stored in the
 * view model state. The story and QA options read that state to build an AiGenV3 request held in
 * aiGenV3, while the custom option clears it and unlocks the text field. A createNote click
 * therefore launches the V3 preview with the stored request or, when it is null, builds an AiGen
 * from the typed text. selectedContainerId, shared by all click handlers, decides whether the
 * button is enabled and which category is tracked.
 */
package com.dortefen.vshow.ui.new_ui.xhs.marketing

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.lxj.xpopup.core.BasePopupView
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.data.model.AiGen
import com.dortefen.vshow.app.data.model.AiGenRequestParam
import com.dortefen.vshow.app.data.model.AiGenV3
import com.dortefen.vshow.app.data.model.AiGenV3Inputs
import com.dortefen.vshow.app.data.model.PartSave
import com.dortefen.vshow.app.extension.TrackParams
import com.dortefen.vshow.app.extension.app
import com.dortefen.vshow.app.extension.launchXhsNoteStreamPreview
import com.dortefen.vshow.app.extension.launchXhsNoteStreamPreviewV3
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.track
import com.dortefen.vshow.databinding.ActivityXhsMarketingBinding
import com.dortefen.vshow.ui.new_ui.pop.PersonServiceInfoPop
import com.dortefen.vshow.ui.new_ui.xhs.XhsPage
import java.util.UUID
import com.lxj.xpopup.XPopup

class XhsMarketingActivity : VShowActivity<ActivityXhsMarketingBinding>() {
    /**
     * Intent extra keys read in setupView: a PartSave under SERVICE_INFO and the entry page string
     * under SOURCE_PAGE.
     */
    companion object {
        const val SERVICE_INFO = "serviceInfo"
        const val SOURCE_PAGE = "sourcePage"
    }

    /**
     * Kept so the popup can be dismissed from its own save callback and in onDestroy; it is set to
     * null after a save or on destroy.
     */
    var serviceInfoPop: BasePopupView? = null
    private val viewModel: XhsMarketingViewModel by viewModels()
    /**
     * -1 matches none of the container ids, so until a selection is made updateButtonState
     * disables the button and a create click tracks a null category.
     */
    private var selectedContainerId: Int = -1 // 追踪当前被选中的容器ID
    /**
     * Non-null only after a story or QA click; the custom-direction click resets it to null, which
     * sends createNote down the typed-text path.
     */
    private var aiGenV3: AiGenV3? = null
    /**
     * Filled from the intent in setupView and passed to the popup, the tracking call and both
     * preview launches; it is an empty string when the extra is absent.
     */
    private var sourcePage = ""

    override fun observeViewModel() {

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setupView(savedInstanceState: Bundle?) {
        // 服务信息之前可能存在
        val partSave = intent.getParcelableExtra<PartSave>(SERVICE_INFO)
        // Seeds the state so the story and QA options work at once; without the extra they ignore
        // clicks until service info is saved in the popup.
        partSave?.let {
            viewModel.trySendAction(Action.SyncServiceInfo(it))
        }

        //入口页面来源
        sourcePage = intent.getStringExtra(SOURCE_PAGE) ?: ""

        // 返回按钮
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // 修改服务信息
        binding.editServiceInfo.setOnAntiFastClickListener {
            // Falls back to an empty PartSave, so the popup opens blank when no service info is
            // known yet.
            val savePartSave = viewModel.stateFlow.value.serviceInfo ?: PartSave()
            try {
                // The popup is built with isDestroyOnDismiss(false), which is why onDestroy also
                // dismisses it.
                serviceInfoPop = XPopup.Builder(this)
                    .hasShadowBg(true)
                    .isDestroyOnDismiss(false)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .enableDrag(false)
                    .isLightStatusBar(false)
                    .moveUpToKeyboard(false)
                    .asCustom(PersonServiceInfoPop(this, savePartSave, sourcePage) { partSave ->
                        // 发送全局action
                        app.appViewModel.updateServiceInfo(partSave)
                        // 发送自己的action
                        viewModel.trySendAction(Action.SyncServiceInfo(partSave))
                        // The saved info goes to the app-wide view model and to this screen's
                        // state, so a later story or QA click uses it; clearing the field lets the
                        // next edit build a fresh popup.
                        serviceInfoPop?.takeIf { it.isShow }?.dismiss()
                        serviceInfoPop = null
                    })
                    .show()
            } catch (e: Exception) {
                // If the popup fails to build or show, the error is only printed and the screen
                // stays as it was.
                e.printStackTrace()
            }
        }

        // 处理系统窗口insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.buttonContainer) { view, insets ->
            val systemBars: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Pads the button container by the full system bar insets, and returning CONSUMED
            // stops the insets from reaching its child views.
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        binding.createNote.setOnAntiFastClickListener {
            // One random id fills every id field of this click's tracking event.
            val sessionId = UUID.randomUUID().toString()

            // Maps the selection to a note type used both for tracking and as the preview's
            // noteType; with no selection it is null.
            val category = when (selectedContainerId) {
                binding.containerServiceStory.id -> "story"
                binding.containerIndustryQa.id -> "QA"
                binding.containerCustomDirection.id -> "creation"
                else -> null
            }

            track(
                2107502932L,
                TrackParams(
                    sessionId = sessionId,
                    traceId = sessionId,
                    pageType = "dsx_marketing_innovation",
                    actionType = "create_button_click",
                    category = category,
                    cateNoteClickText = binding.createNote.text.toString().trim(),
                    cateEntrySource = sourcePage,
                    cateNoteSessionId = sessionId,
                    cateNoteTaskId = sessionId
                )
            )

            // Example: after a story click aiGenV3 holds createType "story" and the V3 preview
            // launches; after a custom-direction click it is null, and the trimmed field text
            // becomes the query.
            when (val originAI = aiGenV3) {
                null -> {
                    val directionText = binding.etCustomDirection.text.toString().trim()
                    AiGen(
                        produce = AiGenRequestParam.Produce.Create,
                        query = AiGenRequestParam.Query(directionText),
                        pageFrom = XhsPage.MARKETING.tag,
                    ).apply {
                        query = AiGenRequestParam.Query(directionText)
                        launchXhsNoteStreamPreview(
                            aiGen = this,
                            from = XhsPage.MARKETING,
                            sourcePage = sourcePage,
                            noteType = category
                        )
                    }
                }

                else -> launchXhsNoteStreamPreviewV3(
                    aiGen = originAI,
                    sourcePage = sourcePage,
                    noteType = category
                )
            }
        }

        setupSelectionContainers()
        editorSetting()
    }

    private fun editorSetting() {
        binding.etCustomDirection.apply {
            // 初始禁止获取焦点，阻止软键盘自动调起
            isFocusable = false
            isFocusableInTouchMode = false
            // Each edit re-evaluates the button, so in custom mode clearing the text disables it
            // and typing one character enables it again.
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    updateButtonState()
                }
            })

            // 失去焦点时恢复为不可获取焦点
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // Turning focusability off again means the next touch must go through the
                    // container click, which is what re-enables focus and the keyboard.
                    isFocusable = false
                    isFocusableInTouchMode = false
                }
            }

            // 当点击输入框时，自动选择自定义文案方向
            setOnTouchListener { _, _ ->
                binding.containerCustomDirection.performClick()
                // Returning true consumes the touch, so the field's own touch handling never runs;
                // focus and the keyboard come only from the container click handler.
                true
            }
        }
    }

    private fun setupSelectionContainers() {
        // 设置“服务故事”点击事件
        binding.containerServiceStory.setOnClickListener {
            // Without service info the click is ignored: the selection does not change and no
            // request is built.
            val serviceInfo = viewModel.stateFlow.value.serviceInfo ?: return@setOnClickListener
            updateSelection(binding.containerServiceStory.id)
            updateButtonState()

            // Story and QA differ in createType and in the tracked category. It is
            // rebuilt on every click, even a repeat one, so it picks up the latest service info.
            aiGenV3 = AiGenV3(
                inputs = AiGenV3Inputs(
                    cityName = serviceInfo.serviceCity,
                    cateName = serviceInfo.serviceIndustry,
                    businessName = serviceInfo.brandName,
                    createType = "story",
                ),
                pageFrom = XhsPage.MARKETING.tag,
            )
        }

        // 设置“同行问答”点击事件
        binding.containerIndustryQa.setOnClickListener {
            val serviceInfo = viewModel.stateFlow.value.serviceInfo ?: return@setOnClickListener
            updateSelection(binding.containerIndustryQa.id)
            updateButtonState()

            aiGenV3 = AiGenV3(
                inputs = AiGenV3Inputs(
                    cityName = serviceInfo.serviceCity,
                    cateName = serviceInfo.serviceIndustry,
                    businessName = serviceInfo.brandName,
                    createType = "QA",
                ),
                pageFrom = XhsPage.MARKETING.tag
            )
        }

        // 设置“自定义文案方向”点击事件
        binding.containerCustomDirection.setOnClickListener {
            updateSelection(binding.containerCustomDirection.id)
            // Clearing the request sends createNote to the typed-text path.
            aiGenV3 = null

            // 允许获取焦点并自动拉起键盘
            binding.etCustomDirection.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                // requestFocus can succeed only because focusability was switched on just before
                // it; SHOW_IMPLICIT asks for the keyboard without forcing it.
                requestFocus()
                // 主动拉起键盘
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            }

            updateButtonState() // 更新按钮状态
        }
    }

    private fun updateButtonState() {
        // 根据当前选中的容器ID决定按钮是否可用
        binding.createNote.isEnabled = when (selectedContainerId) {
            binding.containerServiceStory.id, binding.containerIndustryQa.id -> true // 服务故事和同行问答选中，按钮可用
            binding.containerCustomDirection.id -> !binding.etCustomDirection.text.isNullOrEmpty() // 自定义文案选中，根据输入框内容决定
            else -> false // 未选中任何选项，按钮不可用
        }
    }

    /**
     * All three flags are cleared before one is set, so at most one container shows as selected;
     * an id matching no container leaves them all cleared but is still stored.
     */
    private fun updateSelection(selectedId: Int) {
        // 如果再次点击已经选中的容器，什么也不做
        if (selectedId == selectedContainerId) return

        // 首先，取消所有容器的选中状态
        binding.containerServiceStory.isSelected = false
        binding.containerIndustryQa.isSelected = false
        binding.containerCustomDirection.isSelected = false

        // 然后，根据传入的ID激活选中的容器
        when (selectedId) {
            binding.containerServiceStory.id -> binding.containerServiceStory.isSelected = true
            binding.containerIndustryQa.id -> binding.containerIndustryQa.isSelected = true
            binding.containerCustomDirection.id -> binding.containerCustomDirection.isSelected = true
        }

        // 更新当前选中的容器ID
        selectedContainerId = selectedId

        // 键盘的显示由containerCustomDirection的点击事件触发，此处只负责隐藏
        // 如果当前选中的不是自定义文案方向，则隐藏键盘
        if (selectedId != binding.containerCustomDirection.id) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Uses the field's window token to close the keyboard that the custom option opened
            // when the user switches to story or QA.
            imm.hideSoftInputFromWindow(binding.etCustomDirection.windowToken, 0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a popup that is still open when the activity ends and drops the reference,
        // since dismissing it does not destroy it.
        serviceInfoPop?.takeIf { it.isShow }?.dismiss()
        serviceInfoPop = null
    }
}
