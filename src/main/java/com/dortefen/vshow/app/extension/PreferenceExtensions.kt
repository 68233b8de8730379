/*
 * Every get goes to the database, with no cache between reads, and every set writes
 * value.toString() straight away. Each typed helper's parse lambda is the inverse of toString for
 * its type, so a value written through one delegate reads back unchanged through a delegate of the
 * same type and key.
 */
package com.dortefen.vshow.app.extension

import com.dortefen.vshow.app.database.preference.RoomPreferenceDataStore
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegates over a RoomPreferenceDataStore: each reads and writes one key, stored as
 * text; a missing or unreadable value gives the default.
 */
private class StoreProperty<T>(
    private val store: RoomPreferenceDataStore,
    private val key: String,
    private val default: () -> T,
    private val parse: (String) -> T?,
) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // The default lambda runs only when the key is absent or parse returns null. For example,
        // a stored "yes" read through boolean gives the default false, because
        // toBooleanStrictOrNull accepts only "true" and "false".
        return store.getString(key)?.let(parse) ?: default()
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        store.putString(key, value.toString())
    }
}

fun RoomPreferenceDataStore.string(key: String, default: () -> String = { "" }): ReadWriteProperty<Any?, String> =
    StoreProperty(this, key, default) { it }

fun RoomPreferenceDataStore.boolean(key: String, default: () -> Boolean = { false }): ReadWriteProperty<Any?, Boolean> =
    StoreProperty(this, key, default) { it.toBooleanStrictOrNull() }

fun RoomPreferenceDataStore.int(key: String, default: () -> Int = { 0 }): ReadWriteProperty<Any?, Int> =
    StoreProperty(this, key, default) { it.toIntOrNull() }

fun RoomPreferenceDataStore.long(key: String, default: () -> Long = { 0L }): ReadWriteProperty<Any?, Long> =
    StoreProperty(this, key, default) { it.toLongOrNull() }
