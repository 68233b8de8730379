/*
 * Logs HTTP traffic through WLog only when something goes wrong: a status outside 2xx, or an
 * exception while proceeding. intercept times the call and, on failure, logs the request and then
 * the response. Each of those builds one box-framed text block and catches its own errors, so a
 * logging failure does not replace the call's result. The response logger reads the whole body and
 * hands back a response whose body is rebuilt from the logged text; intercept returns that copy to
 * the caller.
 */
package com.dortefen.vshow.app.net.interceptor

import com.dortefen.wblog.WLog
import java.nio.charset.StandardCharsets
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer

/**
 * 请求信息记录拦截器
 * 记录请求信息，仅在请求失败时输出到日志
 */
class WLogInterceptor : Interceptor {
    companion object {
        private const val TAG = "WLogInterceptor"
        private val UTF8 = StandardCharsets.UTF_8
    }

    /**
     * 判断请求体是否有编码
     */
    private fun bodyEncoded(headers: Headers): Boolean {
        // A missing header or "identity" counts as plain text. Any other value, such as gzip,
        // makes the body show as omitted instead of being decoded.
        val contentEncoding = headers["Content-Encoding"]
        return contentEncoding != null && !"identity".equals(contentEncoding, ignoreCase = true)
    }

    /**
     * 记录请求信息
     */
    private fun logRequest(request: Request) {
        // Everything goes into one StringBuilder and is written as a single debug entry, so the
        // block stays together in the log.
        try {
            val requestInfo = StringBuilder()
            requestInfo.appendLine("┌────── 请求开始 ──────")
            requestInfo.appendLine("│ URL: ${request.url}")
            requestInfo.appendLine("│ Method: ${request.method}")
            
            // 记录请求头
            if (request.headers.size > 0) {
                requestInfo.appendLine("│ Headers:")
                request.headers.forEach { (name, value) ->
                    // the login ticket and the cookies stay out of the log
                    val shown = if (name.equals("PPU", true) || name.equals("Cookie", true)) "<omitted>" else value
                    requestInfo.appendLine("│   $name: $shown")
                }
            }
            
            // 记录请求体
            request.body?.let { body ->
                val contentType = body.contentType()
                requestInfo.appendLine("│ Content-Type: $contentType")
                
                if (!bodyEncoded(request.headers)) {
                    val buffer = Buffer()
                    // The body is serialized into a separate Buffer and decoded with the
                    // Content-Type charset, which defaults to UTF-8.
                    body.writeTo(buffer)
                    val charset = contentType?.charset(UTF8) ?: UTF8
                    val bodyString = buffer.readString(charset)
                    requestInfo.appendLine("│ Body: $bodyString")
                } else {
                    requestInfo.appendLine("│ Body: <encoded body omitted>")
                }
            }
            
            // 记录URL参数
            val query = request.url.query
            if (!query.isNullOrEmpty()) {
                requestInfo.appendLine("│ Query: $query")
            }
            
            requestInfo.append("\u2514\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500")
            WLog.d(TAG, requestInfo.toString())
        } catch (e: Exception) {
            WLog.e(TAG, "记录请求信息失败: ${e.message}")
        }
    }

    /**
     * 记录响应信息（仅在请求失败时）
     */
    private fun logResponse(response: Response, responseTime: Long): Response {
        // Returns either the original response or a copy with a rebuilt body, so callers must use
        // the returned value.
        try {
            val responseInfo = StringBuilder()
            responseInfo.appendLine("┌────── 响应开始 ──────")
            responseInfo.appendLine("│ URL: ${response.request.url}")
            responseInfo.appendLine("│ Status: ${response.code} ${response.message}")
            responseInfo.appendLine("│ ResponseTime: ${responseTime}ms")
            
            // 记录响应头
            if (response.headers.size > 0) {
                responseInfo.appendLine("│ Headers:")
                response.headers.forEach { (name, value) ->
                    responseInfo.appendLine("│   $name: $value")
                }
            }
            
            // 记录响应体
            val body = response.body
            val contentType = body?.contentType()
            // A body without a Content-Type is neither read nor logged; only the status and header
            // part of the block is written.
            if (body != null && contentType != null) {
                responseInfo.appendLine("│ Content-Type: $contentType")
                
                try {
                    // 读取响应体内容
                    val source = body.source()
                    // Buffers the entire body, then clones that buffer, so decoding the text
                    // leaves the source's bytes in place.
                    source.request(Long.MAX_VALUE) // 请求全部内容
                    val buffer = source.buffer.clone()
                    val charset = contentType.charset(UTF8) ?: UTF8
                    val bodyString = buffer.readString(charset)
                    
                    // 显示响应体，过长时截断
                    responseInfo.append("│ Body: ${bodyString.take(2000)}")
                    if (bodyString.length > 2000) {
                        responseInfo.appendLine("\n│ ... (响应体过长，已截断，总长度: ${bodyString.length} 字符)")
                    } else {
                        responseInfo.appendLine()
                    }
                    
                    // 重新创建响应体，因为原始响应体已经被读取
                    val newResponseBody = bodyString.toByteArray(charset)
                        .toResponseBody(contentType)
                    
                    responseInfo.append("\u2514\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500")
                    WLog.d(TAG, responseInfo.toString())
                    
                    return response.newBuilder()
                        .body(newResponseBody)
                        .build()
                } catch (e: Exception) {
                    responseInfo.appendLine("│ Body: <无法读取响应体: ${e.message}>")
                    responseInfo.append("\u2514\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500")
                    WLog.d(TAG, responseInfo.toString())
                    WLog.e(TAG, "读取响应体失败: ${e.message}")
                    return response
                }
            } else {
                responseInfo.append("\u2514\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500")
                WLog.d(TAG, responseInfo.toString())
            }
        } catch (e: Exception) {
            WLog.e(TAG, "记录响应信息失败: ${e.message}")
        }
        
        return response
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // proceed returns once the response headers arrive, so the time covers the request and the
        // headers only. For example, a start of 1000 and a return at 1350 logs 350ms.
        val startTime = System.currentTimeMillis()
        
        return try {
            var response = chain.proceed(request)
            val responseTime = System.currentTimeMillis() - startTime
            
            // 仅在请求失败时记录响应
            val isError = !response.isSuccessful
            // isSuccessful covers only codes 200 to 299, so 3xx responses that reach here are
            // logged along with 4xx and 5xx. The request is logged first so that it comes before
            // the response in the log.
            if (isError) {
                logRequest(request)
                response = logResponse(response, responseTime)
            }
            
            response
        } catch (e: Exception) {
            // 记录异常情况（如网络异常）
            WLog.e(TAG, "请求失败: ${request.url}, 异常: ${e.message}")
            // An exception leaves no response, so only the request is logged. The same exception
            // is then rethrown to the caller.
            logRequest(request)
            throw e
        }
    }
}
