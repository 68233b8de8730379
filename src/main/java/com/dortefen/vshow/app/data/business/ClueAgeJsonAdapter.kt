/*
 * Converts ClueAge to and from a JSON object with the keys "name" and "value". Each field is
 * handed to an adapter taken from the Moshi instance given at construction. fromJson gathers the
 * fields in any order into nullable locals and builds the object only once the whole object has
 * been read. toJson always writes both keys in a fixed order.
 */
package com.dortefen.vshow.app.data.business

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import java.io.IOException

import kotlin.collections.emptySet

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class ClueAgeJsonAdapter(moshi: Moshi) : JsonAdapter<ClueAge>() {
        /**
         * selectName returns 0 for "name" and 1 for "value", matching the when branches below, so
         * the order of these keys must not change.
         */
        private val options: JsonReader.Options = JsonReader.Options.of("name", "value")

        private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

        private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "value")

        override fun toString(): String = buildString(29) {
                append("GeneratedJsonAdapter(").append("ClueAge").append(')')
        }

        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader): ClueAge {
                reader.beginObject()
                var name: String? = null
                var value: Int? = null
                while (reader.hasNext()) {
                        when (reader.selectName(options)) {
                                // An explicit JSON null throws at once. A repeated key overwrites
                                // the earlier value, so the last one wins.
                                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                                1 -> value = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                                -1 -> {
                                        // Unknown property: skip its name and value
                                        reader.skipName()
                                        reader.skipValue()
                                }
                        }
                }
                reader.endObject()
                // A key that never appeared throws here, after the object has been read. For
                // example, {"name":"x"} fails because value is missing.
                return ClueAge(
                        name = name ?: throw Util.missingProperty("name", "name", reader),
                        value = value ?: throw Util.missingProperty("value__", "value", reader)
                )
        }

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, value_: ClueAge?) {
                // A null is rejected rather than written as JSON null. Callers that want null
                // output must wrap this adapter with nullSafe().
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
