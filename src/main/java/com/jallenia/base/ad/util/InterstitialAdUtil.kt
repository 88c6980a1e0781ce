/*
 * Gates the non-forced interstitial behind one process-wide flag: the first show call displays an
 * ad and sets the flag, and later calls only run their callback.
 */
package com.jallenia.base.ad.util

import android.app.Activity
import com.jallenia.ad.SQAdManager

/** Interstitial state: shown at most once until reset() (called on each new day). */
object InterstitialAdUtil {
    private var shown = false

    /** Shows the interstitial if none was shown yet; onClosed runs either way. */
    fun show(activity: Activity, onClosed: () -> Unit) {
        if (shown) {
            onClosed()
            return
        }
        shown = true
        SQAdManager.showInterstitial(activity, onClosed)
    }

    fun reset() {
        shown = false
    }
}
