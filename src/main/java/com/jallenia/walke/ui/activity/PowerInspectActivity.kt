/*
 * Battery inspection screen that shows voltage, charging status, capacity and temperature under a
 * looping animation, with a progress splash overlay and a feed ad. loadData fills the values once
 * from BatteryBroadCastReceiver. The subscriber method refreshes them whenever a
 * BatteryUtils.Status event is delivered on the main thread. loadData also replays the receiver's
 * last stored status through that same method. The hardware back key stays blocked until the
 * splash's completion callback clears backLocked.
 */
package com.jallenia.walke.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.BatteryManager
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.cssf.chargerelaxed.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.walke.config.BatteryBroadCastReceiver
import com.jallenia.walke.databinding.ActivityPowerInspectBinding
import com.didichuxing.doraemonkit.util.BatteryUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.NumberFormats
import unnamed.SplashController

class PowerInspectActivity: AdBaseActivity<BaseViewModel<*>, ActivityPowerInspectBinding>() {
    /**
     * Starts true and is cleared only by the splash callback; onKeyDown reads it.
     */
    var backLocked = true

    lateinit var tvProlong: TextView
    lateinit var splashLayout: ConstraintLayout
    lateinit var tvTips: TextView
    lateinit var lottieAnimationView: LottieAnimationView
    lateinit var lottie: LottieAnimationView
    lateinit var tvProgress: TextView
    /**
     * These views are nullable and every write uses a safe call, so a missing binding view just
     * skips the update.
     */
    private var tvTempValue: TextView? = null
    lateinit var ivBack: ImageView
    private var tvVoltage: TextView? = null
    private var tvStatus: TextView? = null
    private var tvTemperature: TextView? = null
    private var initialized = true
    override fun getLayoutId(): Int = R.layout.activity_power_inspect
    override fun regEvent(): Boolean = true
    override fun initView() {
        tvProgress = mDataBinding.tvProgress
        lottieAnimationView = mDataBinding.lottie
        splashLayout = mDataBinding.llSplash
        tvTips = mDataBinding.tvTips
        tvTempValue = mDataBinding.tvTempValue
        tvVoltage = mDataBinding.tvVoltage
        tvStatus = mDataBinding.tvStatus
        tvTemperature = mDataBinding.tvTemperature
        tvProlong = mDataBinding.tvProlong
        ivBack = mDataBinding.ivBack
        lottie = mDataBinding.ivPowerGood
        // The trailing lambda runs when the splash completes and is the only place the back key is
        // unlocked.
        SplashController.startProgressSplash(
            activity = this,
            tvProgress = tvProgress,
            splashLayout = splashLayout
        ) {
            backLocked = false
        }
        // The ad is placed in adContainer from the binding.
        loadFeedAd(mDataBinding.adContainer)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun registerBatteryStatusEventBus(event: BatteryUtils.Status) {

        // Only written when the receiver has a non-empty reading, so an empty value leaves the
        // previous text in place. loadData formats its value without this check.
        var voltage = BatteryBroadCastReceiver.instance.voltage()
        if (voltage.isNotEmpty()){
            tvVoltage?.text = NumberFormats.formatDecimal(voltage,3) + "V"
        }
        // The event carries the BatteryManager status; any other value means not charging.
        when (event.status) {
            BatteryManager.BATTERY_STATUS_CHARGING -> {
                tvStatus?.text = "充电中"

            }
            BatteryManager.BATTERY_STATUS_FULL -> {
                tvStatus?.text = "已充满"

            }
            else -> {
                tvStatus?.text = "未充电"

            }
        }
        // Capacity and temperature are re-read from their sources on every event rather than taken
        // from the event itself.
        tvTempValue?.text = SplashController.getBatteryCapacityMah(this) + " mAh"
        tvTemperature?.text = BatteryBroadCastReceiver.instance.temperature() + " C°"
    }

    @SuppressLint("SetTextI18n")
    override fun loadData() {
        // Called before the screen's own setup so whatever the base class does in loadData still
        // happens.
        super.loadData()

        // 电压
        tvVoltage?.text = NumberFormats.formatDecimal(BatteryBroadCastReceiver.instance.voltage(),3) + "V"

        when (BatteryBroadCastReceiver.instance.status()) {
            1 -> {
                tvStatus?.text = "充电中"
            }
            4 -> {
                tvStatus?.text = "已充满"

            }
            else -> {
                tvStatus?.text = "未充电"

            }
        }
        //电池容量
        tvTempValue?.text = SplashController.getBatteryCapacityMah(this) + " mAh"

        tvTemperature?.text = BatteryBroadCastReceiver.instance.temperature() + " C°"


        SplashController.playLottieAnimation(lottieAnimationView, LottieDrawable.INFINITE, "lottie_power_check.json")


        // Opens the battery prolong screen; this screen stays open underneath.
        tvProlong.setOnClickListener {
            startActivity(Intent(this, BatteryProlongActivity::class.java))
        }

        // Sends the last stored status through the event handler so the initial values use the
        // same path as live updates. When there is no stored status yet, the values set above
        // remain until an event arrives.
        if (BatteryBroadCastReceiver.instance.batteryStatus() != null) {
            registerBatteryStatusEventBus(BatteryBroadCastReceiver.instance.batteryStatus()!!)
        }

        // The on-screen back icon finishes the activity even while backLocked is true, since that
        // flag only guards the hardware key.
        ivBack.setOnClickListener {
            finish()
        }

    }


    override fun initDataObserver() {

    }
    /**
     * Back is swallowed only while backLocked is true; other keys, and back after the splash, go
     * to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backLocked) return false
        }
        return super.onKeyDown(keyCode, event)
    }
}
