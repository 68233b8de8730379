/*
 * Keeps one process-wide set of result callbacks for four pickers (video, audio, image, mixed
 * media) and launches the matching picker activity. Each gotoSelect method stores the caller's
 * callback in its slot, then starts the activity with a MAX_COUNT extra. A result handed to the
 * matching onSelect...Result method goes to whatever callback is in that slot at that moment. Each
 * slot holds one callback, so a later registration replaces an earlier one, and a slot stays
 * filled until its unRegister method nulls it.
 */
package com.dortefen.vshow.ui.new_ui.child.callback

import android.content.Context
import android.content.Intent
import com.dortefen.vshow.ui.magic.audio.AudioSelectActivity
import com.dortefen.vshow.ui.magic.image.ImageSelectActivity
import com.dortefen.vshow.ui.magic.media.MediaSelectActivity
import com.dortefen.vshow.ui.magic.video.VideoSelectActivity

class SelectMediaAgent {
    /**
     * These fields are public vars, so callers can also set or clear a slot directly, without
     * going through register or unRegister.
     */
    var selectMediaCallback: SelectMediaCallback? = null
    var selectImageCallback: SelectMediaCallback? = null
    var selectVideoCallback: SelectMediaCallback? = null
    var selectAudioCallback: SelectMediaCallback? = null

    companion object {
        /**
         * Built lazily on first access with synchronized initialization, so concurrent first
         * callers still share one instance.
         */
        val instance: SelectMediaAgent by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SelectMediaAgent()
        }
    }

    // 注册选择视频回调
    fun registerSelectVideoCallback(callback: SelectMediaCallback) {
        this.selectVideoCallback = callback
    }

    // 注册选择音频回调
    fun registerSelectAudioCallback(callback: SelectMediaCallback) {
        this.selectAudioCallback = callback
    }

    // 注册选择图片回调
    fun registerSelectImageCallback(callback: SelectMediaCallback) {
        this.selectImageCallback = callback
    }

    // 注册选择媒体回调
    fun registerSelectMediaCallback(callback: SelectMediaCallback) {
        this.selectMediaCallback = callback
    }

    //选择视频
    fun gotoSelectVideo(context: Context, callback: SelectMediaCallback, requestKey: String, number: String){
        val intent = Intent(context, VideoSelectActivity::class.java)
        // number must be a decimal integer string, or toInt throws NumberFormatException here,
        // before the callback is registered or the activity is started.
        intent.putExtra("MAX_COUNT", number.toInt())
        intent.putExtra("REQUEST_KEY", requestKey)
        // The callback is registered before startActivity, so the slot is already set when the
        // picker reports back.
        registerSelectVideoCallback(callback)
        context.startActivity(intent)
    }

    //选择音频
    fun gotoSelectAudio(context: Context, callback: SelectMediaCallback){
        val intent = Intent(context, AudioSelectActivity::class.java)
        // Audio picking is always capped at one item.
        intent.putExtra("MAX_COUNT", 1)
        registerSelectAudioCallback(callback)
        context.startActivity(intent)
    }

    //选择图片
    fun gotoSelectImage(context: Context, callback: SelectMediaCallback, maxCount: Int){
        val intent = Intent(context, ImageSelectActivity::class.java)
        intent.putExtra("MAX_COUNT", maxCount)
        registerSelectImageCallback(callback)
        context.startActivity(intent)
    }

    //选择媒体
    fun gotoSelectMedia(context: Context, callback: SelectMediaCallback, maxCount: Int){
        val intent = Intent(context, MediaSelectActivity::class.java)
        intent.putExtra("MAX_COUNT", maxCount)
        registerSelectMediaCallback(callback)
        context.startActivity(intent)
    }

    // 取消注册选择视频回调
    fun unRegisterSelectVideoCallback() {
        selectVideoCallback = null
    }

    // 取消注册选择音频回调
    fun unRegisterSelectAudioCallback() {
        selectAudioCallback = null
    }

    // 取消注册选择图片回调
    fun unRegisterSelectImageCallback() {
        selectImageCallback = null
    }

    // 取消注册选择媒体回调
    fun unRegisterSelectMediaCallback() {
        selectMediaCallback = null
    }

    // 选择视频结果通知
    fun onSelectVideoResult(result: Any) {
        // If the slot is empty, the result is dropped. The slot is not cleared after delivery, so
        // later results reach the same callback until unRegisterSelectVideoCallback runs.
        selectVideoCallback?.onResult(result)
    }

    // 选择音频结果通知
    fun onSelectAudioResult(audioUrl: Any) {
        // Uses the same dispatch rule as the video result, and the value is passed through
        // untyped.
        selectAudioCallback?.onResult(audioUrl)
    }

    // 选择图片结果通知
    fun onSelectImageResult(result: Any) {
        selectImageCallback?.onResult(result)
    }

    // 选择媒体结果通知
    fun onSelectMediaResult(result: Any) {
        selectMediaCallback?.onResult(result)
    }
}
