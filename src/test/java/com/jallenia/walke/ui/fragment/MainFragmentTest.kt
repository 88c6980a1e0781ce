package com.jallenia.walke.ui.fragment

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager.*
import android.os.Looper
import android.widget.TextView
import com.cssf.chargerelaxed.R
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.Utils
import com.jallenia.walke.AppTest
import com.jallenia.walke.ui.main.MainActivity
import com.jallenia.walke.ui.splash.SplashViewModel
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class MainFragmentTest : AppTest() {
    private fun app() = Utils.getApp()
    private fun launch(): Pair<MainActivity, MainFragment> {
        SplashViewModel().login({}, {}); await { UserInfoManager.isLogin(app()) }
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get(); settle()
        return a to a.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
    }
    private fun battery(level: Int, status: Int) {
        // DoKit's battery receiver is a JVM singleton bound to the app of the first test that registered it
        val r = Class.forName("com.didichuxing.doraemonkit.util.BatteryUtils\$BatteryChangedReceiver\$LazyHolder")
            .getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null) as android.content.BroadcastReceiver
        if (shadowOf(app()).registeredReceivers.none { it.broadcastReceiver === r }) app().registerReceiver(r, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        app().sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(EXTRA_LEVEL, level).putExtra(EXTRA_SCALE, 100)
            .putExtra(EXTRA_TEMPERATURE, 315).putExtra(EXTRA_VOLTAGE, 4123).putExtra(EXTRA_STATUS, status))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun chargingTab() {
        MainFragment.setBalance(0)
        val (a, f) = launch(); val b = f.mDataBinding
        battery(85, BATTERY_STATUS_CHARGING)
        println("CAP=" + b.tvCapacity.text + " TEM=" + b.tvTem.text + " V=" + b.tvVoltage.text + " NOW=" + b.tvNow.text)
        println("IMG=" + shadowOf(b.ivBatteryLevel).imageResourceId + " exp " + R.drawable.bg_main_battery_99)
        await { b.tvGetgold.text.toString().let { it != "领取0金币" && it.startsWith("领取") } }
        println("GOLD=" + b.tvGetgold.text)
        println("TOP=" + b.tvTopGold3.text + " vis " + b.tvTopGold3.visibility + " flTop4 " + b.flTop4.visibility + " turn " + b.ivTopTurntable.visibility)
        b.tvTopGold3.performClick(); await { ShadowAlertDialog.getLatestAlertDialog() != null }
        println("DIALOG=" + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message + " point " + UserInfoManager.getUserInfo(app()).point)
        println("TIMER=" + b.tvTimer.text + " vis " + b.rlTimer.visibility)
        for (i in listOf(b.seizeGoldItem1, b.seizeGoldItem7)) println("STORM=" + i.findViewById<TextView>(R.id.tv_seize_gold_des).text + " " + i.findViewById<TextView>(R.id.tv_suspension).text)
        battery(85, BATTERY_STATUS_DISCHARGING)
        b.tvGetgold.performClick(); settle(); println("TOAST=" + ShadowToast.getTextOfLatestToast())
        println("AD=" + b.llAdContent.childCount)
    }
}
