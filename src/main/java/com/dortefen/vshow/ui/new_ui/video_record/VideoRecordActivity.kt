/*
 * Hosts video recording and preview fragments in a single container and hands a finished video
 * back to the caller. setupData copies launch extras into fields, and setupView passes them to
 * VideoRecordFragment, so the fields hold their defaults unless setupData has run first.
 * showPreviewFragment puts a preview on the back stack, and backToRecord pops it. finishWithResult
 * sets RESULT_OK with path, cover, duration and id extras and closes the activity.
 */
package com.dortefen.vshow.ui.new_ui.video_record

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import com.dortefen.vshow.app.core.VShowActivity
import com.dortefen.vshow.databinding.ActivityVideoRecordBinding
import resources.R

/**
 * 视频录制Activity
 * Fragment容器Activity
 */
class VideoRecordActivity : VShowActivity<ActivityVideoRecordBinding>() {

    companion object {
        const val KEY_MIN_DURATION_SECONDS = "min_duration_seconds"
        const val KEY_MAX_DURATION_SECONDS = "max_duration_seconds"
        const val KEY_PREVIEW_TIPS = "preview_tips"
        const val KEY_VIDEO_QUALITY = "video_quality"
        const val KEY_VIDEO_ENCODING_BIT_RATE = "video_encoding_bit_rate"
        const val KEY_RESULT_VIDEO_PATH = "result_video_path"
        const val EXTRA_RESULT_VIDEO_PATH = "extra_result_video_path"
        const val EXTRA_RESULT_VIDEO_COVER = "extra_result_video_cover"
        const val EXTRA_RESULT_VIDEO_DURATION = "extra_result_video_duration"
        const val EXTRA_RESULT_VIDEO_ID = "extra_result_video_id"

        /**
         * Only min and max are put in the intent, so tips, quality and bit rate take the defaults
         * in setupData. A negative requestCode, such as the default -1, uses startActivity and
         * returns no result, while 0 or above uses startActivityForResult.
         */
        fun start(
            activity: Activity,
            minDurationSeconds: Int = 3,
            maxDurationSeconds: Int = 60,
            requestCode: Int = -1
        ) {
            val intent = Intent(activity, VideoRecordActivity::class.java).apply {
                putExtra(KEY_MIN_DURATION_SECONDS, minDurationSeconds)
                putExtra(KEY_MAX_DURATION_SECONDS, maxDurationSeconds)
            }
            if (requestCode >= 0) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                activity.startActivity(intent)
            }
        }
    }

    /**
     * These initial values match the fallbacks in setupData.
     */
    private var minDurationSeconds: Int = 3
    private var maxDurationSeconds: Int = 60
    private var previewTips: String = ""
    private var videoQuality: Int = 1
    private var videoEncodingBitRate: Int = 2_000_000

    override fun setupData() {
        // A missing extra falls back to the same defaults, so for example an intent without a max
        // yields 60 seconds.
        minDurationSeconds = intent.getIntExtra(KEY_MIN_DURATION_SECONDS, 3)
        maxDurationSeconds = intent.getIntExtra(KEY_MAX_DURATION_SECONDS, 60)
        // A missing string extra becomes an empty string instead of null.
        previewTips = intent.getStringExtra(KEY_PREVIEW_TIPS).orEmpty()
        videoQuality = intent.getIntExtra(KEY_VIDEO_QUALITY, 1)
        videoEncodingBitRate = intent.getIntExtra(KEY_VIDEO_ENCODING_BIT_RATE, 2_000_000)
        Log.d(
            "VideoRecordActivity",
            "setupData: minDurationSeconds=$minDurationSeconds, maxDurationSeconds=$maxDurationSeconds"
        )
    }

    override fun setupView(savedInstanceState: Bundle?) {
        systemBarUiModeLight()
        // On recreation the fragment manager restores the existing fragment, so adding one here
        // again would stack a second fragment in the container.
        if (savedInstanceState == null) {
            // 首次进入，加载视频录制Fragment
            val fragment = VideoRecordFragment.newInstance(
                minDurationSeconds,
                maxDurationSeconds,
                previewTips,
                videoQuality,
                videoEncodingBitRate
            )
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, fragment)
                .commit()
        }
    }

    override fun observeViewModel() {
    }

    /**
     * 切换到视频预览Fragment
     */
    @OptIn(UnstableApi::class)
    fun showPreviewFragment(videoPath: String) {
        val fragment = VideoPreviewFragment.newInstance(videoPath)
        // The back stack entry lets the system back action or backToRecord return to the recording
        // fragment.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * 返回到录制Fragment
     */
    fun backToRecord() {
        // Reverses the preview transaction and shows the recording fragment again. With an empty
        // back stack it does nothing.
        supportFragmentManager.popBackStack()
    }

    /**
     * 带结果返回。
     */
    fun finishWithResult(videoPath: String, coverUrl: String, duration: Float, videoId: String) {
        // The duration is stored as a Float extra, so the receiver must read it with
        // getFloatExtra.
        val result = Intent().apply {
            putExtra(EXTRA_RESULT_VIDEO_PATH, videoPath)
            putExtra(EXTRA_RESULT_VIDEO_COVER, coverUrl)
            putExtra(EXTRA_RESULT_VIDEO_DURATION, duration)
            putExtra(EXTRA_RESULT_VIDEO_ID, videoId)
        }
        // The result must be set before finish so that the caller's onActivityResult receives
        // RESULT_OK with these extras.
        setResult(Activity.RESULT_OK, result)
        finish()
    }
}
