package com.dortefen.vshow.app.data.business

import com.squareup.moshi.JsonReader
import com.squareup.moshi.e
import com.squareup.moshi.i_2
import q7.j_2
import r7.c

/**
 * Reads and writes ClueGender as an object with "name" and "value" keys, both mandatory.
 */
public class ClueGenderJsonAdapter(
    moshi: i_2
) : e<ClueGender>() {
    private val options: JsonReader.b_2 = JsonReader.b_2.a("name", "value")

    private val stringAdapter: e<String> = moshi.g(String::class.java, emptySet(),
        "name")

    private val intAdapter: e<Int> = moshi.g(Int::class.javaPrimitiveType!!, emptySet(),
        "value")

    public override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ClueGender").append(')')
    }

    public override fun fromJson(reader: JsonReader): ClueGender {
        var name: String? = null
        var value_: Int? = null
        reader.h()
        while (reader.hasNext()) {
            // Case numbers match the position of each key in options, so reordering options means
            // renumbering these cases.
            when (reader.z(options)) {
                // An explicit null for either key throws at once rather than leaving the field
                // unset.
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
        // A key absent from the input throws here, only after the whole object has been consumed.
        return ClueGender(
            name = name ?: throw c.s("name", "name", reader),
            value = value_ ?: throw c.s("value__", "value", reader)
        )
    }

    /**
     * A null ClueGender throws rather than writing JSON null.
     */
    public override fun toJson(writer: j_2, value_: ClueGender?) {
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
