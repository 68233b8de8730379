/*
 * Holds app settings as delegated properties over one Room-backed key-value store, with a default
 * value where one is given. Each property reads and writes the store under its own string key. The
 * object also derives a cached device identifier and keeps a single pending push protocol slot.
 * savePendingPush fills that slot, hasPendingPush checks it without clearing it, and
 * consumePendingPush reads and clears it.
 */
package com.dortefen.vshow.app.database

import android.annotation.SuppressLint
import android.provider.Settings
import android.util.Log

import com.dortefen.vshow.app.database.preference.ConfigurationDatabase
import com.dortefen.vshow.app.database.preference.RoomPreferenceDataStore
import com.dortefen.vshow.app.extension.app
import com.dortefen.vshow.app.extension.boolean
import com.dortefen.vshow.app.extension.int
import com.dortefen.vshow.app.extension.long
import com.dortefen.vshow.app.extension.string

import java.util.UUID

/**
 * The suppression covers the android_id read in appUniqueId.
 */
@SuppressLint("HardwareIds")
object DataStore {

    private const val KEY_PENDING_PUSH_PROTOCOL = "PENDING_PUSH_PROTOCOL"

    /**
     * Every property and function below shares this store, so changing a key string orphans the
     * value already saved under the old key.
     */
    private val configurationStore = RoomPreferenceDataStore(ConfigurationDatabase.kvPairDao)

    /**
     * 用户id
     */
    var uid by configurationStore.string("uid")

    /**
     * AI隐私协议是否已同意
     */
    var hasAgreeAIPrivacyPolicy by configurationStore.boolean("has_agree_ai_privacy_policy") { false }

    /** 当前用户是否忽略组件框购买弹窗 */
    var serviceInfoPopIgnore by configurationStore.boolean("service_info_pop_ignore") { false }

    /**
     * 剪贴板识别开关 默认开启
     */
    var clipboardEnabled by configurationStore.boolean("clipboard_enabled") { true }

    /**
     * 初次登录协议及隐私弹窗是否已拒绝
     */
    var agreement: Boolean by configurationStore.boolean("agreement")
    var refresh: Boolean by configurationStore.boolean("refresh")


    /**
     * 通用网关协议勾选状态
     */
    var gatewayAgreementChecked by configurationStore.boolean("gateway_agreement_checked") { false }

    /**
     * 是否开启了上传视频权限
     */
    var requestVideoPermission by configurationStore.boolean("request_video_permission") { false }

    /**
     * 是否开启了上传图片权限
     */
    var requestImagePermission by configurationStore.boolean("request_image_permission") { false }

    /**
     * 是否开启了上传音频权限
     */
    var requestAudioPermission by configurationStore.boolean("request_audio_permission") { false }

    /**
     * 是否开启了上传媒体权限
     */
    var requestMediaPermission by configurationStore.boolean("request_media_permission") { false }

    /**
     * 是否开启了上传录音文件权限
     */
    var requestAudioRecorderPermission by configurationStore.boolean(
        "request_audio_recorder_permission"
    ) { false }

    /** 评分弹窗时间窗口开始时间，0 表示未初始化 */
    var ratePromptWindowStart by configurationStore.long("rate_prompt_window_start") { 0L }

    /** 当前任务周期内已触发评分弹窗的次数 */
    var ratePromptCount by configurationStore.int("rate_prompt_count") { 0 }

    /** 上次触发评分弹窗的自然日；-1 表示未触发过 */
    var ratePromptLastDay by configurationStore.int("rate_prompt_last_day") { -1 }

    /** 应用唯一标识：优先使用 android_id，取不到时生成 UUID，并缓存复用 */
    val appUniqueId: String
        get() {
            // A cached value is returned first, so after the first call the id stays the same for
            // as long as the store keeps it. An empty cached string is treated as missing.
            val cached = configurationStore.getString("cachedAppUniqueId")
            if (!cached.isNullOrEmpty()) return cached
            // A null or empty android_id, or a SecurityException, yields a random UUID; any other
            // exception propagates to the caller.
            val androidId = try {
                val id = Settings.Secure.getString(app.contentResolver, "android_id")
                id?.takeIf { it.isNotEmpty() } ?: UUID.randomUUID().toString()
            } catch (e: SecurityException) {
                UUID.randomUUID().toString()
            }
            // Persisting the result means a UUID fallback is generated only once rather than on
            // every read.
            configurationStore.putString("cachedAppUniqueId", androidId)
            return androidId
        }

    /**
     * 保存待处理的推送通知协议 URL
     */
    fun savePendingPush(protocol: String) {
        // Write failures are only logged, so the caller cannot tell that the protocol was not
        // saved.
        try {
            configurationStore.putString(KEY_PENDING_PUSH_PROTOCOL, protocol)
        } catch (e: Exception) {
            Log.e("DataStore", "savePendingPush error: ${e.message}")
        }
    }

    /**
     * 检查并消费待处理的推送协议
     * @return 待处理的协议 URL，如果没有则返回 null，获取后自动清除
     */
    fun consumePendingPush(): String? {
        return try {
            val protocol = configurationStore.getString(KEY_PENDING_PUSH_PROTOCOL)
            // An empty string counts as no pending push, and this is how the clearing write below
            // takes effect.
            if (protocol.isNullOrEmpty()) {
                null
            } else {
                // 获取后立即清除
                configurationStore.putString(KEY_PENDING_PUSH_PROTOCOL, "")
                protocol
            }
        } catch (e: Exception) {
            // Any read error is reported as no pending push, and the stored value is left
            // untouched.
            null
        }
    }

    /**
     * 检查是否有待处理的推送协议（不清除）
     */
    fun hasPendingPush(): Boolean {
        return try {
            // Uses the same empty-means-absent rule as consumePendingPush but does not clear the
            // value.
            !configurationStore.getString(KEY_PENDING_PUSH_PROTOCOL).isNullOrEmpty()
        } catch (e: Exception) {
            false
        }
    }
}
