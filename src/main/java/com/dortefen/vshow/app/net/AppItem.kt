/*
 * Describes one app entry that is read from JSON through Gson and passed between Android
 * components as a Parcelable, with the parcel code generated by the Parcelize plugin from the
 * constructor properties.
 */
package com.dortefen.vshow.app.net

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Some JSON keys differ from the property names (Id, CreatedAt, UpdatedAt), so SerializedName maps
 * them; submitAppKey and otherKey are the only nullable fields.
 */
@Parcelize
data class AppItem(
    @SerializedName("Id")
    val id: Int,

    @SerializedName("appName")
    val appName: String,

    @SerializedName("CreatedAt")
    val createdAt: String,

    @SerializedName("UpdatedAt")
    val updatedAt: String,

    @SerializedName("appIntroduction")
    val appIntroduction: String,

    @SerializedName("appIcon")
    val appIcon: String,

    @SerializedName("appiconcover")
    val appiconcover: String,

    @SerializedName("appCover")
    val appCover: String,

    @SerializedName("appBtnName")
    val appBtnName: String,

    @SerializedName("appTitle")
    val appTitle: String,

    @SerializedName("orderId")
    val orderId: Int,

    @SerializedName("status")
    val status: Int,

    @SerializedName("submitAppKey")
    val submitAppKey: String?,

    @SerializedName("otherKey")
    val otherKey: String?
):Parcelable
