/*
 * Each check re-reads the sticky battery broadcast by registering a null receiver and needs all
 * requested plugged bits set. Without a broadcast the flags read 0, and every check is false.
 */
package unnamed

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.jallenia.base.util.Utils

/**
 * Power-source checks behind SplashController.getBatteryTypeCode, on the last battery broadcast's
 * plugged flags: 001 AC, 002 USB, 003 AC and USB, 004 wireless.
 */
object TypeCodeChecker {
    private fun plugged(): Int =
        Utils.getApp().registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            ?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) ?: 0

    /**
     * Only the requested bits count, so AC plus USB makes isType001, isType002 and isType003 all
     * true at once.
     */
    private fun has(flags: Int) = (plugged() and flags) == flags

    fun isType001() = has(BatteryManager.BATTERY_PLUGGED_AC)
    fun isType002() = has(BatteryManager.BATTERY_PLUGGED_USB)
    fun isType003() = has(BatteryManager.BATTERY_PLUGGED_AC or BatteryManager.BATTERY_PLUGGED_USB)
    fun isType004() = has(BatteryManager.BATTERY_PLUGGED_WIRELESS)
}
