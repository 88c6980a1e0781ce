/*
 * Stores values by runtime type in one prefs file of the app from Utils. Anything other than
 * Boolean, Int or Long is saved as its toString text. A read picks its getter from the default's
 * type, so a key must be read with a default of the type it was saved with.
 */
package com.jallenia.base.util

import android.content.Context

/** Typed key/value store on the "mmkv" SharedPreferences file; get returns a value of the default's type. */
object MMKVUtil {
    private fun prefs() = Utils.getApp().getSharedPreferences("mmkv", Context.MODE_PRIVATE)

    fun save(key: String, value: Any) {
        val editor = prefs().edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    fun get(key: String, default: Any): Any {
        val p = prefs()
        return when (default) {
            is Boolean -> p.getBoolean(key, default)
            is Int -> p.getInt(key, default)
            is Long -> p.getLong(key, default)
            else -> p.getString(key, null) ?: default
        }
    }
}
