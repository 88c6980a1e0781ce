/*
 * Both calls post empty bodies through the shared request and claim helpers; the token header
 * tells the server whose clock-in it is.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.data.bean.ClockInInfoBean

/** Morning / night clock-in: the current slot and its claim. */
class ClockInActivityPresenter {
    fun getClockInDetail(activity: Activity, callback: (ClockInInfoBean) -> Unit) {
        request(activity, { clockInDetail(HashMap()) }) { callback(it) }
    }

    /** [callback] runs only when the claim succeeded. */
    fun receivePoint(activity: Activity, callback: () -> Unit) {
        claim(activity, { clockInReceive(HashMap()) }, callback)
    }
}
