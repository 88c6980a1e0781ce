/*
 * Robolectric tests for SplashController and SplashProgressTask. The progress test runs the real
 * timer while draining the main looper to record each background change. It then runs
 * SplashProgressTask by hand at chosen counter values to pin the stage boundaries. The battery
 * checks feed sticky ACTION_BATTERY_CHANGED intents and set a level on the
 * BatteryBroadCastReceiver singleton. The channel checks set the app.channel system property.
 */
package unnamed

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.os.BatteryManager.*
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.cssf.chargerelaxed.R
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.walke.AppTest
import com.jallenia.walke.config.BatteryBroadCastReceiver
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Timer
import kotlin.jvm.internal.Ref

class SplashControllerTest : AppTest() {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Drawables loaded from one resource share a ConstantState, so comparing constant states shows
     * which drawable a background came from, though every getDrawable call returns a new object.
     */
    private fun look(v: View) = v.background.constantState
    private fun look(a: Activity, id: Int) = ContextCompat.getDrawable(a, id)!!.constantState

    /**
     * Runs after every test, so a channel one test sets cannot change what another test sees.
     */
    @After fun clearChannel() { System.clearProperty("app.channel") }

    @Test // the progress splash counts to 100 through three backgrounds, then reports and hides
    fun progressSplashStagesThenFinishes() {
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        val tv = TextView(a); val layout = ConstraintLayout(a)
        val (clear, third, second) = listOf(R.drawable.shape_memory_clear, R.drawable.shape_memory_thrid, R.drawable.shape_memeory_clear_second).map { look(a, it) }
        var done = 0
        val seen = mutableListOf<Any?>()
        SplashController.startProgressSplash(a, tv, layout, showBackground = true) { done++ }
        // Polls at most 800 ticks of 25 ms, about 20 s, and drains the main looper each tick so
        // posted UI work runs.
        for (i in 0 until 800) {
            Thread.sleep(25); shadowOf(getMainLooper()).idle()
            // Records a background only when it differs from the last one recorded, so seen holds
            // each stage once, in the order the stages appeared.
            if (layout.background != null && seen.lastOrNull() != look(layout)) seen += look(layout)
            if (done > 0 && layout.visibility == View.GONE) break
        }
        assertEquals(listOf(third, second, clear), seen)
        assertEquals("100%", tv.text.toString())
        // Waiting past the end checks that the finish callback ran once and that no later tick
        // called it again.
        Thread.sleep(150)
        assertEquals(1, done)
        val p = Ref.IntRef()
        fun at(n: Int, full: Boolean = false): Any? {
            // Sets the shared counter one below n; the test expects a single run to then show n,
            // as the 10% check below confirms.
            p.element = n - 1
            SplashProgressTask(p, full, null, a, Timer(), tv, true, layout, true, R.drawable.shape_memory_clear, R.drawable.shape_memory_thrid, R.drawable.shape_memeory_clear_second).run()
            return look(layout)
        }
        // With these asserted boundaries, 30 shows the third drawable, 31 to 60 the second, 61 the
        // clear one, and with full set even 10 shows the clear one.
        assertEquals(listOf(third, second, second, clear, clear), listOf(at(30), at(31), at(60), at(61), at(10, true)))
        assertEquals("10%", tv.text.toString())
    }

    @Test // power source codes (wireless, then AC+USB, before AC or USB alone) and remaining capacity from the level
    fun batteryTypeCodeAndRemainingCapacity() {
        for ((plugged, code) in listOf(0 to "000", BATTERY_PLUGGED_AC to "001", BATTERY_PLUGGED_USB to "002",
                BATTERY_PLUGGED_AC or BATTERY_PLUGGED_USB to "003", BATTERY_PLUGGED_WIRELESS or BATTERY_PLUGGED_AC to "004")) {
            app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(EXTRA_PLUGGED, plugged))
            assertEquals(code, SplashController.getBatteryTypeCode())
        }
        val cap = SplashController.getBatteryCapacityMah(app).toDouble()
        assertTrue(cap > 0)
        // The level must still parse with the trailing space; for a capacity of 4000 mAh, 80%
        // expects (4000 * 0.8).toInt() = 3200mAh.
        BatteryBroadCastReceiver.getInstance().setBatteryLevel("80% ")
        assertEquals("${(cap * 0.8).toInt()}mAh", SplashController.getRemainingCapacity(app))
        BatteryBroadCastReceiver.getInstance().setBatteryLevel("100%")
        assertEquals("${cap.toInt()}mAh", SplashController.getRemainingCapacity(app))
    }

    @Test // channel checks, the withdraw page and clearing the cache
    fun channelChecksWithdrawPageAndClearCache() {
        val lucrative = object : ContextWrapper(app) { override fun getPackageName() = "com.cssg.chargelucrative" }
        for ((ch, special) in listOf("001" to false, "003" to true)) {
            System.setProperty("app.channel", ch)
            assertEquals(special, SplashController.isSpecialChannel())
            assertEquals(ch == "001", SplashController.isLucrativePackageChannel(lucrative))
            assertFalse(SplashController.isLucrativePackageChannel(app))
        }
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        SplashController.openWithdrawPage(a)
        val i = shadowOf(a).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, i.component!!.className)
        assertTrue(i.getStringExtra("url")!!.startsWith("http"))
        val dirs = listOf(app.cacheDir, app.externalCacheDir!!)
        dirs.forEach { File(it, "d").mkdirs(); File(it, "d/f").writeText("x"); File(it, "g").writeText("y") }
        // Each cache root gets a nested directory holding a file plus a top-level file; clearCache
        // must empty both roots yet keep them as directories.
        SplashController.clearCache()
        dirs.forEach { assertTrue(it.isDirectory && it.list()!!.isEmpty()) }
    }
}
