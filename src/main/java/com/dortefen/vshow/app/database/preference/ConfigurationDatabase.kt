/*
 * Builds the configuration database lazily and hands out one KvPairDao over it. Nothing is opened
 * until kvPairDao is first read. That first read needs the application from app, so it must happen
 * after VShow.onCreate has started.
 */
package com.dortefen.vshow.app.database.preference

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.dortefen.vshow.app.extension.app

/**
 * The app's configuration database (configuration.db): a single key-value table, opened on first
 * use through the SQLite helper that Room itself builds on.
 */
object ConfigurationDatabase {

    private const val DATABASE_NAME = "configuration.db"
    /**
     * The callback runs onCreate only for a new file. Raising this number makes onUpgrade run on
     * existing files, and onUpgrade leaves the schema unchanged.
     */
    private const val DATABASE_VERSION = 1
    internal const val TABLE_KV_PAIR = "kv_pair"

    private val openHelper: SupportSQLiteOpenHelper by lazy {
        FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(app)
                .name(DATABASE_NAME)
                .callback(object : SupportSQLiteOpenHelper.Callback(DATABASE_VERSION) {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        // Making key the primary key is what lets KvPairDao's CONFLICT_REPLACE
                        // insert overwrite an existing row rather than add a second one.
                        db.execSQL(
                            "CREATE TABLE IF NOT EXISTS `$TABLE_KV_PAIR` " +
                                "(`key` TEXT NOT NULL PRIMARY KEY, `value` TEXT)"
                        )
                    }

                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                })
                .build()
        )
    }

    /**
     * Reuses the single lazily built openHelper, so every reader and writer goes through the same
     * helper.
     */
    val kvPairDao: KvPairDao by lazy { KvPairDao(openHelper) }
}
