/*
 * Shows a cooling screen that plays a looping Lottie animation and runs a progress splash. When
 * the splash's completion callback runs, it re-enables Back and asks the system to kill the
 * background processes of each app that AppProcessManager lists as running. Until then, onKeyDown
 * swallows the Back key, while the back icon can finish the activity at any time. A feed ad is
 * loaded into the ad container during initView.
 */
package com.jallenia.walke.ui.activity

import android.os.Build
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.cssf.chargerelaxed.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.walke.databinding.ActivityPowerCoolingBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.SplashController
import unnamed.SystemServiceHelper

class PowerCoolingActivity : AdBaseActivity<BaseViewModel<*>, ActivityPowerCoolingBinding>() {

    /**
     * Stays true until the splash completion callback, and onKeyDown reads it to ignore Back.
     */
    var backDisabled = true

    lateinit var ivBack: ImageView
    lateinit var tvProgress: TextView

    lateinit var clSplashLayout: ConstraintLayout

    lateinit var lottieAnimationView: LottieAnimationView

    override fun getLayoutId(): Int {
        return R.layout.activity_power_cooling
    }

    /**
     * The views come from the data binding. The back click listener is set in initEvent and then
     * set again below, and the later one replaces the earlier one; both finish the activity.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        ivBack = mDataBinding.ivBack
        tvProgress = mDataBinding.tvProgress
        clSplashLayout = mDataBinding.llSplash
        lottieAnimationView = mDataBinding.lottie
        initEvent()
        loadFeedAd(mDataBinding.adContainer)
        ivBack.setOnClickListener {
            finish()
        }
    }

    override fun initDataObserver() {

    }

    override fun loadData() {
        SplashController.playLottieAnimation(lottieAnimationView, LottieDrawable.INFINITE, "lottie_power_cooling.json")
        SplashController.startProgressSplash(
            this,
            tvProgress,
            clSplashLayout,
        ) {
            backDisabled = false
            clearAppMemory()
        }
    }

    /**
     * While backDisabled is true, Back is not passed to super, so the activity's default back
     * handling there does not run.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent) = if (keyCode == KeyEvent.KEYCODE_BACK && backDisabled) {
        false // 屏蔽返回键
    } else {
        super.onKeyDown(keyCode, event)
    }

    /**
     * 清理应用内存（杀死后台应用进程）
     */
    private fun clearAppMemory() {
        // The loop runs on Dispatchers.IO, off the main thread. killBackgroundProcesses requires
        // the KILL_BACKGROUND_PROCESSES permission and only affects processes the system treats as
        // background.
        launch(Dispatchers.IO) {
            val pm = AppProcessManager.getInstance()
            val runningApps = pm.runningApps
            for (app in runningApps) {
                val activityManager = SystemServiceHelper.getActivityManager()
                activityManager.killBackgroundProcesses(app.packageName)
            }
        }
    }

    private fun initEvent() {
        this.ivBack.setOnClickListener { finish() }
    }

}
