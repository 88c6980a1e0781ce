/*
 * Robolectric tests for the "mine" tab fragment on MainActivity, built on ScreenFlowBase's login,
 * server call and UI helpers. The first test follows a guest header into a phone login, then
 * checks the user's name, invite code, points and money against the server, the invite-code copy
 * and the ad. The second test clicks every entry and checks the screen each one starts, then
 * copies the service number from its dialog and turns double mode on through a video.
 */
package com.jallenia.walke.ui.fragment

import android.content.ClipboardManager
import android.view.View
import com.cssf.chargerelaxed.R
import com.jallenia.base.util.MMKVUtil
import com.jallenia.tools.activity.DateIntervalActivity
import com.jallenia.tools.activity.TranslateLibActivity
import com.jallenia.tools.activity.UnitConvertActivity
import com.jallenia.walke.ui.activity.ChooseLoginActivity
import com.jallenia.walke.ui.activity.FeedBackActivity
import com.jallenia.walke.ui.activity.PersonalActivity
import com.jallenia.walke.ui.activity.SettingActivity
import com.jallenia.walke.ui.activity.WithDrawActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class MyFragmentTest : ScreenFlowBase() {
    /**
     * Reads the first item of the primary clip as text; it throws if nothing was copied.
     */
    private fun clip() = app().getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()

    @Test fun guestHeaderThenPhoneUserWithPointsAndInviteCopy() {
        loginDevice()
        // Joining three races gives the device user points, which carry over to the phone login;
        // later the test expects more than 1000.
        for (s in listOf("1000", "3000", "8000")) call { raceJoin(hashMapOf("stepNumber" to s)) }
        val c = start(com.jallenia.walke.ui.main.MainActivity::class.java)
        // Tab 3 is the "mine" tab in the four-tab layout.
        tab(c.get(), 3)
        val f = c.get().supportFragmentManager.fragments.filterIsInstance<MyFragment>().first()
        val v = f.requireView()
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.ll_not_login).visibility)
        assertEquals(View.GONE, v.findViewById<View>(R.id.ll_login).visibility)
        click(v.findViewById(R.id.tv_login))
        assertEquals(ChooseLoginActivity::class.java.name, next(c.get()))
        // The fragment only refreshes its header on resume, hence the pause and resume after the
        // phone login.
        loginPhone("13900001234")
        c.pause().resume(); settle()
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.ll_login).visibility)
        // The user name is built from the last four digits of the phone number.
        assertEquals("用户1234", text(v, R.id.tv_user_name))
        assertEquals("邀请码：" + user().inviteCode, text(v, R.id.tv_invite_code))
        val u = call { userInfo(HashMap()) }
        assertTrue(u.point > 1000)
        // Points are shown grouped by thousands, and money as the server string.
        assertEquals(listOf(java.text.DecimalFormat("#,###").format(u.point), u.money), listOf(text(v, R.id.tv_before_total_income), text(v, R.id.tv_before_join_num)))
        click(v.findViewById(R.id.tv_copy))
        assertEquals(user().inviteCode, clip())
        assertEquals("复制成功", toast())
        assertTrue(f.adContainer!!.childCount > 0)
    }

    @Test fun entriesServiceDialogAndDoubleMode() {
        loginPhone()
        val c = start(com.jallenia.walke.ui.main.MainActivity::class.java); val m = c.get()
        tab(m, 3)
        val v = m.supportFragmentManager.fragments.filterIsInstance<MyFragment>().first().requireView()
        // Each view id maps to the activity its click must start; next() pops one start per click.
        val entries = mapOf(R.id.iv_setting to SettingActivity::class.java, R.id.ll_login to PersonalActivity::class.java,
            R.id.iv_head to PersonalActivity::class.java, R.id.btn_withdraw to WithDrawActivity::class.java,
            R.id.llMyJFZH to TranslateLibActivity::class.java, R.id.llMyCDZH to UnitConvertActivity::class.java,
            R.id.llMyRQJG to DateIntervalActivity::class.java, R.id.llMyYHFK to FeedBackActivity::class.java)
        entries.forEach { (id, a) -> click(v.findViewById(id)); assertEquals(a.name, next(m)) }
        click(v.findViewById(R.id.iv_message))
        val d = ShadowDialog.getLatestDialog()
        click(d.findViewById(R.id.tv_copy))
        // The copy button in the service dialog puts the number on the clipboard and closes the
        // dialog.
        assertEquals("100000001", clip())
        assertFalse(d.isShowing)
        click(v.findViewById(R.id.llMySBJB)); watchVideo(c)
        // After the video, double mode is on in the local user, in MMKV and on the server.
        await { user().startDoublePoint == 1 }
        assertEquals(1, MMKVUtil.get("double_mode", 0))
        assertEquals(1, call { userInfo(HashMap()) }.startDoublePoint)
    }
}
