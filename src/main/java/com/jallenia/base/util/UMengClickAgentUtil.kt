/*
 * Writes events to logcat at info level under "UMengEvent", with a value as eventId=value.
 */
package com.jallenia.base.util

import android.util.Log

/** Analytics events; this build logs them. */
object UMengClickAgentUtil {
    private const val TAG = "UMengEvent"

    fun onEvent(eventId: String) {
        Log.i(TAG, eventId)
    }

    fun onEvent(eventId: String, value: String) {
        Log.i(TAG, "$eventId=$value")
    }
}
