/*
 * Defines ScreenBase, the helpers that screen tests in this package share, and ScreensTest, which
 * covers the withdraw, choose-login and personal screens. ScreenBase logs the device in through
 * SplashViewModel and sets the test server's clock to a given time of day. It also pumps the main
 * looper until a condition holds, launches activities through Robolectric, follows started intents
 * and sends back keys. Expected texts are built from values fetched from the server or from
 * UserInfoManager, so the tests follow whatever the server hands out.
 */
package com.jallenia.walke.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import com.jallenia.base.R
import com.jallenia.base.data.net.getApi
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.presenter.GuaguaActivityPresenter
import com.jallenia.base.presenter.PhoneLoginActivityPresenter
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.walke.AppTest
import com.jallenia.walke.ui.splash.SplashViewModel
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** For screen tests: the app's own device login, server clock and points, long waits. */
abstract class ScreenBase : AppTest() {
    val app get() = RuntimeEnvironment.getApplication()
    /**
     * Runs the app's own device login and waits until the success callback sets ok; the failure
     * callback does nothing, so a failed login leaves ok false.
     */
    fun login() { var ok = false; SplashViewModel().login({ ok = true }, {}); await { ok } }
    fun serverPoint() = runBlocking { getApi().userInfo(HashMap()) }.data.point
    /**
     * Sets the server clock to h:m:s today in the system zone. For example, at(8, 30, 0.5) adds
     * (8*60+30)*60+0.5 = 30600.5 s, that is 30 600 500 ms, to local midnight. The offset stored is
     * that instant minus the current time.
     */
    fun at(h: Int, m: Int, s: Double) {
        val t = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + ((h * 60 + m) * 60 + s) * 1000
        server.clockOffsetMillis = t.toLong() - System.currentTimeMillis()
    }
    fun waitFor(c: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        // Each round idles the main looper, then checks the condition and fails once 20 s of wall
        // time have passed. The 20 ms sleep gives background threads time between rounds.
        while (true) { shadowOf(Looper.getMainLooper()).idle(); if (c()) return; assertTrue(System.currentTimeMillis() < end); Thread.sleep(20) }
    }
    fun <T : Activity> open(c: Class<T>, i: Intent? = null): ActivityController<T> = Robolectric.buildActivity(c, i).setup()
    /**
     * Takes the next intent the activity started, asserts its target class and really launches it,
     * so the next screen runs with the exact extras it was sent.
     */
    fun <T : Activity> next(a: Activity, c: Class<T>): T { val i = shadowOf(a).nextStartedActivity; assertEquals(c.name, i.component?.className); return open(c, i).get() }
    /**
     * Sends a full down and up back key pair and reports whether the activity began finishing;
     * false means the screen kept back for itself.
     */
    fun back(a: Activity): Boolean {
        for (act in intArrayOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) a.dispatchKeyEvent(KeyEvent(act, KeyEvent.KEYCODE_BACK))
        return a.isFinishing
    }
}

class ScreensTest : ScreenBase() {
    @Test // WithDrawActivity rereads balances on resume, opens the withdraw page in WebViewActivity
    fun withdrawShowsBalancesAndOpensTheWithdrawPage() {
        login()
        val c = open(WithDrawActivity::class.java); val a = c.get()
        assertEquals("我的金币：0", a.mDataBinding.goldText.text.toString())
        var got = false
        // The presenter runs apart from the screen, so only the resume below can bring the new
        // balance into the texts.
        GuaguaActivityPresenter().startGuaGua { got = true }
        await { got }
        // Pausing and resuming triggers the reread; the gold text must then show the server's
        // point value.
        c.pause().resume()
        assertEquals("我的金币：${serverPoint()}", a.mDataBinding.goldText.text.toString())
        assertEquals("可提现余额：${UserInfoManager.getUserInfo(app).money}元", a.mDataBinding.moneyText.text.toString())
        a.mDataBinding.withdrawButton.performClick()
        val w = next(a, WebViewActivity::class.java)
        assertEquals("https://app.example/withdraw?projectId=1", shadowOf(w.findViewById<WebView>(R.id.base_web_view)).lastLoadedUrl)
        w.findViewById<View>(R.id.base_web_back).performClick()
        assertTrue(w.isFinishing)
    }

    @Test // ChooseLoginActivity's entries, closing once a phone login finished; PersonalActivity shows the user
    fun chooseLoginClosesAfterPhoneLoginAndPersonalShowsTheUser() {
        login()
        val c = open(ChooseLoginActivity::class.java); val a = c.get()
        a.mDataBinding.phoneLoginLayout.performClick()
        shadowOf(a).nextStartedActivity.let { assertEquals(PhoneLoginActivity::class.java.name, it.component?.className) }
        a.mDataBinding.wechatLoginLayout.performClick()
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast())
        a.mDataBinding.agreementText.performClick()
        assertTrue(next(a, WebViewActivity::class.java).intent.getStringExtra("url")!!.startsWith("http"))
        // A resume before any phone login must leave the screen open.
        c.pause().resume()
        assertFalse(a.isFinishing)
        val p = PhoneLoginActivityPresenter(); val m = "13800138000"; var ok = false
        // Sends a code and logs in through the presenter, outside the screen, reading the code
        // back from the server.
        p.sendMobileCode(a, m) {}
        await { server.sentCode(m) != null }
        p.phoneLogin(a, m, server.sentCode(m)) { ok = true }
        await { ok }
        // The next resume sees the finished phone login and closes the screen.
        c.pause().resume()
        assertTrue(a.isFinishing)
        val pa = open(PersonalActivity::class.java).get()
        // The name matches 用户 followed by the last four digits of 13800138000.
        assertEquals("用户8000", pa.mDataBinding.nameText.text.toString())
        assertEquals("邀请码：" + UserInfoManager.getUserInfo(app).inviteCode, pa.mDataBinding.inviteCodeText.text.toString())
    }
}
