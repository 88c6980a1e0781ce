/*
 * Keeps the latest battery reading as strings and an int status for screens to poll, and posts
 * each reading as a BatteryUtils.Status on the default EventBus. Broadcasts with any action other
 * than ACTION_BATTERY_CHANGED are ignored. Two setters let other code overwrite the level between
 * broadcasts, and the next broadcast replaces it again.
 */
package com.jallenia.walke.config

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import com.didichuxing.doraemonkit.util.BatteryUtils
import org.greenrobot.eventbus.EventBus

/** Battery readings from ACTION_BATTERY_CHANGED, kept in the one shared instance that every screen reads. */
class BatteryBroadCastReceiver : BroadcastReceiver() {
    companion object {
        @JvmField
        val instance = BatteryBroadCastReceiver()

        fun getInstance(): BatteryBroadCastReceiver = instance

        // DoKit keeps Status's constructor package-private.
        private val statusConstructor = BatteryUtils.Status::class.java
            .getDeclaredConstructor(Int::class.java, Int::class.java)
            .apply { isAccessible = true }
    }

    // Percent and level are one value, e.g. "85% "; readers drop "%" and trim.
    private var level = ""
    private var capacity = ""
    private var voltage = ""
    private var temperature = ""
    /**
     * This starts as BATTERY_STATUS_UNKNOWN, so status() returns 0 before any broadcast.
     */
    private var status = BatteryManager.BATTERY_STATUS_UNKNOWN
    private var lastStatus: BatteryUtils.Status? = null

    // Any registered instance stores into the shared one, then posts the status on the event bus.
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_BATTERY_CHANGED) return
        val shared = instance
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        // Scale defaults to 100, and a non-positive scale is treated as 100 so the division cannot
        // be by zero. For example, level 170 of scale 200 gives 85, and 199 of 200 truncates to
        // 99.
        val percent = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / (if (scale > 0) scale else 100)
        shared.level = "$percent%"
        val millivolts = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0)
        // A missing or zero voltage leaves the previous value in place, so voltage() can stay
        // empty. For example, 4123 mV becomes "4.123".
        if (millivolts > 0) shared.voltage = (millivolts / 1000.0).toString()
        // Unlike voltage, temperature is always overwritten, so a missing extra gives "0.0". For
        // example, 315 becomes "31.5".
        shared.temperature = (intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0).toString()
        shared.status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)
        // The event carries the computed percent, not the raw level, together with the
        // BatteryManager status code.
        val event = statusConstructor.newInstance(percent, shared.status)
        shared.lastStatus = event
        // The event is posted after all fields are stored, so a subscriber called from post reads
        // this same reading through the getters.
        EventBus.getDefault().post(event)
    }

    /**
     * Both setters write the level field that the next broadcast overwrites.
     */
    fun setBatteryPercent(value: String) { level = value }

    fun setBatteryLevel(value: String) { level = value }

    fun getBatteryLevel(): String = level

    /** Remaining capacity as text, e.g. "3200mAh". */
    fun setBatteryCapacity(value: String) { capacity = value }

    /** Volts as text, e.g. "4.123"; empty before the first broadcast. */
    fun voltage(): String = voltage

    /** Degrees Celsius as text, e.g. "31.5"; empty before the first broadcast. */
    fun temperature(): String = temperature

    /** Zero-based status: 0 unknown, 1 charging, 2 discharging, 3 not charging, 4 full. */
    fun status(): Int = status - BatteryManager.BATTERY_STATUS_UNKNOWN

    /** The last status broadcast (level in percent, BatteryManager status), or null before any. */
    fun batteryStatus(): BatteryUtils.Status? = lastStatus
}
