/*
 * Runs the clock-in screen against the rewards server at set times of day. The first test claims
 * the current slot by button. The second has the slot claimed by a direct API call first, then
 * lets the countdown to the next slot run out. After each claim the server's points are checked.
 */
package com.jallenia.walke.ui.activity

import android.view.View
import com.cssf.chargerelaxed.R
import com.jallenia.base.data.net.getApi
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.presenter.MainFragmentPresenter
import com.jallenia.base.viewinterface.MainFragmentViewInterface
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

class ClockInActivityTest : ScreenBase() {
    @Test // morning detail, rules dialog, claim through the server, reload into the countdown to the night slot
    fun claimsTheMorningSlotThenCountsDownToTheNight() {
        // 07:30 lies inside the 06:00-09:00 morning window asserted below, so the slot can be
        // claimed now.
        at(7, 30, 0.0); login()
        val c = open(ClockInActivity::class.java); val a = c.get(); val b = a.mDataBinding
        await { b.titleText.text == "早起打卡" }
        assertEquals("早起打卡 06:00-09:00", b.clockInTimeText.text.toString())
        assertEquals("打卡+1000金币", b.buttonDescText.text.toString())
        assertEquals(View.GONE, b.doubleIcon.visibility)
        a.findViewById<View>(R.id.tv_gz).performClick()
        ShadowAlertDialog.getLatestAlertDialog().let { assertEquals("打卡规则", shadowOf(it).title); it.dismiss() }
        b.buttonLayout.performClick()
        // The night slot opens at 20:00, as the second test's 19:59:57 countdown shows, so from
        // 07:30 the wait starts with 12.
        await { b.buttonDescText.text.startsWith("距离早睡打卡 12:") }
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.startsWith("+1000金币"))
        assertEquals(1000, serverPoint())
        c.pause().stop().destroy()
    }

    @Test // double icon, a claim the server refuses, the countdown's end reloading with auto-claim
    fun refusedClaimThenCountdownEndAutoClaimsTheNightSlot() {
        at(12, 0, 0.0); login()
        // A proxy that answers null to every call lets the presenter run without a real screen;
        // only the double mode it starts matters here.
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MainFragmentViewInterface::class.java)) { _, _, _ -> null }
        MainFragmentPresenter(view as MainFragmentViewInterface).startDoubleMode(null)
        await { UserInfoManager.isStartDoublePoint(app) }
        val c = open(ClockInActivity::class.java); val b = c.get().mDataBinding
        await { b.titleText.text == "早起补卡" }
        assertEquals("补卡+1000金币", b.buttonDescText.text.toString())
        assertEquals(View.VISIBLE, b.doubleIcon.visibility)
        // Claiming the make-up slot directly earns its 1000 points, so the button's claim is then
        // refused with a toast and no reward dialog.
        runBlocking { getApi().clockInReceive(HashMap()) }
        b.buttonLayout.performClick()
        await { ShadowToast.getTextOfLatestToast() == "当前时段已打卡" }
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        // Three seconds before 20:00; the resume reloads, so the countdown uses the new time.
        at(19, 59, 57.0); c.pause().resume()
        await { b.buttonDescText.text.startsWith("距离早睡打卡 00:00:0") }
        waitFor { b.titleText.text == "早睡打卡" && b.buttonDescText.text.startsWith("距离早起打卡 ") }
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.startsWith("+1000金币"))
        // 1000 from the direct claim plus 1000 from the automatic night claim.
        assertEquals(2000, serverPoint())
        c.pause().stop().destroy()
    }
}
