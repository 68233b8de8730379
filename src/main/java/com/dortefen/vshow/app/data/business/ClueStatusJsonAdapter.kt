package com.dortefen.vshow.app.data.business

import com.squareup.moshi.JsonReader
import com.squareup.moshi.e
import com.squareup.moshi.i_2
import q7.j_2
import r7.c

/**
 * Same shape as ClueGenderJsonAdapter: an object with required "name" and "value" keys.
 */
public class ClueStatusJsonAdapter(
    moshi: i_2
) : e<ClueStatus>() {
    private val options: JsonReader.b_2 = JsonReader.b_2.a("name", "value")

    private val stringAdapter: e<String> = moshi.g(String::class.java, emptySet(), "name")

    private val intAdapter: e<Int> = moshi.g(Int::class.javaPrimitiveType!!, emptySet(), "value")

    public override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ClueStatus").append(')')
    }

    public override fun fromJson(reader: JsonReader): ClueStatus {
        var name: String? = null
        var value_: Int? = null
        reader.h()
        while (reader.hasNext()) {
            // Case 0 is "name" and case 1 is "value", matching the order in options; unlisted keys
            // fall to -1.
            when (reader.z(options)) {
                // A present but null value throws here instead of being treated as missing.
                0 -> name = stringAdapter.fromJson(reader) ?: throw c.B("name",
                    "name", reader)
                1 -> value_ = intAdapter.fromJson(reader) ?: throw c.B("value__",
                    "value", reader)
                -1 -> {
                    reader.D()
                    reader.t()
                }
            }
        }
        reader.m()
        // Both fields have no default, so a missing key throws once the object has been read.
        return ClueStatus(
            name = name ?: throw c.s("name", "name", reader),
            value = value_ ?: throw c.s("value__", "value", reader)
        )
    }

    /**
     * Null input is rejected with an exception; writing a null ClueStatus is not supported here.
     */
    public override fun toJson(writer: j_2, value_: ClueStatus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.o()
        writer.A("name")
        stringAdapter.toJson(writer, value_.name)
        writer.A("value")
        intAdapter.toJson(writer, value_.value)
        writer.s()
    }
}
