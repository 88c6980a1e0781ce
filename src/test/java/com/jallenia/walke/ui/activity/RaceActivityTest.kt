/*
 * Tests the step race screen on the test server. steps() first seeds yesterday's step count in
 * local preferences. Opening the screen then joins the day's race and shows a +300 reward dialog.
 * server.clockOffsetMillis moves the server two days ahead so that a race joined earlier can be
 * claimed. raceSums checks the entrant and pool figures, which depend on the day of month.
 */
package com.jallenia.walke.ui.activity

import android.view.View
import com.cssf.chargerelaxed.R
import com.jallenia.walke.ui.fragment.ScreenFlowBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RaceActivityTest : ScreenFlowBase() {
    private fun open() = start(RaceActivity::class.java).get()
    private fun gone(v: View, id: Int) = await { v.findViewById<View>(id).visibility == View.GONE }

    @Test fun autoJoinThenYesterdaysRewardWithEncryptedSteps() {
        loginDevice()
        // Stores 1500 steps for yesterday in the step_request preferences before the screen reads
        // them.
        steps(1500)
        val a = open()
        val v = a.window.decorView
        assertTrue(reward().startsWith("+300金币"))
        gone(v, R.id.rl_free_enroll)
        assertEquals("+300", text(v, R.id.tv_free_enroll_gold))
        assertTrue(text(v, R.id.tv_race_after_day_des).contains("免费报名+0.03元，预估收入+0.5元"))
        raceSums(v, 5000, 1.0) { it.toString() }
        assertEquals(View.GONE, v.findViewById<View>(R.id.tv_get_reward).visibility)
        click(v.findViewById(R.id.iv_rule))
        assertEquals(RaceRuleActivity::class.java.name, next(a))
        // With the server two days ahead, reopening the screen must offer the get-reward button
        // for the race joined above.
        server.clockOffsetMillis = 2 * 86_400_000L
        val w = open().window.decorView
        assertTrue(reward().startsWith("+300金币"))
        await { w.findViewById<View>(R.id.tv_get_reward).visibility == View.VISIBLE }
        click(w.findViewById(R.id.tv_get_reward))
        assertTrue(reward().startsWith("+5000金币"))
        gone(w, R.id.tv_get_reward)
        // 5600 = 300 from the first open + 300 from the second open + 5000 claimed, and the server
        // and the stored user must agree.
        assertEquals(5600, call { userInfo(HashMap()) }.point)
        assertEquals(5600, user().point)
    }

    @Test fun otherTargetJoinAndStepGate() {
        loginDevice()
        steps(1500)
        // Joins the 3000-step target through the API before the clock jump, so this is the race
        // that stands two server days later.
        call { raceJoin(hashMapOf("stepNumber" to "3000")) }
        server.clockOffsetMillis = 2 * 86_400_000L
        val v = open().window.decorView
        assertTrue(reward().startsWith("+300金币"))
        click(v.findViewById(R.id.tv_3000))
        // Choosing the 3000 target sets the enroll gold to +380; raceSums below uses reward 6000
        // and scale 0.83 for this target.
        await { text(v, R.id.tv_free_enroll_gold) == "+380" }
        raceSums(v, 6000, 0.83) { it.toString() }
        assertEquals(View.GONE, v.findViewById<View>(R.id.tv_get_reward).visibility)
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.rl_free_enroll).visibility)
        click(v.findViewById(R.id.rl_free_enroll))
        assertTrue(reward().startsWith("+380金币"))
        gone(v, R.id.rl_free_enroll)
    }
}
