/*
 * Turns a JSON push payload into an Intent and posts it as a high-priority notification.
 * buildNotificationIntent reads "type" and "params", sends Page actions either to the home
 * container with a tab index and the raw payload, or to ProductionPreviewActivity with a Bundle of
 * video fields. A missing field, an unknown value or an exception falls back to defaultIntent.
 * notify fills in channel defaults, creates the channel if it is absent, wraps the intent in a
 * PendingIntent keyed by a time-derived code and posts it.
 */
package com.dortefen.vshow.app.extension

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Bundle
import android.util.Log
import androidx.annotation.OptIn
import androidx.core.app.NotificationCompat
import androidx.media3.common.util.UnstableApi
import app.resources3.R
import com.dortefen.vshow.app.core.ActivityStackManager
import com.dortefen.vshow.app.push.ActionType
import com.dortefen.vshow.app.push.PageTarget
import com.dortefen.vshow.ui.feature.production.ProductionPreviewActivity
import org.json.JSONObject

/**
 * These names are loaded with Class.forName in defaultIntent, so they must match the activity
 * classes' fully qualified names exactly.
 */
private const val SPLASH_CONTAINER_TARGET = "com.dortefen.vshow.ui.new_ui.splash.SplashActivity"


private const val MAIN_CONTAINER_TARGET = "com.dortefen.vshow.ui.new_ui.home.HomeActivity"

@OptIn(UnstableApi::class)
fun buildNotificationIntent(protocol: String): Intent {
    try {
        val json = JSONObject(protocol)
        val type = json.optString("type")
        val params = json.optJSONObject("params")

        // optString yields an empty string when "type" is absent, so a payload without a type or
        // without a params object goes to the default screen.
        if (type.isNotAvailableContent() || params == null) {
            return defaultIntent()
        }

        // fromType can return null, which the null branch below maps to the default intent.
        val actionType = ActionType.fromType(type)

        return when (actionType) {
            ActionType.Page -> {
                val target = params.optString("target")
                if (target.isNotAvailableContent()) {
                    return defaultIntent()
                }

                return when (PageTarget.fromTarget(target)) {
                    PageTarget.MainContainer -> {
                        // optInt returns 0 when "tabIndex" is absent or not numeric, so a payload
                        // without an index still opens the home container with tab 0.
                        val tabIndex = params.optInt("tabIndex")
                        defaultIntent().apply {
                            putExtra("tabIndex", tabIndex)
                            putExtra("protocol",protocol)
                            // The action is unique per call, so Intent.filterEquals never treats
                            // two of these intents as the same.
                            action = "OPEN_HOME_WITH_TAB_${System.currentTimeMillis()}"
                        }
                    }

                    PageTarget.VideoPreview -> {
                        val id = params.optString("id")
                        val source = params.optString("source")
                        val video = params.optString("video")
                        val videoName = params.optString("videoName")
                        val thumbnail = params.optString("thumbnail")
                        val dateTime = params.optString("dateTime")
                        val videoTag = params.optString("videoTag")

                        // optBoolean defaults to false, so a payload lacking these keys yields a
                        // preview without download and in portrait.
                        val canDownload = params.optBoolean("canDownload")
                        val isVideoLandscape = params.optBoolean("isVideoLandscape")

                        val bundle = android.os.Bundle().apply {
                            putString("PREVIEW_VIDEO", video)
                            putString("VIDEO_TITLE", videoName)
                            putString("REFERENCE_TAGS", videoTag)

                            putBoolean("canDownload", canDownload)
                            putBoolean("showAiTag", true)
                            putString("id", id)
                            putBoolean("isVideoLandscape", isVideoLandscape)
                            putString("thumbnail", thumbnail)
                            putString("dateTime", dateTime)
                            putString("pageSource", source)
                        }

                        // Unlike defaultIntent, this intent sets no flags and is built against the
                        // top activity rather than an application context.
                        Intent(
                            ActivityStackManager.getTopActivity(),
                            ProductionPreviewActivity::class.java
                        ).putExtras(
                            bundle
                        )
                    }

                    else -> {
                        defaultIntent()
                    }
                }
            }

            null -> {
                defaultIntent()
            }
        }

    } catch (_: Exception) {
        // Any JSON or lookup exception from the branches above ends here, so callers never see a
        // parse failure.
        return defaultIntent()
    }
}

/**
 * Nothing is created when notificationManager is null. The channel uses IMPORTANCE_DEFAULT, and
 * Android keeps the first importance given to a channel id.
 */
@SuppressLint("ObsoleteSdkInt")
fun Context.createNotificationChannel(
    channelId: String = CHANNEL_ID,
    channelName: String = CHANNEL_NAME
) {
    val application = applicationContext
    val notificationManager = application.notificationManager
    notificationManager?.let {
        val channel = android.app.NotificationChannel(
            channelId,
            channelName,
            android.app.NotificationManager.IMPORTANCE_DEFAULT
        )
        notificationManager.createNotificationChannel(channel)
    }
}

private fun defaultIntent(): Intent {
    return Intent().apply {
        // REORDER_TO_FRONT brings an existing instance of the target activity forward instead of
        // stacking a new one.
        flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        val notificationClass =
            if (ActivityStackManager.hasActivity()) MAIN_CONTAINER_TARGET else SPLASH_CONTAINER_TARGET
        val activityClass = Class.forName(notificationClass)
        setClass(getApplicationContext(), activityClass)
    }
}

fun Context.isAppRunning(): Boolean {
    val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // A null process list counts as not running. Otherwise the app is running only if some process
    // name equals the package name.
    val runningProcesses = am.runningAppProcesses ?: return false
    val packageName = packageName
    Log.e("状态判断", "packageName : ${getPackageName()}")
    for (process in runningProcesses) {
        if (process.processName == packageName) {
            return true
        }
    }
    return false
}

fun Context.notify(
    title: String,
    description: String,
    channelId: String?,
    channelName: String?,
    protocol: String
) {
    try {
        // A null or empty id falls back to CHANNEL_ID, and the name below falls back the same way.
        val finalChannelId = channelId?.ifEmpty { CHANNEL_ID } ?: CHANNEL_ID
        val finalChannelName = channelName?.ifEmpty { CHANNEL_NAME } ?: CHANNEL_NAME

        val target = buildNotificationIntent(protocol)

        val application = applicationContext
        val notificationManager = application.notificationManager
        if (notificationManager != null) {
            // An existing channel is reused as is, so if createNotificationChannel made it first
            // at default importance, it stays at default rather than high.
            val hasNotificationChannel =
                notificationManager.getNotificationChannel(finalChannelId) != null
            if (!hasNotificationChannel) {
                val channel = NotificationChannel(
                    finalChannelId,
                    finalChannelName,
                    NotificationManager.IMPORTANCE_HIGH
                )
                notificationManager.createNotificationChannel(channel)
            }

            val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            // The value fits in Int and serves as both request code and notification id. Two posts
            // in the same millisecond share the id, so the later replaces the earlier.
            val requestCode = (System.currentTimeMillis() % Int.MAX_VALUE).toInt()
            // FLAG_UPDATE_CURRENT refreshes extras on a matching PendingIntent, and FLAG_IMMUTABLE
            // stops the receiving app from changing the intent.
            val resultIntent =
                PendingIntent.getActivity(
                    this.applicationContext,
                    requestCode,
                    target,
                    PendingIntent.FLAG_UPDATE_CURRENT or
                            PendingIntent.FLAG_IMMUTABLE
                )

            val builder = NotificationCompat.Builder(this.applicationContext, finalChannelId)
            builder.setContentTitle(title)
            builder.setContentText(description)
            builder.setSmallIcon(R.drawable.ic_notification)
            builder.setWhen(System.currentTimeMillis())
            // Priority only affects devices before Android 8. From Android 8 on, the channel
            // importance governs.
            builder.setPriority(NotificationCompat.PRIORITY_HIGH)
            builder.setSound(soundUri)
            builder.setAutoCancel(true)
            builder.setDefaults(notificationType)
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            builder.setContentIntent(resultIntent)

            notificationManager.notify(requestCode, builder.build())
        }
    } catch (e: Throwable) {
        // Failures are logged and swallowed, so a broken payload or missing manager never crashes
        // the caller.
        Log.e("Notify", "Failed to send notification: ${e.message}", e)
    }
}

/**
 * These are the defaults used by both notify and createNotificationChannel. The name is the
 * user-visible channel label in system settings.
 */
private const val CHANNEL_ID = "work-notification"

private const val CHANNEL_NAME = "工作事项提醒"
