package com.dortefen.vshow.app.data.serializer

import com.google.gson.h_2
import com.google.gson.i_2
import com.google.gson.j_2
import com.dortefen.vshow.app.net.CommonData

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import p4.a_2

class CommonDataDeserializer<T> : i_2<CommonData<T>> {
    override fun deserialize(
        json: j_2,
        typeOfT: Type,
        context: h_2
    ): CommonData<T> {
        val jsonObj = json.m()
        // Keys are tried in this order and the first one present wins; if none is present, the
        // list is empty.
        val listJsonElement = when {
            jsonObj.M("list") -> {
                jsonObj.I("list")
            }
            jsonObj.M("listResult") -> {
                jsonObj.I("listResult")
            }

            jsonObj.M("dataList") -> {
                jsonObj.I("dataList")

            }
            else -> {
                null
            }
        }
        // The element type comes from the first type argument, so typeOfT must be parameterized; a
        // raw type fails this cast.
        val listResult = listJsonElement?.let { context.b<List<T>>(it, a_2.getParameterized(List::class.java, (typeOfT as ParameterizedType).actualTypeArguments[0]).type) } ?: emptyList()
        // total is tried before totalCount; if neither is present, total is 0.
        val total = when {
            jsonObj.M("total") -> {
                jsonObj.I("total").j()
            }

            jsonObj.M("totalCount") -> {
                jsonObj.I("totalCount").j()
            }
            else -> {
                0
            }
        }
        return CommonData(listResult, total)
    }


}
