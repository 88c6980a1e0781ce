/*
 * Race screen actions. Each is one server call: a record lookup through request, and join and
 * reward claims through claim. startSign hands off to signAndLoad. Int params are turned into
 * strings per call; String params pass through as they are.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.RaceBean

/** Step race: entry record per target, join (for tomorrow), yesterday's reward, and the day's sign-in. */
class RaceActivityPresenter {
    /**
     * Builds a new map, so the caller's map is unchanged. For example, {targetStepNumber=3000}
     * becomes {targetStepNumber="3000"}.
     */
    private fun HashMap<String, Int>.strings() = HashMap(mapValues { it.value.toString() })

    fun getEntryRecord(activity: Activity?, params: HashMap<String, Int>, onResult: (RaceBean) -> Unit) {
        // On failure, request toasts the message and onResult is not called.
        request(activity, { raceRecord(params.strings()) }) { onResult(it) }
    }

    /** [onSuccess] runs only when the join succeeded. */
    fun joinRace(activity: Activity?, params: HashMap<String, Int>, onSuccess: () -> Unit) {
        claim(activity, { raceJoin(params.strings()) }, onSuccess)
    }

    /** params: stepData (yesterday's steps, AES-encrypted with stepSalt) and targetStepNumber. */
    fun receiveTaskReward(activity: Activity?, params: HashMap<String, String>, onSuccess: () -> Unit) {
        claim(activity, { raceReward(params) }, onSuccess)
    }

    fun startSign(activity: Activity?, onResult: (EarnGoldBean) -> Unit) {
        signAndLoad(activity, onResult)
    }
}
