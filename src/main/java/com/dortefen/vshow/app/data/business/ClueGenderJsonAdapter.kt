/*
 * Converts between a JSON object with "name" and "value" keys and a ClueGender without reflection.
 * fromJson gathers each key into a nullable local while walking the object, then builds the
 * instance once the object is closed. toJson always writes both keys in the same order. Both
 * delegate adapters come from the Moshi instance given at construction.
 */
package com.dortefen.vshow.app.data.business

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class ClueGenderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClueGender>() {
    /**
     * selectName returns 0 for "name", 1 for "value" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
        "value")

    public override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ClueGender").append(')')
    }

    public override fun fromJson(reader: JsonReader): ClueGender {
        var name: String? = null
        // Stays null until its key is read, so a missing key can be told apart from a present one;
        // a repeated key overwrites the earlier value.
        var value_: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key throws at once instead of being stored.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                1 -> value_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                    "value", reader)
                -1 -> {
                    // Unknown keys are consumed together with their values, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws here, only after the whole object has been consumed.
        return ClueGender(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ClueGender?) {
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
