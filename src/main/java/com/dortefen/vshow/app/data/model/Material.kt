/*
 * Material record that Gson fills from JSON and Parcelize passes between components. Its url sits
 * inside the materialData JSON string, and getUrl reads it from there.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import org.json.JSONObject

/*
* 素材 加状态区分
* 状态，1：使用中，2：未使用  不传则返回所有
* */
@Parcelize
@Keep
data class Material(
    @SerializedName("materialData") val materialData: String = "",
    @SerializedName("state") val state: Int,
    @SerializedName("materialType") val materialType: Int,
    @SerializedName("id") val id: String = "",
    @SerializedName("createTime") val createTime: String = "",
) : Parcelable {

    /**
     * Parses materialData on each call. For example, {"url":"a.mp4"} yields a.mp4, and an empty
     * materialData or a missing url key yields "".
     */
    fun getUrl(): String {
        if (materialData.isEmpty()) return ""
        // JSONObject throws JSONException when materialData is non-empty but not a JSON object.
        val json = JSONObject(materialData)
        return json.optString("url", "")
    }

}
