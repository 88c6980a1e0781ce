/*
 * Starts double mode behind a rewarded video and reports it two ways: the mode value goes to the
 * caller, and the countdown seconds go out as a StartDoubleEvent on EventBus.
 */
package com.jallenia.base.presenter

import android.app.Activity
import org.greenrobot.eventbus.EventBus
import unnamed.StartDoubleEvent

/** Mine tab: starts double-coin mode, hands the mode to the caller and the countdown to the charging tab. */
class MyFragmentPresenter {
    fun startDoubleMode(activity: Activity?, onModeSelected: (Int) -> Unit, onFail: () -> Unit) {
        withVideo(activity, fail = onFail) {
            // onFail runs both when the video is not finished and when the call fails.
            request(activity, { doubleStart(HashMap()) }, onFail) {
                saveDouble(it.startDoublePoint)
                onModeSelected(it.startDoublePoint)
                EventBus.getDefault().post(StartDoubleEvent(it.doubleTime))
            }
        }
    }
}
