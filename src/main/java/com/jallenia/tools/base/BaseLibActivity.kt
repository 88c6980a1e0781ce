/*
 * Common base for tool screens that have a view model and may show ads. onCreate sets the layout
 * and obtains the VM from ViewModelProvider, then calls initView, initDataObserver and loadData in
 * that order, so subclasses can use mViewModel from initView onward. Every ad entry point returns
 * at once when Tools.isAdInit is false. Reward videos are handed to a RewardVideoHostImpl that is
 * created on first use.
 */
package com.jallenia.tools.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.jallenia.ad.SQAdManager
import com.jallenia.tools.Tools
import unnamed.RewardVideoHost
import unnamed.RewardVideoHostImpl

/** Base of the tools screens: layout, view model, status-bar flag and the ads they request. */
abstract class BaseLibActivity<VM : BaseViewModel<*>> : AppCompatActivity(), RewardVideoHost {

    lateinit var mViewModel: VM

    private val rewardVideoHost by lazy { RewardVideoHostImpl(this) }

    abstract fun getLayoutId(): Int

    abstract fun getViewModel(): Class<VM>

    abstract fun initView()

    abstract fun initDataObserver()

    open fun loadData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // mViewModel is lateinit and is assigned only here, so reading it before onCreate throws.
        mViewModel = ViewModelProvider(this).get(getViewModel())
        initView()
        initDataObserver()
        loadData()
    }

    /** The status-bar dark-font flag passed by the opener as "darkID" (false when absent). */
    fun getDarkFront(): Boolean = intent.getBooleanExtra("darkID", false)

    /** Loads a feed ad into container and shows it. */
    fun adStartFeed(container: FrameLayout) {
        if (!Tools.isAdInit) return
        SQAdManager.loadFeed(this) { ad ->
            container.removeAllViews()
            (ad.parent as? ViewGroup)?.removeView(ad)
            container.addView(ad)
            // The container is made visible only once an ad has been added.
            container.visibility = View.VISIBLE
        }
    }

    fun adStartInterstitial() {
        if (!Tools.isAdInit) return
        SQAdManager.showInterstitial(this) {}
    }

    override fun startRewardVideoAD(
        isMuted: Boolean,
        onRewarded: () -> Unit,
        onClosed: () -> Unit,
        onFailed: () -> Unit,
        onShown: () -> Unit,
        isFullScreen: Boolean
    ) {
        // Without ad initialisation the caller still gets an answer: onFailed runs at once and no
        // other callback fires.
        if (!Tools.isAdInit) {
            onFailed()
            return
        }
        rewardVideoHost.startRewardVideoAD(isMuted, onRewarded, onClosed, onFailed, onShown, isFullScreen)
    }
}
