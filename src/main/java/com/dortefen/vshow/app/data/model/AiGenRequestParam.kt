/*
 * Models the parameters of an AI generation request as one closed hierarchy. Type and Produce each
 * group two fixed singleton choices that expose a constant tag, while Query, Title, Demand and
 * Style wrap text supplied by the caller. Parcelize makes every case Parcelable so it can travel
 * in a Bundle.
 */
package com.dortefen.vshow.app.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
sealed class AiGenRequestParam : Parcelable {
    /**
     * Every case supplies this through a getter with no backing field, so Parcelize never writes
     * it into the parcel.
     */
    abstract val tag: String

    @Parcelize
    sealed class Type: AiGenRequestParam() {
        @Parcelize
        data object Title: Type() {
            override val tag: String
                get() = "标题标签"
        }
        @Parcelize
        data object Content: Type() {
            override val tag: String
                get() = "内容"
        }
    }

    @Parcelize
    sealed class Produce: AiGenRequestParam() {
        @Parcelize
        data object Imitate: Produce() {
            override val tag: String
                get() = "仿写"
        }
        @Parcelize
        data object Create: Produce() {
            override val tag: String
                get() = "创作"
        }
    }

    @Parcelize
    data class Query(val value: String): AiGenRequestParam() {
        override val tag: String
            get() = ""
    }
    @Parcelize
    data class Title(var value: String?): AiGenRequestParam() {
        override val tag: String
            get() = ""
    }
    /**
     * Title and Demand accept null, while Query and Style need a non-null value.
     */
    @Parcelize
    data class Demand(val value: String?): AiGenRequestParam() {
        override val tag: String
            get() = ""
    }

    @Parcelize
    data class Style(val value: String): AiGenRequestParam() {
        override val tag: String
            get() = ""
    }
}
