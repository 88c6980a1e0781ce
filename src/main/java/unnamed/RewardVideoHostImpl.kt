package unnamed

import android.app.Activity
import com.jallenia.ad.SQAdManager

/** RewardVideoHost for one activity: plays the reward video through the ad SDK. */
class RewardVideoHostImpl(private val activity: Activity) : RewardVideoHost {
    override fun startRewardVideoAD(
        isMuted: Boolean,
        onRewarded: () -> Unit,
        onClosed: () -> Unit,
        onFailed: () -> Unit,
        onShown: () -> Unit,
        isFullScreen: Boolean
    ) {
        if (activity.isFinishing) onFailed() else SQAdManager.showRewardVideo(activity, onShown, onRewarded, onClosed)
    }
}
