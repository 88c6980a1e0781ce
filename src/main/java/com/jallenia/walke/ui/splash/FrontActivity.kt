/*
 * Shows a splash ad when the app comes back to the foreground, with a progress bar that loops
 * while the ad loads. Each onResume records the entry and the current request count from
 * HotSplashState, then starts the hot-launch splash in the container. The splash callback clears
 * the showing flag and closes this screen.
 */
package com.jallenia.walke.ui.splash

import android.animation.ObjectAnimator
import android.animation.ValueAnimator

import com.cssf.chargerelaxed.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.util.LogUtil
import com.jallenia.walke.databinding.ActivitySplashBinding

import unnamed.EventTracker
import unnamed.HotSplashState

class FrontActivity : AdBaseActivity<SplashViewModel, ActivitySplashBinding>() {

    override fun getLayoutId() = R.layout.activity_splash

    override fun initView() {
        LogUtil.e("热开屏---------")
        startProgressAnimation()
    }



    override fun onResume() {
        super.onResume()
        val adRequestCount = HotSplashState.getRequestCount().toString()

        // 进入前台也拉起热开屏
        EventTracker.track(this, "enter_hot_splash")
        EventTracker.trackWithValue(this, "splash_ad_request", adRequestCount)
        // The completion callback resets the showing flag before finish, so the flag is cleared
        // before the screen closes.
        startHotLaunchSplash(mDataBinding.splashAdContainer) {
            HotSplashState.setShowing(false)
            finish()
        }
    }

    private var progressAnimator: ObjectAnimator? = null
    private fun startProgressAnimation(){

        // 停止之前的动画
        if (progressAnimator?.isRunning == true) {
            progressAnimator?.cancel()
        }
        // 创建新的动画来模拟加载
        progressAnimator = ObjectAnimator.ofInt(mDataBinding.loadingLayout.progressBar, "progress", 0, 100).apply {
            duration = 5000L // 每次循环5秒
            repeatCount = ValueAnimator.INFINITE // 无限循环
            start()
        }
    }

    override fun initVar() {

    }

    override fun initDataObserver() {

    }
    /**
     * Left empty without calling super, so the back key does nothing on this screen.
     */
    override fun onBackPressed() {

    }


    override fun onDestroy() {
        // The animator repeats forever, so it is stopped here or it would keep running after the
        // screen is gone.
        if (progressAnimator?.isRunning == true) {
            progressAnimator?.cancel()
        }
        super.onDestroy()
    }



}
