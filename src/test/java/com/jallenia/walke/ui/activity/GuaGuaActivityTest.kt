/*
 * Plays the scratch-card screen against the rewards server. A drag over the whole card asks for a
 * result, the reward dialog shows the points earned, and reloads refresh the cards left. The third
 * test moves the server clock to walk through the empty, counting-down and video-offer states.
 */
package com.jallenia.walke.ui.activity

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.cssf.chargerelaxed.R
import com.jallenia.base.data.net.getApi
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class GuaGuaActivityTest : ScreenBase() {
    private fun text(a: GuaGuaActivity, id: Int) = a.findViewById<TextView>(id).text.toString()
    /**
     * The expected cards-left label for n, written with escapes.
     */
    private fun cards(n: Int) = "\u4eca\u65e5\u5269\u4f59\u522e\u522e\u5361\u6570\uff1a$n"

    private fun scratch(a: GuaGuaActivity) {
        val v = a.findViewById<View>(R.id.guagua_view)
        // Events go straight to the view's dispatchTouchEvent, not through the window.
        fun ev(act: Int, x: Float, y: Float) = v.dispatchTouchEvent(MotionEvent.obtain(0, 0, act, x, y, 0))
        ev(MotionEvent.ACTION_DOWN, 0f, 0f)
        // A 21 by 21 grid of moves from corner to corner covers the whole card surface.
        for (r in 0..20) for (c in 0..20) ev(MotionEvent.ACTION_MOVE, v.width * c / 20f, v.height * r / 20f)
        ev(MotionEvent.ACTION_UP, 0f, 0f)
    }

    @Test // card info, winners ticker, rule dialog, scratch -> server result -> reward dialog -> refresh
    fun scratchShowsTheRewardAndRefreshesTheCardsLeft() {
        login()
        val a = open(GuaGuaActivity::class.java).get()
        await { text(a, R.id.tv_num) == cards(3) }
        settle()
        // Splitting on the repeated prefix gives one more piece than it has occurrences, so 21
        // winners are listed.
        assertEquals(21, text(a, R.id.tv_luck_people).split("\u606d\u559c\u7528\u6237").size - 1)
        a.findViewById<View>(R.id.im_rule).performClick()
        val rule = ShadowDialog.getLatestDialog()
        rule.findViewById<View>(R.id.tv_button).performClick()
        assertFalse(rule.isShowing)
        scratch(a)
        // The reward dialog appears only after looper time passes, so each check also advances the
        // looper by 100 ms.
        await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); ShadowAlertDialog.getLatestAlertDialog() != null }
        val p = serverPoint()
        val d = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(shadowOf(d).message.startsWith("+${p}金币"))
        // The card shows as many fish as the result has: 1 for the 100 prize up to 5 for 2000.
        val fish = listOf(R.id.rl_item_1, R.id.rl_item_2, R.id.rl_item_3, R.id.rl_item_4, R.id.rl_item_5, R.id.rl_item_6).count { a.findViewById<View>(it).isSelected }
        // A 600 prize has index 2, so three fish must be selected.
        assertEquals(listOf(100, 300, 600, 1000, 2000).indexOf(p) + 1, fish)
        d.dismiss()
        await { text(a, R.id.tv_num) == cards(2) }
        // Commas are removed, so 1,000 compares as 1000; after the reset the balance is this prize
        // alone.
        assertEquals(p.toString(), text(a, R.id.tv_my_gold).replace(",", ""))
    }

    @Test // a scratch before the card info has come makes no request
    fun scratchBeforeTheInfoCameAsksNothing() {
        val a = open(GuaGuaActivity::class.java).get()
        // Settling first lets any load attempts finish before the scratch.
        settle()
        scratch(a)
        settle()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test // a scratch the server refuses (no cards left), the wait countdown reloading at its end, cards added through a video
    fun noCardsLeftCountsDownThenAVideoAddsCards() {
        login()
        val c = open(GuaGuaActivity::class.java); val a = c.get()
        await { text(a, R.id.tv_num) == cards(3) }
        // Uses up all three cards through the API and returns the time just after, from which the
        // server clock is later moved.
        val useAll = { runBlocking { repeat(3) { getApi().guaStart(HashMap()) } }; System.currentTimeMillis() }
        val t0 = useAll()
        scratch(a)
        await { ShadowToast.getTextOfLatestToast() == "刮刮卡已用完" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        c.pause().resume()
        await { text(a, R.id.tv_num) == cards(0) }
        // Right after the cards run out, the wait reads between 02:00 and 03:59.
        assertTrue(text(a, R.id.tv_count_down).matches(Regex("0[23]:[0-5]\\d\u540e\u53ef\u522e\u5361")))
        // Puts the server 177 s past the last use, a few seconds before the countdown ends.
        server.clockOffsetMillis = 177_000 - (System.currentTimeMillis() - t0)
        c.pause().resume()
        await { text(a, R.id.tv_count_down).startsWith("00:0") }
        // A day later the server hands out three fresh cards once the ended countdown reloads.
        server.clockOffsetMillis += 86_400_000
        waitFor { text(a, R.id.tv_num) == cards(3) }
        // Emptying the cards again and moving 181 s on passes the whole countdown, which leaves
        // the video offer.
        useAll(); server.clockOffsetMillis += 181_000
        c.pause().resume()
        // The hidden countdown still holds this text from the last tick, so wait for the reload itself too.
        await { text(a, R.id.tv_num) == cards(0) && text(a, R.id.tv_count_down) == "\u770b\u89c6\u9891\u5f973\u5f20\u522e\u522e\u5361" }
        // A single down event on this view is enough to ask for the video.
        a.findViewById<View>(R.id.rl_count_down).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        watchVideo(c)
        await { text(a, R.id.tv_num) == cards(3) }
        assertEquals(View.GONE, a.findViewById<View>(R.id.rl_count_down).visibility)
        // The video's own close was the return that skipped its reload: the next one reloads.
        runBlocking { getApi().guaStart(HashMap()) }
        c.pause().resume()
        await { text(a, R.id.tv_num) == cards(2) }
    }
}
