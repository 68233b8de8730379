/*
 * Builds two Retrofit clients that share one OkHttp client: the first converts responses with Gson
 * and registers a CommonData deserializer, and the second converts with Moshi, where a custom
 * factory sends BusinessResponseWithDataArray types to their own adapter. The first interceptor on
 * the shared client wraps the header and logging interceptors. It turns any response that is not
 * status 200 with a JSON Content-Type into an IOException before a converter sees the body. Both
 * service instances are created once, when Net is first accessed.
 */
package com.dortefen.vshow.app.net

import android.util.Log

import com.google.gson.GsonBuilder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.dortefen.vshow.app.data.serializer.CommonDataDeserializer
import com.dortefen.vshow.app.net.adapter.BusinessResponseWithDataArrayAdapter
import com.dortefen.vshow.app.net.api.ApiService
import com.dortefen.vshow.app.net.api.BusinessApiService
import com.dortefen.vshow.app.net.interceptor.HeaderInterceptor
import com.dortefen.vshow.app.net.interceptor.WLogInterceptor

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

object Net {
    /**
     * Each base URL is read from a system property once, at initialisation, and falls back to the
     * given default when the property is unset.
     */
    private val BASE_URL = System.getProperty("vshow.api.baseUrl", "https://service.example/")
    private val BUSINESS_BASE_URL = System.getProperty("vshow.business.baseUrl", "https://partner.example/")

    // 日志拦截器
    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
    }

    // Gson 配置
    private val gson = GsonBuilder()
        .registerTypeAdapter(CommonData::class.java, CommonDataDeserializer<Any>())
        .serializeNulls()
        .create()

    /**
     * The factory returns null for every other type, which lets Moshi fall through to its built-in
     * adapters.
     */
    private val moshi = Moshi.Builder()
        .add { type, annotations, moshi ->
            createBusinessAdapter(type, annotations, moshi)
        }
        .build()


    // OkHttp 客户端
    private val okHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(object : Interceptor {
            // This interceptor is added first, so its proceed call runs HeaderInterceptor and
            // WLogInterceptor before the checks below see the response.
            override fun intercept(chain: Interceptor.Chain): Response {
                val response = chain.proceed(chain.request())
                // Only exactly 200 passes; a 204 or a 201, for example, becomes an IOException,
                // and Retrofit reports a failure.
                if (response.code != 200) {
                    // Reading the body consumes it, which works here only because the response is
                    // discarded by the throw.
                    Log.e("Interceptor", "请求失败，状态码: ${response.code}, 响应: ${response.body?.string() ?: "无响应体"}")
                    if (response.code == 302) {
                        Log.d("Redirect", "重定向到: ${response.header("Location")}")
                    }
                    throw IOException("请求失败，状态码: ${response.code}")
                }
                val contentType = response.header("Content-Type")
                // A substring check is used, so a header value such as "application/json;
                // charset=utf-8" passes, while a missing header fails.
                if (contentType == null || !contentType.contains("application/json")) {
                    Log.e(
                        "Interceptor",
                        "响应非 JSON，Content-Type: $contentType, 响应: ${response.body?.string() ?: "无响应体"}"
                    )
                    throw IOException("响应非 JSON，Content-Type: $contentType")
                }
                // On success the body is left unread, so the converter can still parse it.
                return response
            }
        })
        .addInterceptor(HeaderInterceptor())
        .addInterceptor(WLogInterceptor())
        .build()

    // Retrofit 实例
    private val retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    /**
     * Uses the same OkHttp client, so business calls get the same timeouts and interceptors.
     */
    private val businessRetrofit = Retrofit.Builder()
        .baseUrl(BUSINESS_BASE_URL)
        .client(okHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi))  // 使用 Moshi 处理 data 字段的对象或数组
        .build()

    private fun createBusinessAdapter(
        type: Type,
        annotations: Set<Annotation>,
        moshi: Moshi?
    ): JsonAdapter<*>? {
        // 检查是否是 BusinessResponseWithDataArray<T>
        if (Types.getRawType(type) == BusinessResponseWithDataArray::class.java) {
            // For BusinessResponseWithDataArray<Foo>, the first type argument is Foo.
            val elementType = (type as ParameterizedType).actualTypeArguments[0]
            // The element type must be a plain class; a generic argument such as List<Foo> is not
            // a Class, and this cast throws.
            val elementClass = elementType as Class<*>
            return BusinessResponseWithDataArrayAdapter(elementClass, moshi!!)
        }
        return null
    }
    // 接口实例
    val apiService: ApiService = retrofit.create(ApiService::class.java)

    val businessApiService: BusinessApiService = businessRetrofit.create(BusinessApiService::class.java)

}
