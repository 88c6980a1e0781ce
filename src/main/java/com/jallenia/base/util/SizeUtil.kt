/*
 * Converts dp to pixels with the system display density.
 */
package com.jallenia.base.util

import android.content.res.Resources

/** Unit conversion. */
object SizeUtil {
    /**
     * Adding 0.5 rounds half up: 6 dp at density 2.75 gives 16.5 + 0.5 = 17.
     */
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
