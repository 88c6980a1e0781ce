/*
 * Screens extend this with their view model and binding types; onCreate binds the layout, creates
 * the view model, then calls initVar, initView, initDataObserver and loadData in that order before
 * registering for events. onDestroy undoes the registration, drops pending handler messages and
 * cancels the coroutine scope, so work launched in it or posted to mHandler ends with the screen.
 * Every ad helper checks adOn() first and, with ads off, runs the caller's callback at once, so
 * callers can chain their next step on the callback either way.
 */
package com.jallenia.base.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.jallenia.ad.SQAdManager
import com.jallenia.base.ad.util.InterstitialAdUtil
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.listener.SQFeedAdListener
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.ViewUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.ParameterizedType

/**
 * Base of the app's screens: content through data binding, a view model of the class's first type
 * argument, a main-thread scope and handler, EventBus registration when regEvent() is true, and the
 * ad calls. Every ad call honours ProjectConfig's isShowAd: with ads off its callback runs at once.
 */
abstract class AdBaseActivity<VM : BaseViewModel<*>, VB : ViewDataBinding> : AppCompatActivity(),
    CoroutineScope by MainScope() {

    /**
     * Assigned in onCreate; reading it before that assignment throws
     * UninitializedPropertyAccessException, as does mDataBinding.
     */
    lateinit var mViewModel: VM
    lateinit var mDataBinding: VB

    /** Messages sent here reach myHandleMessage. */
    val mHandler: Handler = Handler(Looper.getMainLooper()) { msg -> myHandleMessage(msg) }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initDataObserver()

    open fun initVar() {}

    open fun loadData() {}

    /**
     * Read only once, at the end of onCreate, so a later change in its answer has no effect on
     * registration.
     */
    open fun regEvent(): Boolean = false

    /**
     * Returning true marks the message as handled, so the Handler's own handleMessage is skipped.
     */
    open fun myHandleMessage(msg: Message): Boolean = false

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before any init hook runs, so initVar and initView can already use mDataBinding.
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        // The view model class is the first type argument (BaseViewModel<*> gives BaseViewModel).
        val vm = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        // ViewModelProvider(this) scopes the model to this activity, so it survives a
        // configuration change; the cast needs the direct superclass to be a parameterized
        // AdBaseActivity, so a subclass of a concrete screen fails here with ClassCastException.
        mViewModel = ViewModelProvider(this).get(((vm as? ParameterizedType)?.rawType ?: vm) as Class<VM>)
        initVar()
        initView()
        initDataObserver()
        loadData()
        // Registration comes last, after loadData; the isRegistered check avoids EventBus throwing
        // on a second register of the same subscriber.
        if (regEvent() && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        // A null token removes every callback and message, so no myHandleMessage runs after
        // destruction.
        mHandler.removeCallbacksAndMessages(null)
        // Cancels the MainScope this class delegates to, stopping every coroutine launched from
        // this screen.
        cancel()
        super.onDestroy()
    }

    private fun adOn(): Boolean = ProjectConfig.getConfig().isShowAd()

    /**
     * Loads a feed ad. With a listener the ad view goes to onSingleLoaded and the caller places it;
     * without one it replaces the container's content. adId and refresh are the SDK's slot id and
     * refresh flag; SQAdManager has one plain slot.
     */
    fun loadFeedAd(container: ViewGroup?, adId: String = "", refresh: Boolean = false, listener: SQFeedAdListener? = null) {
        // With ads off, a call without a listener hides the container, while a call with a
        // listener gets no callback at all, not even onAdLoadedFail.
        if (!adOn()) {
            if (listener == null) container?.visibility = View.GONE
            return
        }
        SQAdManager.loadFeed(this) { ad ->
            if (listener != null) {
                listener.onSingleLoaded(ad)
            } else if (container != null) {
                container.removeAllViews()
                // A view can have only one parent, so the ad is detached from any earlier
                // container before addView, which would otherwise throw IllegalStateException.
                ViewUtil.removeFromParent(ad)
                container.addView(ad)
                ViewUtil.show(container)
            }
        }
    }

    /** Plays a reward video; onReward runs once it has been watched and closed. */
    fun startVideo(showLoading: Boolean = false, onReward: () -> Unit) {
        if (!adOn()) {
            onReward()
            return
        }
        if (showLoading) LoadingUtils.showLoadingDialog(this)
        // Set by the first callback (reward earned) and read by the second (closed); closing the
        // video before the reward point leaves it false and skips onReward.
        var rewarded = false
        SQAdManager.showRewardVideo(this, {
            rewarded = true
        }, {
            // The dialog closes on close whether or not the reward was earned.
            if (showLoading) LoadingUtils.closeDialog()
            if (rewarded) onReward()
        })
    }

    /**
     * Shows an interstitial, then runs onClose. Unless forced, it goes through InterstitialAdUtil,
     * which shows one until its next reset and otherwise runs onClose at once.
     */
    fun startInterstitial(force: Boolean, onClose: () -> Unit) {
        when {
            !adOn() -> onClose()
            // force bypasses InterstitialAdUtil without touching its flag, so a forced ad does not
            // use up the once-until-reset show.
            force -> SQAdManager.showInterstitial(this, onClose)
            else -> InterstitialAdUtil.show(this, onClose)
        }
    }

    /** On a tab change: closes the loading pop-up and shows the interstitial (once until its reset). */
    fun closePopShowInsertAd() {
        LoadingUtils.closeDialog()
        // Nothing follows the ad here, so the callback is empty.
        if (adOn()) InterstitialAdUtil.show(this) {}
    }

    /** The cold-launch splash ad in container; onFinish runs when it ends. */
    fun startColdLaunchSplash(container: ViewGroup, onFinish: () -> Unit) {
        if (adOn()) SQAdManager.showSplash(this, container, onFinish) else onFinish()
    }

    /** The hot-launch splash ad (back to the foreground): the same plain splash. */
    fun startHotLaunchSplash(container: ViewGroup, onFinish: () -> Unit) = startColdLaunchSplash(container, onFinish)
}
