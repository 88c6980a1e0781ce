/*
 * TextView helper that shows one drawable resource on the left and clears top, right and bottom by
 * passing 0 for them.
 */
package com.jallenia.tools.extension

import android.widget.TextView
import androidx.annotation.DrawableRes

/** Sets a left compound drawable at its own size. */
fun TextView.setDrawableLeft(@DrawableRes resId: Int) {
    setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
}
