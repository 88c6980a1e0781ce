/*
 * Robolectric test for the hot splash: when MainActivity comes back from the background it starts
 * FrontActivity to show an ad. HotSplashState keeps one showing flag for the process, so it is
 * reset first and must be set while the splash is open, which stops a second start, then cleared
 * once the ad callback closes it.
 */
package com.jallenia.walke.ui.splash

import android.os.Looper.getMainLooper
import com.jallenia.walke.AppTest
import com.jallenia.walke.ui.main.MainActivity
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.HotSplashState
import unnamed.SdkInitializer
import java.time.Duration

class FrontActivityTest : AppTest() {
    @Test // back from the background the hot splash shows its ad and closes on the ad callback
    fun returningToForegroundShowsHotSplashThatClosesOnAdCallback() {
        // The SDKs must be set up for the splash ad to load.
        SdkInitializer.initSdks(RuntimeEnvironment.getApplication())
        // The flag is process-wide and may be left set by another test.
        HotSplashState.setShowing(false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // A cold start shows no hot splash.
        assertNull(shadowOf(main.get()).nextStartedActivity)
        main.pause().stop()
        assertNull(shadowOf(main.get()).nextStartedActivity)
        // Coming back to the foreground starts the hot splash.
        main.start()
        val next = shadowOf(main.get()).nextStartedActivity
        assertEquals(FrontActivity::class.java.name, next.component!!.className)
        assertTrue(HotSplashState.isShowing())
        // While the flag is set, another return starts no second splash.
        main.stop().start()
        assertNull(shadowOf(main.get()).nextStartedActivity)
        // Built from the intent that was started, so FrontActivity gets the same extras.
        val front = Robolectric.buildActivity(FrontActivity::class.java, next).create().start().resume().get()
        assertEquals(1, front.mDataBinding.splashAdContainer.childCount)
        assertFalse(front.isFinishing)
        // Within a second the ad callback fires, the activity finishes and the flag is cleared.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(front.isFinishing)
        assertFalse(HotSplashState.isShowing())
    }
}
