package unnamed

import com.jallenia.base.util.MMKVUtil

/**
 * The new-user withdraw countdown: it runs from the first use for the limit the main screen saved
 * ("countdown_limit_time", seconds); with no limit saved there is no countdown to show.
 */
object NewUserWithdrawHelper {
    private const val START_KEY = "new_user_start_time"

    /** Marks the first use; later calls keep the first time. */
    fun start() {
        startTime()
    }

    private fun startTime(): Long {
        val saved = MMKVUtil.get(START_KEY, 0L) as Long
        if (saved > 0) return saved
        return System.currentTimeMillis().also { MMKVUtil.save(START_KEY, it) }
    }

    private fun limitMillis(): Long = (MMKVUtil.get("countdown_limit_time", 0) as Int) * 1000L

    fun getRemainingMillis(): Long =
        (startTime() + limitMillis() - System.currentTimeMillis()).coerceAtLeast(0L)

    fun isCountdownFinished(): Boolean = getRemainingMillis() <= 0L

    fun isTimerVisible(): Boolean = limitMillis() > 0L
}
