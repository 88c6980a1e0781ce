/*
 * Keeps a step count per day. Every read first registers a step-counter listener on the
 * application context, once per process, and record turns each reading into a daily increment. The
 * last raw counter is stored under KEY_LAST, so after a restart the first reading adds everything
 * walked since the stored one. A device without the sensor never records, and both reads return 0.
 */
package com.jallenia.base.step

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.jallenia.base.step.util.TimeUtil

/**
 * Daily step counts from the step counter sensor. The sensor reports a running total since boot;
 * each reading's increase is added to the day it arrives on, kept in the "step_request" prefs
 * under "steps_<yyyy-MM-dd>".
 */
object StepRequest {
    private const val PREFS = "step_request"
    private const val KEY_LAST = "last_counter"
    /**
     * Compared by identity, so the listener is registered once per application context.
     */
    private var listeningTo: Context? = null

    fun getTodayStepNumber(context: Context): Int {
        listen(context)
        return prefs(context).getInt("steps_" + TimeUtil.getLocalData(), 0)
    }

    fun getYesterdayStepNumber(context: Context): Int {
        listen(context)
        return prefs(context).getInt("steps_" + TimeUtil.getLocalData(-1), 0)
    }

    private fun prefs(context: Context) = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @Synchronized
    private fun listen(context: Context) {
        val app = context.applicationContext
        if (listeningTo === app) return
        // Set before the sensor lookups, so a device without the sensor is not probed again on
        // later reads.
        listeningTo = app
        val manager = app.getSystemService(Context.SENSOR_SERVICE) as? SensorManager ?: return
        val sensor = manager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) ?: return
        manager.registerListener(object : SensorEventListener {
            // values[0] is the running total since boot, as a float.
            override fun onSensorChanged(event: SensorEvent) = record(app, event.values[0].toLong())
            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
        }, sensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    /** Adds the increase since the last reading to today's count; a lower total means a reboot. */
    private fun record(context: Context, counter: Long) {
        val preferences = prefs(context)
        val last = preferences.getLong(KEY_LAST, -1L)
        val delta = when {
            // The very first reading only sets the baseline and adds nothing.
            last < 0 -> 0L
            // For example, last 5000 and counter 5200 adds 200. After a reboot, counter 300 is
            // below 5000, so all 300 are added.
            counter >= last -> counter - last
            else -> counter
        }
        // The day is taken when the reading arrives, so steps reported just after midnight count
        // for the new day.
        val key = "steps_" + TimeUtil.getLocalData()
        // Baseline and day total are written in one edit, so they change together.
        preferences.edit().putLong(KEY_LAST, counter).putInt(key, preferences.getInt(key, 0) + delta.toInt()).apply()
    }
}
