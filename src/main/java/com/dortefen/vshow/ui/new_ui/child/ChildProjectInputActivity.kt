/*
 * Builds a data-driven input form from the ChildProjectInputControl schema passed in the intent,
 * adding one row per control according to its controlType. Answers are collected in
 * mResultJSONObject, keyed by each control's controlSubmitValue, and every row's listeners write
 * or remove its own key. Media rows first pass the AI privacy consent check, then open pickers
 * through SelectMediaAgent, whose callbacks update the row and the map. On submit, a typed
 * category name is first checked remotely. checkRequired then validates the map, and submitForm
 * wraps bizid and inputs in JSON for AiTaskSubmitActivity. ExoPlayer refs and recorder views are
 * kept in lists so onPause and onDestroy can pause and release them.
 */
package com.dortefen.vshow.ui.new_ui.child

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.OptIn
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import coil.request.ImageRequest
import com.google.gson.Gson
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.app.data.ToolsCheck
import com.dortefen.vshow.app.data.model.ChildProjectInputControl
import com.dortefen.vshow.app.data.model.Control
import com.dortefen.vshow.app.data.model.PermissionNotice
import com.dortefen.vshow.app.database.DataStore
import com.dortefen.vshow.app.extension.ActionType
import com.dortefen.vshow.app.extension.PageType
import com.dortefen.vshow.app.extension.TrackParams
import com.dortefen.vshow.app.extension.addAfterTextChangedWatcher
import com.dortefen.vshow.app.extension.audioRecorderPermissions
import com.dortefen.vshow.app.extension.fetch
import com.dortefen.vshow.app.extension.shouldShowRationale
import com.dortefen.vshow.app.extension.imageLoader
import com.dortefen.vshow.app.extension.judgeAudioRecorder
import com.dortefen.vshow.app.extension.launchAppPermissions
import com.dortefen.vshow.app.extension.launchImagePreview
import com.dortefen.vshow.app.extension.launchVideoPreview
import com.dortefen.vshow.app.extension.track
import com.dortefen.vshow.app.net.Net
import com.dortefen.vshow.databinding.ActivityChildProjectInputBinding
import com.dortefen.vshow.databinding.LayoutSelectMultipleMediaBinding
import com.dortefen.vshow.databinding.LayoutSelectMultipleVideoBinding
import com.dortefen.vshow.ui.magic.media.data.model.SystemMedia
import com.dortefen.vshow.ui.magic.video.data.model.SelectMultipleImage
import com.dortefen.vshow.ui.magic.video.data.model.SelectVideoWithDuration
import com.dortefen.vshow.ui.new_ui.ai.submit.AiTaskSubmitActivity
import com.dortefen.vshow.ui.new_ui.child.callback.SelectMediaAgent
import com.dortefen.vshow.ui.new_ui.child.callback.SelectMediaCallback
import com.dortefen.vshow.ui.new_ui.child.view.AudioPlayerView
import com.dortefen.vshow.ui.new_ui.child.view.SingleSelectView
import com.dortefen.vshow.ui.new_ui.pop.EditTextDropdown
import com.dortefen.vshow.ui.new_ui.recorder_audio.AudioRecorderView
import com.dortefen.vshow.ui.new_ui.recorder_audio.RecordedAudio
import com.dortefen.vshow.ui.new_ui.sse.model.AiSseParams
import java.util.ArrayList
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import resources.R

/**
 * Every row builder appends to binding.inputContainer in the order of the schema's controls, and
 * all of them share mResultJSONObject as the single answer map that submitForm serializes.
 */
class ChildProjectInputActivity : VShowActivity<ActivityChildProjectInputBinding>() {

    /***===========================参数=========================***/
    val mResultJSONObject = mutableMapOf<String, Any>()
    /**
     * Filled by addAudioRecordView. onPause pauses each view that is playing, and onDestroy calls
     * cleanup on each.
     */
    private var mAudioRecorderPlayerList = mutableListOf<AudioRecorderView>()
    /**
     * Each single-video row holds its ExoPlayer in an ObjectRef. The selection callback can then
     * swap in a fresh player after delete has released the old one, and onDestroy releases
     * whichever player each ref currently holds.
     */
    private val mVideoPlayerRefs = mutableListOf<Ref.ObjectRef<ExoPlayer>>()
    /**
     * Set in getInputData just before the rows are built. Row builders dereference it with !!, so
     * they must run only after that assignment.
     */
    private var inflater: LayoutInflater? = null
    /**
     * The schema read from the intent. It is walked once to build the rows and again by
     * checkRequired on every submit.
     */
    private var mControl: ChildProjectInputControl? = null
    private var mAppName: String? = ""
    private var mAppDesc: String? = ""
    /**
     * Sent as bizid (0 when null) and used as curPageValue in tracking, where a null becomes the
     * text "null".
     */
    private var mAppId: Int? = 0
    /**
     * Only the value 3 switches the button text to image generation. Any other value, including
     * null, keeps the video text.
     */
    private var mAppType: Int? = 2
    /**
     * Prefills rows whose controlSubmitValue is "cateName", in both the free-text dropdown and the
     * fixed dropdown builders.
     */
    private var mCateName: String? = ""
    /**
     * Registered while the activity is being constructed, as the Activity Result API requires. It
     * is launched from the audio recorder row's onCheckPermission.
     */
    private val requestPermissionsLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            // 录音权限被拒绝且不再提示时，引导用户去系统设置开启
            if (!permissions.judgeAudioRecorder() && !shouldShowRationale) {
                // The notice's confirm action opens the app's system permission settings. A grant,
                // or a denial that can still be asked again, shows nothing.
                showPermissionNoticePop(PermissionNotice.Denied, {
                    launchAppPermissions()
                })
            }
        }
    /**
     * Latest text of any dropdownInput row, or the prefilled cateName. When non-empty,
     * checkInputText validates it remotely before submitting. Clearing the field resets it to
     * empty, which skips that check.
     */
    private var mUserInputCateName: String = ""

    /**
     * controlType values dispatched by addInputViewToContainer. TYPE_SELECT is also checked by
     * checkRequired for placeholder values. A control with any other type gets no row.
     */
    companion object {
        const val TYPE_SELECT = "select"
        const val TYPE_SWITCH = "switch"
        const val TYPE_INPUT = "input"
        const val TYPE_VIDEO = "video"
        const val TYPE_IMAGE = "image"
        const val TYPE_AUDIO = "audio"
        const val TYPE_MEDIA = "media"
        const val TYPE_AUDIO_RECORDER = "audioRecorder"
    }



    /***===========================生命周期回调方法=========================***/

    override fun onPause() {
        super.onPause()
        // Pauses only recorded-audio playback when the activity leaves the foreground. The
        // recorders stay registered for cleanup in onDestroy.
        if (mAudioRecorderPlayerList.isNotEmpty()) {
            mAudioRecorderPlayerList.forEach {
                it.pausePlaybackIfPlaying()
            }
        }
    }


    @OptIn(UnstableApi::class)
    override fun onDestroy() {
        // Releases every recorder view's and video player's resources along with the activity.
        super.onDestroy()
        mVideoPlayerRefs.forEach {
            // Delete on a single-video row already releases its player, and a ref whose old player
            // was released holds only the newer instance. This check keeps release from running
            // twice on the same player.
            if (!it.element.isReleased) {
                it.element.release()
            }
        }
        if (mAudioRecorderPlayerList.isNotEmpty()) {
            mAudioRecorderPlayerList.forEach {
                it.cleanup()
            }
        }
    }

    /**
     * getInputData must run first: it sets the title, the button text, the rows and mAppId before
     * the enter event below reads mAppId.
     */
    override fun setupView(savedInstanceState: Bundle?) {
        systemBarUiModeLight()

        getInputData()

        binding.backImage.setOnClickListener {
            finish()
        }

        // checkInputText either submits at once, or starts a network check and submits later. The
        // click event is tracked right after in both cases, whether or not the form passes
        // validation.
        binding.submitButton.setOnClickListener {
            checkInputText()

            // A fresh UUID serves as both sessionId and traceId, so each tracked event carries its
            // own id rather than sharing one with the enter event.
            val uuid = UUID.randomUUID().toString()
            val pageType = PageType.WorkMakingClick
            track(
                pageType.eventId,
                TrackParams(
                    sessionId = uuid,
                    traceId = uuid,
                    pageType = pageType.tag,
                    actionType = ActionType.VideoMakingMakeClick.tag,
                    curPageValue = mAppId.toString()
                )
            )
        }

        // The enter event is tracked once per setupView call, with its own new UUID.
        val uuid = UUID.randomUUID().toString()
        val pageType = PageType.WorkMakingEnter
        track(
            pageType.eventId,
            TrackParams(
                sessionId = uuid,
                traceId = uuid,
                pageType = pageType.tag,
                curPageValue = mAppId.toString(),
                actionType = ActionType.VideoMakingEnter.tag
            )
        )
    }

    /**
     * Nothing is observed here; all form state lives in this activity's fields.
     */
    override fun observeViewModel() {

    }

    /***===========================业务方法=========================***/
    /**
     * 接收外部数据
     */
    private fun getInputData() {
        // Everything comes from the Bundle under "data". getInt yields 0 for a missing key, while
        // a missing bundle makes these safe calls yield null.
        val extra = intent.getBundleExtra("data")
        mAppName = extra?.getString("appName")
        binding.projectName.text = mAppName
        mAppDesc = extra?.getString("appDesc")
        mAppId = extra?.getInt("appId")
        mAppType = extra?.getInt("appType")
        mCateName = extra?.getString("cateName")
        mControl = extra?.getSerializable("control") as ChildProjectInputControl
        // Must follow the mAppType assignment, since the button text depends on it.
        changeBottomButtonText()
        // Assigned before addInputViewToContainer because every row builder uses it with !!.
        inflater = LayoutInflater.from(this)
        addInputViewToContainer(mControl)
    }

    /**
     * 根据数据结构 添加输入框列表
     */
    private fun addInputViewToContainer(
        control: ChildProjectInputControl?,
    ) {
        // 检查数据结构是否合法
        if (control == null) {
            return
        }

        // A missing or empty controls list builds no rows. checkRequired likewise returns false
        // for such a schema, so the form can then never be submitted.
        if (control.controls == null) {
            return
        }

        if (control.controls.isEmpty()) {
            return
        }

        // Rows are added in schema order. A control with an unknown controlType falls through the
        // empty else branch and adds nothing.
        for (item in control.controls) {
            when (item.controlType) {
                TYPE_SELECT -> {
                    // A select whose subType is "dropdownInput" becomes free text with
                    // suggestions. Any other select becomes a fixed dropdown.
                    if (TextUtils.equals(item.subType, "dropdownInput")) {
                        addTextAndSelectInputView(item)
                    } else {
                        addSelectInputView(item)
                    }
                }

                TYPE_INPUT -> addTextInputView(item)
                TYPE_VIDEO -> addVideoInputView(item)
                TYPE_IMAGE -> addImageInputView(item)
                TYPE_AUDIO -> addAudioInputView(item)
                TYPE_MEDIA -> addSelectMediaView(item)
                TYPE_SWITCH -> addSingleSelectView(item)
                TYPE_AUDIO_RECORDER -> addAudioRecordView(item)
                else -> {}
            }
        }
    }

    /**
     * 添加多媒体选择
     */
    private fun addSelectMediaView(item: Control) {
        // Inflated without attaching, then added to the container once the model is configured.
        val videoBinding = LayoutSelectMultipleMediaBinding.inflate(
            LayoutInflater.from(this),
            binding.inputContainer,
            false
        )

        // controlNumber is a string parsed with toInt as the row's capacity. A non-numeric value
        // throws NumberFormatException here.
        val videoModel = ChildProjectSelectMultipleMediaModel(
            this,
            item.controlNumber.toInt()
        )


        videoModel.setTitle(videoBinding, item.controlDescript)
        videoModel.setRequiredVisible(videoBinding, item.required)
        videoModel.setupRecyclerView(videoBinding)
        videoModel.setOnVideoActionListener(object :
            ChildProjectSelectMultipleMediaModel.OnMediaActionListener {
            override fun onAddMediaClick() {
                // The picker opens only once AI privacy consent exists, or after the user confirms
                // the consent notice.
                checkHasAIPrivacyPolicy {
                    val mSelectMedisCallback = object : SelectMediaCallback {
                        override fun onResult(result: Any) {
                            if (result is ArrayList<*>) {
                                if (result.size > 0) {
                                    for (i in result) {
                                        if (i is SystemMedia) {
                                            // Items are added one by one until the model refuses
                                            // one, and the rest of the batch is dropped.
                                            // Afterwards the map key is rebuilt from the model's
                                            // whole list, not just the new items.
                                            val addSuccess = videoModel.addMediaItem(i)
                                            if (!addSuccess) {
                                                break
                                            }
                                        }
                                    }
                                    // 更新结果映射
                                    updateMediaSelectResultToResult(
                                        videoModel.getVideoList(),
                                        item.controlSubmitValue
                                    )
                                }
                            }

                        }
                    }

                    // The remaining capacity is passed as the picker limit. Example: capacity 5
                    // with 2 items already chosen gives 3.
                    SelectMediaAgent.instance.gotoSelectMedia(
                        this@ChildProjectInputActivity,
                        mSelectMedisCallback,
                        videoModel.getRemainingCount()
                    )
                }
            }

            override fun onDeleteMedia(videoItem: SystemMedia, position: Int) {
                // Rebuilds the key from the shortened list. Removing the last item leaves the key
                // absent, so a required row counts as unfilled again.
                videoModel.removeVideoAt(position)
                updateMediaSelectResultToResult(videoModel.getVideoList(), item.controlSubmitValue)
            }

            override fun onMediaClick(videoItem: SystemMedia, position: Int) {
                // Opens the video or image previewer according to the item's isVideo flag. Items
                // without an uploadUrl do not open.
                if (videoItem.isVideo) {
                    if (!TextUtils.isEmpty(videoItem.uploadUrl)) {
                        previewVideo(videoItem.uploadUrl)
                    }
                } else {
                    if (!TextUtils.isEmpty(videoItem.uploadUrl)) {
                        previewImage(videoItem.uploadUrl)
                    }
                }
            }
        })

        binding.inputContainer.addView(videoBinding.root)
    }

    /**
     * 添加单项选择
     */
    private fun addSingleSelectView(control: Control) {
        // A switch with no options gets no row at all.
        if (control.controlValue.isEmpty()) {
            return
        }

        // Each option's keyValue is both shown and submitted as the answer text.
        val list = mutableListOf<String>()
        for (i in control.controlValue) {
            list.add(i.keyValue)
        }


        val view =
            inflater!!.inflate(R.layout.activity_child_project_input_item_select_single, binding.inputContainer, false)
        val title = view.findViewById<TextView>(R.id.single_select_label)
        val required = view.findViewById<TextView>(R.id.required)
        val singleSelect = view.findViewById<SingleSelectView>(R.id.singleSelect)


        title.text = control.controlDescript
        required.visibility = if (control.required) View.VISIBLE else View.GONE
        singleSelect.setData(list, control.defaultValue)
        // A non-empty default is stored before any tap, so an untouched required switch still
        // passes checkRequired. Example: options ["A","B"] with defaultValue "B" store "B" at
        // once.
        if (!TextUtils.isEmpty(control.defaultValue)) {
            mResultJSONObject[control.controlSubmitValue] = control.defaultValue
        }

        singleSelect.setOnItemSelectedListener(object : SingleSelectView.OnItemSelectedListener {
            override fun onItemSelected(item: String, position: Int) {
                // Each selection overwrites the key with the chosen option's text. This row never
                // removes the key.
                mResultJSONObject[control.controlSubmitValue] = item
            }
        })

        binding.inputContainer.addView(view)
    }

    /**
     *  生成文本输入框
     */
    private fun addTextInputView(item: Control) {
        val view =
            inflater!!.inflate(R.layout.activity_child_project_input_item_input, binding.inputContainer, false)
        val title = view.findViewById<TextView>(R.id.text_label)
        val value = view.findViewById<EditText>(R.id.value)
        val required = view.findViewById<TextView>(R.id.required)

        title.text = item.controlDescript
        // Every edit overwrites the key, and clearing the field removes it, so a cleared required
        // field counts as unfilled.
        value.addAfterTextChangedWatcher {
            Log.e("", it)
            if (it.isEmpty()) mResultJSONObject.remove(item.controlSubmitValue)
            else mResultJSONObject[item.controlSubmitValue] = it
        }
        // Caps typing at inputTextMaxLength, or 500 when the schema leaves it null.
        // InputFilter.LengthFilter truncates longer pastes.
        value.filters = arrayOf(InputFilter.LengthFilter(item.inputTextMaxLength ?: 500))
        // The schema hint wins, and the literal default is shown only when it is null.
        value.hint = item.inputTextHint ?: "请输入内容"
        required.visibility = if (item.required) View.VISIBLE else View.GONE
        binding.inputContainer.addView(view)
    }

    /**
     *  生成文本加选择输入框
     */
    private fun addTextAndSelectInputView(item: Control) {
        val list = mutableListOf<String>()
        for (i in item.controlValue) {
            list.add(i.keyValue)
        }

        val view =
            inflater!!.inflate(R.layout.activity_child_project_input_item_text_select, binding.inputContainer, false)
        val title = view.findViewById<TextView>(R.id.text_label)
        val value = view.findViewById<EditText>(R.id.value)
        val required = view.findViewById<TextView>(R.id.required)
        // The dropdown attaches to the EditText, and a chosen suggestion is written to the map
        // directly in the listener below.
        val dropdown = EditTextDropdown(this, value)
        dropdown.setItems(list)

        dropdown.setOnItemSelectedListener { selected, _ ->
            mResultJSONObject[item.controlSubmitValue] = selected
        }

        title.text = item.controlDescript
        // Typing or clearing updates the map the same way as a plain text row. It also overwrites
        // mUserInputCateName, so the last edited dropdownInput row decides what checkInputText
        // validates.
        value.addAfterTextChangedWatcher {
            if (it.isEmpty()) mResultJSONObject.remove(item.controlSubmitValue)
            else mResultJSONObject[item.controlSubmitValue] = it
            mUserInputCateName =  it
        }

        val cateName = mCateName
        if (cateName != null) {
            // Prefill applies only to the row submitting "cateName". It is posted to run later on
            // the main thread, after this builder has added the row. The map and
            // mUserInputCateName are set directly, so the prefill is recorded whether or not
            // setDefaultText fires the text watcher.
            if (item.controlSubmitValue == "cateName") {
                value.post {
                    dropdown.setDefaultText(cateName)
                    mUserInputCateName = cateName
                    mResultJSONObject[item.controlSubmitValue] = cateName
                }
            }
        }


        value.hint = item.inputTextHint ?: "请输入内容"
        required.visibility = if (item.required) View.VISIBLE else View.GONE
        binding.inputContainer.addView(view)
    }

    /**
     *  生成下拉选择输入框
     */
    private fun addSelectInputView(item: Control) {
        val view =
            inflater!!.inflate(R.layout.activity_child_project_input_item_select, binding.inputContainer, false)
        val title = view.findViewById<TextView>(R.id.select_label)
        val required = view.findViewById<TextView>(R.id.required)


        val dropdown = view.findViewById<DropdownSelector>(R.id.dropdown_selector)
        val list = mutableListOf<String>()
        for (i in item.controlValue) {
            list.add(i.keyValue)
        }
        // The selection is stored through a string template as text. No path removes the key once
        // it is set.
        dropdown.setOnItemSelectedListener { str ->
            mResultJSONObject[item.controlSubmitValue] = "$str"
        }
        var defaultText: String? = null
        val cateName = mCateName
        // Only the "cateName" row gets a default, taken from mCateName. Every other row passes
        // null.
        if (item.controlSubmitValue == "cateName") {
            defaultText = cateName
        }
        // Besides the items and default, two hint layouts are handed to the selector.
        // checkRequired separately treats a stored value of "请选择" as unfilled for select controls.
        dropdown.setItems(list, R.layout.submit_input_hint, R.layout.submit_select_hint, defaultText)

        title.text = item.controlDescript
        required.visibility = if (item.required) View.VISIBLE else View.GONE
        binding.inputContainer.addView(view)
    }

    /**
     *  生成视频输入框
     */
    private fun addVideoInputView(item: Control) {

        val submitValue = item.controlSubmitValue
        // Keys starting with "materialsInfo" get a multi-video grid. Every other key gets a single
        // video slot with an inline player.
        if (!TextUtils.isEmpty(submitValue) && submitValue.startsWith("materialsInfo")) {
            val videoBinding = LayoutSelectMultipleVideoBinding.inflate(
                LayoutInflater.from(this),
                binding.inputContainer,
                false
            )

            // controlNumber parsed as the grid's capacity, as in the media row.
            val videoModel = ChildProjectSelectMultipleVideoModel(
                this,
                item.controlNumber.toInt()
            )

            videoModel.setTitle(videoBinding, item.controlDescript)
            videoModel.setRequiredVisible(videoBinding, item.required)
            videoModel.setupRecyclerView(videoBinding)
            videoModel.setOnVideoActionListener(object :
                ChildProjectSelectMultipleVideoModel.OnVideoActionListener {
                override fun onAddVideoClick() {
                    checkHasAIPrivacyPolicy {
                        val mSelectVideoCallback = object : SelectMediaCallback {
                            override fun onResult(result: Any) {
                                if (result is ArrayList<*>) {
                                    if (result.isNotEmpty()) {
                                        for (element in result) {
                                            if (element is SelectVideoWithDuration) {
                                                // Stops at the first video the model refuses. The
                                                // map then gets the Gson JSON of the model's full
                                                // list.
                                                val addSuccess = videoModel.addVideoWithDuration(element)
                                                if (!addSuccess) {
                                                    break
                                                }
                                            }
                                        }
                                        // 更新结果映射
                                        updateResultForMultipleVideos(
                                            item.controlSubmitValue,
                                            videoModel.getVideoList()
                                        )
                                    }
                                }
                            }
                        }

                        // The submit key and the remaining count, as a string, are passed to the
                        // video picker.
                        SelectMediaAgent.instance.gotoSelectVideo(
                            this@ChildProjectInputActivity,
                            mSelectVideoCallback,
                            item.controlSubmitValue,
                            videoModel.getRemainingCount().toString()
                        )
                    }
                }

                override fun onDeleteVideo(videoItem: SelectVideoWithDuration, position: Int) {
                    // Rewrites the key from the remaining list. An empty list removes it.
                    videoModel.removeVideoAt(position)

                    // 更新结果映射
                    updateResultForMultipleVideos(
                        item.controlSubmitValue,
                        videoModel.getVideoList()
                    )
                }

                override fun onVideoClick(videoItem: SelectVideoWithDuration, position: Int) {
                    // Only videos with a non-empty url open the previewer.
                    if (!TextUtils.isEmpty(videoItem.url)) {
                        previewVideo(videoItem.url)
                    }
                }
            })

            binding.inputContainer.addView(videoBinding.root)

        } else {
            val view =
                inflater!!.inflate(R.layout.activity_child_project_input_item_video, binding.inputContainer, false)
            val title = view.findViewById<TextView>(R.id.media_label)
            val region_select = view.findViewById<LinearLayout>(R.id.video_region_select)
            val region_video_view = view.findViewById<RelativeLayout>(R.id.region_video_view)
            val playerView = view.findViewById<PlayerView>(R.id.player_view)
            val iv_delete = view.findViewById<ImageView>(R.id.video_iv_delete)
            val required = view.findViewById<TextView>(R.id.required)


            // A player is built for the row before any video is chosen. It is registered at once
            // so onDestroy releases it even if it is never used.
            val exoPlayer = ExoPlayer.Builder(this).build()
            var playerRef = Ref.ObjectRef<ExoPlayer>()
            playerRef.element = exoPlayer
            mVideoPlayerRefs.add(playerRef)

            // Delete hides the player, drops the answer and releases the player. The next
            // selection sees isReleased and builds a new one into the same ref.
            iv_delete.setOnClickListener {
                region_select.visibility = View.VISIBLE
                region_video_view.visibility = View.GONE
                mResultJSONObject.remove(item.controlSubmitValue)
                playerRef.element.pause()
                playerRef.element.stop()
                playerRef.element.release()
            }

            val selectVideoCallback = object : SelectMediaCallback {
                @OptIn(UnstableApi::class)
                override fun onResult(result: Any) {
                    if (result is ArrayList<*>) {
                        if (result.size > 0) {
                            // Only the first picked element is used, even if the picker returns
                            // more.
                            val first = result[0]
                            if (TextUtils.equals(
                                    item.controlSubmitValue,
                                    "materialsInfo"
                                )
                            ) {
                                val mSelect = first as SelectVideoWithDuration
                                val videoUrl = mSelect.url
                                val json = Gson().toJson(result)
                                if (!TextUtils.isEmpty(videoUrl)) {
                                    mResultJSONObject[item.controlSubmitValue] = json.toString()

                                    region_select.visibility = View.GONE
                                    region_video_view.visibility = View.VISIBLE
                                    if (playerRef.element.isReleased) {
                                        Log.e("", "已经释放了，重新加载一个")
                                        playerRef.element = ExoPlayer.Builder(this@ChildProjectInputActivity).build()
                                    }
                                    playerView.player = playerRef.element
                                    // 创建视频源
                                    val mediaItem = MediaItem.fromUri(Uri.parse(videoUrl))
                                    // 设置媒体项并准备播放
                                    playerRef.element.setMediaItem(mediaItem)
                                    playerRef.element.prepare()
                                }
                            } else {
                                // In this branch the first element's toString is the video URL,
                                // and it is stored as a plain string.
                                val videoUrl = result[0].toString()
                                if (!TextUtils.isEmpty(videoUrl)) {
                                    mResultJSONObject[item.controlSubmitValue] = videoUrl

                                    region_select.visibility = View.GONE
                                    region_video_view.visibility = View.VISIBLE
                                    // Replaces a player released by delete. Storing it in the same
                                    // ref keeps onDestroy releasing the current instance.
                                    if (playerRef.element.isReleased) {
                                        playerRef.element = ExoPlayer.Builder(this@ChildProjectInputActivity).build()
                                    }
                                    // Re-attached on every selection, because the ref may now hold
                                    // a new instance.
                                    playerView.player = playerRef.element
                                    // 创建视频源
                                    val mediaItem = MediaItem.fromUri(Uri.parse(videoUrl))
                                    // 设置媒体项并准备播放
                                    playerRef.element.setMediaItem(mediaItem)
                                    // prepare only buffers. ExoPlayer's playWhenReady defaults to
                                    // false, so playback starts only when the user starts it in
                                    // the PlayerView.
                                    playerRef.element.prepare()
                                }
                            }
                        }
                    }
                }
            }
            region_select.setOnClickListener {
                checkHasAIPrivacyPolicy {
                    // Unlike the grid, the single slot passes the schema's controlNumber string
                    // unchanged as the picker limit.
                    SelectMediaAgent.instance.gotoSelectVideo(
                        this@ChildProjectInputActivity,
                        selectVideoCallback,
                        item.controlSubmitValue,
                        item.controlNumber
                    )
                }
            }

            title.text = item.controlDescript
            required.visibility = if (item.required) View.VISIBLE else View.GONE
            binding.inputContainer.addView(view)
        }
    }

    /**
     *  生成图片输入框
     * */
    private fun addImageInputView(item: Control) {
        // Only the exact key "imageUrlList" gets a multi-image grid, which reuses the
        // multiple-video layout binding. Any other key gets a single image slot.
        if (TextUtils.equals(item.controlSubmitValue, "imageUrlList")) {
            // This local binding shadows the activity's binding, which is why the container is
            // reached through this.binding.
            val binding = LayoutSelectMultipleVideoBinding.inflate(
                LayoutInflater.from(this),
                this.binding.inputContainer,
                false
            )

            val imageModel = ChildProjectSelectMultipleImageModel(
                this,
                item.controlNumber.toInt()
            )

            imageModel.setTitle(binding, item.controlDescript)
            imageModel.setRequiredVisible(binding, item.required)
            imageModel.setupRecyclerView(binding)
            imageModel.setOnVideoActionListener(object :
                ChildProjectSelectMultipleImageModel.OnImageActionListener {
                override fun onAddImageClick() {
                    checkHasAIPrivacyPolicy {
                        val mSelectImagecallback = object : SelectMediaCallback {
                            override fun onResult(result: Any) {
                                Log.e("", result.toString())
                                if (result is ArrayList<*>) {
                                    if (result.isNotEmpty()) {
                                        for (element in result) {
                                            // Only String elements are taken as image URLs, each
                                            // wrapped as SelectMultipleImage(url, false). Adding
                                            // stops at the first image the model refuses.
                                            if (element is String) {
                                                val multipleImage = SelectMultipleImage(element, false)
                                                val addSuccess = imageModel.addImageWithDuration(multipleImage)
                                                if (!addSuccess) {
                                                    break
                                                }
                                            }
                                        }
                                        // 更新结果映射
                                        updateResultForMultipleImages(
                                            item.controlSubmitValue,
                                            imageModel.getImageList()
                                        )
                                    }
                                }
                            }
                        }

                        // Passes the remaining capacity as the picker limit.
                        SelectMediaAgent.instance.gotoSelectImage(
                            this@ChildProjectInputActivity,
                            mSelectImagecallback,
                            imageModel.getRemainingCount()
                        )
                    }
                }

                override fun onDeleteImage(imageItem: SelectMultipleImage, position: Int) {
                    // Rewrites the key with the URLs left. An empty list removes it.
                    imageModel.removeVideoAt(position)
                    // 更新结果映射
                    updateResultForMultipleImages(item.controlSubmitValue, imageModel.getImageList())
                }

                override fun onImageClick(imageItem: SelectMultipleImage, position: Int) {
                    // Previews the tapped image's url with no title, unlike previewImage.
                    launchImagePreview(imageItem.url)
                }
            })

            this.binding.inputContainer.addView(binding.root)
        } else {
            val view =
                inflater!!.inflate(R.layout.activity_child_project_input_item_image, this.binding.inputContainer, false)
            val title = view.findViewById<TextView>(R.id.media_label)
            val select_region = view.findViewById<LinearLayout>(R.id.select_region)
            val image_region_view = view.findViewById<RelativeLayout>(R.id.image_region_view)
            val image_view = view.findViewById<ImageView>(R.id.image_view)
            val iv_delete = view.findViewById<ImageView>(R.id.iv_delete)
            val required = view.findViewById<TextView>(R.id.required)

            // Delete only swaps the regions and drops the answer. The previously loaded bitmap
            // remains in the hidden ImageView until the next load replaces it.
            iv_delete.setOnClickListener {
                select_region.visibility = View.VISIBLE
                image_region_view.visibility = View.GONE
                mResultJSONObject.remove(item.controlSubmitValue)
            }

            val selectImagecallback = object : SelectMediaCallback {
                override fun onResult(result: Any) {
                    if (result is ArrayList<*>) {
                        if (result.size > 0) {
                            // The first picked element's toString is used as the image URL. An
                            // empty value leaves the row and the map unchanged.
                            val imageUrl = result[0].toString()
                            if (!TextUtils.isEmpty(imageUrl)) {
                                select_region.visibility = View.GONE
                                image_region_view.visibility = View.VISIBLE
                                // Coil loads the URL asynchronously into the ImageView with a
                                // crossfade. The answer is stored right away, without waiting for
                                // the load.
                                imageLoader.enqueue(
                                    ImageRequest.Builder(image_view.context)
                                        .data(imageUrl)
                                        .target(image_view)
                                        .crossfade(true)
                                        .build()
                                )
                                mResultJSONObject[item.controlSubmitValue] = imageUrl
                            }
                        }
                    }

                }
            }

            select_region.setOnClickListener {
                checkHasAIPrivacyPolicy {
                    // controlNumber is parsed with toInt here as the picker limit.
                    SelectMediaAgent.instance
                        .gotoSelectImage(this@ChildProjectInputActivity, selectImagecallback, item.controlNumber.toInt())
                }
            }

            title.text = item.controlDescript
            required.visibility = if (item.required) View.VISIBLE else View.GONE
            this.binding.inputContainer.addView(view)
        }
    }

    /**
     *  生成音频录制框
     * */
    private fun addAudioRecordView(item: Control) {
        val view =
            inflater!!.inflate(R.layout.activity_child_project_input_item_audio_recorder, this.binding.inputContainer, false)
        val audioView = view.findViewById<AudioRecorderView>(R.id.audio_recorder_view)
        // Registered so onPause can pause its playback and onDestroy can clean it up.
        mAudioRecorderPlayerList.add(audioView)

        // Falls back to 5 and 30 when the schema leaves the minimum or maximum duration null.
        audioView.setDurationLimits(item.minAudioDuration ?: 5, item.maxAudioDuration ?: 30)

        // 设置事件监听器
        audioView.setOnRecordCompleteListener(object : AudioRecorderView.OnRecordCompleteListener {
            override fun onRecordComplete(audio: RecordedAudio) {
                // Stores the recording's uploadUrl. A later successful recording overwrites it.
                mResultJSONObject[item.controlSubmitValue] = audio.uploadUrl
            }

            override fun onRecordFailed(error: String) {
                showMessage("录制失败，请重新录制")
            }

            override fun onPermissionDenied() {
                showMessage("录音权限拒绝")
            }

            // Consent comes first, then the audio permission notice. Confirming sets
            // DataStore.requestVideoPermission and launches the request, whose result is handled
            // by requestPermissionsLauncher.
            override fun onCheckPermission() {
                checkHasAIPrivacyPolicy {
                    showPermissionNoticePop(PermissionNotice.AudioRecord, {
                        DataStore.requestVideoPermission = true
                        requestPermissionsLauncher.launch(audioRecorderPermissions)
                    })
                }
            }
        })

        val title = view.findViewById<TextView>(R.id.recorder_label)
        val required = view.findViewById<TextView>(R.id.required)

        title.text = item.controlDescript
        required.visibility = if (item.required) View.VISIBLE else View.GONE

        this.binding.inputContainer.addView(view)
    }

    /**
     *  生成音频输入框
     * */
    private fun addAudioInputView(item: Control) {
        val view = inflater!!.inflate(R.layout.activity_child_project_input_item_audio, binding.inputContainer, false)
        val title = view.findViewById<TextView>(R.id.media_label)
        val region_select = view.findViewById<LinearLayout>(R.id.region_select)
        val delete = view.findViewById<ImageView>(R.id.delete)
        val region_audio_player = view.findViewById<RelativeLayout>(R.id.region_audio_player)
        val audioPlayerView = view.findViewById<AudioPlayerView>(R.id.audio_player_view)
        val required = view.findViewById<TextView>(R.id.required)


        // Delete restores the picker region, drops the answer and releases the player inside
        // AudioPlayerView.
        delete.setOnClickListener {
            region_select.visibility = View.VISIBLE
            region_audio_player.visibility = View.GONE
            mResultJSONObject.remove(item.controlSubmitValue)
            // 释放播放器资源
            audioPlayerView.releaseCurrentPlayer()
        }


        val selectAudiocallback = object : SelectMediaCallback {
            override fun onResult(result: Any) {
                if (result is ArrayList<*>) {
                    if (result.size > 0) {
                        // The first picked element's toString is the audio URL. It is loaded into
                        // the player and stored as a plain string.
                        val audioUrl = result[0].toString()
                        if (!TextUtils.isEmpty(audioUrl)) {
                            region_select.visibility = View.GONE
                            region_audio_player.visibility = View.VISIBLE
                            audioPlayerView.setAudioUrl(audioUrl)
                            mResultJSONObject[item.controlSubmitValue] = audioUrl
                        }
                    }
                }
            }
        }

        region_select.setOnClickListener {
            checkHasAIPrivacyPolicy {
                if (this is Activity) {
                    SelectMediaAgent.instance.gotoSelectAudio(this, selectAudiocallback)
                }
            }
        }

        title.text = item.controlDescript
        required.visibility = if (item.required) View.VISIBLE else View.GONE
        this.binding.inputContainer.addView(view)
    }

    /**
     * 将选中的媒体列表转换为JSON数组保存到结果映射中
     */
    fun updateMediaSelectResultToResult(
        list: List<SystemMedia>,
        controlSubmitValue: String
    ) {
        // Removed first, so an empty list leaves the key absent, and a required row reads as
        // unfilled.
        mResultJSONObject.remove(controlSubmitValue)
        if (list.isNotEmpty()) {
            // Each item becomes {"url","type","duration"}, with duration 0 for images. Example: a
            // 3.5 s video plus an image gives
            // [{"url":…,"type":"video","duration":3.5},{"url":…,"type":"image","duration":0}]. The
            // array is stored as a string, so the final Gson output carries it as an escaped JSON
            // string.
            val jsonArray = JSONArray()
            list.forEach {
                val jsonObject = JSONObject()
                jsonObject.put("url", it.uploadUrl)
                jsonObject.put("type", if (it.isVideo) "video" else "image")
                jsonObject.put("duration", if (it.isVideo) it.durationFloat else 0f)
                jsonArray.put(jsonObject)
            }
            // 更新结果映射
            mResultJSONObject[controlSubmitValue] = jsonArray.toString()
        }
    }




    /**
     * 更新多个视频选择的结果映射
     * 将视频列表信息转换为JSON格式保存到结果映射中
     */
    fun updateResultForMultipleVideos(controlSubmitValue: String, videoList: List<SelectVideoWithDuration>) {
        // Gson serializes every field of each SelectVideoWithDuration into a JSON string. An empty
        // list removes the key.
        if (videoList.isNotEmpty()) {
            mResultJSONObject[controlSubmitValue] =
                Gson().toJson(videoList)
        } else {
            mResultJSONObject.remove(controlSubmitValue)
        }
    }

    /**
     * 更新多个图片选择的结果映射
     * 将图片列表信息转换为JSON格式保存到结果映射中
     */
    fun updateResultForMultipleImages(controlSubmitValue: String, imageList: List<SelectMultipleImage>) {
        if (imageList.isNotEmpty()) {
            // 只保存图片URL列表，使用JSON数组格式
            val urlList = imageList.map { it.url }
            mResultJSONObject[controlSubmitValue] =
                Gson().toJson(urlList)
        } else {
            mResultJSONObject.remove(controlSubmitValue)
        }
    }



    /**
     *  检查是否必填的字段都完成
     * */
    private fun checkRequired(): Boolean {
        // 检查数据结构是否合法
        if (mControl == null) {
            return false
        }

        if (mControl?.controls == null) {
            return false
        }

        if (mControl?.controls!!.isEmpty()) {
            return false
        }

        // Example: a required select holding "请选择" fails, and one holding "" fails. A cleared text
        // field has no key at all and fails the presence check below. A switch left on its
        // non-empty default passes.
        for (item in mControl!!.controls!!) {
            if (item.required) {
                if (TextUtils.equals(item.controlType, TYPE_SELECT)) {
                    if (mResultJSONObject.containsKey(item.controlSubmitValue) &&
                        TextUtils.equals("请选择", "${mResultJSONObject[item.controlSubmitValue]}")
                    ) {
                        return false
                    }
                    val controlSubmitValue = item.controlSubmitValue
                    val containsKey = mResultJSONObject.containsKey(controlSubmitValue)
                    val isEmpty = TextUtils.isEmpty("${mResultJSONObject[controlSubmitValue]}")
                    if (containsKey) {
                        // 包含这个key
                        if (isEmpty) {
                            // 这个值是空
                            return false
                        }
                    }
                }
                // Every required control, of any type, must have its key present.
                if (!mResultJSONObject.containsKey(item.controlSubmitValue)) {
                    return false
                }
            }
        }

        return true
    }


    /**
     *  更改文字提示（生成视频，生成图片）
     * */
    private fun changeBottomButtonText() {
        // mAppType 3 shows "生成图片". Any other value, including null, shows "生成视频".
        if (mAppType != null && mAppType == 3) {
            binding.submitButton.text = "生成图片"
        } else {
            binding.submitButton.text = "生成视频"
        }
    }

    /**
     *  未同意AI隐私政策时先弹窗确认，同意后再执行操作
     * */
    private fun checkHasAIPrivacyPolicy(action: () -> Unit) {
        // The consent flag is kept in DataStore, so once it is set later actions run directly.
        // Otherwise the action runs only from the notice's confirm callback, which sets the flag
        // first.
        if (DataStore.hasAgreeAIPrivacyPolicy) {
            action.invoke()
        } else {
            showPermissionNoticePop(PermissionNotice.AIPrivacyPolicy, {
                DataStore.hasAgreeAIPrivacyPolicy = true
                action.invoke()
            })
        }
    }

    /**
     *  提交表单按钮
     * */
    private fun submitForm() {
        // Validation uses only mResultJSONObject and the schema. On failure a single generic
        // message is shown and nothing is sent.
        if (checkRequired()) {
            val map = mutableMapOf<String, Any>()
            // The payload is {"bizid": id, "inputs": {...answers}}, serialized by Gson in one
            // step.
            map["bizid"] = mAppId ?: 0
            map["inputs"] = mResultJSONObject
            val json = Gson().toJson(map)

            // The app name and description fall back to empty strings. The JSON payload travels as
            // a string inside the params object.
            val aiSseParams = AiSseParams(
                mAppName ?: "",
                mAppDesc ?: "",
                json
            )
            val intent = Intent(this, AiTaskSubmitActivity::class.java)
            intent.putExtra("params", aiSseParams)
            intent.putExtra("type", "dify")
            Log.e("", map.toString())
            startActivity(intent)
            // The form is finished after launching, so going back does not return to the filled
            // form.
            finish()
        } else {
            showMessage("请保证每个必须项都已经填写")
        }
    }

    /**
     *  预览图片
     * */
    private fun previewImage(url: String) {
        launchImagePreview(url, "图片预览")
    }

    /**
     *  预览视频
     * */
    private fun previewVideo(url: String) {
        launchVideoPreview(url)
    }

    /**
     *  校验用户输入的分类名称，通过后提交表单
     * */
    private fun checkInputText() {
        // With no category text the form is submitted directly, with no network call.
        if (TextUtils.isEmpty(mUserInputCateName)) {
            submitForm()
        } else {
            // The loading dialog is shown before the request and dismissed in finally, whatever
            // the outcome.
            loadingWithMessage.setTitle("加载中").show()
            // fetch receives the request, success, error and finally blocks in that order.
            lifecycleScope.fetch(
                {
                    val inputCateCheck = ToolsCheck(3, mUserInputCateName)
                    Net.apiService.inputCateCheck(inputCateCheck)
                },
                {
                    // Only status 0 is handled, and only a result data value of "1" submits. Any
                    // other data shows the server's message. A non-zero status shows nothing, and
                    // only finally's dismiss runs.
                    if (it.status == 0) {
                        loadingWithMessage.setTitle("加载中").dismiss()
                        val data = it.result
                        if (TextUtils.equals(data?.data, "1")) {
                            submitForm()
                        } else {
                            showMessage(it.message)

                        }
                    }
                },
                {
                    // Errors are shown on the main thread, using the exception message or a fixed
                    // network-error text.
                    lifecycleScope.launch(Dispatchers.Main) {
                        showMessage(it.message ?: "网络异常，请稍后重试")
                    }
                },
                finally = {
                    lifecycleScope.launch(Dispatchers.Main) {
                        // Runs after both success and error, so on status 0 the dialog is
                        // dismissed twice.
                        loadingWithMessage.setTitle("加载中").dismiss()
                    }
                }
            )
        }
    }

}
