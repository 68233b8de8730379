package com.dortefen.vshow.app.data.business

import com.squareup.moshi.JsonReader
import com.squareup.moshi.e as JsonAdapter
import com.squareup.moshi.i_2 as Moshi

import java.io.IOException

import kotlin.collections.emptySet

import q7.j_2 as JsonWriter

import r7.c as Util

/**
 * Both keys are required on read; a missing or null value throws.
 */
class ClueAgeJsonAdapter(moshi: Moshi) : JsonAdapter<ClueAge>() {
        /**
         * Indices 0 and 1 in the when below follow this order; unlisted keys give -1.
         */
        private val options: JsonReader.b_2 = JsonReader.b_2.a("name", "value")

        private val stringAdapter: JsonAdapter<String> = moshi.g(String::class.java, emptySet(), "name")

        private val intAdapter: JsonAdapter<Int> = moshi.g(Int::class.java, emptySet(), "value")

        /**
         * 29 is the exact length: 21 for the prefix, 7 for ClueAge, 1 for the parenthesis.
         */
        override fun toString(): String = buildString(29) {
                append("GeneratedJsonAdapter(").append("ClueAge").append(')')
        }

        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader): ClueAge {
                reader.h()
                var name: String? = null
                var value: Int? = null
                while (reader.hasNext()) {
                        when (reader.z(options)) {
                                // An explicit null throws here; an absent key is caught after the
                                // loop.
                                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.B("name", "name", reader)
                                1 -> value = intAdapter.fromJson(reader) ?: throw Util.B("value__", "value", reader)
                                -1 -> {
                                        // Unknown property: skip its name and value
                                        reader.D()
                                        reader.t()
                                }
                        }
                }
                reader.m()
                return ClueAge(
                        name = name ?: throw Util.s("name", "name", reader),
                        value = value ?: throw Util.s("value__", "value", reader)
                )
        }

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, value_: ClueAge?) {
                // Null is refused rather than written as JSON null.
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
