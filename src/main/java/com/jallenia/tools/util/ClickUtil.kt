package com.jallenia.tools.util

import android.os.SystemClock
import android.view.View

/** A click listener that ignores clicks coming within delay ms of the last accepted one. */
fun View.clickDelay(delay: Long = 500, clickAction: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= delay) {
            last = now
            clickAction(it)
        }
    }
}
