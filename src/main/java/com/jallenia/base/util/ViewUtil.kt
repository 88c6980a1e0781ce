/*
 * Null-tolerant view helpers: a null view is ignored, and so is a parent that is not a ViewGroup.
 */
package com.jallenia.base.util

import android.view.View
import android.view.ViewGroup

/** View helpers. */
object ViewUtil {
    /** Detaches the view from its parent, if any. */
    fun removeFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    /**
     * Only sets VISIBLE; nothing else about the view changes.
     */
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }
}
