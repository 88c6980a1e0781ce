/*
 * Shared helpers for every presenter. request launches on presenterScope, where the SupervisorJob
 * keeps one failed call from cancelling the others. It gets the response through fetch, then
 * switches to Main to run the callbacks. Total changes read the stored user, change it and save
 * the whole bean back. claimed and claim join saving and the reward dialog into a single step
 * after a successful call.
 */
package com.jallenia.base.presenter

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import com.jallenia.ad.SQAdManager
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.BaseResponse
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.ReceivePointBean
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.RewardsApi
import com.jallenia.base.data.net.getApi
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ToastUtil

// Shared by the presenters: server calls on IO with callbacks on the main thread, user updates, reward dialog.

internal val presenterScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
/**
 * Shown when no response arrived at all.
 */
private const val NET_ERROR = "网络异常，请稍后重试"

internal fun app(): Context = Utils.getApp()

/**
 * A null activity never counts as gone, so calls without a screen still deliver their callbacks.
 */
private fun gone(activity: Activity?) = activity != null && (activity.isFinishing || activity.isDestroyed)

/**
 * Any exception from the call, whether network or parsing, becomes null, which request treats as a
 * failure shown with NET_ERROR.
 */
internal suspend fun <T> fetch(call: suspend RewardsApi.() -> BaseResponse<T>): BaseResponse<T>? =
    try { getApi().call() } catch (e: Exception) { null }

/**
 * Calls the server; on code 200 hands the data to [ok] on the main thread, otherwise toasts the reason (unless
 * [quiet]) and runs [fail]. [end] always runs first; nothing else runs once [activity] is finishing.
 */
internal fun <T> request(
    activity: Activity?,
    call: suspend RewardsApi.() -> BaseResponse<T>,
    fail: () -> Unit = {},
    quiet: Boolean = false,
    end: () -> Unit = {},
    ok: (T) -> Unit
): Job = presenterScope.launch {
    val res = fetch(call)
    withContext(Dispatchers.Main) {
        // end runs before the gone check, so cleanup such as hiding a loader happens even when the
        // screen is closing.
        end()
        if (gone(activity)) return@withContext
        // Only code 200 succeeds. A non-200 answer toasts its own msg; no answer toasts NET_ERROR.
        if (res != null && res.code == 200) ok(res.data)
        else {
            if (!quiet) ToastUtil.show(res?.msg ?: NET_ERROR)
            fail()
        }
    }
}

internal fun saveUser(bean: UserBean) = UserInfoManager.saveUserBean(app(), bean)

/**
 * Read-modify-write: the change is applied to the bean read from UserInfoManager, and the whole
 * bean is saved again.
 */
private fun updateUser(change: UserBean.() -> Unit) = saveUser(UserInfoManager.getUserInfo(app()).apply(change))

internal fun saveTotals(point: Int, money: String) = updateUser { this.point = point; this.money = money }

internal fun saveDouble(startDoublePoint: Int) = updateUser { this.startDoublePoint = startDoublePoint }

/** Runs [block] after a rewarded video when ads are on; [fail] when the video was not watched to the end. */
internal fun withVideo(activity: Activity?, show: Boolean = ProjectConfig.getConfig().isShowAd(), fail: () -> Unit = {}, block: () -> Unit) {
    // With ads off or no activity, block runs at once on the calling thread.
    if (!show || activity == null) return block()
    var rewarded = false
    // rewarded is set by the reward callback and checked when the video closes, so closing early
    // runs fail instead of block.
    SQAdManager.showRewardVideo(activity, { rewarded = true }) { if (rewarded) block() else fail() }
}

/** The reward dialog: what was received and the new totals; [onDone] runs when it closes. Without a screen, a toast. */
internal fun showReward(activity: Activity?, text: String, point: Int, money: String, onDone: () -> Unit = {}) {
    // With no activity, the text is only toasted. In both that case and the closing case, onDone
    // still runs at once.
    if (activity == null) ToastUtil.show(text)
    if (activity == null || gone(activity)) return onDone()
    // The button has no listener of its own; closing the dialog by any means fires onDone through
    // the dismiss listener.
    AlertDialog.Builder(activity)
        .setTitle("恭喜获得")
        .setMessage("$text\n当前金币：$point（≈${money}元）")
        .setPositiveButton("好的", null)
        .setOnDismissListener { onDone() }
        .show()
}

/** Saves the new totals of a claim and shows what it brought. */
internal fun claimed(activity: Activity?, r: ReceivePointBean) {
    // Totals are saved before the dialog shows them.
    saveTotals(r.point, r.money)
    showReward(activity, "+${r.receivePoint}金币", r.point, r.money)
}

/** A claim call: on success saves the totals, shows the reward, then runs [onSuccess]. */
internal fun claim(activity: Activity?, call: suspend RewardsApi.() -> BaseResponse<ReceivePointBean>, onSuccess: () -> Unit) =
    request(activity, call) {
        // onSuccess runs right after the dialog is shown, not when it closes.
        claimed(activity, it)
        onSuccess()
    }

/** Signs in for today (a repeat the same day is refused quietly), then loads the earn page into [onPage]. */
internal fun signAndLoad(activity: Activity?, onPage: (EarnGoldBean) -> Unit): Job = presenterScope.launch {
    // Both calls run one after the other on IO before anything touches the main thread, and a
    // failed sign-in does not stop the page load.
    val signed = fetch { sign(HashMap()) }
    val page = fetch { earnPage(HashMap()) }
    withContext(Dispatchers.Main) {
        if (gone(activity)) return@withContext
        // A refused or failed sign-in is silent: no toast, no dialog.
        if (signed != null && signed.code == 200) {
            saveTotals(signed.data.point, signed.data.money)
            showReward(activity, "签到成功，+${signed.data.receivePoint}金币", signed.data.point, signed.data.money)
        }
        // Only a failed page load is toasted.
        if (page != null && page.code == 200) onPage(page.data) else ToastUtil.show(page?.msg ?: NET_ERROR)
    }
}
