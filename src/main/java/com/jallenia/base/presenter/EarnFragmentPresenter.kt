/*
 * Wraps the earn tab's calls: startSign runs signAndLoad and keeps its Job, so
 * checkAccessNewInvite can wait for the page load before refreshing the user. render sets loaded
 * only when the view is still attached, and checkAccessNewInvite calls back only after such a
 * render. The claims for double sign-in and task points go through withVideo, then claim.
 */
package com.jallenia.base.presenter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.viewinterface.EarnFragmentViewInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Earn tab: sign-in, sport tasks and newbie tasks. */
class EarnFragmentPresenter(private val view: EarnFragmentViewInterface) {
    private var loading: Job? = null
    private var loaded = false

    /**
     * A view that is not a Fragment always counts as alive: isAdded is then null, and null !=
     * false is true.
     */
    private fun alive() = (view as? Fragment)?.isAdded != false

    private fun render(bean: EarnGoldBean) {
        if (!alive()) return
        loaded = true
        view.initEarnPageData(bean)
    }

    /** Signs in for today if not yet done, then renders the page. */
    fun getEarnGoldData() = startSign((view as? Fragment)?.activity)

    fun startSign(activity: FragmentActivity?) {
        // Replaces the previous Job, so a later checkAccessNewInvite waits only on the newest
        // load.
        loading = signAndLoad(activity, ::render)
    }

    /** Refreshes the user (bindings drive the newbie tasks), then calls back once the page has been rendered. */
    fun checkAccessNewInvite(callback: () -> Unit) {
        val pending = loading
        presenterScope.launch {
            // join returns at once if no load was started or it has already finished.
            pending?.join()
            val user = fetch { userInfo(HashMap()) }
            withContext(Dispatchers.Main) {
                // The user is saved even when the page was never rendered; only the callback
                // depends on loaded.
                if (user != null && user.code == 200) saveUser(user.data)
                if (loaded && alive()) callback()
            }
        }
    }

    fun doubleSign(activity: FragmentActivity?, secret: String?, onSuccess: () -> Unit) {
        withVideo(activity) {
            claim(activity, { signDouble(hashMapOf("secret" to (secret ?: ""))) }, onSuccess)
        }
    }

    fun startSportTask(activity: FragmentActivity?, path: String, params: HashMap<String, String>, onSuccess: () -> Unit) {
        request(activity, { startTask(path.removePrefix("/"), params) }) { onSuccess() }
    }

    fun receiveTaskPoint(
        activity: FragmentActivity?,
        path: String,
        params: HashMap<String, String> = HashMap(),
        isShowAd: Boolean,
        onSuccess: () -> Unit
    ) {
        withVideo(activity, isShowAd) {
            claim(activity, { receiveTask(path.removePrefix("/"), params) }, onSuccess)
        }
    }
}
