/*
 * Turntable calls over the shared helpers: a draw saves the new coin totals before onSuccess, and
 * showReceivePoint builds the reward text for the shared dialog.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.GetLuckBean
import com.jallenia.base.data.bean.LuckBean
import java.util.Locale

/** Turntable tab: its state, the draw (the server picks the prize) and the reward dialog. */
class LuckFragmentPresenter {
    fun getTurntableData(activity: Activity?, onResult: (LuckBean) -> Unit) {
        request(activity, { luckInfo(HashMap()) }) { onResult(it) }
    }

    fun startSign(activity: Activity?, onResult: (EarnGoldBean) -> Unit) {
        signAndLoad(activity, onResult)
    }

    fun turntableDraw(activity: Activity?, onSuccess: (GetLuckBean) -> Unit, onFail: () -> Unit) {
        request(activity, { luckDraw(HashMap()) }, onFail) {
            saveTotals(it.point, it.money)
            onSuccess(it)
        }
    }

    fun showReceivePoint(activity: Activity?, receivePoint: Int, point: Int, money: Float, receiveMobileFragment: Int, onDone: () -> Unit) {
        // A fragment prize takes precedence over coins: receiveMobileFragment 2 gives "手机碎片 x2",
        // while 0 with receivePoint 50 gives "+50金币".
        val text = if (receiveMobileFragment > 0) "手机碎片 x$receiveMobileFragment" else "+${receivePoint}金币"
        // Locale.ROOT keeps a dot as the decimal separator, so 1.5f prints "1.50" in every locale.
        showReward(activity, text, point, String.format(Locale.ROOT, "%.2f", money), onDone)
    }
}
