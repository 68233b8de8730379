/*
 * Adds Context helpers for several jobs: showing ToastHelper toasts from string resources or plain
 * text, looking up the audio and notification services, choosing notification defaults from the
 * ringer mode, and checking whether the active network offers internet.
 */
package com.dortefen.vshow.app.extension

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import toast.ToastHelper

/**
 * Resolves the resource with ContextCompat.getString and then shows a long normal toast. The
 * String overloads below skip this lookup.
 */
fun Context.toastLong(@StringRes message: Int) {
    ToastHelper.makeText(
        this,
        ContextCompat.getString(this, message),
        Toast.LENGTH_LONG
    ).show()
}

fun Context.toastShort(@StringRes message: Int) {
    ToastHelper.makeText(
        this,
        ContextCompat.getString(this, message),
        Toast.LENGTH_SHORT
    ).show()
}

/**
 * Goes through ToastHelper.makeError instead of makeText, and always uses the short duration.
 */
fun Context.toastShortError(@StringRes message: Int) {
    ToastHelper.makeError(
        this,
        ContextCompat.getString(this, message),
        Toast.LENGTH_SHORT
    ).show()
}

fun Context.toastLong(message: String) {
    ToastHelper.makeText(this, message, Toast.LENGTH_LONG).show()
}

fun Context.toastShort(message: String) {
    ToastHelper.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Context.toastShortError(message: String) {
    ToastHelper.makeError(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * Case-sensitive equality check that is true only when both strings match exactly; the Context
 * plays no part.
 */
fun Context.compare(source: String, tag: String): Boolean {
    return source == tag
}

val Context.audioManager: AudioManager?
    get() {
        // The cast to a nullable type lets a missing service come back as null.
        return getSystemService(Context.AUDIO_SERVICE) as AudioManager?
    }

val Context.notificationManager: NotificationManager?
    get() {
        return getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
    }

/**
 * Fallback returned when there is no AudioManager, when the ringer mode matches none of the known
 * ones, or when reading it throws.
 */
private const val DEFAULT_NOTIFICATION_TYPE = 4

val Context.notificationType: Int
    get() {
        return try {
            (getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.let { audioManager ->
                when (audioManager.ringerMode) {
                    // Silent and vibrate both map to DEFAULT_VIBRATE, and normal maps to
                    // DEFAULT_SOUND. For example, a phone in vibrate mode yields DEFAULT_VIBRATE.
                    AudioManager.RINGER_MODE_SILENT,
                    AudioManager.RINGER_MODE_VIBRATE -> Notification.DEFAULT_VIBRATE

                    AudioManager.RINGER_MODE_NORMAL -> Notification.DEFAULT_SOUND

                    else -> DEFAULT_NOTIFICATION_TYPE
                }
            } ?: DEFAULT_NOTIFICATION_TYPE

        } catch (throwable: Throwable) {
            // Any Throwable from the lookup is caught and logged, so callers get the fallback
            // instead of an exception.
            Log.e("NotificationType", "Error accessing AudioManager: ${throwable.message}")
            DEFAULT_NOTIFICATION_TYPE
        }
    }

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Returns false when there is no active network or it has no capabilities. Otherwise the
    // result is true only if the network reports the internet capability, which is separate from
    // the connection being validated.
    val network = connectivityManager.activeNetwork ?: return false
    val networkCapabilities =
        connectivityManager.getNetworkCapabilities(network) ?: return false
    return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}
