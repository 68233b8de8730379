/*
 * Defines a lead record that Moshi builds from JSON and that can be passed between Android
 * components as a Parcelable. Most fields are strings that default to empty when their JSON key is
 * missing. The numeric codes clueSource, platform and status sit beside their matching text
 * descriptions.
 */
package com.dortefen.vshow.app.data.business

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The property called name is filled from the JSON key "address". The three Int fields have no
 * default, so Moshi's generated adapter throws if any of them is absent.
 */
@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class Clue(
        @Json(name = "address")
        var name:String = "",

        @Json(name = "clueSource")
        var clueSource: Int,

        @Json(name = "clueSourceDesc")
        var clueSourceDesc:String = "",

        @Json(name = "content")
        var content:String = "",

        @Json(name = "createTime")
        var createTime:String = "",

        @Json(name = "id")
        var id:String = "",

        @Json(name = "platform")
        var platform:Int,

        @Json(name = "platformDesc")
        var platformDesc:String = "",

        @Json(name = "status")
        var status:Int,

        @Json(name = "statusDesc")
        var statusDesc:String = "",

        @Json(name = "updateTime")
        var updateTime:String = "",

        @Json(name = "userName")
        var userName:String = "",

        @Json(name = "userPhone")
        var userPhone:String = "",

        @Json(name = "userWx")
        var userWx:String = "",

        @Json(name = "ageDesc")
        var ageDesc:String = "",

        @Json(name = "genderDesc")
        var genderDesc:String = ""
): Parcelable{
}
