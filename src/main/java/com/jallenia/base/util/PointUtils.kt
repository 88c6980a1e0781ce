/*
 * Returns base, or twice base when startDoublePoint is above zero: base 50 gives 100.
 */
package com.jallenia.base.util

/** The coin amount shown for a base reward: doubled while the user's double-point mode is on. */
object PointUtils {
    fun filterPoint(point: Number?, startDoublePoint: Int, base: Int): Int =
        if (startDoublePoint > 0) base * 2 else base
}
