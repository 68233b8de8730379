/*
 * Builds one shared OkHttpClient for long-lived streaming requests, adding headers to every
 * request through `HeaderInterceptor`.
 */
package com.dortefen.vshow.app.net.sse

import com.dortefen.vshow.app.net.interceptor.HeaderInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient

object EventNet {

    /**
     * A stream that sends nothing for 3 minutes fails on the read timeout, and the 5-second ping
     * only applies to HTTP/2 or WebSocket connections.
     */
    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(3, TimeUnit.MINUTES)
        .writeTimeout(3, TimeUnit.MINUTES)
        .pingInterval(5, TimeUnit.SECONDS)
        .addInterceptor(HeaderInterceptor())
        .connectionPool(ConnectionPool(5, 5, TimeUnit.MINUTES))
        .build()
}
