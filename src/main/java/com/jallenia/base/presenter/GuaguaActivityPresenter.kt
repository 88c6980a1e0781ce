/*
 * Scratch-card calls over the shared request helper: getGuaGuaInfo can wrap its call in the
 * loading dialog, startGuaGua saves the new coin totals before its callback, and addGuaGuaNum
 * plays a video first and hands onFail to both the video step and the request.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.data.bean.GetGuaGuaBean
import com.jallenia.base.data.bean.GuaGuaBean
import com.jallenia.base.util.LoadingUtils

/** Scratch cards: today's state, one scratch, extra cards after a video, and the reward dialog. */
class GuaguaActivityPresenter {
    fun getGuaGuaInfo(activity: Activity, showLoading: Boolean, callback: (GuaGuaBean) -> Unit) {
        if (showLoading) LoadingUtils.showLoadingDialog(activity)
        request(activity, { guaInfo(HashMap()) }, end = { if (showLoading) LoadingUtils.closeDialog() }) { callback(it) }
    }

    fun startGuaGua(callback: (GetGuaGuaBean) -> Unit) {
        // Made with a null activity, unlike the other calls here.
        request(null, { guaStart(HashMap()) }) {
            saveTotals(it.point, it.money)
            callback(it)
        }
    }

    fun showReceivePoint(activity: Activity, receivePoint: Int, point: Int, money: String, callback: () -> Unit) {
        showReward(activity, "+${receivePoint}金币", point, money, callback)
    }

    fun addGuaGuaNum(activity: Activity, onSuccess: (GuaGuaBean) -> Unit, onFail: () -> Unit) {
        withVideo(activity, fail = onFail) {
            request(activity, { guaAdd(HashMap()) }, onFail) { onSuccess(it) }
        }
    }
}
