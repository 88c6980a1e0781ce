/*
 * Starts a rewarded video ad; every callback defaults to a no-op, so callers pass only the ones
 * they need.
 */
package unnamed

/**
 * 激励视频广告控制器
 */
interface RewardVideoHost {

    fun startRewardVideoAD(
        isMuted: Boolean = false,
        onRewarded: () -> Unit = {},
        onClosed: () -> Unit = {},
        onFailed: () -> Unit = {},
        onShown: () -> Unit = {},
        isFullScreen: Boolean = false
    )

}
