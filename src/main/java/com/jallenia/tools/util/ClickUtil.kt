package com.jallenia.tools.util

import android.view.View
import com.jallenia.base.util.clickDelay as baseClickDelay

/** The tools module's name for the base module's click throttle. */
fun View.clickDelay(delay: Long = 500, clickAction: (View) -> Unit) = baseClickDelay(delay, clickAction)
