/*
 * Drives the phone-login screen against the test server, after a device login. Each test enters a
 * number, requests a code, enters a code and taps login, then checks the toasts, the countdown
 * label and the user's bindMobile flag. bindMobile is read both from the saved user and from the
 * server. The code that was sent is always read back through server.sentCode, so no test hardcodes
 * it. The number in phone is eleven digits, and the format test drops one digit to get a rejected
 * number.
 */
package com.jallenia.walke.ui.activity

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.cssf.chargerelaxed.R
import com.jallenia.walke.ui.fragment.ScreenFlowBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class PhoneLoginActivityTest : ScreenFlowBase() {
    private val phone = "13912345678"
    /**
     * Passes the optional intent straight to start, which records the controller so ScreenFlowBase
     * destroys it after the test.
     */
    private fun open(i: Intent? = null) = start(PhoneLoginActivity::class.java, i).get()
    private fun PhoneLoginActivity.set(id: Int, s: String) = findViewById<EditText>(id).setText(s)
    private fun PhoneLoginActivity.getCode(): TextView = findViewById(R.id.tv_get_code)

    @Test fun bindPhoneWithSentCodeClosesScreen() {
        loginDevice()
        // The extra from=1 opens the screen in bind mode, which the title shows; the earn tab's
        // bind task sends the same extra.
        val a = open(Intent().putExtra("from", 1))
        assertEquals("绑定手机号", text(a.window.decorView, R.id.tv_title))
        a.set(R.id.et_phone, phone)
        click(a.getCode())
        await { toast() == "验证码已发送" }
        assertEquals("60S", a.getCode().text.toString())
        a.set(R.id.et_code, server.sentCode(phone))
        click(a.findViewById(R.id.rl_login))
        await { a.isFinishing }
        assertEquals("登录成功", toast())
        assertEquals(1, user().bindMobile)
        // The flag must be 1 in the stored user and in a fresh userInfo call, so the login must
        // have updated both sides.
        assertEquals(1, call { userInfo(HashMap()) }.bindMobile)
    }

    @Test fun tapWhileTheSendIsPendingSendsNoSecondCode() {
        loginDevice()
        val a = open()
        a.set(R.id.et_phone, phone)
        // run(600) spaces this tap from earlier ones and reset drops older toasts. performClick is
        // used instead of click because click would settle and let the send finish before the
        // second tap.
        run(600); ShadowToast.reset(); a.getCode().performClick()
        // Both the real clock and Robolectric's clock move 600 ms, so neither clock counts the
        // second tap as too close to the first while the first send is still pending.
        Thread.sleep(600); ShadowSystemClock.advanceBy(Duration.ofMillis(600))
        a.getCode().performClick()
        settle()
        // One request, one answer: a second one would toast the server's refusal.
        assertEquals(listOf(1, "验证码已发送", "60S"), listOf(ShadowToast.shownToastCount(), toast(), a.getCode().text.toString()))
    }

    @Test fun phoneFormatCodeChecksCountdownAndWrongCode() {
        loginDevice()
        val a = open()
        assertNotEquals("绑定手机号", text(a.window.decorView, R.id.tv_title))
        val login = a.findViewById<android.view.View>(R.id.rl_login)
        a.set(R.id.et_phone, "1391234567")
        click(a.getCode()); assertEquals("请输入正确的手机号", toast())
        click(login); assertEquals("请输入正确的手机号", toast())
        a.set(R.id.et_phone, phone)
        click(login); assertEquals("请先获取短信验证码", toast())
        click(a.getCode()); await { toast() == "验证码已发送" }
        click(login); assertEquals("请输入短信验证码", toast())
        // Picks a code that must differ from the one sent: 000000, unless that is the sent code,
        // in which case it is 111111.
        a.set(R.id.et_code, if (server.sentCode(phone) == "000000") "111111" else "000000")
        click(login); await { toast() == "验证码错误" }
        assertFalse(a.isFinishing)
        assertEquals(0, user().bindMobile)
        // A tap during the countdown adds no toast, so the latest toast is still the wrong-code
        // one.
        click(a.getCode())
        assertEquals("验证码错误", toast())
        // Sixty seconds of looper time run the countdown out, which puts the label back to 获取.
        run(60_000)
        assertEquals("获取", a.getCode().text.toString())
        // Moves the server 61 s ahead so that, on the server's clock too, more than 60 s have
        // passed since the last send.
        server.clockOffsetMillis = 61_000
        click(a.getCode()); await { toast() == "验证码已发送" }
    }
}
