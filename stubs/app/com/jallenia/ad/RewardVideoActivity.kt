// Stands in for the ad SDK's reward video: a plain screen of its own ("视频广告") that covers the app,
// reports shown when it appears, rewarded and closed when its short play ends, and then closes.
package com.jallenia.ad

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper

class RewardVideoActivity : Activity() {
    class Callbacks(val onShown: () -> Unit, val onRewarded: () -> Unit, val onClosed: () -> Unit)

    companion object {
        const val PLAY_MS = 1000L
        /** The callbacks of the video that SQAdManager is about to show. */
        internal var pending: Callbacks? = null
    }

    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(SQAdManager.adView(this, Color.rgb(106, 27, 154), 28f).apply { text = "视频广告" })
        val callbacks = pending ?: return finish()
        pending = null
        callbacks.onShown()
        handler.postDelayed({
            callbacks.onRewarded()
            callbacks.onClosed()
            finish()
        }, PLAY_MS)
    }

    /** A reward video cannot be skipped. */
    override fun onBackPressed() {}

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
