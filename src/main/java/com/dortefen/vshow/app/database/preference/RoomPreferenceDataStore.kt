package com.dortefen.vshow.app.database.preference

/**
 * String settings kept in the configuration database; typed settings are stored as their text
 * (see the delegates in app.extension).
 */
class RoomPreferenceDataStore(private val dao: KvPairDao) {

    fun getString(key: String): String? = dao.get(key)

    fun putString(key: String, value: String) {
        dao.put(key, value)
    }
}
