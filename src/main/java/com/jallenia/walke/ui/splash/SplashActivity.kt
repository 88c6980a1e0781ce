/*
 * Drives the cold-start splash. It loops a progress bar and registers itself with SdkInitManager
 * as the SplashInitCallback, whose overrides show the agreement, mark initialization and start the
 * launch. Once ready, it waits for a network connection, polling if needed, then shows up to
 * maxAdAttempts splash ads in turn, counting rounds through a delayed handler message. After the
 * last round it logs in if needed and opens MainActivity, or shows a retry dialog if login fails.
 * onDestroy stops the timer, pending messages, dialogs and animator it started.
 */
package com.jallenia.walke.ui.splash

import android.content.Intent
import android.os.Message
import android.widget.FrameLayout
import android.widget.TextView
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog

import com.cssf.chargerelaxed.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.AppConfig
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.DialogHelper
import com.jallenia.base.util.LibAdUtils
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.UMengClickAgentUtil
import com.jallenia.tools.Tools
import com.jallenia.walke.databinding.ActivitySplashBinding
import com.jallenia.walke.ui.main.MainActivity
import com.gyf.immersionbar.ImmersionBar

import java.util.Timer
import java.util.TimerTask

import kotlin.jvm.internal.Ref

import unnamed.AppFlavor
import unnamed.AppSwitch
import unnamed.EventTracker
import unnamed.NetWorkViewModel
import unnamed.NetworkUtil
import unnamed.SdkInitManager
import unnamed.SplashInitCallback
import unnamed.ToastUtil

class SplashActivity : AdBaseActivity<SplashViewModel, ActivitySplashBinding>() ,SplashInitCallback{

    override fun getLayoutId() = R.layout.activity_splash

    override fun initView() {
        if (AppFlavor.isChargeVariant() && AppSwitch.isChargeTipEnabled()) {
            findViewById<TextView>(R.id.tv_splash_tips).text = "充电加载中..."
        }
        // Passes this activity as the callback; nothing in this class calls the SplashInitCallback
        // overrides below directly.
        SdkInitManager.prepare(application,this)
        if (AppFlavor.useImmersionBar()){
            ImmersionBar.with(this).statusBarDarkFont(true).init()
        }
        startProgressAnimation()
        splashAdContainer = findViewById<FrameLayout>(R.id.splashAdContainer)
        EventTracker.track(this, "launch_splash")
        // The result arrives through the observer in initDataObserver, and handleAppConfig only
        // tracks an event and logs the advertising field.
        mViewModel.fetchAppConfig()
        LogUtil.e("xcy-prepareStart")
    }

    override fun onShowAgreement() {
        // Only a user who is not logged in gets the agreement dialog. Accepting stores the agree
        // flag before further SDK and ad initialization, and declining closes the splash.
        if (!UserInfoManager.isLogin(this)){
            DialogHelper.showNewAgreementDialog(this, true, true, {
                CacheUtil.updateSharedPreferences(this, "policy:agree", "agree")
                SdkInitManager.initAfterAgree(this.application,this)
                LibAdUtils.libAdInitPrivacy(application)
            }, {
                finish()
            })
        }

    }
    override fun onReadyToStart() {
        checkNetworkAndStart()
    }
    override fun onInitialized() {
        ProjectConfig.config.setIsInitialized()
        Tools.setAdInit()
        MMKVUtil.save("id", SdkInitManager.getId())
    }
    override fun onLaunchEvent() {
        // 上报启动页事件
        UMengClickAgentUtil.onEvent("launch_splash")
    }

    override fun initDataObserver() {

        mViewModel.getAppConfigData().observe(this) {
            handleAppConfig(it)
        }
    }

    override fun initVar() {

    }
    /**
     * With maxAdAttempts at 2, at most two ad rounds run before the login check.
     */
    private var adAttemptCount = 0 // 广告尝试次数计数
    private val maxAdAttempts = 2
    private lateinit var splashAdContainer: FrameLayout

    // 用于控制进度条动画的属性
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


    private fun checkNetworkAndStart() {
        NetWorkViewModel.getInstance().attach(this)

        // The flag is kept in a Ref so this method and PollTask, running on the timer thread,
        // share one value.
        val connected = Ref.BooleanRef().apply{
            element=NetworkUtil.isNetworkAvailable(this@SplashActivity)
        }
        if (!connected.element) {
            LoadingUtils.showLoadingDialog(this,"网络请求中")
            // Checks every 200 ms, starting at once, until PollTask finds a connection and cancels
            // the timer.
            pollTimer = Timer()
            // 每200毫秒轮询一次网络状态
            pollTimer?.schedule(PollTask(connected,this), 0, 200)
        } else {
            // Posting through the container delays the ad load by 500 ms. Auto-login below starts
            // at the same time, only for a user who is not logged in.
            splashAdContainer.postDelayed({
                postLoadSplashAd()
            }, 500)
            if (!UserInfoManager.isLogin(this)){
                mViewModel.autoLogin()
            }
        }
    }
    private var pollTimer: Timer? = null

    /**
     * Runs on the Timer's background thread. On the first check that finds a network, it closes
     * the loading dialog, stops itself and the timer, and then takes the same path as the
     * connected branch of checkNetworkAndStart.
     */
    private class PollTask(private val connected: Ref.BooleanRef,private val activity: SplashActivity):TimerTask() {
        override fun run() {
            connected.element = NetworkUtil.isNetworkAvailable(activity)
            if (connected.element) {
                    LoadingUtils.closeDialog()
                    cancel()
                    activity.pollTimer?.cancel()
                    activity.splashAdContainer.postDelayed({
                        postLoadSplashAdFromPoll()
                    }, 500)

                    if (!UserInfoManager.isLogin(activity)) {
                        activity.mViewModel.autoLogin()
                    }
                }
            }

        private fun postLoadSplashAdFromPoll() {
            activity.postLoadSplashAd()
        }

    }

    private fun postLoadSplashAd() {
        // Moves the ad load onto the UI thread, whichever thread calls this.
        runOnUiThread { loadSplashAdFromUi() }
    }


    private fun loadSplashAdFromUi() {
        loadSplashAdAt(2)
    }

    private fun loadSplashAdAt(failDelay: Int) {
        loadSplashAd(failDelay)
    }

    /**
     * Each round clears the container and starts a cold-launch ad, and its callback queues message
     * 1 a second later for myHandleMessage. Trace: at count 0 an ad is shown; the message raises
     * the count to 1 and a second ad is shown; the next message raises it to 2, and the check
     * below moves on to login.
     */
    private fun loadSplashAd(failDelay: Int) {

        LogUtil.e("xcy-loadSplashAd:" + adAttemptCount + "," + maxAdAttempts);
        if (adAttemptCount >= maxAdAttempts) {
            checkLoginAndProceed()
            return
        }
        EventTracker.trackWithValue(this, "splash_ad_request", adAttemptCount.toString())
        mDataBinding.splashAdContainer.removeAllViews()
        startColdLaunchSplash(
            mDataBinding.splashAdContainer,
            ) {
            // Removing any pending message first keeps at most one retry queued if the callback
            // fires more than once.
            mHandler.removeMessages(1)
            mHandler.sendEmptyMessageDelayed(1, 1000)
        }
    }
    private var loginFailDialog: Dialog? = null


    private fun checkLoginAndProceed() {
        if (!UserInfoManager.isLogin(this)) {
            mViewModel.login({
                postStartMainActivity()
            }, {
                postLoginFailDialog()
            })
        } else {
            postStartMainActivity()
        }
    }

    private fun postLoginFailDialog() {
        // The login result may arrive after the activity is gone, so no dialog is shown then.
        if (isDestroyed) return
        runOnUiThread {
            showLoginFailDialog()
        }
    }

    private fun showLoginFailDialog() {
        LoadingUtils.closeDialog()
        loginFailDialog = DialogHelper.showLoginFailDialog(
            this,
            LoginCheckAction(this)
        )
    }

    /**
     * Retry action for the login-failure dialog. After a successful login it calls
     * loadSplashAdAt(2), but adAttemptCount is already at maxAdAttempts by then. So loadSplashAd
     * goes straight to checkLoginAndProceed, which now finds the user logged in and opens
     * MainActivity.
     */
    private class LoginCheckAction(private val activity: SplashActivity) : () -> Unit {
        override fun invoke() {
            LoadingUtils.showLoadingDialog(activity)
            if (UserInfoManager.isLogin(activity)) {
                activity.postStartMainActivity()
            } else {
                activity.mViewModel.login(
                    RetrySplashAdCallback(activity),
                    NetworkErrorCallback
                )
            }
        }

        private class RetrySplashAdCallback(private val activity: SplashActivity) : () -> Unit {
            override fun invoke() {
                LoadingUtils.closeDialog()
                activity.loginFailDialog?.dismiss()
                activity.loadSplashAdAt(2)
            }
        }

        /**
         * On a failed retry only the loading dialog is closed and a toast is shown; the failure
         * dialog is not dismissed here.
         */
        private object NetworkErrorCallback : () -> Unit {
            override fun invoke() {
                LoadingUtils.closeDialog()
                ToastUtil.showToast("当前网络环境欠佳，请重新选择")
            }
        }
    }

    private fun handleAppConfig(appConfig: AppConfig) {
        saveAppConfig(appConfig)
    }

    private fun saveAppConfig(appConfig: AppConfig) {
        EventTracker.track(
            this,
            "config_data",
        )
        LogUtil.d("appConfig.advertising = ${appConfig.advertising}")
    }

    private fun postStartMainActivity() {
        runOnUiThread { this.startMainActivity() }
    }
    private fun startMainActivity() {
        // finish follows startActivity directly, so the splash does not stay behind MainActivity,
        // and the fade is set after both.
        startActivity(Intent(this, MainActivity::class.java))
        finish()
        // 使用淡入淡出过渡
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun myHandleMessage(msg: Message): Boolean {
        // Each message handled here counts as one finished ad round and starts the next, which may
        // instead hand over to the login check.
        super.myHandleMessage(msg)
        adAttemptCount++
        loadSplashAd(6)
        return false
    }

    companion object {
    }

    override fun onBackPressed() {

    }

    override fun onDestroy() {
        if (progressAnimator?.isRunning == true) {
            progressAnimator?.cancel()
        }
        // Clearing the handler keeps a queued retry from calling loadSplashAd after destruction.
        // The timer is cancelled so polling stops if no network ever appeared.
        mHandler.removeCallbacksAndMessages(null)
        mHandler.removeMessages(1)
        LoadingUtils.closeDialog()
        loginFailDialog?.dismiss()
        pollTimer?.cancel()
        SdkInitManager.release()
        super.onDestroy()
    }


}
