/*
 * Turns a JSON object into NocoCommonData, reading items from "list" and paging data from
 * "pageInfo". Each missing key falls back to a default instead of failing.
 */
package com.dortefen.vshow.app.data.serializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dortefen.vshow.app.net.NocoCommonData
import com.dortefen.vshow.app.net.PageInfo

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import com.google.gson.reflect.TypeToken

class NocoDataDeserializer<T> : JsonDeserializer<NocoCommonData<T>> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): NocoCommonData<T> {
        val jsonObj = json.asJsonObject
        val listElement = if (jsonObj.has("list")) jsonObj.get("list") else null
        // The element type is the first type argument of typeOfT, so deserialization must be
        // requested with a parameterized NocoCommonData type. Without "list", the result is an
        // empty list.
        val list = listElement?.let { context.deserialize<List<T>>(it, TypeToken.getParameterized(List::class.java, (typeOfT as ParameterizedType).actualTypeArguments[0]).type) } ?: emptyList()
        val pageInfoElement = if (jsonObj.has("pageInfo")) jsonObj.get("pageInfo") else null
        // Without "pageInfo", a fixed default PageInfo is returned, so callers always receive a
        // non-null paging object.
        val pageInfo = pageInfoElement?.let {
            context.deserialize<PageInfo>(it, PageInfo::class.java)
        } ?: PageInfo(0, 1, 0, true, true)
        return NocoCommonData(list, pageInfo)
    }
}
