/*
 * Robolectric test for the race fragment, which it adds straight into MainActivity's content. A
 * 9000-step day with an 8000-step entry, read with the server clock two days ahead, leaves a
 * settled record to claim. The test checks the free-enroll amounts for the default and the 8000
 * tiers, claims the record reward and the free enrollment, then checks the rule entry and the ad.
 */
package com.jallenia.walke.ui.fragment

import android.view.View
import com.cssf.chargerelaxed.R
import com.jallenia.walke.ui.activity.RaceRuleActivity
import java.text.DecimalFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RaceFragmentTest : ScreenFlowBase() {
    @Test fun hostedRaceRecordsRewardJoinAndRule() {
        loginDevice()
        // With 9000 steps, the 8000-step race joined below is met.
        steps(9000)
        call { raceJoin(hashMapOf("stepNumber" to "8000")) }
        // Two days ahead, the joined race is past and its reward can be claimed.
        server.clockOffsetMillis = 2 * 86_400_000L
        val m = main()
        val f = RaceFragment()
        // commitNow makes requireView() usable on the next line.
        m.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        val v = f.requireView()
        // The default tier offers 300 coins for free enrollment, and the reward button stays
        // hidden until the record is checked.
        await { text(v, R.id.tv_free_enroll_gold) == "+300" }
        assertEquals(View.GONE, v.findViewById<View>(R.id.tv_get_reward).visibility)
        click(v.findViewById(R.id.tv_8000))
        await { text(v, R.id.tv_free_enroll_gold) == "+460" }
        assertTrue(text(v, R.id.tv_race_after_day_des).contains("免费报名+0.046元，预估收入+0.7元"))
        // The record sums are checked with thousands grouping: 7000 coins and 0.67.
        raceSums(v, 7000, 0.67) { DecimalFormat("#,###").format(it) }
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.tv_get_reward).visibility)
        click(v.findViewById(R.id.tv_get_reward))
        assertTrue(reward().startsWith("+7000金币"))
        await { v.findViewById<View>(R.id.tv_get_reward).visibility == View.GONE }
        click(v.findViewById(R.id.rl_free_enroll))
        assertTrue(reward().startsWith("+460金币"))
        await { v.findViewById<View>(R.id.rl_free_enroll).visibility == View.GONE }
        // After both claims the local points match the server's.
        assertEquals(call { userInfo(HashMap()) }.point, user().point)
        click(v.findViewById(R.id.iv_race_rule))
        assertEquals(RaceRuleActivity::class.java.name, next(m))
        assertTrue(f.adContainer!!.childCount > 0)
    }
}
