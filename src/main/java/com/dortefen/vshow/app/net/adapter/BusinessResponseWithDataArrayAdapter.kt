/*
 * Moshi adapter that turns a {code, message, total, data[]} JSON object into a
 * BusinessResponseWithDataArray of T. It reads the whole value as a plain tree, then converts each
 * data element with Moshi's own adapter for T. Writing is a no-op.
 */
package com.dortefen.vshow.app.net.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dortefen.vshow.app.net.BusinessResponseWithDataArray
import com.squareup.moshi.JsonWriter

/**
 * 自定义JsonAdapter用于解析 {code, data[], message}
 */
class BusinessResponseWithDataArrayAdapter<T>(
    private val type: Class<T>,
    private val moshi: Moshi
) : JsonAdapter<BusinessResponseWithDataArray<T>>() {

    override fun fromJson(reader: JsonReader): BusinessResponseWithDataArray<T>? {
        val adapter =moshi.adapter(type)
        val raw = reader.readJsonValue()
        // Any top-level value other than a JSON object yields null rather than an exception.
        val map = raw as? Map<*, *> ?: return null
        // JSON 数字可能被读成 Double，统一按 Number 取整
        val code = (map["code"] as? Number)?.toInt() ?: 0
        val message = (map["message"] as? String) ?: ""
        val total = (map["total"] as? Number)?.toInt() ?: 0
        // Elements that the element adapter turns into null are dropped, and a missing or
        // non-array data field becomes an empty list; a missing code or total becomes 0 and a
        // missing message an empty string.
        val dataList = (map["data"] as? List<*>)?.mapNotNull { item ->
            adapter.fromJsonValue(item)
        } ?: emptyList()
        return BusinessResponseWithDataArray(code, ArrayList(dataList),message ,total)
    }

    override fun toJson(writer: JsonWriter, value: BusinessResponseWithDataArray<T>?) {
        // 通常不需要实现
    }
}
