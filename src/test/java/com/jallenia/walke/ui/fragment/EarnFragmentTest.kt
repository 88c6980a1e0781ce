/*
 * Tests MainActivity's earn tab against the test server: the daily sign-in and its double reward,
 * the sport task countdown and claim, and the newbie tasks. open() logs the device in once,
 * rebuilds MainActivity and catches the sign-in dialog. It then switches to tab 1 and waits for
 * the tab's five motion rows. c and b hold the current controller and binding and are replaced on
 * every open. post reads points with raw HTTP and the stored token, apart from the app's API
 * layer.
 */
package com.jallenia.walke.ui.fragment

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cssf.chargerelaxed.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.Utils
import com.jallenia.walke.AppTest
import com.jallenia.walke.databinding.FragmentEarnGoldBinding
import com.jallenia.walke.ui.activity.PhoneLoginActivity
import com.jallenia.walke.ui.activity.WithDrawActivity
import com.jallenia.walke.ui.main.MainActivity
import com.jallenia.walke.ui.splash.SplashViewModel
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

class EarnFragmentTest : AppTest() {
    /**
     * Replaced by every open and destroyed by close after each test; it is lateinit, so helpers
     * that use it before the first open fail.
     */
    private lateinit var c: ActivityController<MainActivity>
    private lateinit var b: FragmentEarnGoldBinding

    /** Opens MainActivity (its task chain signs in for the day) and the earn tab; returns the sign-in reward, if any. */
    private fun open(signs: Boolean = true): String? {
        // Logs in only when no user is stored, so later opens within one test keep the same
        // account.
        if (!UserInfoManager.isLogin(Utils.getApp())) { SplashViewModel().login({}, {}); await { UserInfoManager.isLogin(Utils.getApp()) } }
        // runCatching covers the first open, when c is not yet set, as well as a controller that
        // is already destroyed.
        runCatching { c.pause().stop().destroy() }
        c = Robolectric.buildActivity(MainActivity::class.java).setup(); settle()
        // With signs false, no sign-in dialog is awaited, as on a second open during the same
        // server day.
        val msg = if (signs) reward() else null
        click(c.get().mDataBinding.tabContainer.getChildAt(1))
        // single() fails if the tab holds no EarnFragment or more than one.
        b = c.get().supportFragmentManager.fragments.filterIsInstance<EarnFragment>().single().mDataBinding
        await { b.llMotion.childCount == 5 }
        return msg
    }
    @After fun close() { runCatching { c.pause().stop().destroy() } }
    private fun reward(): String {
        // Waits until a dialog is showing, then returns only the first line of its message and
        // dismisses the dialog.
        await { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val d = ShadowAlertDialog.getLatestAlertDialog()
        return shadowOf(d).message.toString().lines()[0].also { d.dismiss() }
    }
    /**
     * Idles 600 ms of looper time before each tap and clears toasts, so only the toast from this
     * tap is read.
     */
    private fun click(v: View) { ShadowToast.reset(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); v.performClick(); settle() }
    private fun next() = shadowOf(c.get()).nextStartedActivity
    /**
     * Posts body as JSON to server.baseUrl + path with the stored token as the token header, and
     * returns the response's data object.
     */
    private fun post(path: String, body: String = "{}"): JsonObject = JsonParser.parseString((URL(server.baseUrl + path).openConnection() as HttpURLConnection).run {
        requestMethod = "POST"; doOutput = true; setRequestProperty("token", UserInfoManager.getUserToken(Utils.getApp()))
        outputStream.write(body.toByteArray()); inputStream.reader().readText() }).asJsonObject["data"].asJsonObject
    private fun point() = post("user/info")["point"].asInt
    /**
     * Only the first two sign-day items are reachable, by index 0 or 1.
     */
    private fun sign(i: Int) = b.llSign.findViewById<View>(listOf(R.id.sign_item1, R.id.sign_item2)[i])
    private fun signText(i: Int) = sign(i).findViewById<TextView>(R.id.tv_seize_gold_num).text.toString()
    /**
     * The sport task is the fifth child of llMotion, index 4.
     */
    private fun sport(id: Int) = b.llMotion.getChildAt(4).findViewById<TextView>(id)
    /**
     * Returns the button of the task row whose title equals title, or null when no row has that
     * title.
     */
    private fun task(title: String) = (0 until b.llTaskNew.childCount).map { b.llTaskNew.getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.tv_task_title)?.text == title }?.findViewById<TextView>(R.id.tv_task_button)

    @Test // the day's sign-in raises the points; the 7-day row, gold, money, sport and newbie tasks shown
    fun earnTabShowsSignInGoldAndTasks() {
        assertEquals("签到成功，+666金币", open())
        assertEquals(666, point())
        assertEquals("已连续签到 1 天", b.tvTotalSignDay.text.toString())
        assertEquals(listOf("666金币", "888金币"), listOf(signText(0), signText(1)))
        assertEquals(listOf("666", "≈0.07元"), listOf(b.tvTotalGold.text.toString(), b.tvMoney.text.toString()))
        assertEquals(listOf("喝水", "+100", "0/8", "做运动"), listOf(R.id.tv_motion_title, R.id.tv_motion_gold_num, R.id.tv_motion_process, R.id.tv_motion_button).map { sport(it).text.toString() })
        assertEquals(listOf("去提现", "去绑定", "去填写"), listOf("首次提现", "绑定手机号", "填写邀请码").map { task(it)!!.text.toString() })
    }

    @Test // double sign once a day; a second sign the same day is refused; the next day continues the streak
    fun doubleSignAndStreak() {
        open()
        // Tapping the first sign day and watching the video pays the double reward, 666 again.
        click(sign(0)); watchVideo(c)
        assertEquals("+666金币", reward())
        assertEquals("已签到", signText(0))
        click(sign(0))
        // 1332 = 666 from the sign-in + 666 from the double; the second tap paid nothing.
        assertEquals(1332, point())
        // Same server day, so no sign-in dialog appears and the points stay at 1332.
        open(signs = false)
        assertEquals(1332, point())
        assertEquals("已签到", signText(0))
        // One day ahead on the server, the second day pays 888 and the streak becomes 2.
        server.clockOffsetMillis = 86400000L
        assertEquals("签到成功，+888金币", open())
        assertEquals("已连续签到 2 天", b.tvTotalSignDay.text.toString())
        assertEquals(listOf("已领", "888金币"), listOf(signText(0), signText(1)))
    }

    @Test // a sport task starts, counts down, is refused before its time on the server, then pays
    fun sportTaskStartCountdownReceive() {
        open()
        val p = point()
        click(sport(R.id.tv_motion_button))
        assertEquals("00:30", sport(R.id.tv_motion_button).text.toString())
        // 31 s of looper time passes the 30 s local countdown, but the server clock has not moved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertEquals("领取", sport(R.id.tv_motion_button).text.toString())
        click(sport(R.id.tv_motion_button)); watchVideo(c)
        // So the server refuses this claim even though the screen offers it.
        await { ShadowToast.getTextOfLatestToast() == "运动时间未到" }
        // Moving the server 31 s ahead meets its own time check, so the next claim pays 100.
        server.clockOffsetMillis = 31000
        click(sport(R.id.tv_motion_button)); watchVideo(c)
        assertEquals("+100金币", reward())
        assertEquals(p + 100, point())
        assertEquals(listOf("1/8", "做运动"), listOf(sport(R.id.tv_motion_process).text.toString(), sport(R.id.tv_motion_button).text.toString()))
    }

    @Test // newbie tasks: withdraw and bind-phone screens; the invite-code dialog's checks, refusals and reward
    fun newbieTasks() {
        open()
        click(task("首次提现")!!)
        assertEquals(WithDrawActivity::class.java.name, next().component!!.className)
        click(task("绑定手机号")!!)
        val i = next()
        assertEquals(PhoneLoginActivity::class.java.name, i.component!!.className)
        // The bind task opens the login screen with from=1, which is bind mode.
        assertEquals(1, i.getIntExtra("from", 0))
        click(task("填写邀请码")!!)
        val d = ShadowAlertDialog.getLatestAlertDialog()
        // Types code into the dialog, taps the positive button and returns the toast that tap
        // produced, or null if none.
        fun enter(code: String): String? {
            d.findViewById<EditText>(R.id.base_invite_code_input).setText(code)
            ShadowToast.reset(); d.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); settle()
            return ShadowToast.getTextOfLatestToast()
        }
        // A code made only of a blank is refused as if nothing had been entered.
        assertEquals("请输入邀请码", enter(" "))
        assertEquals("不能填自己的邀请码", enter(UserInfoManager.getUserInfo(Utils.getApp()).inviteCode!!))
        // Logs in a second device straight against the server to get another user's invite code.
        val other = JsonParser.parseString((URL(server.baseUrl + "user/deviceLogin").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true; outputStream.write("{\"deviceId\":\"other\"}".toByteArray()); inputStream.reader().readText()
        }).asJsonObject["data"].asJsonObject["inviteCode"].asString
        val p = point()
        enter(other); watchVideo(c)
        assertEquals("+3000金币", reward())
        assertEquals(p + 3000, point())
        assertFalse(d.isShowing)
        // After the reward, the invite task row is gone, so task() returns null.
        assertNull(task("填写邀请码"))
    }
}
