/*
 * Builds a bottom-sheet form at run time from the controls of a ChildProjectInputControl,
 * inflating one row per supported control type into containerView. Text, select, video, audio and
 * image rows write their answers into the shared mResultJSONObject under each control's
 * controlSubmitValue, and their delete actions or cleared text remove that key again. On submit,
 * the map is checked against the required flags, wrapped with appId and serialized by Gson into
 * AiSseParams, which are passed to AiSsePreviewActivity before the popup dismisses. Video players
 * are tracked per PlayerView so they can be released when the popup leaves the window and rebuilt
 * when it returns.
 */
package com.dortefen.vshow.ui.new_ui.child

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

import coil.load

import com.google.gson.Gson
import com.lxj.xpopup.core.BottomPopupView
import com.dortefen.vshow.app.data.model.ChildProjectInputControl
import com.dortefen.vshow.app.data.model.Control
import com.dortefen.vshow.app.extension.addAfterTextChangedWatcher
import com.dortefen.vshow.app.extension.imageLoader
import com.dortefen.vshow.ui.magic.video.data.model.SelectVideoWithDuration
import com.dortefen.vshow.ui.new_ui.child.callback.SelectMediaAgent
import com.dortefen.vshow.ui.new_ui.child.callback.SelectMediaCallback
import com.dortefen.vshow.ui.new_ui.child.view.AudioPlayerView
import com.dortefen.vshow.ui.new_ui.sse.AiSsePreviewActivity
import com.dortefen.vshow.ui.new_ui.sse.model.AiSseParams

import resources.R

/**
 * Popup holding the dynamic input form; appName and appDesc go into AiSseParams, and appId becomes
 * the "bizid" field of the submitted JSON.
 */
class ChildProjectInputPop(
    context: Context,
    val control: ChildProjectInputControl,
    val appName: String,
    val appDesc: String,
    val appId: Int
): BottomPopupView(context) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    lateinit var containerView: LinearLayout

    /**
     * Holds the form answers keyed by controlSubmitValue, with String values. A key being present
     * is what counts as filled, so every write path must also remove the key when its input is
     * cleared. Two controls that share one controlSubmitValue overwrite the same entry.
     */
    private var mResultJSONObject = mutableMapOf<String, Any>()

    // Last picked video URL per PlayerView, so the player can be built again after a re-show.
    private val mVideoUrls = mutableMapOf<PlayerView, String>()

    override fun getImplLayoutId(): Int {
        return R.layout.pop_child_project_input
    }

    /**
     * Caps the sheet at two thirds of the screen height in pixels; API 30 and above read the
     * display's real metrics, older versions use the deprecated default-display metrics.
     */
    override fun getMaxHeight(): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // 对于 Android 11
            context.display.getRealMetrics(displayMetrics)
        } else {
            @Suppress("DEPRECATION")
            wm.defaultDisplay.getMetrics(displayMetrics)
        }
        // Integer arithmetic: a 2400 px tall screen gives 2400 * 2 / 3 = 1600 px, and a 2341 px
        // screen gives 4682 / 3 = 1560 px, rounded down.
        val screenHeight = displayMetrics.heightPixels

        // 返回屏幕高度的 2/3
        return screenHeight * 2 / 3
    }


    /**
     * Rebuilds a player for every tracked PlayerView whose player was nulled by
     * onDetachedFromWindow, using the saved URL. The player is only prepared, not started.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mVideoUrls.forEach { (view, url) ->
            if (view.player == null) view.player = ExoPlayer.Builder(context).build().apply {
                setMediaItem(MediaItem.fromUri(Uri.parse(url)))
                prepare()
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Players are released before the superclass detaches, but the URLs in mVideoUrls are kept
        // so onAttachedToWindow can rebuild them.
        mVideoUrls.keys.forEach { it.player?.release(); it.player = null }
        super.onDetachedFromWindow()
    }

    override fun onCreate() {
        super.onCreate()
        containerView = findViewById(R.id.containerView)
        // The !! throws NullPointerException when the control list is null. Control types other
        // than the five handled here add no row and never write to the map.
        control.controls!!.forEach { control ->
            when (control.controlType) {
                "input" -> addTextInputView(control)
                "select" -> addSelectInputView(control)
                "video" -> addVideoInputView(control)
                "audio" -> addAudioInputView(control)
                "image" -> addImageInputView(control)
            }
        }

        findViewById<TextView>(R.id.btn_submit).apply {
            setOnClickListener {
                // 检查并提交表单
                submitForm()
            }
        }
    }

    //检查必填项
    private fun checkRequired():Boolean{
        // Returns false at the first required control whose key is missing. It does not look at
        // the stored value, so any entry counts as filled. Example: a required "prompt" control
        // with no key in the map stops submission and shows the toast.
        val requiredParams = control.controls
        requiredParams!!.forEach { control ->
            if (control.required && !mResultJSONObject.containsKey(control.controlSubmitValue)){
                return false
            }
        }
        return true
    }

    //提交表单
    private fun submitForm() {
        if (checkRequired()) {
            Log.e("",appName)
            Log.e("",appDesc)
            Log.e("",appId.toString())
            // With appId 12 and a single text answer, targetContent serializes to
            // {"bizid":12,"inputs":{"prompt":"cat"}}.
            val paramsBean = mutableMapOf<String,Any?>()
            paramsBean["bizid"] = appId
            paramsBean["inputs"] = mResultJSONObject
            val targetContent = Gson().toJson(paramsBean)
            val params = AiSseParams(appName, appDesc, targetContent)
            val intent = Intent(context, AiSsePreviewActivity::class.java)
            intent.putExtra("params_content", params)
            Log.e("",paramsBean.toString())
            context.startActivity(intent)
            // Dismissing after startActivity detaches the popup, which releases every video player
            // through onDetachedFromWindow.
            dismiss()
        } else {
            // toast提示
            Toast.makeText(context, "请保证每个必须项都已经填写", Toast.LENGTH_SHORT).show()
        }
    }

    private fun addTextInputView(control: Control){
        // Rows are inflated with attachToRoot false so that the row's own layout params apply, and
        // then they are added explicitly.
        val view = inflater.inflate(R.layout.item_view_input_text, containerView, false)
        view.findViewById<TextView>(R.id.tv_text_label).apply {
            text = control.controlDescript
        }
        view.findViewById<EditText>(R.id.et_text_input).apply {
            // Each text change stores the current text. Clearing the field removes the key, so
            // checkRequired treats the field as unfilled.
            this.addAfterTextChangedWatcher {
                Log.e("", it)
                if (it.isEmpty()) mResultJSONObject.remove(control.controlSubmitValue)
                else mResultJSONObject.put(control.controlSubmitValue, it) }
        }
        view.findViewById<View>(R.id.requiredTag).apply {
            // The labeled lambda runs at once and yields VISIBLE for required controls and GONE
            // otherwise; the media and select rows repeat the same pattern.
            visibility = (entry@{
                if (!control.required){
                    return@entry View.GONE
                } else return@entry View.VISIBLE
            }).invoke()
        }
        containerView.addView(view)
    }

    /**
     * Builds a dropdown whose options are the keyValue of each controlValue entry, kept in list
     * order.
     */
    private fun addSelectInputView(control: Control){
        val view = inflater.inflate(R.layout.item_view_input_select, containerView, false)
        view.findViewById<TextView>(R.id.tv_pick_label).apply {
            text = control.controlDescript
        }
        view.findViewById<View>(R.id.requiredTag).apply {
            visibility = (entry@{
                if (!control.required){
                    return@entry View.GONE
                } else return@entry View.VISIBLE
            }).invoke()
        }
        val selector = view.findViewById<DropdownSelector>(R.id.dropdown_selector)
        selector.apply {
            val rulers = mutableListOf<String>()
            control.controlValue.forEach { element ->
                rulers.add(element.keyValue)
            }
            // Stores the selected item as a string. No path removes a select answer, so once it
            // has been chosen it stays filled.
            setOnItemSelectedListener {
                mResultJSONObject.put(control.controlSubmitValue,it.toString())
            }
            // The listener is registered before the items are set.
            setItems(rulers, R.layout.item_dropdown_selector_selected, R.layout.item_dropdown_selector_item,"")
        }
        containerView.addView(view)
    }

    /**
     * Builds a video row. Picking a video stores it, hides the picker, shows a preview player, and
     * registers the PlayerView in mVideoUrls so that attach and detach manage its player.
     */
    private fun addVideoInputView(control: Control){
        val view = inflater.inflate(R.layout.item_view_input_video, containerView, false)
        view.findViewById<TextView>(R.id.tv_media_label).apply {
            text = control.controlDescript
        }

        val rlSelectVideo = view.findViewById<LinearLayout>(R.id.rl_select_video)
        val rlShowVideo = view.findViewById<RelativeLayout>(R.id.rl_show_video)
        val vvSelect = view.findViewById<PlayerView>(R.id.ExoPlayer_select)
        // Deleting only swaps visibility and removes the answer key; the player and its mVideoUrls
        // entry are kept.
        view.findViewById<ImageView>(R.id.iv_video_delete).setOnClickListener {
            rlSelectVideo.visibility = View.VISIBLE
            rlShowVideo.visibility = View.GONE
            mResultJSONObject.remove(control.controlSubmitValue)
        }

        val callback = object : SelectMediaCallback {
            override fun onResult(result: Any) {
                if (result is ArrayList<*> && result.size > 0) {
                    val first = result[0]
                    // For the "materialsInfo" control, result elements are cast to
                    // SelectVideoWithDuration. The whole list is stored as a JSON string, and only
                    // the first element's url is played. A non-matching element type throws
                    // ClassCastException.
                    if (TextUtils.equals(control.controlSubmitValue,"materialsInfo")){
                        val videoUrl = (first as SelectVideoWithDuration).url
                        val resultStr = Gson().toJson(result)
                        if (!TextUtils.isEmpty(videoUrl)) {
                            mResultJSONObject.put(control.controlSubmitValue,resultStr)
                            rlSelectVideo.visibility = View.GONE
                            rlShowVideo.visibility = View.VISIBLE
                            // Releases any player from an earlier pick before replacing it, so the
                            // old player does not keep holding resources after it is orphaned.
                            vvSelect.player?.release()
                            mVideoUrls[vvSelect] = videoUrl.toString()
                            val player = ExoPlayer.Builder(context).build()

                            // 设置 playerView 的 player
                            vvSelect.player = player
                            // 设置媒体项到 player
                            val mediaItem = MediaItem.fromUri(Uri.parse(videoUrl))
                            player.setMediaItem(mediaItem)
                            // 准备 player
                            player.prepare()
                        }
                    }else{
                        // Other video controls store and play the string form of the first result
                        // element.
                        val videoUrl = result[0].toString()
                        if (!TextUtils.isEmpty(videoUrl)) {
                            mResultJSONObject.put(control.controlSubmitValue,videoUrl)
                            rlSelectVideo.visibility = View.GONE
                            rlShowVideo.visibility = View.VISIBLE
                            vvSelect.player?.release()
                            mVideoUrls[vvSelect] = videoUrl
                            val player = ExoPlayer.Builder(context).build()

                            // 设置 playerView 的 player
                            vvSelect.player = player
                            // 设置媒体项到 player
                            val mediaItem = MediaItem.fromUri(Uri.parse(videoUrl))
                            player.setMediaItem(mediaItem)
                            // 准备 player
                            player.prepare()
                        }
                    }
                }
            }
        }
        rlSelectVideo.setOnClickListener {
            // Passes the submit key and the unparsed controlNumber to the picker agent.
            SelectMediaAgent.instance.gotoSelectVideo(context,callback,control.controlSubmitValue,control.controlNumber)
        }

        view.findViewById<View>(R.id.requiredTag).apply {
            visibility = (entry@{
                if (!control.required){
                    return@entry View.GONE
                } else return@entry View.VISIBLE
            }).invoke()
        }
        // An empty listener makes the row clickable, so taps on the row are consumed there.
        view.setOnClickListener { }
        containerView.addView(view)
    }

    /**
     * Builds an audio row. The first picked URL is handed to AudioPlayerView and stored as the
     * answer.
     */
    private fun addAudioInputView(control: Control){
        val view = inflater.inflate(R.layout.item_view_input_audio, containerView, false)
        view.findViewById<TextView>(R.id.tv_media_label).apply {
            text = control.controlDescript
        }
        val rlSelectAudio = view.findViewById<LinearLayout>(R.id.rl_select_audio)
        val rlPlayAudio = view.findViewById<RelativeLayout>(R.id.rl_play_audio)
        val audioPlayerView = view.findViewById<AudioPlayerView>(R.id.audio_player)
        view.findViewById<ImageView>(R.id.iv_audio_delete).setOnClickListener {
            rlSelectAudio.visibility = View.VISIBLE
            rlPlayAudio.visibility = View.GONE
            mResultJSONObject.remove(control.controlSubmitValue)
        }

        val callback = object : SelectMediaCallback {
            override fun onResult(result: Any) {
                var audioUrl = ""
                // An empty or non-list result leaves audioUrl empty, so the row and the map stay
                // unchanged.
                if (result is ArrayList<*> && result.size > 0) {
                    audioUrl = result[0].toString()
                }
                if (!TextUtils.isEmpty(audioUrl)) {
                    rlSelectAudio.visibility = View.GONE
                    rlPlayAudio.visibility = View.VISIBLE
                    audioPlayerView.setAudioUrl(audioUrl)
                    mResultJSONObject.put(control.controlSubmitValue,audioUrl)
                }
            }
        }


        rlSelectAudio.setOnClickListener {
            // Audio picking starts only when the popup's context is an Activity; otherwise the tap
            // does nothing.
            if (context is Activity) {
                SelectMediaAgent.instance.gotoSelectAudio(context, callback)
            }
        }

        view.findViewById<View>(R.id.requiredTag).apply {
            visibility = (entry@{
                if (!control.required){
                    return@entry View.GONE
                } else return@entry View.VISIBLE
            }).invoke()
        }
        containerView.addView(view)
    }

    /**
     * Builds an image row. The first picked URL is shown in ivSelectImage and stored as the
     * answer.
     */
    private fun addImageInputView(control: Control){
        val view = inflater.inflate(R.layout.item_view_input_image, containerView, false)
        view.findViewById<TextView>(R.id.tv_media_label).apply {
            text = control.controlDescript
        }
        val rlShowImage = view.findViewById<RelativeLayout>(R.id.rl_show_image)
        val ivImageDelete = view.findViewById<ImageView>(R.id.iv_image_delete)
        val ivSelectImage = view.findViewById<ImageView>(R.id.iv_select_image)
        val rlSelectImage = view.findViewById<LinearLayout>(R.id.rl_select_image)

        ivImageDelete.setOnClickListener {
            rlSelectImage.visibility = View.VISIBLE
            rlShowImage.visibility = View.GONE
            mResultJSONObject.remove(control.controlSubmitValue)
        }

        val callback = object : SelectMediaCallback {
            override fun onResult(result: Any) {
                var imageUrl = ""
                if (result is ArrayList<*> && result.size > 0) {
                    imageUrl = result[0].toString()
                }
                if (!TextUtils.isEmpty(imageUrl)) {
                    rlSelectImage.visibility = View.GONE
                    rlShowImage.visibility = View.VISIBLE
                    // Loads the image with Coil through the app's shared imageLoader, using a
                    // crossfade.
                    ivSelectImage.load(imageUrl, imageLoader) {
                        crossfade(true)
                    }
                    mResultJSONObject.put(control.controlSubmitValue,imageUrl)
                }
            }
        }

        rlSelectImage.setOnClickListener {

            // Unlike the video picker, this one needs controlNumber as an int. Integer.parseInt
            // throws NumberFormatException on the click if controlNumber is not a decimal number.
            SelectMediaAgent.instance.gotoSelectImage(context, callback,Integer.parseInt(control.controlNumber))
        }

        view.findViewById<View>(R.id.requiredTag).apply {
            visibility = (entry@{
                if (!control.required){
                    return@entry View.GONE
                } else return@entry View.VISIBLE
            }).invoke()
        }
        containerView.addView(view)
    }
}
