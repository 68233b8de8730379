/*
 * Converts ClueRadarType to and from JSON objects with the fields "name" and "value" using Moshi.
 * Reading walks the object once and matches each key against a prebuilt option list. It hands each
 * value to a String or Int adapter and skips unknown keys. A missing or null field raises a
 * JsonDataException. Writing emits both fields in a fixed order and rejects a null value.
 */
package com.dortefen.vshow.ui.new_ui.clue_radar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import kotlin.collections.emptySet

class ClueRadarTypeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClueRadarType>() {
    /**
     * Index 0 matches "name" and index 1 matches "value"; the when branches in fromJson depend on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "value")

    override fun fromJson(reader: JsonReader): ClueRadarType {
        var name: String? = null
        var value_: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for name throws at once rather than leaving name unset.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                1 -> value_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                    "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after the loop, so keys may come in any order, but {"value":2} alone
        // still fails on name.
        return ClueRadarType(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ClueRadarType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("value")
        intAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ClueRadarType").append(')')
    }
}
