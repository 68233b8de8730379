package com.dortefen.vshow.app.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import j4.c

import kotlinx.parcelize.Parcelize

import org.json.JSONObject

/*
* 素材 加状态区分
* 状态，1：使用中，2：未使用  不传则返回所有
* */
@Parcelize
@Keep
data class Material(
    @c("materialData") val materialData: String = "",
    @c("state") val state: Int,
    @c("materialType") val materialType: Int,
    @c("id") val id: String = "",
    @c("createTime") val createTime: String = "",
) : Parcelable {

    /**
     * Returns the "url" entry of the JSON text in materialData, or "" when the key is absent.
     */
    fun getUrl(): String {
        // JSONObject("") would throw, so empty data returns "" first.
        if (materialData.isEmpty()) return ""
        // Non-empty but malformed text throws JSONException, uncaught here.
        val json = JSONObject(materialData)
        return json.optString("url", "")
    }

}
