/*
 * Defines a closed set of notices, each a parcelable singleton that supplies a title string
 * resource id and a content string resource id for a permission or consent message. Because the
 * class is sealed and every case shown is a data object, a when over PermissionNotice can be
 * exhaustive without an else branch. A notice can also travel in a Bundle or Intent extra. Callers
 * resolve the two ids to text themselves; nothing here reads resources.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.StringRes
import app.resources3.R2
import kotlinx.parcelize.Parcelize

sealed class PermissionNotice : Parcelable {

    /**
     * The annotation targets the getter because each case exposes the id only through an
     * overriding getter, which returns the id on every read instead of storing it in a field.
     */
    @get:StringRes
    abstract val titleResId: Int

    @get:StringRes
    abstract val contentResId: Int

    /**
     * A data object gets a toString equal to its case name and type-based equals, so an instance
     * read back from a Parcel still compares equal to Denied.
     */
    @Parcelize
    data object Denied : PermissionNotice() {
        override val titleResId: Int
            get() = R2.string.permission_denied_title
        override val contentResId: Int
            get() = R2.string.permission_denied_content
    }

    @Parcelize
    data object AudioRecord : PermissionNotice() {
        override val titleResId: Int
            get() = R2.string.permission_audio_record_title
        override val contentResId: Int
            get() = R2.string.permission_audio_record_content
    }

    @Parcelize
    data object AudioQuery : PermissionNotice() {
        override val titleResId: Int
            get() = R2.string.permission_audio_query_title
        override val contentResId: Int
            get() = R2.string.permission_audio_query_content
    }

    @Parcelize
    data object AudioDenied : PermissionNotice() {
        override val titleResId: Int
            get() = R2.string.permission_audio_denied_title
        override val contentResId: Int
            get() = R2.string.permission_audio_denied_content
    }

    @Parcelize
    data object ImageQuery : PermissionNotice() {
        override val titleResId: Int
            get() = R2.string.permission_image_query_title
        override val contentResId: Int
            get() = R2.string.permission_image_query_content
    }

    @Parcelize
    data object MediaQuery : PermissionNotice() {
        override val titleResId: Int
            get() = R2.string.permission_media_query_title
        override val contentResId: Int
            get() = R2.string.permission_media_query_content
    }

    @Parcelize
    data object VideoQuery : PermissionNotice() {
        override val titleResId: Int
            get() = R2.string.permission_video_query_title
        override val contentResId: Int
            get() = R2.string.permission_video_query_content
    }

    @Parcelize
    data object VideoRecord : PermissionNotice() {
        override val titleResId: Int
            get() = R2.string.permission_video_record_title
        override val contentResId: Int
            get() = R2.string.permission_video_record_content
    }

    /**
     * QRSave, MediaSave and VideoSave return the same titleResId and differ only in contentResId,
     * so a caller that distinguishes notices by title alone cannot tell these three apart.
     */
    @Parcelize
    data object QRSave : PermissionNotice() {
        override val titleResId: Int
            get() = R2.string.permission_save_title
        override val contentResId: Int
            get() = R2.string.permission_qr_save_content
    }

    @Parcelize
    data object MediaSave : PermissionNotice() {
        override val titleResId: Int
            get() = R2.string.permission_save_title
        override val contentResId: Int
            get() = R2.string.permission_media_save_content
    }

    @Parcelize
    data object VideoSave : PermissionNotice() {
        override val titleResId: Int
            get() = R2.string.permission_save_title
        override val contentResId: Int
            get() = R2.string.permission_video_save_content
    }

    @Parcelize
    data object AIPrivacyPolicy : PermissionNotice() {
        override val titleResId: Int
            get() = R2.string.permission_ai_privacy_policy_title
        override val contentResId: Int
            get() = R2.string.permission_ai_privacy_policy_content
    }
}
