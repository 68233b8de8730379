/*
 * Builds the screen for picking a live-streaming platform, filling in stream details and creating
 * the live room, with a ManagementViewModel holding the data. A single-choice selector group
 * switches platforms: it shows or hides the paste-parse and URL/secret sections, adjusts the
 * start-time field and resets the view model. Input fields, pickers and buttons only send actions
 * through vm.trySendAction. Two flows collected on lifecycleScope feed back: stateFlow fills the
 * time and paste fields, and eventFlow drives loading, dialogs, toasts and navigation. The group
 * listener reads binding, so it must not fire before setupView selects the default platform.
 */
package com.dortefen.vshow.ui.feature.management

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.data.enums.LiveStreamingPlatform
import com.dortefen.vshow.app.database.DataStore
import com.dortefen.vshow.app.extension.ActionType
import com.dortefen.vshow.app.extension.PageType
import com.dortefen.vshow.app.extension.TrackParams
import com.dortefen.vshow.app.extension.configureTextWatcher
import com.dortefen.vshow.app.extension.conversionTime
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.showDatetimePicker
import com.dortefen.vshow.app.extension.toastShort
import com.dortefen.vshow.app.extension.track
import com.dortefen.vshow.app.extension.visibleOrGone
import com.dortefen.vshow.app.extension.visibleOrInvisible
import com.dortefen.vshow.app.util.ClipboardUtil
import com.dortefen.vshow.databinding.ActivityManagementBinding
import com.dortefen.vshow.ui.feature.flow.FlowActivity
import com.dortefen.vshow.ui.feature.streaming.LiveStreamingActivity
import com.dortefen.vshow.ui.new_ui.pop.StreamingVideoSelectPop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import resources.R
import app.selector.SelectorGroup
import java.util.UUID
import com.lxj.xpopup.XPopup

/**
 * 直播间方案 - 直播间管理页面
 *
 * 该页面分为四个区域：1. 直播方案选择；2. 直播信息配置（标准）；3. 粘贴解析；4. 创建直播间。
 */
class ManagementActivity : VShowActivity<ActivityManagementBinding>() {

    /**
     * Owns all form data; this activity never stores form values itself and only sends actions, so
     * field contents reach the view model through the watchers and pickers below.
     */
    private val vm: ManagementViewModel by viewModels()

    /**
     * Last information value written into the paste field, compared in the state collector so that
     * only a changed value overwrites the field.
     */
    private var shownInformation: String? = null

    private val singleGroup = SelectorGroup().apply {
        setMode(1) // 单选模式
    }

    /**
     * Registered at construction, but the lambda reads binding and vm only when the selection
     * changes; the first change comes from setSelected in setupView.
     */
    init {
        // newTag is force-unwrapped, so a change reporting a null new tag throws here.
        singleGroup.setOnStateChangeListener { oldTag, newTag, selected ->
            binding.layoutManagementPasteParseComponent.root.visibleOrGone(
                LiveStreamingPlatform.showPasteParseComponent(newTag!!)
            )
            binding.layoutManagementStandardComponent.layoutManagementStreamingUrlSecretComponent.root.visibleOrGone(
                LiveStreamingPlatform.showUrlSecretComponent(newTag)
            )

            // Douyin gets a fixed label and a disabled, arrow-less start field, because its start
            // time is set from the risk dialog rather than picked; any other platform gets an
            // empty, editable field back.
            if (LiveStreamingPlatform.fromTag(newTag) == LiveStreamingPlatform.DOUYIN_LIVE) {
                binding.layoutManagementStandardComponent.etStartTime.setText("立即开播")
                binding.layoutManagementStandardComponent.etStartTime.isEnabled = false
                binding.layoutManagementStandardComponent.etBeginTimeArrow.visibleOrInvisible(false)
            } else {
                binding.layoutManagementStandardComponent.etStartTime.text.clear()
                binding.layoutManagementStandardComponent.etStartTime.isEnabled = true
                binding.layoutManagementStandardComponent.etBeginTimeArrow.visibleOrInvisible(true)
            }

            // Reset is sent before the platform tap, so the tap for the new tag is the last of the
            // two actions queued.
            vm.trySendAction(ManagementAction.Internal.ResetAction)

            vm.trySendAction(ManagementAction.PlatformTapAction(newTag))

            // 清理掉之前的数据
            val j = binding.layoutManagementStandardComponent.layoutManagementStreamingUrlSecretComponent
            // Clears every input of the previous platform; the start field was already handled by
            // the branch above.
            binding.layoutManagementStandardComponent.etLiveStreamingLink.text.clear()
            j.etLiveStreamingUrl.text.clear()
            j.etSecretKey.text.clear()
            binding.layoutManagementPasteParseComponent.managementEtPaste.text.clear()
            binding.layoutManagementStandardComponent.etVideoSelect.text.clear()
            binding.layoutManagementStandardComponent.etEndTime.text.clear()
        }
    }

    override fun setupView(savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener { finish() }

        // 直播方案选择
        binding.layoutPlatformComponent.apply {
            selectorKuaishou.setGroup("single", singleGroup)
            selectorMeituan.setGroup("single", singleGroup)
            selectorDouyin.setGroup("single", singleGroup)
            // Meituan is the default choice; this call is the first one to trigger the group
            // listener.
            singleGroup.setSelected(true, selectorMeituan)
        }

        // 推流地址和推流密钥监听
        binding.layoutManagementStandardComponent.apply {
            layoutManagementStreamingUrlSecretComponent.apply {
                // Each text change is forwarded as the new server value; the delete button beside
                // the field is passed in alongside it.
                etLiveStreamingUrl.configureTextWatcher(
                    etLiveStreamingUrlDelete
                ) {
                    // it is the field's current text, so clearing the field also forwards the
                    // cleared value.
                    vm.trySendAction(ManagementAction.UpdateServerAction(it))
                }
                etSecretKey.configureTextWatcher(
                    etSecretKeyDelete
                ) {
                    vm.trySendAction(ManagementAction.UpdateSecretAction(it))
                }
                etLiveStreamingUrlDelete.setOnAntiFastClickListener {
                    etLiveStreamingUrl.text.clear()
                }
                etSecretKeyDelete.setOnAntiFastClickListener {
                    etSecretKey.text.clear()
                }
            }

            // 直播间链接
            etLiveStreamingLink.configureTextWatcher(
                etLiveStreamingLinkDelete
            ) {
                vm.trySendAction(ManagementAction.UpdateLinkAction(it))
            }
            etLiveStreamingLinkDelete.setOnAntiFastClickListener { etLiveStreamingLink.text.clear() }

            // 视频选择
            etVideoSelect.setOnAntiFastClickListener {
                // Loading is shown before the fetch; it is hidden only when the view model emits
                // HideLoadingEvent.
                vm.trySendAction(ManagementAction.Internal.ShowLoadingAction)
                vm.trySendAction(ManagementAction.Internal.FetchVideoAction)
            }

            // 开播时间
            etStartTime.setOnAntiFastClickListener {
                // The picked time goes to the view model only; the field text comes back through
                // stateFlow as formatted time.
                showDateTimePicker(
                    R.string.select_start_time,
                    DatetimeType.BEGIN,
                )
            }

            // 结束时间
            etEndTime.setOnAntiFastClickListener {
                showDateTimePicker(
                    R.string.select_end_time,
                    DatetimeType.END,
                )
            }
        }

        // 粘贴解析
        binding.layoutManagementPasteParseComponent.apply {
            // The dialog appears only while clipboard access has not been granted; once confirmed,
            // later taps parse directly.
            managementTvPasteAndParse.setOnAntiFastClickListener {
                if (DataStore.clipboardEnabled) {
                    processPaste()
                } else {
                    showClipboardTips {
                        processPaste()
                    }
                }
            }
        }

        // 创建直播间
        binding.createLiveStreaming.setOnAntiFastClickListener {
            // The outcome arrives as events, for example DouyinTipEvent, a navigation event or a
            // toast message.
            vm.trySendAction(ManagementAction.Internal.CreateLiveStreamingAction)
        }

        // 视图渲染
        vm.stateFlow.onEach {
            binding.layoutManagementStandardComponent.apply {
                // -1L marks an unset time, and the field is then left untouched.
                if (it.beginTime == -1L) {
                    // nothing
                } else {
                    // Only cloud platforms get the start time written, so the Douyin label stays
                    // even after its begin time is set.
                    if (LiveStreamingPlatform.isCloudPlatform(it.applicationScene)) {
                        etStartTime.setText(it.beginTime.conversionTime())
                    }
                }
                if (it.endTime == -1L) {
                    // nothing
                } else {
                    etEndTime.setText(it.endTime.conversionTime())
                }
            }
            // Replaces the field's text only when the state's information changed, so text pasted
            // but not yet parsed survives edits of the other fields.
            if (it.information != shownInformation) {
                shownInformation = it.information
                binding.layoutManagementPasteParseComponent.managementEtPaste.setText(it.information)
            }
        }.launchIn(lifecycleScope)

        // 监听
        vm.eventFlow.onEach {
            when (it) {
                // finish() removes this screen so back navigation does not return to the form.
                ManagementEvent.Internal.NavigateToLiveStreamingEvent -> {
                    val intent = Intent(this, LiveStreamingActivity::class.java)
                    startActivity(intent)
                    finish()
                }

                ManagementEvent.Internal.ShowLoadingEvent -> {
                    binding.loadingProgressBar.visibleOrInvisible(true)
                }

                ManagementEvent.Internal.HideLoadingEvent -> {
                    binding.loadingProgressBar.visibleOrInvisible(false)
                }

                ManagementEvent.Internal.ShowVideoPickerEvent -> {
                    showVideoPicker()
                }

                ManagementEvent.Internal.DouyinTipEvent -> {
                    showDouyinTips()
                }

                is ManagementEvent.NavigateToFlowEvent -> {
                    // The flow screen receives the video url and id under these two extra keys.
                    val intent = Intent(this, FlowActivity::class.java).apply {
                        putExtra("FLOW_VIDEO", it.url)
                        putExtra("FLOW_ID", it.id)
                    }
                    startActivity(intent)
                    finish()
                }

                is ManagementEvent.ContentMessageEvent -> {
                    toastShort(it.message)
                }

                is ManagementEvent.ResMessageIdEvent -> {
                    toastShort(it.messageId)
                }

                is ManagementEvent.UpdateServerEvent -> {
                    // Fills the URL and secret fields together from one event.
                    val j = binding.layoutManagementStandardComponent.layoutManagementStreamingUrlSecretComponent
                    j.etLiveStreamingUrl.setText(it.server)
                    j.etSecretKey.setText(it.secret)
                }
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * Left empty because both flows are collected in setupView.
     */
    override fun observeViewModel() {}

    /**
     * 处理粘贴内容
     *
     * 如果输入框为空，尝试从剪贴板获取内容；如果仍为空，给出提示。
     * 获取到的内容发送给 ViewModel 进行解析。
     */
    private fun processPaste() {
        // Declared nullable so it can take the clipboard result; the field's text itself is never
        // null.
        var clipboardText: String? = binding.layoutManagementPasteParseComponent.managementEtPaste.text.toString()
        if (clipboardText.isNullOrEmpty()) {
            // Falls back to the clipboard only when the field is empty, so text typed in the field
            // takes priority.
            clipboardText = ClipboardUtil.getFromClipboard(this)
            if (clipboardText.isNullOrEmpty()) {
                toastShort(R.string.management_paste_tips)
            }
        }
        // Only a null clipboard result stops the send; an empty string is still sent after the tip
        // toast.
        if (clipboardText != null) {
            vm.trySendAction(ManagementAction.UpdateInformationAction(clipboardText))
        }
    }

    /**
     * 显示剪贴板使用提示
     *
     * 提示用户是否允许读取剪贴板内容，确认后执行后续操作。
     */
    private fun showClipboardTips(onConfirm: () -> Unit) {
        AlertDialog.Builder(this).apply {
            // The title embeds the app name from resources.
            setTitle("是否允许${getString(R.string.app_name)}读取剪切板内容")
            setPositiveButton("确认") { dialog, which ->
                DataStore.clipboardEnabled = true
                onConfirm.invoke()
            }
            setNegativeButton("取消", null)
        }.show()
    }

    /**
     * 显示日期时间选择器
     *
     * 弹出日期时间选择器供用户选择时间，并根据类型（开播/结束）更新对应的时间输入框。
     */
    private fun showDateTimePicker(@StringRes type: Int, datetimeType: DatetimeType) {
        // type is the string resource used by the picker, either the start or the end prompt.
        this.showDatetimePicker(type) {
            vm.trySendAction(ManagementAction.UpdateDatetimeAction(it, datetimeType))
        }
    }

    /**
     * 显示抖音直播风险提示对话框
     *
     * 提示用户关于抖音直播的相关风险，确认风险后，自动设置开播时间并继续创建直播间操作。
     */
    private fun showDouyinTips() {
        AlertDialog.Builder(this).apply {
            setTitle("风险提示")
            setMessage("1. 进行抖音直播请先联系客服同学，直接进行直播可能存在风险。\n2. 因操作不规范而造成的损失由个人承担，本公司概不负责。")
            // Confirming sets the begin time to now plus 10000 ms; for example 1000000 becomes
            // 1010000. DouyinCreateAction is sent after it.
            setPositiveButton("确认风险") { dialog, which ->
                // 抖音直播默认不需要选择时间，当前时间 +10 秒
                vm.trySendAction(
                    ManagementAction.UpdateDatetimeAction(
                        System.currentTimeMillis() + 10000,
                        DatetimeType.BEGIN
                    )
                )
                vm.trySendAction(ManagementAction.Internal.DouyinCreateAction)
            }
            // Cancelling sends nothing, so no live room is created.
            setNegativeButton("取消直播", null)
        }.show()
    }

    /**
     * Opens a popup listing the view model's current videoSource, read once when the popup opens.
     * It is destroyed on dismiss, so each tap builds a fresh one.
     */
    private fun showVideoPicker() {
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .enableDrag(false)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(false)
            .isViewMode(false)
            .hasShadowBg(false)
            .moveUpToKeyboard(false)
            .asCustom(
                StreamingVideoSelectPop(
                    this,
                    vm.stateFlow.value.videoSource,
                    {
                        // The chosen video's name is shown in the field, and the video itself goes
                        // to the view model.
                        binding.layoutManagementStandardComponent.etVideoSelect.setText(it.name)
                        vm.trySendAction(ManagementAction.VideoPickAction(it))
                    }
                )
            )
            .show()
    }

    /**
     * Tracks a page-enter event on every resume, each time with new random session and trace ids.
     */
    override fun onResume() {
        super.onResume()
        track(
            PageType.LiveCreate.eventId,
            TrackParams(
                sessionId = UUID.randomUUID().toString(),
                traceId = UUID.randomUUID().toString(),
                pageType = PageType.LiveCreate.tag,
                actionType = ActionType.PageEnter.tag
            )
        )
    }

}
