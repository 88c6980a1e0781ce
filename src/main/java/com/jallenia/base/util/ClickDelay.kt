/*
 * Debounces clicks per view. The time of the last accepted click is kept as a tag on the view
 * itself, so each view has its own timer.
 */
package com.jallenia.base.util

import android.os.SystemClock
import android.view.View
import com.jallenia.base.R

/** A click listener that ignores a repeat click on the same view within delay ms. */
fun View.clickDelay(delay: Long = 500, clickAction: (View) -> Unit) {
    setOnClickListener { v ->
        val now = SystemClock.elapsedRealtime()
        val last = v.getTag(R.id.base_click_time) as? Long
        // With delay 500, clicks at 1000 and 1300 ms keep only the first; one at 1600 is taken. A
        // dropped click does not reset the timer.
        if (last != null && now - last < delay) return@setOnClickListener
        v.setTag(R.id.base_click_time, now)
        clickAction(v)
    }
}
