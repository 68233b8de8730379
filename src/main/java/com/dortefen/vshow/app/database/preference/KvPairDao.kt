package com.dortefen.vshow.app.database.preference

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * Reads and writes the key-value rows of the configuration database: one row per key, a later
 * write replaces the value.
 */
class KvPairDao(private val openHelper: SupportSQLiteOpenHelper) {

    fun get(key: String): String? {
        openHelper.readableDatabase.query(
            "SELECT `value` FROM ${ConfigurationDatabase.TABLE_KV_PAIR} WHERE `key` = ?",
            arrayOf<Any?>(key)
        ).use { cursor ->
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getString(0) else null
        }
    }

    fun put(key: String, value: String) {
        val values = ContentValues().apply {
            put("key", key)
            put("value", value)
        }
        openHelper.writableDatabase.insert(
            ConfigurationDatabase.TABLE_KV_PAIR,
            SQLiteDatabase.CONFLICT_REPLACE,
            values
        )
    }
}
