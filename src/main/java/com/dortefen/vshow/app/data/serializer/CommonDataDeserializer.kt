/*
 * Converts a paged JSON object into CommonData. The item array comes from the first key present
 * among "list", "listResult" and "dataList", and the count comes from "total" or "totalCount". The
 * element type is read from the first type argument of the requested type, so the requested type
 * must be a parameterized CommonData.
 */
package com.dortefen.vshow.app.data.serializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dortefen.vshow.app.net.CommonData

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import com.google.gson.reflect.TypeToken

class CommonDataDeserializer<T> : JsonDeserializer<CommonData<T>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): CommonData<T> {
        val jsonObj = json.asJsonObject
        // The key order sets the priority: if both "list" and "dataList" are present, "list" is
        // used.
        val listJsonElement = when {
            jsonObj.has("list") -> {
                jsonObj.get("list")
            }
            jsonObj.has("listResult") -> {
                jsonObj.get("listResult")
            }

            jsonObj.has("dataList") -> {
                jsonObj.get("dataList")

            }
            else -> {
                null
            }
        }
        // Builds List<T> from the first type argument of typeOfT; a raw, non-parameterized type
        // makes the cast throw ClassCastException. If no list key is present, the result is an
        // empty list.
        val listResult = listJsonElement?.let { context.deserialize<List<T>>(it, TypeToken.getParameterized(List::class.java, (typeOfT as ParameterizedType).actualTypeArguments[0]).type) } ?: emptyList()
        // "total" wins over "totalCount", and neither gives 0; a non-numeric value makes asInt
        // throw.
        val total = when {
            jsonObj.has("total") -> {
                jsonObj.get("total").asInt
            }

            jsonObj.has("totalCount") -> {
                jsonObj.get("totalCount").asInt
            }
            else -> {
                0
            }
        }
        return CommonData(listResult, total)
    }


}
