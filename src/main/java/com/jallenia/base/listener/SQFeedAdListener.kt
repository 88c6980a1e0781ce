/*
 * AdBaseActivity.loadFeedAd passes the loaded view to onSingleLoaded when a listener is given.
 */
package com.jallenia.base.listener

import android.view.View

/** Feed ad result: the ad view to place, or a failure. */
interface SQFeedAdListener {
    fun onSingleLoaded(ad: View)

    fun onAdLoadedFail()
}
