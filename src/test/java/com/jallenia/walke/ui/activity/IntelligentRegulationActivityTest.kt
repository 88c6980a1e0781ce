/*
 * Drives the regulation screen with a set battery capacity, screen brightness and write-settings
 * permission, advancing main-looper time to let its staged progress run.
 */
package com.jallenia.walke.ui.activity

import android.app.AppOpsManager
import android.os.BatteryManager
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class IntelligentRegulationActivityTest : ScreenBase() {
    private fun brightness(v: Int? = null): Int {
        v?.let { Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, it) }
        return Settings.System.getInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
    }
    /**
     * Grants or denies the write-settings app op for this app, which the screen checks again on
     * resume.
     */
    private fun canWrite(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, mode)

    @Test // time left, write-settings request, the five stages after the grant, screen dimmed by 20
    fun asksForWriteSettingsThenRunsTheFiveStagesAndDims() {
        shadowOf(app.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 50)
        brightness(200); canWrite(AppOpsManager.MODE_ERRORED)
        val c = open(IntelligentRegulationActivity::class.java); val a = c.get(); val b = a.mDataBinding
        // The time-left text follows from the 50% capacity set above.
        assertEquals("7时30分", b.tvTime.text.toString())
        assertEquals("请开启读写系统设置权限", ShadowToast.getTextOfLatestToast())
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(a).nextStartedActivity.action)
        // Five seconds without the grant leave the first stage at 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(0, b.pb1.progress)
        canWrite(AppOpsManager.MODE_ALLOWED); c.pause().resume()
        // back(a) answers false while the stages run and true once they have ended.
        assertFalse(back(a))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        listOf(b.pb1, b.pb2, b.pb3, b.pb4, b.pb5).forEach { assertEquals(100, it.progress) }
        listOf(b.ivIsSuccess, b.ivIs, b.ivLight, b.ivRelease, b.ivKeep, b.llSplash).forEach { assertEquals(if (it == b.llSplash) View.GONE else View.VISIBLE, it.visibility) }
        // 200 minus 20 gives 180.
        assertEquals(180, brightness())
        assertTrue(back(a))
    }

    @Test // brightness not above half the maximum once dimmed is kept
    fun keepsLowBrightness() {
        brightness(140); canWrite(AppOpsManager.MODE_ALLOWED)
        val b = open(IntelligentRegulationActivity::class.java).get().mDataBinding
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // The light stage still completes; only the brightness stays at 140.
        assertEquals(View.VISIBLE, b.ivLight.visibility)
        assertEquals(140, brightness())
    }
}
