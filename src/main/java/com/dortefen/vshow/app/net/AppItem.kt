package com.dortefen.vshow.app.net

import android.os.Parcelable
import j4.c
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppItem(
    @c("Id")
    val id: Int,

    @c("appName")
    val appName: String,

    @c("CreatedAt")
    val createdAt: String,

    @c("UpdatedAt")
    val updatedAt: String,

    @c("appIntroduction")
    val appIntroduction: String,

    @c("appIcon")
    val appIcon: String,

    @c("appiconcover")
    val appiconcover: String,

    @c("appCover")
    val appCover: String,

    @c("appBtnName")
    val appBtnName: String,

    @c("appTitle")
    val appTitle: String,

    @c("orderId")
    val orderId: Int,

    @c("status")
    val status: Int,

    @c("submitAppKey")
    val submitAppKey: String?,

    @c("otherKey")
    val otherKey: String?
):Parcelable
