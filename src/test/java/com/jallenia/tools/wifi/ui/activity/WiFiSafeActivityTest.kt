/*
 * Opens WiFiSafeActivity once per ad type. A Robolectric shadow replaces SQAdManager's two
 * full-screen ad calls, so the test reads which ones were requested instead of showing ads.
 */
package com.jallenia.tools.wifi.ui.activity

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.jallenia.ad.SQAdManager
import com.jallenia.tools.R
import com.jallenia.tools.Tools
import com.jallenia.walke.ui.activity.ScreenBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Records which full-screen ads the ad SDK was asked for. */
@Implements(SQAdManager::class)
class AdLog {
    /**
     * A static list shared by every shadow instance, so the test clears it before each round.
     */
    companion object { val shown = mutableListOf<String>() }
    /**
     * The callbacks are never invoked, so the screen never hears that an ad showed, rewarded or
     * closed.
     */
    @Implementation fun showInterstitial(a: Activity, s: () -> Unit, c: () -> Unit) { shown += "interstitial" }
    @Implementation fun showRewardVideo(a: Activity, s: () -> Unit, r: () -> Unit, c: () -> Unit) { shown += "video" }
}

@Config(shadows = [AdLog::class])
class WiFiSafeActivityTest : ScreenBase() {
    @Test // the ad type's ad on the first resume only, the feed ad, back
    fun showsTheAdTypeOnTheFirstResumeOnly() {
        Tools.setAdInit()
        val h = open(Activity::class.java).get()
        // Type 1 expects an interstitial, 2 a reward video and 0 nothing; listOfNotNull turns the
        // null into an empty list.
        for ((type, ad) in listOf(1 to "interstitial", 2 to "video", 0 to null)) {
            AdLog.shown.clear()
            WiFiSafeActivity.startActivity(h, true, type)
            val c = open(WiFiSafeActivity::class.java, org.robolectric.Shadows.shadowOf(h).nextStartedActivity); val a = c.get()
            // A second resume must not request the ad again.
            c.pause().resume()
            assertEquals(listOfNotNull(ad), AdLog.shown)
            assertTrue(a.getDarkFront())
            assertEquals(1, a.findViewById<FrameLayout>(R.id.must_ad_fl).childCount)
            a.findViewById<View>(R.id.iv_back).performClick()
            assertTrue(a.isFinishing)
        }
    }
}
