/*
 * Defines the fixed set of profile options as a sealed Parcelable hierarchy. Each option supplies
 * a label string resource, a description string resource and the Event it maps to. Every member
 * except MyServiceInfo is a data object, so it is a singleton and puts no fields into the parcel.
 * Every override is a getter with no backing field, so each value is computed from the subtype on
 * every read.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable
import androidx.annotation.StringRes
import com.dortefen.vshow.ui.new_ui.home.fragment.profile.Event
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class ProfileOption : Parcelable {
    /**
     * Both ids must name string resources; the annotation on the getter lets lint check overrides
     * and callers.
     */
    @get:StringRes
    abstract val descRes: Int

    @get:StringRes
    abstract val labelRes: Int

    /**
     * Kept out of the parcel; since each override is computed from the subtype, an unparceled
     * option still reports the same Event.
     */
    @IgnoredOnParcel
    abstract val event: Event

    @Parcelize
    data object LiveAndRecordPublish : ProfileOption() {
        override val descRes: Int get() = app.resources3.R2.string.profile_option_desc
        override val event: Event get() = Event.LiveAndRecordPublish
        override val labelRes: Int get() = app.resources3.R2.string.live_and_record_publish
    }

    @Parcelize
    data object AICustomerManagement : ProfileOption() {
        override val descRes: Int get() = app.resources3.R2.string.profile_option_desc
        override val event: Event get() = Event.AICustomerManagement
        override val labelRes: Int get() = app.resources3.R2.string.ai_customer_management
    }

    @Parcelize
    data object ModelFiling : ProfileOption() {
        override val descRes: Int get() = app.resources3.R2.string.profile_option_desc
        override val event: Event get() = Event.ModelFiling
        override val labelRes: Int get() = app.resources3.R2.string.model_filing
    }

    @Parcelize
    data object Feedback : ProfileOption() {
        override val descRes: Int get() = app.resources3.R2.string.profile_option_desc
        override val event: Event get() = Event.ContentFeedback
        override val labelRes: Int get() = app.resources3.R2.string.feedback
    }

    @Parcelize
    data object ContactSupport : ProfileOption() {
        /**
         * Only ContactSupport has its own description resource; every other option shares
         * profile_option_desc.
         */
        override val descRes: Int get() = app.resources3.R2.string.contact_support_desc
        override val event: Event get() = Event.ContactSupport
        override val labelRes: Int get() = app.resources3.R2.string.contact_support
    }

    @Parcelize
    data object Version : ProfileOption() {
        override val descRes: Int get() = app.resources3.R2.string.profile_option_desc
        /**
         * Version is the only option whose event is Event.None.
         */
        override val event: Event get() = Event.None
        override val labelRes: Int get() = app.resources3.R2.string.version
    }

    @Parcelize
    data object PermissionsAndAgreement : ProfileOption() {
        override val descRes: Int get() = app.resources3.R2.string.profile_option_desc
        override val event: Event get() = Event.PermissionsAndAgreement
        override val labelRes: Int get() = app.resources3.R2.string.permissions_and_agreement
    }

    @Parcelize
    data class MyServiceInfo(var showTag: Boolean) : ProfileOption() {
        override val descRes: Int get() = app.resources3.R2.string.profile_option_desc
        override val event: Event get() = Event.MyServiceInfo
        override val labelRes: Int get() = app.resources3.R2.string.my_service_info
    }

    @Parcelize
    data object UnregisterAccount : ProfileOption() {
        override val descRes: Int get() = app.resources3.R2.string.profile_option_desc
        override val event: Event get() = Event.UnregisterAccount
        override val labelRes: Int get() = app.resources3.R2.string.unregister_account
    }
}
