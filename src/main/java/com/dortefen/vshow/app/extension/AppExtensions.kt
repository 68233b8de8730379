/*
 * Gives global access to the VShow application and its context, and runs one-time startup guarded
 * by VShow.sdkHasInit. That startup covers the bootstrap SDKs, the ExoPlayer cache, bundled emoji
 * and the shared Coil image loader.
 */
package com.dortefen.vshow.app.extension

import android.annotation.SuppressLint
import android.content.Context
import androidx.emoji2.bundled.BundledEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import coil.Coil
import com.dortefen.vshow.app.VShow
import com.dortefen.vshow.app.bootstrap.BuglyBootstrap
import com.dortefen.vshow.app.bootstrap.PassportBootstrap
import com.dortefen.vshow.app.bootstrap.SentryBootstrap
import com.dortefen.vshow.app.bootstrap.WLogBootstrap
import com.dortefen.vshow.app.bootstrap.WPushBootstrap
import com.dortefen.vshow.app.bootstrap.WmdaBootstrap
import com.dortefen.vshow.app.bootstrap.WosBootstrap
import com.dortefen.vshow.app.util.ExoPlayerCacheManager

fun getApp(): VShow {
    return VShow.application
}

fun getApplicationContext(): Context {
    return VShow.application.applicationContext
}

@SuppressLint("UnsafeOptInUsageError")
fun initialize() {
    // The flag is written only after every step below finishes. If any init throws, the flag stays
    // false, and the next call starts again from the first bootstrap.
    if (VShow.sdkHasInit) return
    WLogBootstrap.init(VShow.application)
    WmdaBootstrap.init(VShow.application)
    PassportBootstrap.init(VShow.application)
    BuglyBootstrap.init(VShow.application)
    WosBootstrap.init(VShow.application)
    SentryBootstrap.init(VShow.application)
    WPushBootstrap.init(VShow.application)
    ExoPlayerCacheManager.initialize(getApplicationContext())
    val config = BundledEmojiCompatConfig(VShow.application)
    EmojiCompat.init(config)
    // Reading imageLoader here builds it from getApp(), so VShow.application must already be set
    // before initialize runs.
    Coil.setImageLoader(imageLoader)
    VShow.sdkHasInit = true
}
