/*
 * Builds the single Coil ImageLoader that initialize installs. It uses an in-memory cache, a disk
 * cache of up to 512 MiB under cacheDir/image_cache, software bitmaps and capped IO dispatchers.
 */
package com.dortefen.vshow.app.extension

import android.annotation.SuppressLint
import coil.ImageLoader
import coil.decode.ImageDecoderDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache
import kotlinx.coroutines.Dispatchers

@SuppressLint("ObsoleteSdkInt")
val imageLoader = ImageLoader.Builder(getApp())
    .memoryCache {
        MemoryCache.Builder(getApp())
            .maxSizePercent(0.25)
            .build()
    }
    .dispatcher(Dispatchers.IO.limitedParallelism(4))
    .fetcherDispatcher(Dispatchers.IO.limitedParallelism(4))
    .decoderDispatcher(Dispatchers.IO.limitedParallelism(2))
    .allowHardware(false)
    .components {
        add(ImageDecoderDecoder.Factory())
    }
    .diskCache {
        DiskCache.Builder()
            .directory(getApp().cacheDir.resolve("image_cache"))
            .maxSizeBytes(512L * 1024 * 1024)
            .build()
    }
    .build()
