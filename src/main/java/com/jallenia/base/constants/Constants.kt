package com.jallenia.base.constants

/** App-wide limits. */
object Constants {
    /** Charging seconds per day that still earn coins (one coin a second). */
    const val dailyStepNumberLimit = 3600
}
