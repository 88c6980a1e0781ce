/*
 * Feeds ACTION_BATTERY_CHANGED intents straight into the shared BatteryBroadCastReceiver instance
 * instead of broadcasting them. It then reads the bound voltage, status, temperature and capacity
 * views. The test also holds that back is ignored until the progress splash reaches 100%. After
 * that, the prolong entry opens BatteryProlongActivity, whose back image closes it.
 */
package com.jallenia.walke.ui.activity

import android.content.Intent
import android.os.BatteryManager
import android.view.View
import com.jallenia.walke.config.BatteryBroadCastReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PowerInspectActivityTest : ScreenBase() {
    /**
     * Level, voltage and temperature are the same in every event and only status varies. The texts
     * show 4200 as 4.200V and 315 as 31.5 C°, so voltage is shown in volts from millivolts and
     * temperature from tenths of a degree.
     */
    private fun battery(a: PowerInspectActivity, status: Int) = BatteryBroadCastReceiver.instance.onReceive(a,
        Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_VOLTAGE, 4200)
            .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315).putExtra(BatteryManager.EXTRA_STATUS, status))

    @Test // readings from battery events, back held until the progress splash ends, BatteryProlongActivity
    fun showsBatteryReadingsAndOpensProlongAfterTheSplash() {
        val a = open(PowerInspectActivity::class.java).get(); val b = a.mDataBinding
        battery(a, BatteryManager.BATTERY_STATUS_CHARGING)
        settle()
        assertEquals("4.200V", b.tvVoltage.text.toString())
        assertEquals("充电中", b.tvStatus.text.toString())
        assertEquals("31.5 C°", b.tvTemperature.text.toString())
        // Capacity is not among the extras sent, so only its mAh suffix is checked.
        assertTrue(b.tvTempValue.text.endsWith(" mAh"))
        battery(a, BatteryManager.BATTERY_STATUS_FULL)
        settle()
        assertEquals("已充满", b.tvStatus.text.toString())
        assertFalse(back(a))
        waitFor { b.llSplash.visibility == View.GONE }
        assertEquals("100%", b.tvProgress.text.toString())
        b.tvProlong.performClick()
        val p = next(a, BatteryProlongActivity::class.java)
        p.mDataBinding.backImage.performClick()
        assertTrue(p.isFinishing)
        // Once the splash is over, back finishes the inspect screen.
        assertTrue(back(a))
    }
}
