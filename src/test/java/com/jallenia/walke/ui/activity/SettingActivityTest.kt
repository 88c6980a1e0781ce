/*
 * Covers the settings screen for a user logged in by phone. Account deletion and logout each
 * finish the screen and open MainActivity. Both leave a new token and a user with valid 0. The
 * service and privacy pages, personal, clear-cache and check-update entries are tapped in turn.
 * The channel label is checked against AppInfo.version and channel 001, the same channel the page
 * URLs must carry.
 */
package com.jallenia.walke.ui.activity

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.cssf.chargerelaxed.R
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.walke.ui.fragment.ScreenFlowBase
import com.jallenia.walke.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class SettingActivityTest : ScreenFlowBase() {
    @Test fun deleteAccountConfirmedBackToMainAsGuest() {
        loginPhone()
        val old = user().token
        val a = start(SettingActivity::class.java).get()
        assertEquals("V${AppInfo.version} 001", text(a.window.decorView, R.id.tv_channel))
        // The delete dialog is confirmed through its BUTTON_NEGATIVE on the next line.
        click(a.findViewById(R.id.tv_zhuxiao))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        await { a.isFinishing && toast() == "注销成功！" }
        assertEquals(MainActivity::class.java.name, next(a))
        // A changed token shows a new session; the server's userInfo must then return that same
        // token.
        assertNotEquals(old, user().token)
        assertEquals(0, user().valid)
        assertEquals(user().token, call { userInfo(HashMap()) }.token)
        val g = start(SettingActivity::class.java).get()
        // Opened again after deletion, the screen hides logout, delete and the personal row.
        for (id in listOf(R.id.tv_login_out, R.id.tv_zhuxiao, R.id.rl_personal)) assertEquals(View.GONE, g.findViewById<View>(id).visibility)
    }

    @Test fun pagesCacheUpdateAndLogout() {
        loginPhone()
        val a = start(SettingActivity::class.java).get()
        for ((id, page) in mapOf(R.id.rl_fuwu to "service", R.id.rl_yinsi to "privacy")) {
            click(a.findViewById(id))
            val i = shadowOf(a).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, i.component!!.className)
            // Each URL's path must end in the page name and its query must carry channel=001.
            assertTrue(i.getStringExtra("url")!!.matches(Regex("https://.*/$page\\?.*channel=001")))
        }
        click(a.findViewById(R.id.rl_personal))
        assertEquals(PersonalActivity::class.java.name, next(a))
        click(a.findViewById(R.id.rl_clear_cache))
        assertEquals("清除成功", toast())
        click(a.findViewById(R.id.rl_check_update))
        // No dialog has been shown at all by this point, including one for the update check.
        assertEquals(null, ShadowDialog.getLatestDialog())
        val old = user().token
        click(a.findViewById(R.id.tv_login_out))
        await { a.isFinishing }
        assertEquals(MainActivity::class.java.name, next(a))
        assertNotEquals(old, user().token)
        assertEquals(0, user().valid)
    }
}
