/*
 * Sets up two fake installed packages and one running process through Robolectric shadows. The
 * animation screen must then list both apps with their count and ignore back until it finishes on
 * its own. It then hands over to PowerCoolingActivity. That screen must kill the background
 * process and hide its splash before back closes it.
 */
package com.jallenia.walke.ui.activity

import android.app.ActivityManager
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PowerCoolingActivityTest : ScreenBase() {
    @Test // installed apps one by one with their count, then PowerCoolingActivity kills background processes
    fun showsInstalledAppsThenKillsBackgroundProcesses() {
        for (p in listOf("com.example.one", "com.example.two")) shadowOf(app.packageManager).installPackage(
            PackageInfo().apply { packageName = p; applicationInfo = ApplicationInfo().apply { packageName = p } })
        val am = app.getSystemService(ActivityManager::class.java)
        // Only com.example.two is listed as running, so it is the package that backgroundPackage
        // must name after the kill.
        shadowOf(am).setProcesses(listOf(ActivityManager.RunningAppProcessInfo("com.example.two", 7, arrayOf("com.example.two"))))
        val a = open(PowerCoolingAnimationActivity::class.java).get()
        // back returns isFinishing, so false means the screen swallowed the back key while the
        // animation ran.
        assertFalse(back(a))
        waitFor { a.isFinishing }
        assertEquals("2", a.mDataBinding.tvLength.text.toString())
        assertEquals(2, a.mDataBinding.rcvAppList.adapter!!.itemCount)
        val p = next(a, PowerCoolingActivity::class.java)
        assertFalse(back(p))
        // The progress ends on a timer thread: the kill runs on IO and the splash is hidden through a post, in either order.
        waitFor { shadowOf(am).backgroundPackage == "com.example.two" && p.mDataBinding.llSplash.visibility == View.GONE }
        assertTrue(back(p))
    }
}
