package unnamed

import android.os.SystemClock

/** Hot-splash state: how many were requested, whether one is showing, when the last one was asked. */
object HotSplashState {
    private var requestCount = 0
    private var showing = false
    private var lastRequestAt = 0L

    fun getRequestCount(): Int = requestCount

    fun isShowing(): Boolean = showing

    fun setShowing(showing: Boolean) {
        this.showing = showing
    }

    /** True when fewer than maxCount were requested and intervalSeconds passed since the last one. */
    fun canRequest(maxCount: Int, intervalSeconds: Int): Boolean =
        !showing && requestCount < maxCount &&
            (requestCount == 0 || SystemClock.elapsedRealtime() - lastRequestAt >= intervalSeconds * 1000L)

    fun onRequest() {
        requestCount++
        showing = true
        lastRequestAt = SystemClock.elapsedRealtime()
    }
}
