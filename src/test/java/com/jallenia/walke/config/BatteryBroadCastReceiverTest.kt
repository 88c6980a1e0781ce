/*
 * Registers a fresh receiver, sends battery broadcasts, and reads the results from the shared
 * instance and from the status posted on EventBus, which this test subscribes to.
 */
package com.jallenia.walke.config

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager.*
import android.os.Looper
import com.didichuxing.doraemonkit.util.BatteryUtils
import com.jallenia.walke.AppTest
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class BatteryBroadCastReceiverTest : AppTest() {
    private var posted: BatteryUtils.Status? = null
    /**
     * Keeps the last posted status so it can be compared with the instance's own.
     */
    @Subscribe fun on(s: BatteryUtils.Status) { posted = s }

    @Test // a registered receiver keeps the readings in the shared instance and posts the status; scale, missing voltage
    fun readings() {
        val app = RuntimeEnvironment.getApplication()
        app.registerReceiver(BatteryBroadCastReceiver(), IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        EventBus.getDefault().register(this)
        fun send(level: Int, scale: Int, mv: Int, status: Int) {
            app.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(EXTRA_LEVEL, level).putExtra(EXTRA_SCALE, scale)
                .putExtra(EXTRA_VOLTAGE, mv).putExtra(EXTRA_TEMPERATURE, 287).putExtra(EXTRA_STATUS, status))
            // Broadcasts reach receivers through the main looper, so idling delivers this one
            // before anything is read.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Readings land in the shared instance even though a different receiver object got the
        // broadcast.
        val r = BatteryBroadCastReceiver.instance
        send(85, 100, 4123, BATTERY_STATUS_CHARGING)
        // 4123 mV shows as 4.123 and 287 tenths of a degree as 28.7; status() reports charging as
        // 1.
        assertEquals(listOf("85%", "4.123", "28.7", 1), listOf(r.getBatteryLevel(), r.voltage(), r.temperature(), r.status()))
        assertSame(r.batteryStatus(), posted)
        assertEquals(listOf(85, BATTERY_STATUS_CHARGING), listOf(posted!!.level, posted!!.status))
        send(150, 200, 0, BATTERY_STATUS_FULL)
        // 150 of 200 is 75%; a voltage of 0 keeps the previous 4.123, and full reports as 4.
        assertEquals(listOf("75%", "4.123", 4, 75), listOf(r.getBatteryLevel(), r.voltage(), r.status(), posted!!.level))
        EventBus.getDefault().unregister(this)
    }
}
