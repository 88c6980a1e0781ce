/*
 * A TimerTask that raises a shared percentage counter once per tick and shows it, and optionally a
 * background, on the activity's UI thread. In full-cycle mode only shapeClear is used. Otherwise
 * the background follows the range: shapeThird for 1–30, shapeSecond for 31–60 and shapeClear for
 * 61–99. At 100 it calls onFinished on the timer thread, posts the completion view (which hides
 * the layout when hideOnComplete is set) and cancels its Timer.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

/**
 * shapeClear, shapeThird and shapeSecond are drawable resource ids; progress is the same IntRef
 * that startProgressSplash created.
 */
class SplashProgressTask(
    private val progress: Ref.IntRef,
    private val isFullCycle: Boolean,
    private val onFinished: (() -> Unit)?,
    private val activity: Activity,
    private val timer: Timer,
    private val tvProgress: TextView,
    private val hideOnComplete: Boolean,
    private val splashLayout: ConstraintLayout,
    private val showBackground: Boolean,
    private val shapeClear: Int,
    private val shapeThird: Int,
    private val shapeSecond: Int
) : TimerTask() {

    /**
     * 单一背景模式下的进度更新
     */
    private fun showProgressStageOne(
        showBackground: Boolean,
        splashLayout: ConstraintLayout,
        activity: Activity,
        shapeClear: Int,
        tvProgress: TextView,
        progress: Ref.IntRef
    ) {
        // The background is swapped only when showBackground is set; the text is updated on every
        // call.
        if (showBackground) {
            splashLayout.background = ContextCompat.getDrawable(activity, shapeClear)
        }
        // Reads the per-tick snapshot passed in as tick, not the live counter.
        tvProgress.text = "${progress.element}%"
    }

    /**
     * 阶段 2：61%~99%
     */
    private fun showProgressStageTwo(
        showBackground: Boolean,
        splashLayout: ConstraintLayout,
        activity: Activity,
        shapeClear: Int,
        tvProgress: TextView,
        progress: Ref.IntRef
    ) {
        // The same body as stage one; the staged branch uses it for 61–99.
        if (showBackground) {
            splashLayout.background = ContextCompat.getDrawable(activity, shapeClear)
        }
        tvProgress.text = "${progress.element}%"
    }

    /**
     * 阶段 3：0%~30%
     */
    private fun showProgressStageThree(
        showBackground: Boolean,
        splashLayout: ConstraintLayout,
        activity: Activity,
        shapeThird: Int,
        tvProgress: TextView,
        progress: Ref.IntRef
    ) {
        // Used for 1–30; 0 never reaches it, because the counter is raised before any check.
        if (showBackground) {
            splashLayout.background = ContextCompat.getDrawable(activity, shapeThird)
        }
        tvProgress.text = "${progress.element}%"
    }

    /**
     * 完成进度：显示 100%，按需隐藏布局
     */
    private fun completeProgressHidden(
        tvProgress: TextView,
        hideOnComplete: Boolean,
        splashLayout: ConstraintLayout
    ) {
        // Writes a fixed "100%" instead of reading the counter.
        tvProgress.text = "100%"
        if (hideOnComplete) {
            splashLayout.visibility = View.GONE
        }
    }

    /**
     * 阶段 4：31%~60%
     */
    private fun showProgressStageFour(
        showBackground: Boolean,
        splashLayout: ConstraintLayout,
        activity: Activity,
        shapeSecond: Int,
        tvProgress: TextView,
        progress: Ref.IntRef
    ) {
        // Only 31–60 reach this stage, because 30 is taken by the earlier range.
        if (showBackground) {
            splashLayout.background = ContextCompat.getDrawable(activity, shapeSecond)
        }
        tvProgress.text = "${progress.element}%"
    }

    /**
     * 完成进度：显示 100%，按需隐藏布局
     */
    private fun completeProgressVisible(
        tvProgress: TextView,
        hideOnComplete: Boolean,
        splashLayout: ConstraintLayout
    ) {
        // The same as completeProgressHidden, but called from the staged branch.
        tvProgress.text = "100%"
        if (hideOnComplete) {
            splashLayout.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    override fun run() {
        // The counter starts at 0, so the first tick gives 1 and 0% is never shown.
        progress.element++
        // The UI thread shows this tick's value, whatever later ticks do to the shared counter.
        val tick = Ref.IntRef().apply { element = progress.element }

        if (isFullCycle) {
            // 单一背景：到 100 时回调、收尾并取消
            if (progress.element == 100) {
                // Runs on the timer thread, before the UI work is posted, so it must not touch
                // views directly.
                onFinished?.invoke()
                activity.runOnUiThread {
                    completeProgressHidden(tvProgress, hideOnComplete, splashLayout)
                }
                // Cancelling from inside run lets this run finish but stops all later ticks.
                timer.cancel()
            }
            // This also runs on the tick that reaches 100 and is posted after the completion step,
            // so it writes 100% again; with showBackground it also resets the background of a
            // layout that may already be hidden.
            activity.runOnUiThread {
                showProgressStageOne(showBackground, splashLayout, activity, shapeClear, tvProgress, tick)
            }
        } else {
            // 分阶段切换背景：到 100 后取消
            if (progress.element >= 100) {
                onFinished?.invoke()
                activity.runOnUiThread {
                    completeProgressVisible(tvProgress, hideOnComplete, splashLayout)
                }
                timer.cancel()
            } else when (progress.element) {
                in 0..<31 -> activity.runOnUiThread {
                    // 30 lands here because when takes the first match, even though 30..<61 also
                    // holds 30.
                    showProgressStageThree(showBackground, splashLayout, activity, shapeThird, tvProgress, tick)
                }
                in 30..<61 -> activity.runOnUiThread {
                    showProgressStageFour(showBackground, splashLayout, activity, shapeSecond, tvProgress, tick)
                }
                in 60..<100 -> activity.runOnUiThread {
                    // Covers 61–99 in effect; 100 and above were handled before the when.
                    showProgressStageTwo(showBackground, splashLayout, activity, shapeClear, tvProgress, tick)
                }
            }
        }
    }
}
