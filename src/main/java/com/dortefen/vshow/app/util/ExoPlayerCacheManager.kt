/*
 * Keeps one media cache on disk for the whole process, plus a data source factory that serves
 * media from that cache and, on a miss, fetches it over HTTP and writes it back. initialize builds
 * both objects once. getCacheDataSourceFactory hands the factory to callers and throws until
 * initialize has run. isCached reports whether a key is stored in full. releaseCache tears the
 * state down, and clearCache also wipes the directory and builds a fresh cache. cache and
 * cacheDataSourceFactory are set and cleared together under the object's lock.
 */
package com.dortefen.vshow.app.util

import android.content.Context
import android.util.Log
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.ContentMetadata
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File

@UnstableApi
object ExoPlayerCacheManager {
    private var cache: Cache? = null
    private var cacheDataSourceFactory: CacheDataSource.Factory? = null
    /**
     * This is the byte limit the evictor enforces; once stored content passes it, the least
     * recently used content is removed first.
     */
    private const val CACHE_SIZE = 500 * 1024 * 1024L // 500MB
    /**
     * Written data is split into cache files of at most this many bytes each.
     */
    private const val CACHE_FRAGMENT_SIZE = 10 * 1024 * 1024L // 10MB per fragment

    // 公开方法供 Application 初始化时调用
    @Synchronized
    fun initialize(context: Context) {
        // Repeat calls keep the existing cache, because a second SimpleCache opened on the same
        // folder would conflict with the first.
        if (cache != null) return

        val cacheDir = File(context.cacheDir, "exoplayer_cache")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }

        val evictor = LeastRecentlyUsedCacheEvictor(CACHE_SIZE)
        cache = SimpleCache(cacheDir, evictor)

        // 配置 HTTP 数据源
        val httpDataSourceFactory = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
            .setConnectTimeoutMs(8000)
            .setReadTimeoutMs(8000)

        // 缓存写入器配置
        val cacheWriterFactory = CacheDataSink.Factory()
            .setCache(cache!!)
            .setFragmentSize(CACHE_FRAGMENT_SIZE) // 缓存片段大小

        // FLAG_BLOCK_ON_CACHE makes a read wait while another reader is writing the same span.
        // FLAG_IGNORE_CACHE_ON_ERROR falls back to the network when a cache read fails. The key is
        // the full URI string, so URLs that differ only in their query are cached apart, and
        // isCached must be given that same string.
        cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(cache!!)
            .setUpstreamDataSourceFactory(httpDataSourceFactory) // 网络数据源
            .setCacheReadDataSourceFactory(DefaultDataSource.Factory(context)) // 缓存读取
            .setCacheWriteDataSinkFactory(cacheWriterFactory) // 缓存写入
            .setFlags(CacheDataSource.FLAG_BLOCK_ON_CACHE or CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            .setCacheKeyFactory { dataSpec -> dataSpec.uri.toString() }

        Log.d(
            "ExoPlayerCache",
            "Cache initialized: ${cacheDir.absolutePath}, Size: ${CACHE_SIZE}, FragmentSize: ${CACHE_FRAGMENT_SIZE}"
        )
    }

    /**
     * Throws before initialize runs, and again after releaseCache until initialize is called once
     * more.
     */
    fun getCacheDataSourceFactory(): CacheDataSource.Factory {
        return cacheDataSourceFactory
            ?: throw IllegalStateException("ExoPlayer cache not initialized. Call ExoPlayerCacheManager.initialize() in your Application class.")
    }

    fun isCached(key: String): Boolean {
        // True only if every byte from offset 0 is cached; false before initialize, after
        // release, or while the content length is unknown.
        val currentCache = cache
        val contentLength = currentCache?.let { ContentMetadata.getContentLength(it.getContentMetadata(key)) }
            ?: C.LENGTH_UNSET.toLong()
        val result = currentCache != null && contentLength != C.LENGTH_UNSET.toLong() &&
            currentCache.isCached(key, 0, contentLength)
        Log.d("ExoPlayerCache", "Cache hit for $key: $result")
        return result
    }

    @Synchronized
    fun releaseCache() {
        // Clearing the factory as well makes later getCacheDataSourceFactory calls throw instead
        // of handing out a factory bound to a released cache.
        cache?.release()
        cache = null
        cacheDataSourceFactory = null
        Log.d("ExoPlayerCache", "Cache released")
    }

    @Synchronized
    fun clearCache(context: Context) {
        // Releasing first frees the folder before it is deleted. The lock is reentrant, so the
        // nested synchronized calls on this object do not deadlock.
        releaseCache()
        val cacheDir = File(context.cacheDir, "exoplayer_cache")
        if (cacheDir.exists()) {
            cacheDir.deleteRecursively()
            Log.d("ExoPlayerCache", "Cache cleared: ${cacheDir.absolutePath}")
        }
        // 重新初始化
        initialize(context)
    }
}
