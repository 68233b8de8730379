package com.dortefen.vshow.app.data.serializer

import com.google.gson.h_2
import com.google.gson.i_2
import com.google.gson.j_2
import com.dortefen.vshow.app.net.NocoCommonData
import com.dortefen.vshow.app.net.PageInfo

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import p4.a_2

class NocoDataDeserializer<T> : i_2<NocoCommonData<T>> {

    override fun deserialize(
        json: j_2,
        typeOfT: Type,
        context: h_2
    ): NocoCommonData<T> {
        val jsonObj = json.m()
        val listElement = if (jsonObj.M("list")) jsonObj.I("list") else null
        // Needs a parameterized typeOfT for the element type; a missing list key gives an empty
        // list.
        val list = listElement?.let { context.b<List<T>>(it, a_2.getParameterized(List::class.java, (typeOfT as ParameterizedType).actualTypeArguments[0]).type) } ?: emptyList()
        val pageInfoElement = if (jsonObj.M("pageInfo")) jsonObj.I("pageInfo") else null
        // A missing pageInfo key falls back to a fixed default PageInfo rather than null.
        val pageInfo = pageInfoElement?.let {
            context.b<PageInfo>(it, PageInfo::class.java)
        } ?: PageInfo(0, 1, 0, true, true)
        return NocoCommonData(list, pageInfo)
    }
}
