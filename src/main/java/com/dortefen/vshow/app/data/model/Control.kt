/*
 * Describes one form control: its number, type, subtype, description, default, submit value,
 * required flag and its list of key-value options.
 */
package com.dortefen.vshow.app.data.model

import kotlinx.serialization.Serializable

/**
 * Both serialization forms are declared; the four nullable text and audio limits have no defaults.
 */
@Serializable
data class Control(
    val controlDescript: String,
    val controlNumber: String,
    val controlSubmitValue: String,
    val controlType: String,
    val controlValue: List<ControlValue>,
    val required: Boolean,
    val subType: String,
    val defaultValue: String,
    val inputTextMaxLength: Int?,
    val inputTextHint: String?,
    val maxAudioDuration: Int?,
    val minAudioDuration: Int?
) : java.io.Serializable
