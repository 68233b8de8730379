package com.dortefen.vshow.app.extension

import android.content.Context
import android.content.SharedPreferences

/**
 * Every helper in this file shares this one preferences file.
 */
private const val SP_KEY = "context"

// 上下文拓展, 获取 SharedPreferences
fun Context.getSharedPreference(): SharedPreferences = this.getSharedPreferences(SP_KEY, Context.MODE_PRIVATE)

// 上下文拓展, 获取 String 类型 SharedPreferences
fun Context.getSharedPreference(key: String): String? = this.getSharedPreference().getString(key, "")

// 上下文拓展, put String 类型 SharedPreferences
fun Context.putSharedPreference(key: String, value: String) {
    // apply() writes to disk asynchronously. The new value can be read at once from memory.
    this.getSharedPreference().edit().putString(key, value).apply()
}

// 上下文拓展, put Boolean 类型 SharedPreferences
fun Context.putSharedPreference(key: String, value: Boolean) {
    this.getSharedPreference().edit().putBoolean(key, value).apply()
}

// 上下文拓展, remove 指定 key 的 SharedPreferences
fun Context.removeSharedPreference(key: String) {
    this.getSharedPreference().edit().remove(key).apply()
}

// 上下文拓展, 清空 SharedPreferences
fun Context.removeSharedPreference() {
    this.getSharedPreference().edit().clear().apply()
}

// 上下文拓展, get Boolean 类型 SharedPreferences
fun Context.getSharedPreferenceBoolean(key: String): Boolean = this.getSharedPreference().getBoolean(key, true)

// 唯一标识
const val UID_KEY = "uid"
// 唯一标识
const val UUID_KEY = "uuid"
// 剪切板开关
const val CLIPBOARD_ENABLED = "clipboard_enabled"

// 优先联系顾问手机号
const val CUSTOMER_PHONE = "customer_phone"

// 第二联系顾问手机号
const val CUSTOMER_PHONE_2 = "customer_phone_2"
