/*
 * Tracks whether any of the app's activities is visible and, on a return from the background,
 * opens the configured hot-splash activity. It counts started activities. A drop to zero outside a
 * configuration change marks the app as in the background and clears App.foreground; the next
 * start that brings the count to one shows the splash. init must be given the Application before
 * any counting happens, and the single instance comes from getInstance.
 */
package com.jallenia.walke.config

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.jallenia.ad.SQAdManager
import com.jallenia.base.config.ProjectConfig
import com.jallenia.walke.App
import unnamed.HotSplashState

/**
 * Counts started activities; when the app comes back from the background it opens the hot-splash
 * screen named by the ad config's SplashAdConfig.
 */
class AppManager private constructor() : Application.ActivityLifecycleCallbacks {
    companion object {
        private val instance = AppManager()

        @JvmStatic
        fun getInstance(): AppManager = instance
    }

    private var app: Application? = null
    private var startedCount = 0
    private var inBackground = false

    fun init(app: Application) {
        // Calling init again first unregisters from the previous Application, so one manager never
        // holds two registrations.
        this.app?.unregisterActivityLifecycleCallbacks(this)
        this.app = app
        startedCount = 0
        inBackground = false
        app.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
        App.foreground = true
        // At launch inBackground is false, so the first start shows no splash; only a return from
        // the background does.
        if (startedCount == 1 && inBackground) {
            inBackground = false
            showHotSplash(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // The guard keeps the count from going below zero when a stop arrives without a counted
        // start.
        if (startedCount > 0) startedCount--
        // A configuration change restarts the activity at once; that is no trip to the background.
        if (startedCount == 0 && !activity.isChangingConfigurations) {
            inBackground = true
            App.foreground = false
        }
    }

    private fun showHotSplash(activity: Activity) {
        val splash = SQAdManager.getAdConfig()?.splashAdConfig ?: return
        // The check is skipped when the returning activity is itself a splash screen, so one
        // splash does not open another.
        if (activity.javaClass == splash.hotSplashActivity || activity.javaClass == splash.coldSplashActivity) return
        // The splash is also skipped when ad display is turned off in the project config.
        if (!ProjectConfig.getConfig().isShowAd()) return
        // The configured count limit and interval decide whether a request is allowed; onRequest
        // is called only after every check passes, just before the activity starts.
        if (!HotSplashState.canRequest(splash.hotSplashMaxCount, splash.hotSplashInterval)) return
        HotSplashState.onRequest()
        activity.startActivity(Intent(activity, splash.hotSplashActivity))
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
