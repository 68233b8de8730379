/*
 * Opens one HTTP request at a time and turns a server-sent event stream into listener callbacks.
 * connect() cancels any running request, then launches connectToServer on the IO scope, which
 * sends GET parameters in the query string or POST parameters as a JSON body. A 200 event-stream
 * response goes to handleSSEStream; any other status goes to handleJsonErrorResponse. The fields
 * job and activeConnection are shared between the caller's thread and the IO coroutine, so
 * disconnect() can cancel the job and close the socket that the read is blocked on.
 */
package com.dortefen.vshow.app.net.sse

import android.util.Log
import com.dortefen.vshow.app.extension.channel
import com.dortefen.vshow.app.util.CookieUtils
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlin.coroutines.coroutineContext

class SSEClient(private val listener: SSEListener) {
    private val TAG = "SSEClient"
    /**
     * Set true only after a 200 event-stream response; cleared by disconnect() and by the finally
     * block of the current job.
     */
    private var isConnected = false

    /**
     * SupervisorJob keeps the scope usable after one connection job fails, so later connect()
     * calls can still launch.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var job: Job? = null
    @Volatile
    private var activeConnection: HttpURLConnection? = null

    /**
     * Callbacks run on the IO coroutine: onStartConnect first, then onConnected on success,
     * onMessage once per event, and onError and onDisconnect at the end.
     */
    interface SSEListener {
        fun onStartConnect()
        fun onConnected()
        fun onMessage(event: String, data: String)
        fun onError(error: String)
        fun onDisconnect()
    }

    private suspend fun connectToServer(url: String, jsonParams: Map<String, Any>, method: String) {
        // 仅对 GET 请求处理 URL 参数
        val fullUrl = if (method == "GET" && jsonParams.isNotEmpty()) {
            val queryParams = toQueryString(jsonParams)
            if (url.contains("?")) "$url&$queryParams" else "$url?$queryParams"
        } else {
            url
        }

        Log.e(TAG, "开始连接，方法: $method，URL: $fullUrl")
        // Kept so the finally block can tell whether this job is still the current one.
        val myJob = coroutineContext[Job]

        listener.onStartConnect()

        // 初始化连接
        val connection = withContext(Dispatchers.IO) {
            val urlObj = URL(fullUrl)
            urlObj.openConnection()
        } as HttpURLConnection
        // Published before any network I/O so that disconnect() can close it while connect or read
        // is blocked.
        activeConnection = connection

        try {
            // 设置请求方法
            connection.requestMethod = method

            // 设置请求头
            connection.setRequestProperty("Authorization", "Bearer YOUR_APP_KEY")
            connection.setRequestProperty("Cookie", "Bearer YOUR_APP_KEY")
            connection.setRequestProperty("Cookie", CookieUtils.getMergedCookies("app.example"))
            connection.setRequestProperty("biz_live_req_source", "APP_BUSINESS")
            connection.setRequestProperty("biz-live-req-source", "APP_BUSINESS")
            connection.setRequestProperty("app_version", "4.1.0")
            connection.setRequestProperty("app_version_code", "37")
            connection.setRequestProperty("platform", "android")
            connection.setRequestProperty("channel", channel)

            // 设置超时时间（毫秒）
            connection.connectTimeout = 5000  // 连接超时：5秒
            connection.readTimeout = 0        // 读取超时：0表示无限等待（保持SSE长连接）

            // 仅对 POST 请求设置必要参数
            if (method == "POST") {
                connection.setRequestProperty("Content-Type", "application/json")  // 声明发送JSON
                connection.doOutput = true                                       // 允许发送请求体
            }

            // 仅对 POST 请求填充请求体
            if (method == "POST") {
                val requestBody = JSONObject(jsonParams).toString()
                val bytes = requestBody.toByteArray(StandardCharsets.UTF_8)
                // Opening the output stream connects the request, so the later connect() call has
                // no further effect for POST.
                connection.outputStream.use { outputStream ->
                    outputStream.write(bytes)
                    outputStream.flush()
                }
            }

            // 在 IO 线程连接服务器
            withContext(Dispatchers.IO) {
                connection.connect()
            }

            // 获取响应类型
            val responseType = connection.getHeaderField("Content-Type")?.lowercase(Locale.ROOT) ?: ""

            // Reading responseCode blocks until the status line and headers arrive.
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                if (responseType.contains("text/event-stream")) {
                    isConnected = true
                    listener.onConnected()
                    handleSSEStream(connection)
                } else {
                    throw Exception("预期为 SSE 流，但收到 Content-Type: $responseType")
                }
            } else {
                handleJsonErrorResponse(connection)
            }
        } catch (e: Exception) {
            // a stream closed by disconnect() or a newer connect() is no error
            if (coroutineContext.isActive) listener.onError("错误: ${e.message}")
        } finally {
            connection.disconnect()
            if (activeConnection === connection) activeConnection = null
            // A job replaced by a newer connect() finds a different job here and stays silent, so
            // it cannot overwrite the new connection's state; after a plain disconnect() the job
            // is null and onDisconnect fires.
            if (job == null || job === myJob) {
                isConnected = false
                listener.onDisconnect()
            }
        }
    }

    private suspend fun handleJsonErrorResponse(connection: HttpURLConnection) {
        // A failing status normally provides errorStream; if it is null, the body is read from
        // inputStream.
        val errorStream = connection.errorStream ?: connection.inputStream
        val reader = BufferedReader(InputStreamReader(errorStream))
        val response = StringBuilder()
        reader.use { r ->
            r.lineSequence().forEach { line -> response.append(line) }
        }
        try {
            val json = JSONObject(response.toString())
            // getString throws if "message" is absent, which falls through to the generic error
            // carrying the status code.
            val errorMessage = json.getString("message")
            listener.onError(errorMessage)
        } catch (e: Exception) {
            listener.onError("服务器返回错误状态码 ${connection.responseCode}，无法解析 JSON: ${e.message}")
        }
    }

    /**
     * Lines build one event until a blank line ends it. For example, "event: tick", "data: a",
     * "data: b" and then "" give onMessage("tick", "a\nb"). Other line kinds, such as "id:" or ":"
     * comments, are ignored.
     */
    private suspend fun handleSSEStream(connection: HttpURLConnection) {
        val reader = BufferedReader(InputStreamReader(connection.inputStream))
        var eventType = ""
        var eventData = ""

        reader.use { r ->
            r.lineSequence().forEach { line ->
                if (!coroutineContext.isActive) return
                when {
                    line.isEmpty() -> {
                        if (eventData.isNotEmpty()) {
                            // An event without an event: line is reported as "message"; a block
                            // with no data lines is dropped but still resets the type.
                            listener.onMessage(eventType.ifEmpty { "message" }, eventData)
                        }
                        eventType = ""
                        eventData = ""
                    }
                    line.startsWith("event:") -> eventType = line.removePrefix("event:").trim()
                    line.startsWith("data:") -> {
                        val data = line.removePrefix("data:").trim()
                        eventData = if (eventData.isEmpty()) data else eventData + "\n" + data
                    }
                }
            }
        }
    }

    private fun toQueryString(params: Map<String, Any>): String {
        // Each key and value is UTF-8 form-encoded, e.g. {q="a b"} gives "q=a+b".
        return params.entries.joinToString("&") { entry ->
            "${URLEncoder.encode(entry.key, "UTF-8")}=${URLEncoder.encode(entry.value.toString(), "UTF-8")}"
        }
    }

    // method 参数默认 POST
    fun connect(url: String, jsonParams: Map<String, Any> = emptyMap(), method: String = "POST") {
        // Tears down any previous stream first, so at most one job owns the listener at a time.
        disconnect()
        job = scope.launch {
            try {
                // 启动新连接（统一使用 connectToServer 方法）
                connectToServer(url, jsonParams, method.uppercase())
            } catch (e: Exception) {
                // Catches failures outside connectToServer's own try, such as a malformed URL
                // thrown by URL() before the connection exists.
                listener.onError("Connection failed: ${e.message}")
            }
        }
    }

    fun disconnect() {
        job?.cancel()
        job = null
        // Closing the socket unblocks a read stuck in handleSSEStream; that job then sees it is
        // cancelled and reports no error.
        activeConnection?.let { c -> scope.launch { c.disconnect() } }
        activeConnection = null
        isConnected = false
    }

    fun isConnected() = isConnected
}
