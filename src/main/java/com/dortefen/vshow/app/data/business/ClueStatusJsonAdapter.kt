/*
 * Maps a JSON object with "name" and "value" keys to a ClueStatus and back without reflection.
 * fromJson fills nullable locals as keys arrive in any order, then requires both once the object
 * ends. toJson emits both keys in a fixed order. The string and int delegate adapters are taken
 * from the Moshi instance passed to the constructor.
 */
package com.dortefen.vshow.app.data.business

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class ClueStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClueStatus>() {
    /**
     * Index 0 is "name", index 1 is "value", and selectName gives -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "value")

    public override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ClueStatus").append(')')
    }

    public override fun fromJson(reader: JsonReader): ClueStatus {
        var name: String? = null
        // Null means the key has not been read yet; if a key appears twice, the last occurrence
        // wins.
        var value_: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for either key throws immediately rather than leaving the
                // local empty.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                1 -> value_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                    "value", reader)
                -1 -> {
                    // Both the name and the value of an unrecognised key are skipped, so extra
                    // fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are reported only here, after the reader has left the object.
        return ClueStatus(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ClueStatus?) {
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
}
