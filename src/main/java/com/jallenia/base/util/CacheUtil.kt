/*
 * String and boolean settings in one private prefs file. Writes use apply, which updates memory at
 * once and saves to disk later, so a read right after a write sees the new value.
 */
package com.jallenia.base.util

import android.content.Context

/** Small key/value settings kept in the "cache_util" SharedPreferences file. */
object CacheUtil {
    private const val PREFS = "cache_util"

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * Null when the key was never saved.
     */
    fun getSharedPreferences(context: Context, key: String): String? = prefs(context).getString(key, null)

    fun updateSharedPreferences(context: Context, key: String, value: String) {
        prefs(context).edit().putString(key, value).apply()
    }

    /**
     * default is returned when the key is missing.
     */
    fun getSharedPreferencesBoolean(context: Context, key: String, default: Boolean): Boolean =
        prefs(context).getBoolean(key, default)

    fun updateSharedPreferencesBoolean(context: Context, key: String, value: Boolean) {
        prefs(context).edit().putBoolean(key, value).apply()
    }
}
