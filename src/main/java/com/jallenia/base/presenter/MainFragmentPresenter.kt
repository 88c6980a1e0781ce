/*
 * Runs the charging tab's actions. Each action is a server call through request, which works off
 * the main thread and calls back on the main thread. Actions that may need a video are wrapped in
 * withVideo first. stormIndex is the only state kept between calls: getProgress and clickBarrier
 * set it from the server, and clickBarrier reads it to stop at level 7 without a call. Saved user
 * totals are updated even after the fragment is detached; only the view callbacks are skipped.
 */
package com.jallenia.base.presenter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.jallenia.base.data.bean.RandomDataBean
import com.jallenia.base.viewinterface.MainFragmentViewInterface
import unnamed.ToastUtil

/** Charging tab: top coin bubbles, storm levels, double-coin mode and the step-coin claim. */
class MainFragmentPresenter(private val view: MainFragmentViewInterface) {
    /** Four slots, hidden until the server's bubbles arrive. */
    private val randomData = List(4) { RandomDataBean().apply { status = 1 } }
    /**
     * The last storm level the server reported. It stays 0 until getProgress or a claim answers,
     * so an early clickBarrier never short-circuits.
     */
    private var stormIndex = 0

    /**
     * True when the view is an added Fragment, and also when the view is not a Fragment at all,
     * because the cast gives null and null != false.
     */
    private fun alive() = (view as? Fragment)?.isAdded != false

    /**
     * Returns the four hidden slots at once. The server's bubbles arrive later through
     * randomPositionClick, for at most four items: a list of two fills slots 0 and 1 and leaves 2
     * and 3 hidden.
     */
    fun getRandomPositionData(): List<RandomDataBean> {
        // quiet, so a failed load shows no toast and leaves the slots hidden.
        request<List<RandomDataBean>>(null, { randomList(HashMap()) }, quiet = true) { list ->
            if (alive()) list.take(4).forEachIndexed { i, item -> view.randomPositionClick(i, item) }
        }
        return randomData
    }

    /** Storm level and double-mode time left, on each resume. */
    fun getProgress() {
        // The double marker is saved before the alive check, so the stored user stays current when
        // the fragment is gone.
        request(null, { stormProgress(HashMap()) }, quiet = true) { p ->
            stormIndex = p.stormIndex
            saveDouble(p.startDoublePoint)
            if (alive()) {
                view.stormIndex(p.stormIndex)
                // A time of zero or less means no running mode, so no countdown is started.
                if (p.doubleTime > 0) view.doubleStart(p.doubleTime)
            }
        }
    }

    fun startDoubleMode(activity: FragmentActivity?) {
        withVideo(activity) {
            request(activity, { doubleStart(HashMap()) }) { p ->
                saveDouble(p.startDoublePoint)
                if (alive()) {
                    view.doubleStart(p.doubleTime)
                    view.stormIndex(p.stormIndex)
                    view.refreshTopGold()
                }
            }
        }
    }

    /** Claims the current storm level (one a day). */
    fun clickBarrier(activity: FragmentActivity?) {
        // Levels stop at 7. At 7 or above, the method shows a toast and returns, with no video and
        // no call. The check uses the cached level.
        if (stormIndex >= 7) {
            ToastUtil.show("已全部通关")
            return
        }
        withVideo(activity) {
            // The new level comes from the claim's answer, not from stormIndex + 1.
            request(activity, { stormReceive(HashMap()) }) { r ->
                stormIndex = r.stormIndex
                claimed(activity, r)
                if (alive()) view.stormIndex(r.stormIndex)
            }
        }
    }

    /** Reports a bubble click (claiming its coins where it has any); the slot gets its next bubble. */
    fun clickRandom(activity: FragmentActivity?, index: Int, item: RandomDataBean) {
        // The claim is built once, so the direct path and the video path send the same request.
        val claim: () -> Unit = {
            request(activity, { randomReceive(hashMapOf("index" to index.toString())) }) { r ->
                if (r.receivePoint > 0) claimed(activity, r) else saveTotals(r.point, r.money)
                val next = r.item
                // With no next item, the slot keeps what it shows.
                if (next != null && alive()) view.randomPositionClick(index, next)
            }
        }
        // Only randomType 2 asks for a video.
        if (item.randomType == 2) withVideo(activity, block = claim) else claim()
    }

    fun clickStep(activity: FragmentActivity, second: Int, point: Int, onSuccess: () -> Unit) {
        // onSuccess runs even when the fragment is detached; only refreshTopGold is skipped.
        request(activity, { stepReceive(hashMapOf("second" to second.toString(), "point" to point.toString())) }) { r ->
            saveTotals(r.point, r.money)
            onSuccess()
            if (alive()) view.refreshTopGold()
        }
    }
}
