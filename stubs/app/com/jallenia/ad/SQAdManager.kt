// Stands in for the ad SDK: plain ads (a coloured "广告" view), callbacks posted on the main looper;
// the reward video is a screen of its own (RewardVideoActivity).
package com.jallenia.ad

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jallenia.ad.config.AdConfig

object SQAdManager {
    private const val SPLASH_SHOW_MS = 500L
    private var adConfig: AdConfig? = null

    fun init(application: Application, config: AdConfig) {
        adConfig = config
    }

    fun getAdConfig(): AdConfig? = adConfig

    /** No black ad in this stand-in. */
    @JvmStatic
    fun isShowBlackAd(): Boolean = false

    /** A plain splash ad shown in container; onFinish() when it ends. */
    fun showSplash(activity: Activity, container: ViewGroup, onFinish: () -> Unit) {
        val view = adView(activity, Color.rgb(21, 101, 192), 28f)
        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        Handler(Looper.getMainLooper()).postDelayed({
            container.removeView(view)
            if (!activity.isDestroyed) onFinish()
        }, SPLASH_SHOW_MS)
    }

    /** Reward video: a screen of its own (RewardVideoActivity) that reports onRewarded() then onClosed(). */
    fun showRewardVideo(activity: Activity, onRewarded: () -> Unit, onClosed: () -> Unit) =
        showRewardVideo(activity, {}, onRewarded, onClosed)

    fun showRewardVideo(activity: Activity, onShown: () -> Unit, onRewarded: () -> Unit, onClosed: () -> Unit) =
        post(activity) {
            RewardVideoActivity.pending = RewardVideoActivity.Callbacks(onShown, onRewarded, onClosed)
            activity.startActivity(Intent(activity, RewardVideoActivity::class.java))
        }

    /** Interstitial: onClosed() when closed. */
    fun showInterstitial(activity: Activity, onClosed: () -> Unit) = showInterstitial(activity, {}, onClosed)

    fun showInterstitial(activity: Activity, onShown: () -> Unit, onClosed: () -> Unit) =
        post(activity) { onShown(); onClosed() }

    /** Feed ad: a plain view handed to onLoaded. */
    fun loadFeed(activity: Activity, onLoaded: (View) -> Unit) {
        val view = adView(activity, Color.rgb(46, 125, 50), 18f)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            (80 * activity.resources.displayMetrics.density).toInt())
        post(activity) { onLoaded(view) }
    }

    private fun post(activity: Activity, action: () -> Unit) {
        Handler(Looper.getMainLooper()).post { if (!activity.isDestroyed) action() }
    }

    internal fun adView(activity: Activity, background: Int, textSize: Float) = TextView(activity).apply {
        text = "广告"
        this.textSize = textSize
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setBackgroundColor(background)
    }
}
