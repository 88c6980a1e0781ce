/*
 * Robolectric tests for MainActivity's tabs, the back-to-exit window, the battery receiver's
 * lifetime and the countdown limit saved in MMKV. The tab list depends on the app.channel system
 * property, which clearChannel() removes after each test so later tests get the default tabs.
 */
package com.jallenia.walke.ui.main

import android.content.Intent
import android.os.Looper.getMainLooper
import android.widget.TextView
import com.jallenia.base.util.MMKVUtil
import com.jallenia.walke.AppTest
import com.jallenia.walke.config.BatteryBroadCastReceiver
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class MainActivityTest : AppTest() {
    /**
     * Reads each tab's title, in container order.
     */
    private fun titles(a: MainActivity) = (0 until a.mDataBinding.tabContainer.childCount).map { tab(a, it).text.toString() }
    /**
     * The tab title view id comes from the ad module's R class.
     */
    private fun tab(a: MainActivity, i: Int) = a.mDataBinding.tabContainer.getChildAt(i).findViewById<TextView>(com.jallenia.ad.R.id.tv_title)

    @After fun clearChannel() { System.clearProperty("app.channel") }

    @Test // four tabs, tab clicks, business_data_tab, double back to exit, countdown limit saved
    fun tabsSwitchNewIntentSelectsBackTwiceExitsAndLimitIsSaved() {
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        val a = c.get()
        assertEquals(listOf("充电", "赚金币", "大转盘", "我的"), titles(a))
        a.mDataBinding.tabContainer.getChildAt(2).performClick()
        shadowOf(getMainLooper()).idle()
        assertEquals(2, a.mDataBinding.viewPager.currentItem)
        assertTrue(tab(a, 2).isSelected && !tab(a, 0).isSelected)
        // An intent with business_data_tab selects that tab when the activity is already running.
        c.newIntent(Intent(a, MainActivity::class.java).putExtra("business_data_tab", 3))
        assertEquals(3, a.mDataBinding.viewPager.currentItem)
        assertTrue(tab(a, 3).isSelected && !tab(a, 2).isSelected)
        // The activity fetches the countdown limit and saves 300 under countdown_limit_time.
        await { MMKVUtil.get("countdown_limit_time", 0) == 300 }
        // The first back press only shows the press-again toast.
        a.onBackPressed()
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast())
        // The exit window ends after 2100 ms, so the next press only warns again.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100))
        a.onBackPressed()
        assertFalse(a.isFinishing)
        // 1500 ms is still inside the window, so this press finishes the activity.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500))
        a.onBackPressed()
        assertTrue(a.isFinishing)
        c.pause().stop().destroy()
        // Destroying the activity unregisters its battery receiver.
        assertTrue(shadowOf(a.application).registeredReceivers.none { it.broadcastReceiver is BatteryBroadCastReceiver })
    }

    @Test // channels 003/004 keep only charging and mine; a saved limit is not fetched again
    fun twoTabChannelAndSavedLimitKept() {
        // Channel 004 keeps only the charging and "mine" tabs, so the pager has just two pages.
        System.setProperty("app.channel", "004")
        // An already saved limit must survive, so the activity does not fetch it again.
        MMKVUtil.save("countdown_limit_time", 5)
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(listOf("充电", "我的"), titles(a))
        assertEquals(2, a.mDataBinding.viewPager.adapter!!.itemCount)
        a.mDataBinding.tabContainer.getChildAt(1).performClick()
        assertEquals(1, a.mDataBinding.viewPager.currentItem)
        settle()
        assertEquals(5, MMKVUtil.get("countdown_limit_time", 0))
    }
}
