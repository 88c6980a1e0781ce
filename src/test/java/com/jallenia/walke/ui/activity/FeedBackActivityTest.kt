/*
 * Checks the feedback screen's character counter and both submit outcomes through ScreenFlowBase
 * helpers.
 */
package com.jallenia.walke.ui.activity

import android.content.Intent
import android.widget.EditText
import com.cssf.chargerelaxed.R
import com.jallenia.walke.ui.fragment.ScreenFlowBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FeedBackActivityTest : ScreenFlowBase() {
    @Test fun feedbackCountedThankedAndClosed() {
        val a = start(FeedBackActivity::class.java).get()
        a.findViewById<EditText>(R.id.et).setText("电量掉得快")
        // The five-character text counts as 5 of the 200 allowed.
        assertEquals("5/200", text(a.window.decorView, R.id.tv_count))
        click(a.findViewById(R.id.submit_button))
        assertEquals("感谢您的反馈", toast())
        assertTrue(a.isFinishing)
    }

    @Test fun emptyFeedbackRefused() {
        // Started with an empty intent, so no extras; submitting with no text shows a toast and
        // leaves the screen open.
        val a = start(FeedBackActivity::class.java, Intent()).get()
        click(a.findViewById(R.id.submit_button))
        assertEquals("还没有填写哦", toast())
        assertFalse(a.isFinishing)
    }
}
