package com.dortefen.vshow.app.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import j4.c

import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to an empty string, so an instance can be built with no arguments. Only id
 * is read-only.
 */
@Keep
@Parcelize
data class ServiceInfo(
    @c("id")
    val id: String = "",
    @c("brandName")
    var brandName: String = "",
    @c("serviceCity")
    var serviceCity: String = "",
    @c("serviceIndustry")
    var serviceIndustry: String = "",
    @c("serviceItems")
    var serviceItems: String = "",
    @c("serviceFeatures")
    var serviceFeatures: String = ""
) : Parcelable
