/*
 * Robolectric tests for the charging tab fragment hosted in MainActivity: battery readings, coins
 * earned while charging, claim rules, storm levels, double mode, the new-user withdraw countdown
 * and the entry buttons. Each test calls launch() first, which logs the device in against the test
 * server, builds the activity and dismisses the daily reward dialog. After that, battery() drives
 * the fragment by broadcasting battery intents, click() and toast() observe the UI, and
 * serverPoint() reads the user's points straight from the server. Coin state is seeded through
 * MainFragment's static balance and its prefs keys "second", "data" and "last" before the fragment
 * reacts.
 */
package com.jallenia.walke.ui.fragment

import android.content.Intent
import android.os.BatteryManager.*
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.cssf.chargerelaxed.R
import com.didichuxing.doraemonkit.util.TimeUtils
import com.google.gson.JsonParser
import com.jallenia.ad.RewardVideoActivity
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.Utils
import com.jallenia.tools.activity.DeviceDetailsActivity
import com.jallenia.walke.AppTest
import com.jallenia.walke.databinding.FragmentMainBinding
import com.jallenia.walke.ui.activity.ClockInActivity
import com.jallenia.walke.ui.activity.GuaGuaActivity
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

class MainFragmentTest : AppTest() {
    /**
     * Set by launch(); close() tears it down after each test, and runCatching covers tests that
     * already destroyed it.
     */
    private lateinit var c: ActivityController<MainActivity>
    /**
     * The MainFragment binding, found as the one MainFragment among MainActivity's fragments.
     */
    private lateinit var b: FragmentMainBinding
    private val app get() = Utils.getApp()
    /**
     * The fragment's prefs; the tests write "second", "data" and "last" here to seed timer and
     * claim state.
     */
    private val sp get() = MainFragment.getPrefs()

    /** Logs the device in, opens MainActivity on the charging tab and closes the day's sign-in reward. */
    private fun launch() {
        // DoKit's battery receiver is one per JVM: drop listeners of screens left open by other tests
        val r = Class.forName("com.didichuxing.doraemonkit.util.BatteryUtils\$BatteryChangedReceiver\$LazyHolder")
            .getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null)
        (r.javaClass.getDeclaredField("mListeners").apply { isAccessible = true }.get(r) as MutableSet<*>).clear()
        // Both login callbacks are no-ops, so the await on the stored login is what makes the
        // login finish before the activity is built.
        SplashViewModel().login({}, {}); await { UserInfoManager.isLogin(app) }
        c = Robolectric.buildActivity(MainActivity::class.java).setup()
        b = c.get().supportFragmentManager.fragments.filterIsInstance<MainFragment>().single().mDataBinding
        // The day's sign-in dialog opens on launch and would otherwise be the latest dialog seen
        // by later reward() calls.
        reward()
    }
    @After fun close() { runCatching { c.pause().stop().destroy() } }
    /**
     * Waits for an alert dialog to show, then dismisses it and returns its message, whose first
     * line holds the coin amount.
     */
    private fun reward(): String {
        await { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val d = ShadowAlertDialog.getLatestAlertDialog()
        return shadowOf(d).message.toString().also { d.dismiss() }
    }
    /**
     * Clears old toasts so toast() only sees ones raised by this click, and advances the main
     * looper 600 ms before clicking.
     */
    private fun click(v: View) { ShadowToast.reset(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); v.performClick(); settle() }
    /**
     * Falls back to the custom view's android.R.id.message TextView when the toast has no plain
     * text.
     */
    private fun toast() = ShadowToast.getLatestToast()?.let { ShadowToast.getTextOfLatestToast() ?: it.view!!.findViewById<TextView>(android.R.id.message).text.toString() }
    /**
     * Pops the next started activity, so each call sees a new start only once.
     */
    private fun next() = shadowOf(c.get()).nextStartedActivity?.component?.className
    /**
     * POSTs an empty JSON body to user/info with the user's token header, then reads data.point
     * from the reply as an int.
     */
    private fun serverPoint() = JsonParser.parseString((URL(server.baseUrl + "user/info").openConnection() as HttpURLConnection).run {
        requestMethod = "POST"; doOutput = true; setRequestProperty("token", UserInfoManager.getUserToken(app))
        outputStream.write("{}".toByteArray()); inputStream.reader().readText() }).asJsonObject["data"].asJsonObject["point"].asInt
    private fun battery(level: Int, status: Int) {
        // Scale is fixed at 100, so level is a percentage; temperature 315 is shown as 31.5°C and
        // voltage 4123 as 4.123V, as the assertion below expects.
        app.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(EXTRA_LEVEL, level).putExtra(EXTRA_SCALE, 100)
            .putExtra(EXTRA_TEMPERATURE, 315).putExtra(EXTRA_VOLTAGE, 4123).putExtra(EXTRA_STATUS, status))
        // The receiver runs on the main looper, so idling it makes the views update before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test // battery readings, coins while charging, a top bubble claimed through the server
    fun chargingTabShowsBatteryEarnsAndClaimsBubble() {
        // Reset before launch so the coins earned while charging start from zero.
        MainFragment.setBalance(0)
        launch()
        battery(85, BATTERY_STATUS_CHARGING)
        assertEquals(listOf("850mAh", "31.5°C", "4.123V", "85%"), listOf(b.tvCapacity, b.tvTem, b.tvVoltage, b.tvNow).map { it.text.toString() })
        // Waits until the claim button shows a positive coin amount, which needs the charging
        // timer to have run.
        await { Regex("领取[1-9]\\d*金币").matches(b.tvGetgold.text) }
        // A bubble must be laid out and visible for performClick to count as a real tap on it.
        assertTrue(b.tvTopGold3.isShown && b.tvTopGold3.width > 0)
        val before = serverPoint()
        click(b.tvTopGold3)
        // Peeks first so that the video is watched only if the bubble opened the reward video.
        if (shadowOf(c.get()).peekNextStartedActivity()?.component?.className == RewardVideoActivity::class.java.name) watchVideo(c)
        val got = serverPoint() - before
        assertTrue(got > 0)
        // The reward dialog's first line must match the points the server actually added.
        assertEquals("+${got}金币", reward().lines()[0])
    }

    @Test // level images; coins only below 100 % and under the daily limit, a stale day starts over, closing stops it
    fun levelImagesAndStepTimerRules() {
        launch()
        // Boundary pairs: 20 uses the 20 image, 21 to 49 the 50 image, 50 to 80 the 80 image, 81
        // the 99 image and 100 its own.
        for ((level, img) in listOf(20 to R.drawable.bg_main_battery_20, 21 to R.drawable.bg_main_battery_50, 49 to R.drawable.bg_main_battery_50,
                50 to R.drawable.bg_main_battery_80, 80 to R.drawable.bg_main_battery_80, 81 to R.drawable.bg_main_battery_99, 100 to R.drawable.bg_main_battery_100)) {
            battery(level, BATTERY_STATUS_DISCHARGING)
            assertEquals(img, shadowOf(b.ivBatteryLevel.drawable).createdFromResId)
        }
        // Seeds balance, seconds charged and the day stamp, charges for 1.5 s, then unplugs and
        // returns the coins earned in that window.
        fun charge(level: Int, second: Int, at: Long): Int {
            MainFragment.setBalance(0); sp.put("second", second); sp.put("data", at)
            battery(level, BATTERY_STATUS_CHARGING); Thread.sleep(1500); battery(level, BATTERY_STATUS_DISCHARGING)
            return MainFragment.getGoldBalance()
        }
        val now = TimeUtils.getNowMills()
        // A full battery earns nothing.
        assertEquals(0, charge(100, 0, now))
        // 3600 seconds already charged today hits the daily limit, so nothing is earned.
        assertEquals(0, charge(90, 3600, now))
        // With the same 3600 seconds but a stamp two days old, the day starts over and coins are
        // earned.
        assertTrue(charge(90, 3600, now - 2 * 86400000L) > 0)
        battery(90, BATTERY_STATUS_CHARGING)
        // The activity is destroyed while still charging.
        c.pause().stop().destroy()
        val n = MainFragment.getGoldBalance(); Thread.sleep(1500)
        // No coins are added after destroy, so the timer stopped with the screen.
        assertEquals(n, MainFragment.getGoldBalance())
    }

    @Test // the claim button: full battery, too little, claimed through the server, refused by the server
    fun claimRules() {
        launch()
        // Balance is set after the full broadcast so the full-battery check is what rejects the
        // click.
        battery(100, BATTERY_STATUS_FULL); MainFragment.setBalance(0)
        click(b.tvGetgold)
        assertEquals("当前电量已满", toast())
        battery(80, BATTERY_STATUS_DISCHARGING)
        // Seeds balance, "last" and "second", clicks claim and waits for the toast the click
        // raises.
        fun claim(balance: Int, last: Int, second: Int): String? {
            MainFragment.setBalance(balance); sp.put("last", last); sp.put("second", second)
            click(b.tvGetgold); await { toast() != null }; return toast()
        }
        // Balance 249 with last 150 is refused locally with the charge-more toast.
        assertEquals("多多充电，赚取更多金币~", claim(249, 150, 0))
        val p = serverPoint()
        // Balance 100, last 0, second 40 succeeds, and the server's points rise by 200.
        assertEquals("领取成功！", claim(100, 0, 40))
        assertEquals(p + 200, serverPoint())
        // After a claim the button shows zero and "last" keeps the claimed balance of 100.
        assertEquals("领取0金币", b.tvGetgold.text.toString())
        assertEquals(100, sp.getInt("last"))
        // Balance 300 with last 100 gets the server's error toast; the server's points stay
        // unchanged and the local balance remains 300.
        assertEquals("领取数据异常", claim(300, 100, 0))
        assertEquals(p + 200, serverPoint())
        assertEquals(300, MainFragment.getGoldBalance())
    }

    @Test // double mode's countdown, doubled amounts and refusal; one storm level a day until all seven are cleared
    fun stormLevelsAndDoubleMode() {
        launch()
        // The seven storm level items, day 1 to day 7.
        val items = listOf(b.seizeGoldItem1, b.seizeGoldItem2, b.seizeGoldItem3, b.seizeGoldItem4, b.seizeGoldItem5, b.seizeGoldItem6, b.seizeGoldItem7)
        fun des() = items.map { it.findViewById<TextView>(R.id.tv_seize_gold_des).text.toString() }
        // Day 1 is open and can be doubled; the others show how many days until they open.
        assertEquals(listOf("可翻倍", "2天", "3天", "4天", "5天", "6天", "7天"), des())
        click(b.lavDoubleGold)
        watchVideo(c)
        // Watching the video starts double mode, whose countdown starts just under ten minutes.
        await { b.tvDownload.text.startsWith("09:5") }
        // In double mode the first item's bubble shows the doubled 1200 coins.
        assertEquals("+1200金币", items[0].findViewById<TextView>(R.id.tv_suspension).text.toString())
        click(b.lavDoubleGold); watchVideo(c)
        // A second double request is refused while the mode is running.
        await { toast() == "翻倍模式进行中" }
        click(items[0]); watchVideo(c)
        assertEquals("+1200金币", reward().lines()[0])
        // Claiming day 1 marks it as taken and makes day 2 the doublable one.
        assertEquals(listOf("已领", "可翻倍"), des().take(2))
        click(items[1]); watchVideo(c)
        // Only one level per day: day 2 is refused on the same day.
        await { toast() == "今日已闯关，明天再来" }
        for (day in 1..6) {
            // Moving the server clock forward a day per step opens the next level each time.
            server.clockOffsetMillis = day * 86400000L
            click(items[day]); watchVideo(c); reward()
        }
        assertEquals(List(7) { "通关" }, des())
        click(items[6])
        // Clicking after all seven are cleared only shows the all-cleared toast.
        assertEquals("已全部通关", toast())
    }

    @Test // new-user withdraw countdown from the server's limit, finished text; no new feed ad within 30 s
    fun withdrawCountdownAndFeedAdThrottle() {
        launch()
        // The countdown starts from the server's limit, so it reads 04 minutes and some seconds.
        await { Regex("新用户04:[0-5]\\d后可提现0.3元").matches(b.tvTimer.text) }
        assertEquals(View.VISIBLE, b.rlTimer.visibility)
        val ad = b.llAdContent.getChildAt(0)
        assertNotNull(ad)
        // A one-second limit has already run out when the screen comes back.
        MMKVUtil.save("countdown_limit_time", 1)
        c.pause().resume(); settle()
        assertEquals("请及时绑定微信提现0.3元", b.tvTimer.text.toString())
        // The same ad view is still there, so resuming within 30 s loaded no new feed ad.
        assertSame(ad, b.llAdContent.getChildAt(0))
    }

    @Test // entries: earn and turntable tabs, clock-in after the video, device details, withdraw, the fourth bubble
    fun entriesOpenTheirScreens() {
        launch()
        // The ViewPager on MainActivity, which the earn and turntable entries switch instead of
        // starting a screen.
        val pager = c.get().mDataBinding.viewPager
        click(b.flEarnEntry)
        assertEquals(1, pager.currentItem)
        click(b.flLuckyEntry)
        assertEquals(2, pager.currentItem)
        // Clock-in opens only after the reward video.
        click(b.flClockIn); watchVideo(c)
        assertEquals(ClockInActivity::class.java.name, next())
        click(b.clSbxq)
        assertEquals(DeviceDetailsActivity::class.java.name, next())
        click(b.rlTimer)
        assertEquals(WithDrawActivity::class.java.name, next())
        val clockIn = b.ivTopTurntable.visibility == View.VISIBLE // h5Type 5 shows the text view, 6 the frame
        click(b.ivTopTurntable)
        if (clockIn) watchVideo(c)
        assertEquals((if (clockIn) ClockInActivity::class.java else GuaGuaActivity::class.java).name, next())
    }
}
