/*
 * Runs one screen that collects three inputs for a spoken-script task: a video (recorded through
 * VideoRecordActivity), an audio clip (picked from a paged library dropdown or recorded and sent
 * for detection and upload), and either typed script text or an AI-generated choice. User actions
 * are turned into Action messages for SpokenScriptViewModel. observeViewModel re-renders the whole
 * form from each stateFlow emission and handles one-shot events from eventFlow. A SubmitTask event
 * opens AiTaskSubmitActivity and closes this screen. setupView attaches its listeners only after
 * both the templateData and spokenScriptConfig extras are present, and the single lazily built
 * MediaPlayer is shared by the play, delete, stop and destroy paths.
 */
package com.dortefen.vshow.ui.new_ui.spoken

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.ScrollView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lxj.xpopup.util.XPopupUtils
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.data.model.PermissionNotice
import com.dortefen.vshow.app.data.model.SpokenScriptConfig
import com.dortefen.vshow.app.database.DataStore
import com.dortefen.vshow.app.extension.audioRecorderPermissions
import com.dortefen.vshow.app.extension.videoRecorderPermissions
import com.dortefen.vshow.app.extension.judgeAudioRecorder
import com.dortefen.vshow.app.extension.judgeVideoRecorder
import com.dortefen.vshow.app.extension.launchAppPermissions
import com.dortefen.vshow.app.extension.launchMaterialVideoPreview
import com.dortefen.vshow.app.extension.setOnAntiFastClickListener
import com.dortefen.vshow.app.extension.shouldShowRationale
import com.dortefen.vshow.app.extension.visibleOrGone
import com.dortefen.vshow.databinding.ActivitySpokenScriptBinding
import com.dortefen.vshow.ui.magic.component.decoration.OptionItemDecoration
import com.dortefen.vshow.ui.magic.video.data.model.VideoWithThumbnail
import com.dortefen.vshow.ui.new_ui.ai.submit.AiTaskSubmitActivity
import com.dortefen.vshow.ui.new_ui.child.TemplateData
import com.dortefen.vshow.ui.new_ui.pop.AudioRecordPop
import com.dortefen.vshow.ui.new_ui.pop.AudioSamplePop
import com.dortefen.vshow.ui.new_ui.spoken.adapter.MaterialAudioSelectionAdapter
import com.dortefen.vshow.ui.new_ui.video_record.VideoRecordActivity

import app.resources3.R2

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import com.lxj.xpopup.XPopup

/**
 * 口播文案
 */
internal class SpokenScriptActivity : VShowActivity<ActivitySpokenScriptBinding>() {
    /**
     * Holds the form state; many handlers read stateFlow.value synchronously to get the latest
     * config and selection instead of waiting for an emission.
     */
    private val viewModel : SpokenScriptViewModel by viewModels()
    /**
     * Built on first access and reused for every clip; its listeners keep the play/stop icon and
     * label in step with the player, and onDestroy releases it.
     */
    private val mediaPlayer by lazy {
        MediaPlayer().apply {
            // Fires after the prepareAsync call in the audioPlayComponent handler, so the UI
            // switches to the stop state just before playback begins.
            setOnPreparedListener {
                // 音频准备好后开始播放
                binding.ivPlayState.setImageResource(R2.drawable.ic_audio_stop)
                binding.tvPlayState.text = "停止"
                start()
            }
            setOnCompletionListener {
                // 音频播放完成
                binding.ivPlayState.setImageResource(R2.drawable.ic_audio_play)
                binding.tvPlayState.text = "播放"
            }
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener; the UI is reset here instead.
            setOnErrorListener { mp, what, extra ->
                binding.tvPlayState.text = "播放"
                binding.ivPlayState.setImageResource(R2.drawable.ic_audio_play)
                showMessage("播放错误")
                true
            }
        }
    }

    /**
     * The audio library dropdown that is currently open; while it is non-null, observeViewModel
     * pushes list, paging and highlight changes into audioSelectionAdapter, and an item click sets
     * it back to null.
     */
    private var materialAudiosPopupWindows: PopupWindow? = null

    // 音频检测加载弹窗状态标记，防重复
    private var isAudioDetectLoadingVisible = false

    /**
     * Launched from the notice that AudioRecordPop's checkPermission callback shows. If the grant
     * is refused and shouldShowRationale is false, a second notice offers to open the app's
     * permission settings, and its dismiss callback does nothing.
     */
    private val requestAudioPermissionsLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { audioPermission ->
        if (!audioPermission.judgeAudioRecorder() && !shouldShowRationale) {
            showPermissionNoticePop(PermissionNotice.AudioDenied, {
                launchAppPermissions()
            }) {

            }
        }
    }

    /**
     * Takes a picker result under "RESULT_LIST". An empty list only shows a message, and only the
     * first video's duration is checked before the whole list replaces the state's video list.
     */
    private val requestVideoPermissionsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val intent = result.data
            val list = intent?.getParcelableArrayListExtra<VideoWithThumbnail>("RESULT_LIST") ?: emptyList()
            if (list.isEmpty()) {
                showMessage("请上传视频")
                return@registerForActivityResult
            }

            // 校验视频时长
            val spokenScriptConfig = viewModel.stateFlow.value.spokenScriptConfig
            // Bounds come from the config, or 10 and 60 seconds without one; for example, a
            // 65-second first video returns the over-limit message and the list is dropped.
            val errorMessage = list.first().validateDuration(
                minDuration = spokenScriptConfig?.videoComponent?.videoMinDuration ?: 10,
                maxDuration = spokenScriptConfig?.videoComponent?.videoMaxDuration ?: 60,
            )
            if (errorMessage != null) {
                showMessage(errorMessage)
                return@registerForActivityResult
            }

            viewModel.trySendAction(Action.UpdateVideoList(list))
        }
    }

    /**
     * Callback for checkVideoRecordPermissionsAndLaunch: recording starts when judgeVideoRecorder
     * accepts the grants; otherwise a settings notice appears unless shouldShowRationale is true.
     */
    private val requestVideoRecordPermissionsLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        if (permissions.judgeVideoRecorder()) {
            // 所有权限都已授予，启动录制
            launchVideoRecordActivity()
        } else if (!shouldShowRationale) {
            showPermissionNoticePop(PermissionNotice.Denied, {
                    launchAppPermissions()
            }) {

            }
        }
    }

    /**
     * Builds a single VideoWithThumbnail from the recorder's extras: a missing cover becomes ""
     * and a missing duration 0f, and nothing changes when the path is null or empty. No duration
     * check runs here, because the bounds are passed to the recorder as extras in
     * launchVideoRecordActivity.
     */
    private val requestVideoRecordResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val intent = result.data
            val videoUrl = intent?.getStringExtra("extra_result_video_path")
            val thumbnailUrl = intent?.getStringExtra("extra_result_video_cover") ?: ""
            val duration = intent?.getFloatExtra("extra_result_video_duration", 0f) ?: 0f
            if (!videoUrl.isNullOrEmpty()) {
                val video = VideoWithThumbnail(
                    videoUrl = videoUrl,
                    thumbnailUrl = thumbnailUrl,
                    duration = duration
                )
                viewModel.trySendAction(Action.UpdateVideoList(listOf(video)))
            }
        }
    }

    /**
     * Gates an action behind the AI privacy notice. Agreement is stored in DataStore, so after the
     * first acceptance the action runs at once; before that it runs only from the notice's confirm
     * callback, after the flag is set.
     */
    private fun checkHasAIPrivacyPolicy(action : () -> Unit) {
        if (DataStore.hasAgreeAIPrivacyPolicy) {
            action()
        } else {
            showPermissionNoticePop(PermissionNotice.AIPrivacyPolicy, {
                DataStore.hasAgreeAIPrivacyPolicy = true
                action()
            })
        }
    }

    /**
     * Recording starts directly only when both CAMERA and RECORD_AUDIO are granted. Otherwise the
     * full set from videoRecorderPermissions is requested, and its callback starts recording
     * if all are granted.
     */
    private fun checkVideoRecordPermissionsAndLaunch() {
        val hasCameraPermission = ContextCompat.checkSelfPermission(
            this, Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED

        val hasAudioPermission = ContextCompat.checkSelfPermission(
            this, Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED

        if (hasCameraPermission && hasAudioPermission) {
            // 权限已获得，直接启动录制
            launchVideoRecordActivity()
        } else {
            // 需要请求权限
            requestVideoRecordPermissionsLauncher.launch(videoRecorderPermissions)
        }
    }

    /**
     * Clears the selection both in the view model and in the adapter, where -1 means no
     * highlighted row; the adapter is null until the dropdown has been opened once.
     */
    private fun cleanSelection() {
        viewModel.trySendAction(Action.UpdateSelection(null))
        audioSelectionAdapter?.setSelectedPosition(-1)
    }

    /**
     * Opens the recording pop after the privacy gate, with config values or the defaults of 5 to
     * 15 seconds and empty reference text. A successful recording goes to handleAudioRecordResult,
     * and a missing permission goes through a notice to requestAudioPermissionsLauncher.
     */
    private fun doRecord() {
        checkHasAIPrivacyPolicy {
            val spokenScriptConfig = viewModel.stateFlow.value.spokenScriptConfig
            val referenceText = spokenScriptConfig?.audioComponent?.referenceText ?: ""
            val audioMinDuration = spokenScriptConfig?.audioComponent?.audioMinDuration ?: 5
            val audioMaxDuration = spokenScriptConfig?.audioComponent?.audioMaxDuration ?: 15

            // Back press, outside taps and dragging are all turned off, so only the pop's own
            // controls can close it.
            XPopup.Builder(this)
                .hasShadowBg(true)
                .isDestroyOnDismiss(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .moveUpToKeyboard(true)
                .enableDrag(false)
                .asCustom(
                    AudioRecordPop(
                        context = this,
                        onSuccess = { audioUrl ->
                            handleAudioRecordResult(audioUrl)
                        },
                        onError = { error ->
                            showMessage(error)
                        },
                        checkPermission = {
                            showPermissionNoticePop(PermissionNotice.AudioRecord, {
                                requestAudioPermissionsLauncher.launch(audioRecorderPermissions)
                            }){

                            }
                        },
                        referenceText = referenceText,
                        audioMinDuration = audioMinDuration,
                        audioMaxDuration = audioMaxDuration
                    )
                )
                .show()
        }
    }

    /**
     * 处理录音结果，触发二次过滤
     */
    private fun handleAudioRecordResult(recordUrl: String) {
        // Blank covers both "" and whitespace-only paths, so the view model never gets an unusable
        // recording location.
        if (recordUrl.isBlank()) {
            showMessage("音频地址无效，请重试")
            return
        }
        // The view model's detection drives isAudioDetecting, which shows the loading dialog in
        // observeViewModel, and a failure comes back as an AudioDetectFailed event.
        viewModel.trySendAction(Action.DetectAndUploadAudio(recordUrl))
    }

    /**
     * 启动视频录制Activity
     */
    private fun launchVideoRecordActivity() {
        // Sends every recording limit from the video config, with defaults of 10 to 60 seconds,
        // empty tips, quality 1 and bit rate 2000000. The recorded file returns through
        // requestVideoRecordResultLauncher.
        val spokenScriptConfig = viewModel.stateFlow.value.spokenScriptConfig
        val videoMaxDuration = spokenScriptConfig?.videoComponent?.videoMaxDuration ?: 60
        Log.d("SpokenScriptActivity", "launchVideoRecordActivity: videoMaxDuration=$videoMaxDuration, config=${spokenScriptConfig?.videoComponent?.videoMaxDuration}")
        val intent = Intent(this, VideoRecordActivity::class.java).apply {
            // 从智能体配置中获取视频时长限制
            putExtra("min_duration_seconds", spokenScriptConfig?.videoComponent?.videoMinDuration ?: 10)
            putExtra("max_duration_seconds", videoMaxDuration)
            putExtra("preview_tips", spokenScriptConfig?.videoComponent?.videoPreviewTips ?: "")
            putExtra("video_quality", spokenScriptConfig?.videoComponent?.videoQuality ?: 1)
            putExtra("video_encoding_bit_rate", spokenScriptConfig?.videoComponent?.videoEncodingBitRate ?: 2000000)
        }
        requestVideoRecordResultLauncher.launch(intent)
    }

    /**
     * 滚动到指定视图位置
     */
    private fun scrollToView(scrollView: ScrollView, targetView: View, topOffset: Int) {
        // 获取目标视图在屏幕中的位置
        val location = IntArray(2)
        targetView.getLocationOnScreen(location)
        val targetY = location[1]
        
        // 获取滚动视图在屏幕中的位置
        val scrollViewLocation = IntArray(2)
        // Adding scrollY turns screen positions into a content offset: with the target at screen y
        // 900, the scroll view top at 200, offset 150 and scrollY 300, the result is 900 - 200 -
        // 150 + 300 = 850, leaving the target 150 px below the scroll view's top edge.
        scrollView.getLocationOnScreen(scrollViewLocation)
        
        // 计算需要滚动的距离
        val scrollDistance = targetY - scrollViewLocation[1] - topOffset + scrollView.scrollY

        // 平滑滚动到目标位置
        scrollView.smoothScrollTo(0, scrollDistance)
    }

    /**
     * 设置键盘焦点清理（兼容版本）
     */
    private fun setupKeyboardFocusCleanupLegacy() {
        // Runs on every global layout of the content view and compares the visible window frame
        // with the root height to guess whether the soft keyboard is showing.
        val rootView = window.decorView.findViewById<View>(android.R.id.content)
        //测量视图树布局变化的观察者
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = android.graphics.Rect()
            rootView.getWindowVisibleDisplayFrame(rect)
            val screenHeight = rootView.rootView.height
            // For example, a root height of 2400 gives a threshold of 360: a visible bottom of
            // 2400 means 0 (keyboard hidden), and a visible bottom of 1500 means 900 (keyboard
            // shown).
            val keypadHeight = screenHeight - rect.bottom
            
            // 如果键盘隐藏（视为软键盘一般超过15%的高度就被视为打开），自动清除焦点
            if (keypadHeight < screenHeight * 0.15) {
                rootView.findFocus()?.let { focusedView ->
                    // 只清除特定EditText的焦点
                    if (focusedView == binding.etContentRequire) {
                        // Dropping focus when the keyboard hides lets the next tap give focus
                        // again, which re-triggers the scroll in setupKeyboardScrollFix, since
                        // that listener acts only on gaining focus.
                        focusedView.clearFocus()
                    }
                }
            }
        }
    }

    /**
     * 显示音频检测失败弹窗
     */
    private fun showAudioDetectFailedDialog(message: String) {
        // Skips the dialog once the activity is finishing, for example after a SubmitTask event
        // has called finish.
        if (isFinishing) return
        MaterialAlertDialogBuilder(this)
            .setTitle("检测失败")
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton("知道了") { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }
    
    /**
     * Rebuilt each time the dropdown opens; between openings it keeps the last instance, which
     * cleanSelection still updates.
     */
    private var audioSelectionAdapter: MaterialAudioSelectionAdapter? = null

    /**
     * 设置键盘滚动修复
     */
    private fun setupKeyboardScrollFix() {
        // 当EditText获得焦点时，滚动到该位置
        binding.etContentRequire.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // The app bar height is the top offset, so the field ends up just below the bar
                // rather than under it.
                binding.scrollView.postDelayed({
                    scrollToView(binding.scrollView, binding.etContentRequire, binding.appBar.height)
                }, 200) // 短暂延迟等待键盘弹出
            }
        }
    }

    /**
     * 显示音频示例Pop
     */
    fun showAudioSamplePop(onButtonClick : () -> Unit) {
        // Does nothing until a config is in state. onButtonClick runs the follow-up step: the
        // recording buttons pass doRecord, and the sample link passes an empty action.
        val spokenScriptConfig = viewModel.stateFlow.value.spokenScriptConfig ?: return
        XPopup.Builder(this)
            .hasShadowBg(true)
            .isDestroyOnDismiss(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .moveUpToKeyboard(true)
            .enableDrag(false)
            .asCustom(
                AudioSamplePop(
                    context = this@SpokenScriptActivity,
                    audioSampleFirst = spokenScriptConfig.audioComponent.audioSampleFirst,
                    audioSampleSecond = spokenScriptConfig.audioComponent.audioSampleSecond,
                    onButtonClick = onButtonClick
                )
            )
            .show()
    }

    /**
     * 显示素材库音频选择弹框
     */
    @SuppressLint("InflateParams", "UseCompatLoadingForDrawables")
    private fun showMaterialAudioSelectionPop() {
        // Each call inflates a fresh content view and PopupWindow, seeds a new adapter from a
        // snapshot of the current state, and relies on observeViewModel for later list and paging
        // updates.
        val contentView = layoutInflater.inflate(R2.layout.spoken_script_audio_pop, null)

        val rvAudioOption = contentView.findViewById<RecyclerView>(R2.id.rv_audio_option)

        val dropdownView: View? = findViewById(R2.id.audio_selection_dropdown) // 布局中已有的下拉容器
        // Matches the popup width to the dropdown container. If the container has not been
        // measured yet (width 0), the popup starts at WRAP_CONTENT and a posted task sets the real
        // width, updating the window if it is already showing.
        val measuredWidth = if (dropdownView != null) {
            val w = dropdownView.width
            if (w > 0) w else {
                // 布局未测量完成，延后再设宽
                dropdownView.post {
                    materialAudiosPopupWindows?.setWidth(dropdownView.width)
                    materialAudiosPopupWindows?.takeIf { it.isShowing }?.let { it.update(dropdownView.width, it.height) }
                }
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // The window is created focusable, so it takes input while open.
        val popupWindow = PopupWindow(contentView, measuredWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        
        // 设置背景
        val backgroundDrawable = resources.getDrawable(R2.drawable.bg_audio_selection_pop, null)
        popupWindow.setBackgroundDrawable(backgroundDrawable)
        
        // Together with the background drawable set above, this lets a tap outside the window
        // dismiss it.
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        
        popupWindow.elevation = 8f // 添加阴影效果
        
        popupWindow.isClippingEnabled = true
        
        // Stored in the field so the item click and observeViewModel can reach the open window.
        materialAudiosPopupWindows = popupWindow

        // 设置RecyclerView
        rvAudioOption.layoutManager = LinearLayoutManager(this)
        // 计算屏幕高度的30%限制
        val maxHeight = (XPopupUtils.getScreenHeight(this) * 0.30).toInt()
        
        // A one-time snapshot; later emissions reach the adapter only through observeViewModel.
        val currentState = viewModel.stateFlow.value

        // 初始化音频选择适配器
        audioSelectionAdapter = MaterialAudioSelectionAdapter(
            audioMaterial = currentState.audioMaterialList.toMutableList(),
            itemClick = { audio, position ->
                // 更新选中的位置
                audioSelectionAdapter?.setSelectedPosition(position)
                // 更新选中状态
                viewModel.trySendAction(Action.UpdateSelection(audio))
                materialAudiosPopupWindows?.dismiss()
                materialAudiosPopupWindows = null
            },
            loadMoreClick = {
                viewModel.trySendAction(Action.LoadMoreAudioMaterial)
            },
        )

        // Highlights the selected audio by matching ids. If the selection is not among the loaded
        // pages, indexOfFirst returns -1 and no highlight is set; with no selection, the highlight
        // is cleared.
        val selected = currentState.selection
        if (selected != null) {
            val pos = currentState.audioMaterialList.indexOfFirst { it.id == selected.id }
            if (pos >= 0) {
                audioSelectionAdapter?.setSelectedPosition(pos)
            }
        } else {
            audioSelectionAdapter?.setSelectedPosition(-1)
        }
        // Gives the adapter what it needs to show a load-more row. Its click sends
        // LoadMoreAudioMaterial, and the longer list returns through observeViewModel's
        // updateAudioList call.
        audioSelectionAdapter?.updatePaginationState(
            currentState.hasMoreData,
            currentState.isLoadingMore,
            currentState.totalCount,
        )
        
        rvAudioOption.adapter = audioSelectionAdapter

        // Scrolling stays inside the list instead of being passed on to parent views.
        rvAudioOption.setNestedScrollingEnabled(false)
        // The content view is inflated fresh on each call, so this decoration is added once per
        // RecyclerView instead of piling up.
        rvAudioOption.addItemDecoration(
            OptionItemDecoration(
                this,
                R2.color.option_divider,
                resources.getDimension(R2.dimen.option_divider_height),
                resources.getDimension(R2.dimen.option_divider_margin)
            )
        )

        // 设置RecyclerView高度限制
        rvAudioOption.layoutParams?.let { params ->
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // WRAP_CONTENT is set first so the posted check below sees the list's natural height
            // before any clamp.
            rvAudioOption.layoutParams = params
        } ?: run {
            // 如果无法获取LayoutParams，创建新的
            rvAudioOption.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        
        // 检查内容高度并应用限制
        rvAudioOption.post {
            // maxHeight is 30% of XPopupUtils.getScreenHeight(this); for example, 2000 gives 600. A list taller than
            // that is clamped after its first layout, and a shorter one keeps WRAP_CONTENT.
            if (rvAudioOption.height > maxHeight) {
                rvAudioOption.layoutParams.height = maxHeight
                rvAudioOption.requestLayout()
            }
        }

        // 显示弹框，定位到容器正下方（偏移量按需微调）
        materialAudiosPopupWindows?.showAsDropDown(binding.clAudioSelection, 0, 8)
    }

    /**
     * Starts two collectors in lifecycleScope: one re-renders every view from each state emission,
     * and the other handles one-shot events.
     */
    override fun observeViewModel() {
        viewModel.stateFlow.onEach { state ->
            // 从平台绑定
            binding.spokenScriptContentTypeRadioGroupComponent.visibleOrGone(state.bindOaState)

            // An empty library shows the record button; a non-empty one shows the selection row;
            // the play row appears only while an audio is selected.
            binding.audioRecordComponent.visibleOrGone(state.audioMaterialList.isEmpty())
            binding.selection.visibleOrGone(state.audioMaterialList.isNotEmpty())
            binding.audioPlayComponent.visibleOrGone(state.selection != null)
            val selection = state.selection
            // The selected audio is labelled by its createTime; with no selection, a prompt is
            // shown.
            binding.tvAudios.text = selection?.createTime ?: "请选择素材库中的音频"

            // 更新弹出框内容
            materialAudiosPopupWindows?.let {
                // Runs only while the dropdown window exists. The highlight is recomputed each
                // time because loading more pages can change where the selected id sits.
                if (audioSelectionAdapter != null) {
                    audioSelectionAdapter!!.updateAudioList(state.audioMaterialList)
                    audioSelectionAdapter!!.updatePaginationState(
                        state.hasMoreData,
                        state.isLoadingMore,
                        state.totalCount,
                    )

                    if (selection != null) {
                        val pos = state.audioMaterialList.indexOfFirst { it.id == selection.id }
                        if (pos >= 0) {
                            audioSelectionAdapter?.setSelectedPosition(pos)
                        }
                    } else {
                        audioSelectionAdapter?.setSelectedPosition(-1)
                    }
                }
            }

            // An empty video list brings back the add-video component, which is how the delete
            // button's empty list restores it.
            binding.spokenScriptVideoComponent.visibleOrGone(state.videoList.isEmpty())
            binding.videoDisplayComponent.visibleOrGone(state.videoList.isNotEmpty())
            // 加载第一条的封面
            if (state.videoList.isNotEmpty()) {
                val thumbnailUrl = state.videoList.first().thumbnailUrl
                binding.videoDisplay.apply {
                    // Only the first video's thumbnail is shown, loaded by Coil with 8-pixel
                    // rounded corners.
                    Coil.imageLoader(context).enqueue(
                        ImageRequest.Builder(context)
                            .data(thumbnailUrl)
                            .target(this)
                            .transformations(RoundedCornersTransformation(radius = 8f))
                            .build()
                    )
                }
            }

            // 设置默认选中项 AI智能生成 用户自己输入文案
            val targetId = if (state.isAi) binding.aiGenerate.id else binding.userInput.id
            // When the id differs from the current check, the group's listener in setupView fires,
            // toggles the input views and sends UpdateAiState with the same value the state
            // already holds.
            binding.spokenScriptContentTypeRadioGroupComponent.check(targetId)

            // 音频检测弹窗展示控制：仅在检测中时展示，完成或失败时统一收起
            if (state.isAudioDetecting && !isAudioDetectLoadingVisible) {
                uploadLoadingWithMessage.setTitle("音频检测中…")
                uploadLoadingWithMessage.show()
                isAudioDetectLoadingVisible = true
            } else if (!state.isAudioDetecting && isAudioDetectLoadingVisible) {
                uploadLoadingWithMessage.dismiss()
                isAudioDetectLoadingVisible = false
            }

            // Nothing in this block runs until a config has been put into state, so the titles and
            // hints keep their layout defaults until then.
            state.spokenScriptConfig?.let { spokenScriptConfig ->

                // 视频素材信息配置
                val videoComponentUI = "<font color=\"#FF0000\">*</font><span size=\"16sp\">${spokenScriptConfig.videoComponent.primaryTitle}</span><small>${spokenScriptConfig.videoComponent.secondTitle}</small>"

                // Html.fromHtml builds the title as a red asterisk, the primary title, and the
                // second title in small text.
                binding.tvVideoRequired.text = Html.fromHtml(videoComponentUI, Html.FROM_HTML_MODE_COMPACT)

                binding.tvVideoFuncDesc.text = spokenScriptConfig.videoComponent.funcDesc

                binding.tvVideoTips.text = spokenScriptConfig.videoComponent.tips
                
                // 音频素材信息配置
                val audioSecondTitle = spokenScriptConfig.audioComponent.secondTitle
                // Builds the audio title with spans instead of HTML: the asterisk covers range 0
                // to 1, and the second title is shrunk to 0.8 only when it is not blank. For
                // example, primary "AB" and second "C" put the size span over 3 to 4.
                binding.tvAudioRequired.apply {
                    val text = SpannableStringBuilder()
                    // 添加红色星号
                    text.append("*")
                    text.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(this@SpokenScriptActivity, android.R.color.holo_red_dark)),
                        0, 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // 添加主标题
                    text.append(spokenScriptConfig.audioComponent.primaryTitle)
                    // 如果有副标题，添加副标题并设置为小字号
                    if (audioSecondTitle.isNotBlank()) {
                        val secondTitleStart = text.length
                        text.append(audioSecondTitle)
                        text.setSpan(
                            RelativeSizeSpan(0.8f),
                            secondTitleStart,
                            text.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    setText(text)
                    movementMethod = null // 移除可点击效果
                }
                
                // 处理示例标签：有素材音频时显示，否则隐藏
                if(state.audioMaterialList.isNotEmpty()){
                    // All three spans cover 0 to 5, the full length of the five-character label.
                    // LinkMovementMethod is required for the ClickableSpan to get taps, and the
                    // click opens the sample pop with an empty follow-up action.
                    binding.tvAudioSample.visibility = View.VISIBLE
                    // 处理"听示例"文字的可点击效果
                    val sampleText = "听示例音频"
                    val spannableString = SpannableString(sampleText)
                    spannableString.setSpan(RelativeSizeSpan(0.8f), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(this@SpokenScriptActivity, R2.color.audio_sample_link)),
                        0, 5,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableString.setSpan(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                showAudioSamplePop {

                                }
                            }
                        },
                        0, 5,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    binding.tvAudioSample.apply {
                        text = spannableString
                        movementMethod = LinkMovementMethod.getInstance()
                    }
                } else {
                    // Clearing the movement method keeps the hidden label from handling link taps.
                    binding.tvAudioSample.visibility = View.GONE
                    binding.tvAudioSample.movementMethod = null
                }

                // Blank tips hide the view instead of leaving an empty gap.
                if (spokenScriptConfig.audioComponent.tips.isBlank()) {
                    binding.tvAudioTips.visibility = View.GONE
                } else {
                    binding.tvAudioTips.visibility = View.VISIBLE
                    binding.tvAudioTips.text = spokenScriptConfig.audioComponent.tips
                    binding.tvAudioTips.movementMethod = null
                }
                
                binding.tvAudioFuncDesc.text = spokenScriptConfig.audioComponent.funcDesc

                val contentComponentUI = "<font color=\"#FF0000\">*</font><span size=\"16sp\">${spokenScriptConfig.contentComponent.primaryTitle}</span><small>${spokenScriptConfig.contentComponent.secondTitle}</small>"
                binding.tvContentRequired.text = Html.fromHtml(contentComponentUI, Html.FROM_HTML_MODE_COMPACT)

                binding.aiTips.text = spokenScriptConfig.contentComponent.tips

                // The hint shows the config's length bounds; for example, 100 and 500 render as
                // 100~500.
                val hintContentText = "输入你要讲解的内容，${spokenScriptConfig.contentComponent.contentMinLength}~${spokenScriptConfig.contentComponent.contentMaxLength}字。"
                binding.etContentRequire.setHint(hintContentText)

                // The counter maximum matches contentMaxLength, the same bound that submitScript
                // enforces.
                binding.tilContent.setCounterMaxLength(spokenScriptConfig.contentComponent.contentMaxLength)

                binding.btnSubmitForm.text = spokenScriptConfig.buttonComponent.content
            }

        }.launchIn(lifecycleScope)

        // SubmitTask passes the task params with the type "dify" to AiTaskSubmitActivity and
        // finishes this screen, so going back skips the form.
        viewModel.eventFlow.onEach { event ->
            when(event) {
                is Event.Message -> showMessage(event.message)
                is Event.SubmitTask -> {
                    val intent = Intent(this@SpokenScriptActivity, AiTaskSubmitActivity::class.java).apply {
                        putExtra("params", event.aiSseParams)
                        putExtra("type", "dify")
                    }
                    startActivity(intent)
                    finish()
                }
                is Event.AudioDetectFailed -> {
                    showAudioDetectFailedDialog(event.message)
                }
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * Stops any playback first and then frees the player's native resources.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(mediaPlayer.isPlaying){
            mediaPlayer.stop()
        }
        mediaPlayer.release()
    }

    /**
     * Runs on every resume, so the bind state and any audio recorded elsewhere appear when the
     * user returns.
     */
    override fun onResume() {
        super.onResume()
        // 检查绑定状态
        viewModel.trySendAction(Action.FetchOABindState)
        // 每次获取最新的音频
        viewModel.trySendAction(Action.FetchAudioMaterial)
    }
    
    /**
     * Resets the player and the play UI only if audio is actually playing when the screen leaves
     * the foreground.
     */
    override fun onStop() {
        super.onStop()
        if(mediaPlayer.isPlaying){
            mediaPlayer.stop()
            mediaPlayer.reset()
            binding.ivPlayState.setImageResource(R2.drawable.ic_audio_play)
            binding.tvPlayState.text = "播放"
        }
    }

    /**
     * The keyboard helpers are installed before the extras are read. If either extra is missing,
     * the method returns before any click listener below is attached.
     */
    override fun setupView(savedInstanceState: Bundle?) {
        systemBarUiModeLight()
        
        // 设置软键盘输入法调整
        setupKeyboardScrollFix()
        
        // 兼容旧版本的键盘焦点清理
        setupKeyboardFocusCleanupLegacy()
        
        // 接收传递的数据
        val templateData = intent?.getParcelableExtra<TemplateData>("templateData")
        // AppInfo carries the template's name, introduction and id.
        val appInfo = templateData?.let { AppInfo(it.appName, it.appIntroduction, it.id) }
        val spokenScriptConfig = intent?.getParcelableExtra<SpokenScriptConfig>("spokenScriptConfig")
        if (appInfo == null || spokenScriptConfig == null) return

        // Once the config reaches state, the collector in observeViewModel fills the titles, hints
        // and button text.
        viewModel.trySendAction(Action.UpdateAppInfo(appInfo))
        viewModel.trySendAction(Action.UpdateSpokenScriptConfig(spokenScriptConfig))

        binding.ivBack.setOnAntiFastClickListener {
            finish()
        }

        // 视频素材
        binding.spokenScriptVideoComponent.setOnAntiFastClickListener {
            // After the privacy gate, the flag stored in DataStore decides whether the VideoRecord
            // notice is shown first; confirming it sets the flag, so later taps go straight to the
            // permission check.
            checkHasAIPrivacyPolicy {
                if (DataStore.requestAudioRecorderPermission) {
                    // 已经询问过权限，检查音视频权限
                    checkVideoRecordPermissionsAndLaunch()
                } else {
                    showPermissionNoticePop(PermissionNotice.VideoRecord, {
                        DataStore.requestAudioRecorderPermission = true
                        checkVideoRecordPermissionsAndLaunch()
                    }){}
                }
            }
        }

        binding.clAudioSelection.setOnAntiFastClickListener {
            showMaterialAudioSelectionPop()
        }

        binding.spokenScriptVideoDisplayComponent.setOnAntiFastClickListener {
            // Opens a preview of the first video's URL.
            launchMaterialVideoPreview(viewModel.stateFlow.value.videoList.first().videoUrl)
        }
        // Sending an empty list hides the video display and brings back the add-video component
        // through observeViewModel.
        binding.videoDelete.setOnAntiFastClickListener {
            // 删除视频
            viewModel.trySendAction(Action.UpdateVideoList(listOf()))
        }

        // The text field is shown only in user-input mode, and the AI tips only in AI mode; the
        // resulting mode is written back to the view model.
        binding.spokenScriptContentTypeRadioGroupComponent.setOnCheckedChangeListener { group, checkedId->
            val input = checkedId == binding.userInput.id
            // 输入框控件：输入框、示例、建议
            binding.tilContent.visibleOrGone(input)
            binding.aiTips.visibleOrGone(input.not())
            // 设置ai状态
            viewModel.trySendAction(Action.UpdateAiState(!input))
        }

        // 实时录制
        binding.audioRecordComponent.setOnAntiFastClickListener{
            // With an empty library, the sample pop appears first and its button continues to
            // doRecord; otherwise recording opens at once.
            if(viewModel.stateFlow.value.audioMaterialList.isEmpty()){
                showAudioSamplePop {
                    doRecord()
                }
            } else {
                doRecord()
            }
        }
        // Same behaviour as audioRecordComponent, for the second record button.
        binding.audioRecordComponentNew.setOnAntiFastClickListener{
            if(viewModel.stateFlow.value.audioMaterialList.isEmpty()){
                showAudioSamplePop {
                    doRecord()
                }
            } else {
                doRecord()
            }
        }
        // Stops and resets the player so a later play starts from the Idle state, then clears the
        // selection in both the view model and the adapter.
        binding.audioDelete.setOnAntiFastClickListener{
            if(mediaPlayer.isPlaying){
                mediaPlayer.stop()
                binding.ivPlayState.setImageResource(R2.drawable.ic_audio_play)
                binding.tvPlayState.text = "播放"
            }
            mediaPlayer.reset()
            viewModel.trySendAction(Action.UpdateSelection(null))
            cleanSelection()
        }

        // Works as a toggle: while playing, it stops and resets; otherwise it loads the selected
        // URL asynchronously, and the prepared listener starts playback. An empty URL does
        // nothing.
        binding.audioPlayComponent.setOnAntiFastClickListener {
            val url = viewModel.stateFlow.value.selection?.getUrl() ?: ""
            if(url.isEmpty()) return@setOnAntiFastClickListener
            if(mediaPlayer.isPlaying){
                mediaPlayer.stop()
                mediaPlayer.reset()
                binding.ivPlayState.setImageResource(R2.drawable.ic_audio_play)
                binding.tvPlayState.text = "播放"
            } else {
                mediaPlayer.apply {
                    // setDataSource is only valid in MediaPlayer's Idle state, so reset is needed
                    // after a finished or stopped clip.
                    reset() // 先reset回到初始状态
                    setDataSource(url) // 再设置新的数据源
                    prepareAsync() // 準備播放，準備好後會觸發OnPreparedListener
                }
            }
        }

        // The text is trimmed before validation, so leading and trailing spaces do not count
        // toward the length limits.
        binding.btnSubmitForm.setOnAntiFastClickListener {
            val content = binding.etContentRequire.text.toString().trim()
            submitScript(content, viewModel.stateFlow.value.isAi, ::showMessage)
        }
    }

    /**
     * 统一提交校验，失败时回调提示信息
     */
    fun submitScript(userInput: String, isAi: Boolean, onValidationError: (String) -> Unit) {
        // AI mode skips the text check entirely; user mode checks the length against the config
        // bounds, or 100 to 500 without a config.
        val spokenScriptConfig = viewModel.stateFlow.value.spokenScriptConfig
        
        // 用户文案模式需要校验字数
        val errorMessage = if (!isAi) {
            val minLength = spokenScriptConfig?.contentComponent?.contentMinLength ?: 100
            val maxLength = spokenScriptConfig?.contentComponent?.contentMaxLength ?: 500
            // For example, an 80-character script with a minimum of 100 returns the too-short
            // message and nothing is submitted.
            userInput.validateScriptLength(minLength, maxLength)
        } else {
            null
        }
        
        if (errorMessage != null) {
            onValidationError(errorMessage)
            return
        }
        
        // AI模式使用默认参数，用户文案模式传入文案
        if (isAi) {
            // AI mode sends Submit with no text and user mode sends the typed text; the result
            // comes back as a SubmitTask event.
            viewModel.trySendAction(Action.Submit())
        } else {
            viewModel.trySendAction(Action.Submit(userInput))
        }
    }

    /**
     * Both bounds are inclusive: with 10 and 60, durations of 10.0 and 60.0 pass, and 60.5 fails
     * with the over-limit message.
     */
    fun VideoWithThumbnail.validateDuration(minDuration: Int, maxDuration: Int): String? {
        return when {
            duration > maxDuration -> "视频时长不能超过${maxDuration}秒"
            duration < minDuration -> "视频时长不能少于${minDuration}秒"
            else -> null
        }
    }

    /**
     * Checked in this order: empty, too long, then too short. With 100 and 500, a length of 0 asks
     * for input, 501 is too long, 99 is too short, and 100 to 500 pass. Length counts UTF-16
     * units.
     */
    fun String.validateScriptLength(minLength: Int, maxLength: Int): String? {
        return when {
            isEmpty() -> "请输入口播文案"
            length > maxLength -> "口播文案不能超过${maxLength}字"
            length < minLength -> "口播文案不能少于${minLength}字"
            else -> null
        }
    }


    companion object {
        private const val TAG = "SpokenScriptActivity"
    }
}
