/*
 * Defines ScreenFlowBase, the base shared by several screen tests, and LuckFragmentTest for the
 * lucky-wheel tab. ScreenFlowBase starts activities and records them so closeAll destroys them
 * after each test. It also wraps API calls that must return code 200, spaces taps 600 ms apart,
 * reads toasts and reward dialogs, and seeds yesterday's steps and the expected race figures.
 * LuckFragmentTest draws on the wheel from tab 2 or from the main tab's entry. It checks that the
 * lit item matches the prize in the reward dialog and follows the draw count from three free draws
 * to a video draw, a countdown and none.
 */
package com.jallenia.walke.ui.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.cssf.chargerelaxed.R
import com.jallenia.base.data.bean.BaseResponse
import com.jallenia.base.data.net.RewardsApi
import com.jallenia.base.data.net.getApi
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.walke.AppTest
import com.jallenia.walke.ui.main.MainActivity
import com.jallenia.walke.ui.splash.SplashViewModel
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Locale
import kotlin.math.pow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The app's own login, the screens a test opens closed after it, and short helpers for taps, toasts and reward dialogs. */
abstract class ScreenFlowBase : AppTest() {
    /**
     * Holds every controller from start so closeAll can tear each one down; runCatching skips
     * those that fail to close.
     */
    private val opened = ArrayList<ActivityController<*>>()
    @After fun closeAll() = opened.forEach { runCatching { it.pause().stop().destroy() } }
    /**
     * The controller is recorded before setup, so even a screen whose setup throws is closed after
     * the test.
     */
    fun <A : Activity> start(c: Class<A>, i: Intent? = null): ActivityController<A> =
        Robolectric.buildActivity(c, i).also { opened += it }.setup().also { settle() }
    fun loginDevice() { var ok = false; SplashViewModel().login({ ok = true }, {}); await { ok } }
    fun loginPhone(m: String = "13800138000") {
        // Runs a device login only when no token is stored. A code is then sent, and the user
        // returned by the mobile login replaces the stored one.
        if (UserInfoManager.getUserToken(app()).isEmpty()) loginDevice()
        call { sendCode(hashMapOf("mobile" to m)) }
        UserInfoManager.saveUserBean(app(), call { mobileLogin(hashMapOf("mobile" to m, "code" to server.sentCode(m))) })
    }
    /**
     * Runs the API call synchronously; any code other than 200 fails the test with the server's
     * msg, otherwise data is returned.
     */
    fun <T> call(f: suspend RewardsApi.() -> BaseResponse<T>): T = runBlocking { getApi().f() }.also { assertEquals(it.msg, 200, it.code) }.data
    fun app() = RuntimeEnvironment.getApplication()
    fun user() = UserInfoManager.getUserInfo(app())
    fun toast(): String? = ShadowToast.getTextOfLatestToast()
    fun run(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * The 600 ms of looper time first keeps taps in a test at least that far apart on the looper
     * clock; performClick must report a listener.
     */
    fun click(v: View) { run(600); assertTrue(v.performClick()); settle() }
    /**
     * Null when the activity started nothing.
     */
    fun next(a: Activity) = shadowOf(a).nextStartedActivity?.component?.className
    fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()
    /** Waits for a reward dialog (not the day's sign-in one); returns its message and closes it. */
    fun reward(): String {
        var d: AlertDialog? = null
        // Each round idles 200 ms and takes the last AlertDialog that is showing and whose message
        // does not start with 签到, so an open sign-in dialog is passed over.
        await { run(200); d = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .lastOrNull { it.isShowing && !shadowOf(it).message.startsWith("签到") }; d != null }
        return shadowOf(d).message.toString().also { d!!.dismiss(); settle() }
    }
    fun main(): MainActivity = start(MainActivity::class.java).get()
    fun tab(m: MainActivity, i: Int) = click(m.mDataBinding.tabContainer.getChildAt(i))
    /**
     * A calendar shifted by off days from now; day(-1) is yesterday at the current time of day.
     */
    private fun day(off: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, off) }
    /**
     * Stores yesterday's steps under steps_ followed by the date as yyyy-MM-dd, using commit so
     * the value is written before a screen opens.
     */
    fun steps(yesterday: Int) = app().getSharedPreferences("step_request", 0).edit()
        .putInt("steps_" + SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day(-1).time), yesterday).commit()
    /** Race sums: 20920 entrants a full day, times 1.02 per day of month, scaled by the target. */
    fun raceSums(v: View, reward: Int, scale: Double, count: (Int) -> String) {
        // On day 10 with scale 1.0: 20920 * 1.02^10 ≈ 25501.4, truncated to 25501. With scale 0.83
        // this gives 25501 * 0.83 = 21165.83, truncated to 21165.
        fun n(off: Int) = ((20920 * 1.02.pow(day(off).get(Calendar.DAY_OF_MONTH))).toInt() * scale).toInt()
        val f = DecimalFormat("#,###.##")
        // The pool is entrants * reward / 10000 in yuan; for example, 25501 * 5000 / 10000 =
        // 12750.5, which shows as 12,750.5元.
        assertEquals(listOf(count(n(0)), f.format(n(0) * reward / 10000.0) + "元", count(n(-1)), f.format(n(-1) * reward / 10000.0) + "元"),
            listOf(R.id.tv_race_going_join_num, R.id.tv_ongoing_total_red_wall, R.id.tv_before_join_num, R.id.tv_before_total_income).map { text(v, it) })
        // The hour label must show 23 minus the current hour in two digits, so at 14:xx it reads
        // 09.
        await { text(v, R.id.tv_hour) == "%02d".format(23 - day(0).get(Calendar.HOUR_OF_DAY)) }
    }
}

class LuckFragmentTest : ScreenFlowBase() {
    /**
     * Ordered by wheel item, so prize i belongs to rl_item{i}.
     */
    private val prizes = listOf("+1000金币", "手机碎片 x1", "+2000金币", "手机碎片 x2", "+3000金币", "手机碎片 x5", "+4000金币", "手机碎片 x10")
    private fun luck(m: MainActivity) = m.supportFragmentManager.fragments.filterIsInstance<LuckFragment>().first().requireView()
    /**
     * rl_item8 is the draw button, not a prize; its label tv_des_item8 shows the draw count or
     * state.
     */
    private fun button(v: View) = v.findViewById<View>(R.id.rl_item8)

    /** Reads the reward dialog of a draw; asserts the wheel stopped on the item of that prize. */
    private fun landed(v: View): Int {
        // indexOf gives -1 for a prize not in the list, which never equals a lit index, so the
        // assert below fails.
        val i = prizes.indexOf(reward().lines()[0])
        // Exactly one iv_luck may be visible, and it must be in the item of the prize shown.
        val lit = (0..7).filter { v.findViewById<View>(resId("rl_item$it")).findViewById<View>(R.id.iv_luck).visibility == View.VISIBLE }
        assertEquals(listOf(i), lit)
        return i
    }
    /**
     * Resolves rl_item0 to rl_item7 by name at run time.
     */
    private fun resId(n: String) = app().resources.getIdentifier(n, "id", app().packageName)

    @Test fun drawSpinsToServerPrizeAndShowsReward() {
        loginDevice()
        val m = main()
        tab(m, 2)
        val v = luck(m)
        // A fresh device starts with three draws.
        await { text(v, R.id.tv_des_item8) == "剩余3次" }
        assertTrue(text(v, R.id.tv_luck_people).startsWith("恭喜"))
        click(button(v))
        landed(v)
        assertEquals("剩余2次", text(v, R.id.tv_des_item8))
        assertEquals(call { userInfo(HashMap()) }.point, user().point)
        click(v.findViewById(R.id.iv_rule))
        assertEquals("转盘规则", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
    }

    @Test fun videoChanceCountdownAndUsedUp() {
        loginDevice()
        val c = start(MainActivity::class.java)
        tab(c.get(), 2)
        val v = luck(c.get())
        await { text(v, R.id.tv_des_item8) == "剩余3次" }
        // Once the three free draws are used, the button asks for more draws.
        repeat(3) { click(button(v)); landed(v) }
        assertEquals("获取次数", text(v, R.id.tv_des_item8))
        // A watched video grants exactly one draw.
        click(button(v)); watchVideo(c)
        await { text(v, R.id.tv_des_item8) == "剩余1次" }
        assertEquals("抽奖次数已发放", toast())
        click(button(v)); landed(v)
        // After the video draw, the label counts down minutes and seconds, starting in the first
        // or second minute.
        await { text(v, R.id.tv_des_item8).matches(Regex("0[12]:\\d\\d 后可抽奖")) }
        click(button(v))
        assertEquals("请倒计时结束后再来", toast())
        // Six more draws through the API, each after moving the server clock 121 s past the
        // countdown, use up the rest. The resume then loads the used-up state.
        repeat(6) { server.clockOffsetMillis += 121_000; call { luckDraw(HashMap()) }.let {} }
        c.pause().resume(); settle()
        await { text(v, R.id.tv_des_item8) == "次数已用完" }
        click(button(v))
        assertEquals("次数已用完", toast())
    }

    @Test fun chargingTabEntryDrawsOnTurntable() {
        loginDevice()
        val m = main()
        // Tapping the main tab's lucky entry switches the pager to item 2 and draws at once, so
        // landed finds a result without a tap on the button.
        click(m.supportFragmentManager.fragments.filterIsInstance<MainFragment>().first().mDataBinding.flLuckyEntry)
        val v = luck(m)
        landed(v)
        assertEquals(2, m.mDataBinding.viewPager.currentItem)
        assertEquals("剩余2次", text(v, R.id.tv_des_item8))
    }
}
